// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_(); // getType

    String m_5942_(); // writeToString
}
