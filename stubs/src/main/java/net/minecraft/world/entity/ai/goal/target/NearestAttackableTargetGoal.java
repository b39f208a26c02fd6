// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType) {
        this.mob = mob;
        this.targetType = targetType;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private double range() {
        return mob.m_21051_(Attributes.f_22277_).m_22135_();
    }

    private boolean canAttack(LivingEntity e) {
        if (e == mob || !e.m_6084_()) {
            return false;
        }
        return !(e instanceof Player p) || (!p.m_7500_() && !p.m_5833_());
    }

    @Override
    public boolean m_8036_() {
        // The game searches only on random ticks and needs line of sight, and does not skip when a
        // target is already set.
        if (mob.m_5448_() != null) {
            return false;
        }
        found = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.f_19853_.m_6443_(targetType, mob.m_20191_().m_82400_(range()), this::canAttack)) {
            double d = mob.m_20280_(e);
            if (d < best && d <= range() * range()) {
                best = d;
                found = e;
            }
        }
        return found != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && canAttack(target) && mob.m_20280_(target) <= range() * range();
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        found = null;
    }
}
