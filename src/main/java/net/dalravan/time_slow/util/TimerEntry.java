package net.dalravan.time_slow.util;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 技能计时器。delay 与 duration 为真实时间（毫秒），interval 为两次 onTaskRunning 之间的服务端 tick 数。
 * Each entry keeps at most one timer per entity UUID; all timers are driven by the server tick.
 */
@Mod.EventBusSubscriber
public abstract class TimerEntry {
    private static final Set<TimerEntry> activeEntries = ConcurrentHashMap.newKeySet();

    private final Map<UUID, Timer> timers = new ConcurrentHashMap<>();

    public abstract void onSkillStart(LivingEntity entity);

    public abstract void onTaskRunning(LivingEntity entity);

    public abstract void onSkillEnd(LivingEntity entity);

    /**
     * Starts a timer for this entity, replacing (and ending) one that is already running.
     */
    public void addSkillTimer(LivingEntity entity, int delay, int duration, int interval) {
        stopTimerSafely(entity, entity.m_20148_());
        long now = System.currentTimeMillis();
        timers.put(entity.m_20148_(), new Timer(entity, now + delay, now + delay + duration, Math.max(1, interval)));
        activeEntries.add(this);
    }

    public boolean get(UUID uuid) {
        return timers.containsKey(uuid);
    }

    /**
     * Ends the timer now and runs onSkillEnd once. Safe from inside a callback and from another
     * thread; does nothing when no timer runs.
     */
    public void stopTimerSafely(LivingEntity entity, UUID uuid) {
        Timer timer = timers.remove(uuid);
        if (timer != null) {
            timer.end(this);
        }
    }

    private void tick() {
        long now = System.currentTimeMillis();
        for (Map.Entry<UUID, Timer> entry : timers.entrySet()) {
            Timer timer = entry.getValue();
            if (now < timer.startAt) {
                continue;
            }
            if (!timer.started) {
                timer.started = true;
                onSkillStart(timer.entity);
            }
            if (timers.get(entry.getKey()) == timer && timer.ticks++ % timer.interval == 0) {
                onTaskRunning(timer.entity);
            }
            if (now >= timer.endAt && timers.remove(entry.getKey(), timer)) {
                timer.end(this);
            }
        }
        if (timers.isEmpty()) {
            activeEntries.remove(this);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            for (TimerEntry entry : activeEntries) {
                entry.tick();
            }
        }
    }

    private static class Timer {
        final LivingEntity entity;
        final long startAt;
        final long endAt;
        final int interval;
        final AtomicBoolean ended = new AtomicBoolean();
        volatile boolean started;
        int ticks;

        Timer(LivingEntity entity, long startAt, long endAt, int interval) {
            this.entity = entity;
            this.startAt = startAt;
            this.endAt = endAt;
            this.interval = interval;
        }

        void end(TimerEntry owner) {
            // onSkillEnd runs once, and only for a timer whose start ran.
            if (ended.compareAndSet(false, true) && started) {
                owner.onSkillEnd(entity);
            }
        }
    }
}
