/*
 * A client-only subscriber that passes every render-level-stage event straight to
 * UltimateExplosionRenderer.onRenderWorldLast, without checking which stage is being drawn.
 */
package net.dalravan.time_slow.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalravan.time_slow.renderer.UltimateExplosionRenderer;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientEventHandler {

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onRenderWorldLast(RenderLevelStageEvent event) {
        UltimateExplosionRenderer.onRenderWorldLast(event);
    }

}
