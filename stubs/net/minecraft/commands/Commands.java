// 스탠드인: 게임의 명령 빌더
package net.minecraft.commands;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {
    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    /**
     * Only DoubleArgumentType is accepted, unlike the real generic ArgumentType.
     */
    public static ArgumentBuilder<CommandSourceStack> argument(String name, DoubleArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}
