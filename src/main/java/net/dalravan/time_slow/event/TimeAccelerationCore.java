/*
 * Keeps one time-speed multiplier per server level and sends every change to the players in that
 * level. The set methods store a fresh AccelerationData and sync its starting multiplier at once.
 * A timer on its own thread fires each second and hands updateAllLevels to the server thread,
 * which raises multipliers step by step and drops expired entries. Entries also end through
 * stopAcceleration or when a server level unloads; each of these ending paths resets clients to
 * 1.0 and runs the data's end callback at most once.
 */
package net.dalravan.time_slow.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.dalravan.time_slow.network.TimeSpeedSyncPacket;
import net.dalravan.time_slow.network.util.NetworkHandler;

/**
 * 时间加速核心系统
 * 负责处理流逝之海时间加速效果的数据管理和调度
 */
@Mod.EventBusSubscriber
public class TimeAccelerationCore {
    // 使用ConcurrentHashMap提高并发性能
    private static final Map<ServerLevel, AccelerationData> accelerationData = new ConcurrentHashMap<>();
    /**
     * Two scheduler threads, but the only task queued here is the once-a-second trigger below, and
     * it touches no level or player state on these threads.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    static {
        // 每秒更新一次，交给服务器线程执行
        scheduler.scheduleAtFixedRate(() -> {
            // Null while no server is running; that second's update is then skipped rather than
            // queued.
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // server.execute moves the work onto the server thread. The first run comes one second
            // after the class loads.
            if (server != null) server.execute(TimeAccelerationCore::updateAllLevels);
        }, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * 加速结束的枚举类型
     */
    public enum EndReason {
        /**
         * Each ending path passes its own reason: EXPIRED from updateAllLevels, MANUAL_STOP from
         * stopAcceleration and WORLD_UNLOAD from cleanupLevel.
         */
        EXPIRED("时间到期"),
        MANUAL_STOP("手动停止"),
        WORLD_UNLOAD("世界卸载"),
        ERROR("发生错误");

        private final String description;
        EndReason(String description) {
            this.description = description;
        }
        public String getDescription() {
            return description;
        }
    }

    /**
     * 加速结束的回调接口
     */
    @FunctionalInterface
    public interface AccelerationEndCallback {
        /**
         * finalMultiplier is currentMultiplier at the moment the callback runs, and totalDuration
         * is whole seconds since startTime, as getTotalRunningSeconds gives it.
         */
        void onAccelerationEnd(ServerLevel level, EndReason reason, float finalMultiplier, long totalDuration);
    }

    /**
     * 加速数据结构
     */
    public static class AccelerationData {
        /**
         * Fields are public and mutable. A durationSeconds of -1 means no expiry, a maxMultiplier
         * of zero or below means no cap, and a zero incrementalMultiplier or incrementalInterval
         * turns stepping off.
         */
        public float currentMultiplier;
        public long startTime;
        public long durationSeconds;
        public float incrementalMultiplier;
        public long incrementalInterval;
        public long lastIncrementTime;
        public float maxMultiplier;
        public AccelerationEndCallback endCallback; // 结束回调
        public boolean callbackExecuted; // 回调是否已执行

        public AccelerationData(float initialMultiplier, long durationSeconds) {
            this.currentMultiplier = initialMultiplier;
            this.startTime = System.currentTimeMillis();
            this.durationSeconds = durationSeconds;
            this.incrementalMultiplier = 0;
            this.incrementalInterval = 0;
            this.lastIncrementTime = this.startTime;
            this.maxMultiplier = -1;
            this.endCallback = null;
            this.callbackExecuted = false;
        }

        public AccelerationData(float initialMultiplier, long durationSeconds,
                               float incrementalMultiplier, long incrementalInterval, float maxMultiplier) {
            this.currentMultiplier = initialMultiplier;
            this.startTime = System.currentTimeMillis();
            this.durationSeconds = durationSeconds;
            this.incrementalMultiplier = incrementalMultiplier;
            this.incrementalInterval = incrementalInterval;
            this.lastIncrementTime = this.startTime;
            this.maxMultiplier = maxMultiplier;
            this.endCallback = null;
            this.callbackExecuted = false;
        }

