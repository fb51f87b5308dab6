// 스탠드인: 게임 서버
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    /**
     * Only one level, where the real server holds several dimensions.
     */
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() {
        return overworld;
    }
}
