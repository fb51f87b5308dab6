package oas.work.extended_time;

import com.mojang.logging.LogUtils;

import java.time.LocalTime;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;

@EventBusSubscriber
public class TimeManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * -1 marks "no custom duration"; any value at or below zero leaves the vanilla speed and turns
     * off the per-tick day tracking.
     */
    private static double targetDayDurationInMinutes = -1.0;

    // 시간 동기화를 위한 내부 변수들
    private static long lastDayCount = -1;
    private static long realTimeStartOfDay = 0;

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        targetDayDurationInMinutes = TimeConfig.load();

        // A zero or negative saved value leaves the overworld's time rate untouched at startup.
        if (targetDayDurationInMinutes > 0) {
            ServerLevel level = event.getServer().overworld();
            if (level != null) {
                applyDuration(level, targetDayDurationInMinutes);
            }
            LOGGER.info("[ExtendedTime] Config loaded: {} minutes.", targetDayDurationInMinutes);
        }
    }

    // 현실 시계와 마크 시계 동기화 (명령어로 호출됨)
    public static void syncWithRealTime(ServerLevel level) {
        // 1. 일단 동기화를 위해 속도를 '현실 시간'과 1:1로 맞춤
        setDuration(1440, level);

        // 2. 현재 컴퓨터 시간 가져오기 (예: 14:30:00)
        LocalTime now = LocalTime.now();
        // Ranges 0 to 86399. At 14:30:00 it is 52200 seconds, so 52200 × 0.2778 = 14500 ticks,
        // minus 6000 gives 8500.
        int secondsSinceMidnight = now.toSecondOfDay();

        // 3. 변환 공식: (경과 초 * 초당 틱 비율) - 6000틱
        // 1초당 변환 비율: (24000틱 / 86400초) = 0.2777...
        double ticksPerSecond = 24000.0 / 86400.0;

        // 기본 마크 시간 계산 (현실 흐름에 따라)
        double rawTicks = (secondsSinceMidnight * ticksPerSecond);

        // 마크의 0틱은 06:00이므로 6000틱을 빼서 현실 시각과 맞춤
        long mcTime = (long) (rawTicks - 6000.0);

        // 음수 시간 보정
        if (mcTime < 0) mcTime += 24000;

        // 4. 시간 강제 설정
        level.setDayTime(mcTime);

        // 5. 내부 변수 초기화 (날짜 넘어갈 때 계산용)
        lastDayCount = level.getDayTime() / 24000L;
        // This runs after setDayTime, so the next logged day length starts from the sync moment.
        realTimeStartOfDay = System.currentTimeMillis(); // 현재 시각을 '하루의 시작'으로 간주

        LOGGER.info("[ExtendedTime] SYNCED: Real time is {}. Set MC time to {} ticks.", now, mcTime);
    }

    private static void applyDuration(ServerLevel level, double minutes) {
        GameRules rules = level.getGameRules();
        GameRules.BooleanValue cycleRule = rules.getRule(GameRules.RULE_DAYLIGHT);
        // Day time only advances while the daylight cycle is on, so a custom rate would otherwise
        // have no effect.
        if (!rules.getBoolean(GameRules.RULE_DAYLIGHT)) {
            cycleRule.set(true, level.getServer());
        }

        if (minutes > 0) {
            // Example: 20 minutes gives 24000 / 24000 = 1.0 per tick; 1440 minutes gives 24000 /
            // 1728000 ≈ 0.0139.
            float dayTimePerTick = (float) (24000.0 / (minutes * 60.0 * 20.0));
            level.setDayTimePerTick(dayTimePerTick);
            lastDayCount = level.getDayTime() / 24000L;
            realTimeStartOfDay = System.currentTimeMillis();
            LOGGER.info("[ExtendedTime] ENABLED: {} minutes ({} ticks/day per game tick).", minutes, dayTimePerTick);
        } else {
            level.setDayTimePerTick(-1.0f);
            LOGGER.info("[ExtendedTime] DISABLED (Vanilla).");
        }
    }

    public static void setDuration(double minutes, ServerLevel level) {
        targetDayDurationInMinutes = minutes;
        TimeConfig.save(minutes);
        applyDuration(level, minutes);
    }

    // 매 틱 검사하여 날짜가 넘어갔는지 확인
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (targetDayDurationInMinutes <= 0) return;
        ServerLevel level = event.getServer().overworld();

        if (level != null) {
            GameRules rules = level.getGameRules();
            GameRules.BooleanValue cycleRule = rules.getRule(GameRules.RULE_DAYLIGHT);
            // This runs every tick, so turning the daylight cycle off is undone while a custom
            // duration is active.
            if (!rules.getBoolean(GameRules.RULE_DAYLIGHT)) {
                cycleRule.set(true, event.getServer());
            }

            // Only forward crossings are counted. If day time is set back, nothing is logged until
            // it passes the stored day again.
            long currentDayCount = level.getDayTime() / 24000L;

            // 날짜가 넘어갔다면 (밤이 지나고 낮이 됨)
            if (currentDayCount > lastDayCount) {
                long now = System.currentTimeMillis();
                // The first log after startup or a change can cover only part of a day.
                long durationMs = now - realTimeStartOfDay;
                LOGGER.info("[ExtendedTime] Day Finished. Real duration: {} minutes.",
                        String.format("%.2f", durationMs / 60000.0));

                lastDayCount = currentDayCount;
                realTimeStartOfDay = now;
            }
        }
    }
}
