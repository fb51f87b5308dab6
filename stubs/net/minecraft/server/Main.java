// 스탠드인: 게임 서버와 NeoForge 로더 (@EventBusSubscriber 클래스를 등록)
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import oas.work.extended_time.TimeManager;
import oas.work.extended_time.command.ExtendedTimeCommand;

public class Main {
    public static IEventBus start(MinecraftServer server, CommandDispatcher<CommandSourceStack> dispatcher) {
        IEventBus bus = BusBuilder.builder().build();
        // Subscribers are registered by hand, where NeoForge finds @EventBusSubscriber classes by
        // scanning.
        bus.register(TimeManager.class);
        bus.register(ExtendedTimeCommand.class);
        bus.post(new RegisterCommandsEvent(dispatcher));
        bus.post(new ServerStartingEvent(server));
        return bus;
    }

    public static void tick(IEventBus bus, MinecraftServer server) {
        server.overworld().tick();
        bus.post(new ServerTickEvent.Post(server));
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        IEventBus bus = start(server, dispatcher);

        // 틱과 명령은 한 스레드에서
        ScheduledExecutorService serverThread = Executors.newSingleThreadScheduledExecutor();
        serverThread.scheduleAtFixedRate(() -> tick(bus, server), 0, 50, TimeUnit.MILLISECONDS);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> serverThread.execute(() -> {
            try {
                dispatcher.execute(line, new CommandSourceStack(server.overworld(), 4));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }));
        serverThread.shutdown();
    }
}
