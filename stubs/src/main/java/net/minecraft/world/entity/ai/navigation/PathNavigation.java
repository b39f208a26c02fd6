// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Walks the mob straight toward a point (or an entity) on the horizontal plane, one step a tick. */
public class PathNavigation {
    private final Mob mob;
    private double targetX;
    private double targetY;
    private double targetZ;
    private Entity targetEntity;
    private double speedModifier;
    private boolean active;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null;
        targetX = x;
        targetY = y;
        targetZ = z;
        speedModifier = speed;
        active = true;
        return true;
    }

    /** moveTo(entity, speed) */
    public boolean m_5624_(Entity entity, double speed) {
        targetEntity = entity;
        speedModifier = speed;
        active = true;
        return true;
    }

    /** isDone */
    public boolean m_26571_() {
        return !active;
    }

    /** stop */
    public void m_26573_() {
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
            targetY = targetEntity.m_20186_();
            targetZ = targetEntity.m_20189_();
        }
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