        public AccelerationData(float initialMultiplier, long durationSeconds,
                               float incrementalMultiplier, long incrementalInterval, float maxMultiplier,
                               AccelerationEndCallback endCallback) {
            this.currentMultiplier = initialMultiplier;
            this.startTime = System.currentTimeMillis();
            this.durationSeconds = durationSeconds;
            this.incrementalMultiplier = incrementalMultiplier;
            this.incrementalInterval = incrementalInterval;
            this.lastIncrementTime = this.startTime;
            this.maxMultiplier = maxMultiplier;
            this.endCallback = endCallback;
            this.callbackExecuted = false;
        }

        public boolean isExpired() {
            // Only exactly -1 means endless. Any other negative duration counts as already
            // reached, so the entry expires at the first update.
            if (durationSeconds == -1) return false;
            long currentTime = System.currentTimeMillis();
            // Integer division drops the sub-second part. With durationSeconds 10, 9999 ms gives 9
            // (not expired) and 10000 ms gives 10 (expired); since checks come once a second,
            // removal can land up to about a second later.
            long elapsedSeconds = (currentTime - startTime) / 1000;
            return elapsedSeconds >= durationSeconds;
        }

        public boolean shouldIncrement() {
            // A non-positive step or interval disables stepping, which is what the zeros from the
            // two-argument constructor produce.
            if (incrementalMultiplier <= 0 || incrementalInterval <= 0) return false;
            long currentTime = System.currentTimeMillis();
            long elapsedSeconds = (currentTime - lastIncrementTime) / 1000;
            // Measured from lastIncrementTime, so with interval 5 a step is due 5 whole seconds
            // after the previous one.
            return elapsedSeconds >= incrementalInterval;
        }

        public void performIncrement() {
            // Trace with current 1.0, step 0.5, max 1.8: the first call gives 1.5, the second
            // gives 2.0 clamped to 1.8. After that current equals max, the block is skipped and
            // lastIncrementTime stops moving, so shouldIncrement stays true every second with no
            // change.
            if (maxMultiplier <= 0 || currentMultiplier < maxMultiplier) {
                currentMultiplier += incrementalMultiplier;
                if (maxMultiplier > 0 && currentMultiplier > maxMultiplier) {
                    currentMultiplier = maxMultiplier;
                }
                lastIncrementTime = System.currentTimeMillis();
            }
        }

        public long getRemainingSeconds() {
            // -1 signals no expiry; otherwise the result is floored at 0 between expiry and
            // removal.
            if (durationSeconds == -1) return -1;
            long currentTime = System.currentTimeMillis();
            long elapsedSeconds = (currentTime - startTime) / 1000;
            return Math.max(0, durationSeconds - elapsedSeconds);
        }

        public long getTotalRunningSeconds() {
            return (System.currentTimeMillis() - startTime) / 1000;
        }

