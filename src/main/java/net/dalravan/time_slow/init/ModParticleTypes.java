/*
 * Declares a DeferredRegister of particle types for the time_slow namespace and registers one
 * SimpleParticleType, red_rod, constructed with true. RED_ROD is usable once Forge has run that
 * registry.
 */
package net.dalravan.time_slow.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "time_slow");

    public static final RegistryObject<SimpleParticleType> RED_ROD = REGISTRY.register("red_rod", () ->
            new SimpleParticleType(true));

}
