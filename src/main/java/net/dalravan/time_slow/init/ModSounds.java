package net.dalravan.time_slow.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModSounds {
    /**
     * Every sound uses the "time_slow" namespace, with the registry name equal to the
     * ResourceLocation path. The static block runs on first class load, so REGISTRY must be
     * touched before registration closes.
     */
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "time_slow");

    static {

        REGISTRY.register("time_slow", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "time_slow")));
        REGISTRY.register("rtz", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "rtz")));

        REGISTRY.register("time_start", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "time_start")));
        REGISTRY.register("time_stop", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "time_stop")));
        REGISTRY.register("time_accel", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "time_accel")));

    }


}
