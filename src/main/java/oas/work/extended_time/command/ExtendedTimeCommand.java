/*
 * Registers the operator-only /extendedtime command, whose subcommands all hand off to
 * TimeManager. The set and preset branches call setDuration, which stores the day length in
 * minutes, saves it through TimeConfig and turns it into a per-tick day-time step. Reset and the
 * minecraft preset pass -1, which that code treats as vanilla speed. sync_realtime calls
 * syncWithRealTime, which forces a 1440-minute day and jumps the clock to the computer's time of
 * day. Each branch returns 1 as its success count.
 */
package oas.work.extended_time.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import oas.work.extended_time.TimeManager;

@EventBusSubscriber
public class ExtendedTimeCommand {

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // Permission level 4 limits every subcommand to the highest operator level, since each one
        // rewrites the world's clock.
        event.getDispatcher().register(
                Commands.literal("extendedtime")
                        .requires(source -> source.hasPermission(4))
                        .then(Commands.literal("set")
                                .then(Commands.argument("minutes", DoubleArgumentType.doubleArg(1))
                                        .executes(context -> {
                                            // The argument parser rejects values below 1, so only
                                            // a positive duration reaches setDuration here. For
                                            // example, 30 gives 24000 / (30 * 60 * 20) ≈ 0.667
                                            // day-time ticks per server tick.
                                            double minutes = DoubleArgumentType.getDouble(context, "minutes");
                                            TimeManager.setDuration(minutes, context.getSource().getLevel());
                                            context.getSource().sendSuccess(() -> Component.literal("§a[ExtendedTime]§r Time set: A full day now takes §e" + minutes + " real minutes§r."), true);
                                            return 1;
                                        })))
                        .then(Commands.literal("preset")
                                .then(Commands.literal("real_life")
                                        .executes(context -> {
                                            // 1440 minutes is one real day, a step of 24000 /
                                            // 1728000 ≈ 0.0139 ticks per server tick.
                                            TimeManager.setDuration(1440, context.getSource().getLevel());
                                            context.getSource().sendSuccess(() -> Component.literal("§a[ExtendedTime]§r Preset loaded: §eReal Life (24 Hours)§r."), true);
                                            return 1;
                                        }))
                                .then(Commands.literal("long_day")
                                        .executes(context -> {
                                            // 60 minutes gives 24000 / 72000 ≈ 0.333, a day three
                                            // times slower than the vanilla 20 minutes.
                                            TimeManager.setDuration(60, context.getSource().getLevel());
                                            context.getSource().sendSuccess(() -> Component.literal("§a[ExtendedTime]§r Preset loaded: §eLong Day (1 Hour)§r."), true);
                                            return 1;
                                        }))
                                .then(Commands.literal("half_day")
                                        .executes(context -> {
                                            TimeManager.setDuration(720, context.getSource().getLevel());
                                            context.getSource().sendSuccess(() -> Component.literal("§a[ExtendedTime]§r Preset loaded: §eHalf Day (12 Hours)§r."), true);
                                            return 1;
                                        }))
                                .then(Commands.literal("minecraft")
                                        .executes(context -> {
                                            // A non-positive value makes applyDuration set the
                                            // per-tick step to -1 and makes the tick handler stop
                                            // tracking days. Because -1 is also saved, the
                                            // server-start hook does not apply a duration on the
                                            // next start.
                                            TimeManager.setDuration(-1, context.getSource().getLevel());
                                            context.getSource().sendSuccess(() -> Component.literal("§e[ExtendedTime]§r Preset loaded: §fMinecraft Default (20 Minutes)§r."), true);
                                            return 1;
                                        })))
                        .then(Commands.literal("sync_realtime")
                                .executes(context -> {
                                    // 현실 시간 동기화 실행
                                    TimeManager.syncWithRealTime(context.getSource().getLevel());

                                    // 현재 시간을 보기 좋게 포맷팅해서 출력
                                    String timeStr = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
                                    // The shown time is read again after the sync, so it can
                                    // differ from the time syncWithRealTime used if a second
                                    // boundary passes in between.
                                    context.getSource().sendSuccess(() -> Component.literal("§a[ExtendedTime]§r Synced! It is now §b" + timeStr + "§r in-game."), true);
                                    return 1;
                                }))
                        .then(Commands.literal("reset")
                                .executes(context -> {
                                    // Same effect as the minecraft preset; only the message
                                    // differs.
                                    TimeManager.setDuration(-1, context.getSource().getLevel());
                                    context.getSource().sendSuccess(() -> Component.literal("§c[ExtendedTime]§r Time reset to Vanilla speed."), true);
                                    return 1;
                                }))
        );
    }
}
