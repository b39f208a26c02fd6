// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locked = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { // addGoal
        goals.add(new Entry(priority, goal));
    }

    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) {
                stop(e);
            }
        }
        List<Entry> sorted = new ArrayList<>(goals);
        sorted.sort((a, b) -> Integer.compare(a.priority, b.priority));
        for (Entry e : sorted) {
            if (e.running || !flagsAvailable(e) || !e.goal.m_8036_()) {
                continue;
            }
            for (Goal.Flag f : e.goal.m_7684_()) {
                Entry holder = locked.get(f);
                if (holder != null && holder.running) {
                    stop(holder);
                }
                locked.put(f, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
    }

    private boolean flagsAvailable(Entry e) {
        for (Goal.Flag f : e.goal.m_7684_()) {
            Entry holder = locked.get(f);
            if (holder != null && holder.running && (holder.priority <= e.priority || !holder.goal.m_6767_())) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        locked.values().removeIf(h -> h == e);
    }

    public void stopAll() {
        for (Entry e : goals) {
            if (e.running) {
                stop(e);
            }
        }
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
