// Brigadier 대체 구현
package com.mojang.brigadier.context;

import java.util.Map;

/**
 * Brigadier reads arguments through getArgument(name, type) instead.
 */
public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
}
