/*
 * Each test builds a fresh server, dispatcher and event bus through Main.start, runs commands
 * through the dispatcher at a chosen permission level, and measures how far day time moves over a
 * number of ticks. A Minecraft day is 24000 time units, and a real minute is 1200 ticks at 20
 * ticks per second. So a day of N minutes must advance 24000 units over N*1200 ticks, while
 * vanilla speed shows as 100 units over 100 ticks. The day length is written to a file on disk,
 * which outlives each test's server.
 */
package oas.work.extended_time;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.LocalTime;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.IEventBus;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExtendedTimeTest {
    private MinecraftServer server;
    private CommandDispatcher<CommandSourceStack> dispatcher;
    private IEventBus bus;

    @BeforeEach
    void startServer() {
        server = new MinecraftServer();
        dispatcher = new CommandDispatcher<>();
        bus = Main.start(server, dispatcher);
    }

    private void run(String line, int permission) {
        dispatcher.execute(line, new CommandSourceStack(server.overworld(), permission));
    }

    private long tick(int ticks) {
        long start = server.overworld().getDayTime();
        for (int i = 0; i < ticks; i++) Main.tick(bus, server);
        return server.overworld().getDayTime() - start;
    }

    private void assertDayLasts(int minutes) {
        // The delta of 1 allows for the float fraction that ServerLevel carries between ticks; for
        // 30 minutes, 36000 ticks must add up to 24000.
        assertEquals(24000, tick(minutes * 1200), 1);
    }

    private GameRules rules() {
        return server.overworld().getGameRules();
    }

    @Test
    void set() {
        // Daylight is switched off first, so the assertion after the command proves that set turns
        // it back on.
        rules().getRule(GameRules.RULE_DAYLIGHT).set(false, server);
        PrintStream console = System.out;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // The stub sendSuccess prints to System.out, so the reply is captured there and checked
        // once the console is restored.
        System.setOut(new PrintStream(reply, true));
        run("extendedtime set 30", 4);
        System.setOut(console);
        assertTrue(reply.toString().contains("takes §e30.0 real minutes"));
        assertTrue(rules().getBoolean(GameRules.RULE_DAYLIGHT));
        assertDayLasts(30);
    }

    @Test
    void presets() {
        run("extendedtime preset real_life", 4);
        assertDayLasts(1440);
        run("extendedtime preset half_day", 4);
        assertDayLasts(720);
        run("extendedtime preset long_day", 4);
        assertDayLasts(60);
        run("extendedtime preset minecraft", 4);
        // The minecraft preset must give back vanilla speed, one unit per tick.
        assertEquals(100, tick(100));
    }

    @Test
    void reset() {
        run("extendedtime set 30", 4);
        run("extendedtime reset", 4);
        assertEquals(100, tick(100));
    }

    @Test
    void syncRealtime() {
        // Seconds since midnight scaled to 24000 units per 86400 seconds, minus 6000 because day
        // time 0 is 06:00; at 12:00 that is 43200*24000/86400-6000 = 6000, and before 06:00 the
        // result is negative.
        long expected = LocalTime.now().toSecondOfDay() * 24000L / 86400 - 6000;
        run("extendedtime sync_realtime", 4);
        // floorMod wraps across the 24000 boundary; adding 1 and allowing up to 2 accepts a
        // difference of -1, 0 or +1, which covers a second ticking over between computing expected
        // and running the command.
        assertTrue(Math.floorMod(server.overworld().getDayTime() - expected + 1, 24000) <= 2);
        assertDayLasts(1440);
    }

    @Test
    void restartKeepsTheDayLength() {
        run("extendedtime set 30", 4);
        // The restart replaces server, dispatcher and bus, so only the saved file can carry the 30
        // minutes over.
        startServer();
        assertDayLasts(30);
        run("extendedtime reset", 4);
        startServer();
        assertEquals(100, tick(100));
        // With no file, load falls back to vanilla, which the next restart must show.
        new File("config/extended_time.txt").delete();
        startServer();
        assertEquals(100, tick(100));
    }

    @Test
    void tickTurnsDaylightBackOn() {
        run("extendedtime set 30", 4);
        rules().getRule(GameRules.RULE_DAYLIGHT).set(false, server);
        // One tick is enough for the tick handling to restore the daylight rule.
        tick(1);
        assertTrue(rules().getBoolean(GameRules.RULE_DAYLIGHT));
    }

    @Test
    void refusedCommandsChangeNothing() {
        // Reset first so a day length left on disk by another test cannot affect the final vanilla
        // check.
        run("extendedtime reset", 4);
        for (String line : new String[] {"set 0.5", "set abc", "bogus"}) {
            assertThrows(IllegalArgumentException.class, () -> run("extendedtime " + line, 4));
        }
        // Permission 2 is refused, so this set must not change the speed either.
        assertThrows(IllegalArgumentException.class, () -> run("extendedtime set 30", 2));
        assertEquals(100, tick(100));
    }
}
