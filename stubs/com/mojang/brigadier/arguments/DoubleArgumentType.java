// Brigadier 대체 구현
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record DoubleArgumentType(double minimum) {
    public static DoubleArgumentType doubleArg(double min) {
        return new DoubleArgumentType(min);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return (Double) context.arguments().get(name);
    }

    public double parse(String word) {
        double value;
        try {
            value = Double.parseDouble(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Expected a number: " + word);
        }
        // Real Brigadier reports both failures as CommandSyntaxException instead.
        if (value < minimum) throw new IllegalArgumentException("Number must not be less than " + minimum + ": " + word);
        return value;
    }
}
