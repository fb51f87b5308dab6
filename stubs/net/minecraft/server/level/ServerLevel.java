// 스탠드인: 게임의 월드
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;

public class ServerLevel {
    private final MinecraftServer server;
    private final GameRules gameRules = new GameRules();
    private long dayTime;
    private float dayTimePerTick = -1.0f;
    private float dayTimeFraction;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    // 음수면 바닐라 속도
    public void tick() {
        // Only day time moves; the real tick also runs weather, entities and chunks.
        if (!gameRules.getBoolean(GameRules.RULE_DAYLIGHT)) return;
        dayTimeFraction += dayTimePerTick < 0 ? 1 : dayTimePerTick;
        long whole = (long) dayTimeFraction;
        dayTimeFraction -= whole;
        dayTime += whole;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setDayTimePerTick(float dayTimePerTick) {
        this.dayTimePerTick = dayTimePerTick;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
