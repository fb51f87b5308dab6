// Brigadier 대체 구현: 트리의 노드 (type 이 없으면 리터럴)
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    private final String name;
    private final DoubleArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, DoubleArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    // 리터럴이 먼저, 없으면 인자
    public int execute(String[] words, int index, S source, Map<String, Object> arguments) {
        if (index == words.length) {
            if (command == null) throw new IllegalArgumentException("Incomplete command");
            return command.applyAsInt(new CommandContext<>(source, arguments));
        }
        ArgumentBuilder<S> next = null;
        for (ArgumentBuilder<S> child : children) {
            // Unlike real Brigadier, which tries every argument child and keeps the best parse,
            // this takes the first permitted argument child and throws when it fails to parse,
            // while a matching literal always wins.
            if (child.requirement.test(source) && (child.type == null ? child.name.equals(words[index]) : next == null)) next = child;
        }
        if (next == null) throw new IllegalArgumentException("Unknown command: " + words[index]);
        if (next.type != null) arguments.put(next.name, next.type.parse(words[index]));
        return next.execute(words, index + 1, source, arguments);
    }
}
