// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class FlameParticle extends Particle {
    FlameParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        /**
         * The sprite set is ignored; the game's flame provider takes each flame's sprite from it.
         */
        public Provider(SpriteSet sprites) {
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new FlameParticle(level, x, y, z, xd, yd, zd);
        }
    }
}
