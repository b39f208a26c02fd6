// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL
}
