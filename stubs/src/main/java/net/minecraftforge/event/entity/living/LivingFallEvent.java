// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Cancelable. */
public class LivingFallEvent extends LivingEvent {
    private float distance;
    private float damageMultiplier;

    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) {
        super(entity);
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    /**
     * Read-only here, while Forge also offers setDistance.
     */
    public float getDistance() {
        return distance;
    }

    public float getDamageMultiplier() {
        return damageMultiplier;
    }

    public void setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
    }
}
