// Brigadier 대체 구현
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    // 거부된 명령은 IllegalArgumentException
    public int execute(String input, S source) {
        // Real Brigadier throws the checked CommandSyntaxException here.
        return root.execute(input.trim().split(" +"), 0, source, new HashMap<>());
    }
}
