// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    /**
     * A weaker but longer effect is simply dropped here, whereas Minecraft keeps it hidden and
     * resumes it when the stronger one ends.
     */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && duration != -1 && (other.duration == -1 || other.duration > duration)) {
            duration = other.duration;
            changed = true;
        }
        return changed;
    }

    public boolean tick(LivingEntity entity) { // a duration of -1 is infinite
        if (duration > 0 || duration == -1) {
            if (effect.isDurationEffectTick(duration, amplifier)) {
                effect.applyEffectTick(entity, amplifier);
            }
            if (duration > 0) duration--;
        }
        return duration > 0 || duration == -1;
    }

    @Override
    public String toString() {
        return effect.getName() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
