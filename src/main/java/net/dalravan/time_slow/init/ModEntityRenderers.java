/*
 * Registers client-only renderers for four mod entity types and one particle provider, through the
 * mod bus registration events. Each renderer is passed as a constructor reference, so the game
 * builds it from the event's context when needed.
 */
package net.dalravan.time_slow.init;

import net.minecraft.client.particle.FlameParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalravan.time_slow.entity.renderer.DistortionFieldRenderer;
import net.dalravan.time_slow.entity.renderer.Fire2Renderer;
import net.dalravan.time_slow.entity.renderer.MagmaMeteorRenderer;
import net.dalravan.time_slow.entity.renderer.RainbowLightingRenderer;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class ModEntityRenderers {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.RAINBOW_LIGHTING.get(), RainbowLightingRenderer::new);
        event.registerEntityRenderer(ModEntities.FIRE_2.get(), Fire2Renderer::new);
        event.registerEntityRenderer(ModEntities.DISTORTION_FIELD.get(), DistortionFieldRenderer::new);
        event.registerEntityRenderer(ModEntities.MAGMA_METEOR.get(), MagmaMeteorRenderer::new);
    }

    // The red_rod particle type reuses the vanilla flame particle's provider, so it is drawn and
    // animated like a flame particle while keeping its own type.
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // red_rod 使用原版火焰粒子的提供器
        event.registerSpriteSet(ModParticleTypes.RED_ROD.get(), FlameParticle.Provider::new);
    }
}
