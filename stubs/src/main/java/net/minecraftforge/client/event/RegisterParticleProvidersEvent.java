// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.ClasspathFiles;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        // a sprite set needs its definition (assets/<ns>/particles/<path>.json), as a resource load would
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        if (ClasspathFiles.loader().getResource("assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json") == null) {
            throw new IllegalStateException("Missing texture list for particle " + id);
        }
        // The sprite set handed to the factory holds no sprites, whereas Forge fills it from the
        // particle definition during resource loading.
        SpriteSet sprites = new SpriteSet() {
        };
        ParticleEngine.register(type, registration.create(sprites));
    }
}