        public void executeEndCallback(ServerLevel level, EndReason reason) {
            if (endCallback != null && !callbackExecuted) {
                // Set before the callback is invoked, so the callback fires at most once per data
                // object even if it throws. Exceptions are printed and swallowed, so the caller
                // carries on.
                callbackExecuted = true;
                try {
                    endCallback.onAccelerationEnd(level, reason, currentMultiplier, getTotalRunningSeconds());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置指定时长的倍率
     */
    public static void setSpeedMultiplier(ServerLevel level, float multiplier, long durationSeconds) {
        // The starting multiplier is sent right away; later changes reach clients only through
        // updateAllLevels.
        AccelerationData data = new AccelerationData(multiplier, durationSeconds);
        accelerationData.put(level, data);
        syncToClients(level, multiplier);
    }

    /**
     * 设置递增加速倍率
     */
    public static void setIncrementalSpeedMultiplier(ServerLevel level,
                                                    float initialMultiplier,
                                                    long totalDurationSeconds,
                                                    float incrementalMultiplier,
                                                    long incrementalInterval,
                                                    float maxMultiplier) {
        setIncrementalSpeedMultiplier(level, initialMultiplier, totalDurationSeconds,
                incrementalMultiplier, incrementalInterval, maxMultiplier, null);
    }

    /**
     * 设置递增加速倍率（带回调）
     */
    public static void setIncrementalSpeedMultiplier(ServerLevel level,
                                                    float initialMultiplier,
                                                    long totalDurationSeconds,
                                                    float incrementalMultiplier,
                                                    long incrementalInterval,
                                                    float maxMultiplier,
                                                    AccelerationEndCallback endCallback) {
        AccelerationData data = new AccelerationData(initialMultiplier, totalDurationSeconds,
                incrementalMultiplier, incrementalInterval, maxMultiplier, endCallback);
        accelerationData.put(level, data);
        syncToClients(level, initialMultiplier);
    }

    /**
     * 设置加速并指定结束回调
     */
    public static void setSpeedMultiplier(ServerLevel level, float multiplier, long durationSeconds,
                                         AccelerationEndCallback endCallback) {
        // Built with the two-argument constructor, so this form has a callback but never steps.
        AccelerationData data = new AccelerationData(multiplier, durationSeconds);
        data.endCallback = endCallback;
        accelerationData.put(level, data);
        syncToClients(level, multiplier);
    }

    /**
     * 设置无限时长倍率（简化版）
     */
    public static void setSpeedMultiplier(ServerLevel level, float multiplier) {
        // -1 keeps the entry until stopAcceleration or a level unload removes it.
        setSpeedMultiplier(level, multiplier, -1);
    }

    /**
     * 获取世界的当前加速倍率
     */
    public static float getSpeedMultiplier(ServerLevel level) {
        AccelerationData data = accelerationData.get(level);
        return data != null ? data.currentMultiplier : 1.0f;
    }

    /**
     * 获取世界的加速数据（用于查询剩余时间等）
     */
    public static AccelerationData getAccelerationData(ServerLevel level) {
        // Returns the stored object itself, or null. Writes to its public fields take effect at
        // the next update.
        return accelerationData.get(level);
    }

    /**
     * 停止世界的时间加速
     */
    public static void stopAcceleration(ServerLevel level) {
        // The entry is removed before the callback runs, so getSpeedMultiplier already reports 1.0
        // inside it. The reset sync goes out even when nothing was running.
        AccelerationData data = accelerationData.remove(level);
        if (data != null) {
            data.executeEndCallback(level, EndReason.MANUAL_STOP);
        }
        syncToClients(level, 1.0f);
    }

    /**
     * 清理世界的加速数据（世界卸载时调用）
     */
    public static void cleanupLevel(ServerLevel level) {
        AccelerationData data = accelerationData.remove(level);
        if (data != null) {
            data.executeEndCallback(level, EndReason.WORLD_UNLOAD);
        }
        syncToClients(level, 1.0f);
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // The pattern match limits cleanup to server levels, the only kind of key the map holds.
        if (event.getLevel() instanceof ServerLevel level) {
            cleanupLevel(level);
        }
    }

    /**
     * 每秒更新所有世界的加速状态
     */
    private static void updateAllLevels() {
        // Runs on the server thread, where the scheduler hands it each second, so players, packets
        // and multipliers are only touched there. Callbacks run here too. The catch keeps a
        // failure in one update from reaching the server's task loop.
        try {
            // removeIf drops an entry when the lambda returns true. The expiry check comes first,
            // so an entry in its last second never steps.
            accelerationData.entrySet().removeIf(entry -> {
                ServerLevel level = entry.getKey();
                AccelerationData data = entry.getValue();
                if (data.isExpired()) {
                    // 时长到期，清除数据
                    syncToClients(level, 1.0f);
                    data.executeEndCallback(level, EndReason.EXPIRED);
                    return true; // 移除该条目
                }
                if (data.shouldIncrement()) {
                    // 检查是否需要递增
                    float oldMultiplier = data.currentMultiplier;
                    data.performIncrement();

                    // 如果倍率有变化，同步到客户端
                    if (Math.abs(oldMultiplier - data.currentMultiplier) > 0.01f) {
                        syncToClients(level, data.currentMultiplier);
                    }
                }
                return false; // 不移除
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步到所有客户端
     */
    private static void syncToClients(ServerLevel level, float multiplier) {
        // One packet pairs the value of level.m_46472_().m_135782_() with the multiplier and is
        // reused for every recipient.
        TimeSpeedSyncPacket packet = new TimeSpeedSyncPacket(
            level.m_46472_().m_135782_(),
            multiplier
        );

        // Only players returned by level.m_6907_() at this moment receive it. Players who enter
        // the level later get nothing from here until the next change.
        for (ServerPlayer player : level.m_6907_()) {
            NetworkHandler.sendToPlayer(packet, player);
        }
    }

    /**
     * 关闭调度器
     */
    public static void shutdown() {
        // Stops further runs of the trigger, waits up to 5 seconds, then forces shutdownNow; an
        // interrupt during the wait also forces it. The scheduler is static and final, so nothing
        // in this class can restart it.
        scheduler.shutdown();
        try {
            if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            scheduler.shutdownNow();
        }
    }
}
