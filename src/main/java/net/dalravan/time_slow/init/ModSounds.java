package net.dalravan.time_slow.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModSounds {
    /**
     * Every sound uses the "time_slow" namespace, with the registry name equal to the
     * ResourceLocation path. The static block runs on first class load, so REGISTRY1 must be
     * touched before registration closes.
     */
    public static final DeferredRegister<SoundEvent> REGISTRY1 = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "time_slow");

    static {

        REGISTRY1.register("time_slow", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "time_slow")));
        REGISTRY1.register("rtz", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "rtz")));

        REGISTRY1.register("time_start", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "time_start")));
        REGISTRY1.register("time_stop", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "time_stop")));
        REGISTRY1.register("time_accel", () -> SoundEvent.m_262824_(new ResourceLocation("time_slow", "time_accel")));

    }


}
