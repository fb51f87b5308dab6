// 스탠드인: 게임 규칙 (낮밤 주기만)
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key RULE_DAYLIGHT = new Key();
    private final BooleanValue daylight = new BooleanValue();

    public BooleanValue getRule(Key key) {
        // The key is ignored, so every key gives the daylight rule, unlike real GameRules.
        return daylight;
    }

    public boolean getBoolean(Key key) {
        return daylight.value;
    }

    public static class Key {
    }

    public static class BooleanValue {
        private boolean value = true;

        public void set(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
