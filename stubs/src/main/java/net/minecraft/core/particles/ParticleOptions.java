// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();

    /** writeToString: the type's id, e.g. minecraft:flame */
    String m_5942_();
}
