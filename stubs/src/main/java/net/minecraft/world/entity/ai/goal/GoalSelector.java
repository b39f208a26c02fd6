// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The game's selector can also disable flags; this stub cannot.
 */
public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> locked = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { // addGoal
        goals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> m_148105_() { // getAvailableGoals
        return goals;
    }

    public void tick() {
        for (WrappedGoal e : goals) {
            if (e.running && !e.goal.m_8045_()) {
                stop(e);
            }
        }
        List<WrappedGoal> sorted = new ArrayList<>(goals);
        // The game walks goals in insertion order and relies only on the replace check, so
        // same-tick starts and stops can differ.
        sorted.sort((a, b) -> Integer.compare(a.priority, b.priority));
        for (WrappedGoal e : sorted) {
            if (e.running || !flagsAvailable(e) || !e.goal.m_8036_()) {
                continue;
            }
            for (Goal.Flag f : e.goal.m_7684_()) {
                WrappedGoal holder = locked.get(f);
                if (holder != null && holder.running) {
                    stop(holder);
                }
                locked.put(f, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (WrappedGoal e : new ArrayList<>(goals)) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
    }

    private boolean flagsAvailable(WrappedGoal e) {
        for (Goal.Flag f : e.goal.m_7684_()) {
            WrappedGoal holder = locked.get(f);
            if (holder != null && holder.running && (holder.priority <= e.priority || !holder.goal.m_6767_())) {
                return false;
            }
        }
        return true;
    }

    private void stop(WrappedGoal e) {
        e.running = false;
        e.goal.m_8041_();
        locked.values().removeIf(h -> h == e);
    }

    public void stopAll() {
        for (WrappedGoal e : goals) {
            if (e.running) {
                stop(e);
            }
        }
    }
}
