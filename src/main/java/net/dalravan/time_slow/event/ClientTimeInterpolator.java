/*
 * Keeps a client-side day-time clock for each ClientLevel that runs at a settable multiple of 20
 * ticks per second. setTimeMultiplier stores a wall-clock anchor and a day-time anchor for the
 * level. getInterpolatedDayTime extrapolates from these anchors, and the time-of-day and sun-angle
 * methods build on its value. A multiplier within 0.01 of 1, or a level without anchors, falls
 * back to the level data's own day time. All three maps are cleared for a level when that client
 * level unloads.
 */
package net.dalravan.time_slow.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientTimeInterpolator {
    // 为每个世界存储时间状态
    private static final Map<ClientLevel, Float> timeMultipliers = new ConcurrentHashMap<>();
    /**
     * Wall-clock milliseconds at which the level's current anchor was taken.
     */
    private static final Map<ClientLevel, Long> baseTime = new ConcurrentHashMap<>();
    /**
     * Day time in ticks at that wall-clock anchor; extrapolation starts from here.
     */
    private static final Map<ClientLevel, Long> lastRealTime = new ConcurrentHashMap<>();

    // 添加一个ThreadLocal标志来避免无限递归
    private static final ThreadLocal<Boolean> isIntercepting = ThreadLocal.withInitial(() -> false);

    public static void setTimeMultiplier(ClientLevel level, float multiplier) {
        if (level == null) return;

        Float oldMultiplier = timeMultipliers.get(level);
        long currentSystemTime = System.currentTimeMillis();

        // On the first call, the anchors are simply the current wall clock and the level data's
        // day time.
        if (oldMultiplier == null) {
            // 首次设置倍率
            baseTime.put(level, currentSystemTime);

            // 设置拦截标志，避免递归调用
            isIntercepting.set(true);
            long realServerTime;
            try {
                // 直接从底层世界数据获取时间，避免触发拦截
                if (level.m_6106_() instanceof ClientLevel.ClientLevelData) {
                    ClientLevel.ClientLevelData levelData = level.m_6106_();
                    realServerTime = levelData.f_104838_;
                } else {
                    // 如果无法获取底层数据，使用世界时间作为基准
                    realServerTime = level.m_46468_();
                }
            } finally {
                isIntercepting.set(false);
            }

            lastRealTime.put(level, realServerTime);
        } else {
            // 更新倍率
            Long oldBaseTime = baseTime.get(level);
            Long oldRealTime = lastRealTime.get(level);

            // On later calls the clock is rebased: time already run under the old multiplier is
            // folded into a new day-time anchor, so a speed change does not make the clock jump.
            // Example: 10000 ms is 200 ticks, which becomes 400 at a multiplier of 2 and is added
            // to the old anchor.
            if (oldBaseTime != null && oldRealTime != null) {
                // 计算在旧倍率下已流逝的时间（基于实际时间流逝）
                long elapsedMs = currentSystemTime - oldBaseTime;
                long elapsedTicks = elapsedMs / 50L; // 转换为tick（20tick/秒）

                // 计算在旧倍率下对应的游戏时间变化
                long acceleratedTicks = (long)(elapsedTicks * oldMultiplier);

                // 将这个时间变化应用到当前时间上
                long currentCorrectTime = oldRealTime + acceleratedTicks;

                // 更新基准状态
                baseTime.put(level, currentSystemTime);
                lastRealTime.put(level, currentCorrectTime);
            }
        }

        timeMultipliers.put(level, multiplier);
    }

    /**
     * Reads day time without interpolation. It takes f_104838_ when the level data is a
     * ClientLevelData, and otherwise calls m_6792_ with the intercept flag raised.
     */
    private static long getRealDayTime(ClientLevel level) {
        // 直接从底层世界数据获取时间，避免触发拦截
        if (level.m_6106_() instanceof ClientLevel.ClientLevelData) {
            ClientLevel.ClientLevelData levelData = level.m_6106_();
            return levelData.f_104838_;
        }

        // 如果无法获取底层数据，在拦截标志下读取世界数据中的时间
        isIntercepting.set(true);
        try {
            return level.m_6106_().m_6792_();
        } finally {
            isIntercepting.set(false);
        }
    }

    public static boolean isCurrentlyIntercepting() {
        return isIntercepting.get();
    }

    /**
     * Integer division drops partial ticks, so the value advances in whole steps of 50 ms of wall
     * time. Example: anchors of 6000 ticks and a multiplier of 0.5, read 4000 ms later, give 80
     * elapsed ticks, 40 after scaling, so 6040.
     */
    public static long getInterpolatedDayTime(ClientLevel level) {
        float multiplier = timeMultipliers.getOrDefault(level, 1.0f);

        // Any multiplier strictly between 0.99 and 1.01 counts as normal speed.
        if (Math.abs(multiplier - 1.0f) < 0.01f) {
            // 正常速度，使用原版时间
            return getRealDayTime(level);
        }

        Long startTime = baseTime.get(level);
        Long serverStartTime = lastRealTime.get(level);

        if (startTime != null && serverStartTime != null) {
            // 计算插值时间
            long currentRealTime = System.currentTimeMillis();
            long elapsedMs = currentRealTime - startTime;
            long elapsedTicks = elapsedMs / 50L;
            long acceleratedTicks = (long)(elapsedTicks * multiplier);
            return serverStartTime + acceleratedTicks;
        }

        return getRealDayTime(level);
    }

    // 获取经过插值的时间（0.0-1.0），用于太阳渲染
    public static float getInterpolatedTimeOfDay(ClientLevel level, float partialTick) {
        // 获取经过插值的完整游戏时间
        long interpolatedDayTime = getInterpolatedDayTime(level);

        // 计算一天中的时间比例 (0.0-1.0)
        // 24000 ticks = 1个 Minecraft 日
        float timeOfDay = (interpolatedDayTime % 24000L) / 24000.0f;

        // 添加部分tick插值（让过渡更平滑）
        float adjustedPartialTick = partialTick / 1000.0f; // 微调部分tick的影响
        // A partialTick of 1 adds only 1/24,000,000 of a day, which is a thousandth of one tick.
        timeOfDay += adjustedPartialTick / 24000.0f;

        // 规范化到0.0-1.0范围
        while (timeOfDay >= 1.0f) timeOfDay -= 1.0f;
        while (timeOfDay < 0.0f) timeOfDay += 1.0f;

        return timeOfDay;
    }

    // 计算太阳/月亮的角度
    public static float getInterpolatedSunAngle(ClientLevel level, float partialTick) {
        float timeOfDay = getInterpolatedTimeOfDay(level, partialTick);
        // 将时间比例转换为弧度，时间比例0.25对应角度0
        return (timeOfDay - 0.25f) * 2.0f * (float)Math.PI;
    }

    public static float getTimeMultiplier(ClientLevel level) {
        return timeMultipliers.getOrDefault(level, 1.0f);
    }

    /**
     * Removing all three entries makes the next setTimeMultiplier call for this level start over
     * as a first call.
     */
    public static void cleanupLevel(ClientLevel level) {
        timeMultipliers.remove(level);
        baseTime.remove(level);
        lastRealTime.remove(level);
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ClientLevel level) {
            cleanupLevel(level);
        }
    }
}
