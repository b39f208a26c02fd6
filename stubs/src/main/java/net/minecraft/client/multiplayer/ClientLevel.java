// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec3;

import standin.Host;

public class ClientLevel extends Level {
    private final DimensionSpecialEffects effects;
    private final Map<String, ParticleBatch> particles = new LinkedHashMap<>();

    public ClientLevel(ResourceKey<Level> dimension, DimensionType dimensionType) {
        super(dimension, true, dimensionType, new ClientLevelData());
        // only the overworld has clouds
        this.effects = new DimensionSpecialEffects(dimension.equals(Level.f_46428_) ? 192.0F : Float.NaN);
    }

    @Override
    public ClientLevelData m_6106_() {
        return (ClientLevelData) levelData;
    }

    public DimensionSpecialEffects m_104583_() {
        return effects;
    }

    public Vec3 m_104808_(float partialTick) { // getCloudColor
        // Rain and thunder play no part in this cloud colour, unlike the game, which darkens
        // clouds for both.
        float light = Math.max(0.0F, Math.min(1.0F, (float) Math.cos(m_46490_(partialTick)) * 2.0F + 0.5F));
        double c = light * 0.9 + 0.1;
        return new Vec3(c, c, c * 0.95 + 0.05);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Particles are only counted per type name and printed by flushParticles, never drawn;
        // each batch keeps the position of its first spawn.
        Particle made = ParticleEngine.create(particle, this, x, y, z, dx, dy, dz);
        String name = particle.m_5942_() + (made == null ? " (no provider, not shown)" : "");
        particles.computeIfAbsent(name, k -> new ParticleBatch(x, y, z)).count++;
    }

    public void flushParticles() {
        particles.forEach((name, batch) -> Host.out.accept(String.format("[particle] %s x%d at %.1f %.1f %.1f", name, batch.count, batch.x, batch.y, batch.z)));
        particles.clear();
    }

    // living copies get their state from the server
    public void tickNonLivingEntities() {
        for (Entity entity : getEntitiesView()) {
            if (!entity.m_213877_() && !(entity instanceof LivingEntity)) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        dropRemovedEntities();
    }

    private static final class ParticleBatch {
        final double x, y, z;
        int count;

        ParticleBatch(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    public static class ClientLevelData implements LevelData {
        private long gameTime;
        public long f_104838_; // dayTime

        @Override
        public long m_6793_() {
            return gameTime;
        }

        @Override
        public long m_6792_() {
            return f_104838_;
        }

        public void setGameTime(long gameTime) {
            this.gameTime = gameTime;
        }

        public void setDayTime(long dayTime) {
            this.f_104838_ = dayTime;
        }
    }
}
