// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    private final Mob mob;
    private double targetX;
    private double targetZ;
    private Entity targetEntity;
    private double speedModifier;
    private boolean active;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) { // moveTo(x, y, z, speed)
        targetEntity = null;
        targetX = x;
        targetZ = z;
        speedModifier = speed;
        active = true;
        return true;
    }

    /**
     * Always true here; the game returns false when no path can be built.
     */
    public boolean m_5624_(Entity entity, double speed) { // moveTo(entity, speed)
        targetEntity = entity;
        speedModifier = speed;
        active = true;
        return true;
    }

    public void m_26573_() { // stop
        active = false;
        targetEntity = null;
    }

    public void tick() {
        if (!active) {
            return;
        }
        if (targetEntity != null) {
            if (targetEntity.m_213877_()) {
                m_26573_();
                return;
            }
            targetX = targetEntity.m_20185_();
            targetZ = targetEntity.m_20189_();
        }
        // Heads straight at the goal, with none of the game's block pathfinding around obstacles.
        double dx = targetX - mob.m_20185_();
        double dz = targetZ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double reach = targetEntity != null ? (mob.m_20205_() + targetEntity.m_20205_()) / 2.0 : 0.5;
        if (dist <= reach) {
            mob.setWalkStep(0.0, 0.0);
            if (targetEntity == null) {
                active = false;
            }
            return;
        }
        double step = Math.min(dist - reach, mob.m_21051_(Attributes.f_22279_).m_22135_() * speedModifier);
        mob.setWalkStep(dx / dist * step, dz / dist * step);
    }
}
