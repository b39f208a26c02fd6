/*
 * Draws expanding orange shells for queued explosions on the client. createUltimateExplosion
 * appends to a shared list. At the after-particles stage, onRenderWorldLast stamps each new entry
 * with the current render time and grows its shell from zero to full radius while alpha fades from
 * one to zero. It removes each entry once its duration has passed, and the buffer is flushed once
 * after all shells are drawn.
 */
package net.dalravan.time_slow.renderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;

/**
 * 终极爆炸特效：排队的每个特效在每帧的一个阶段绘制一次，外壳随时间扩张并淡出，到时长后移除。
 */
@OnlyIn(Dist.CLIENT)
public class UltimateExplosionRenderer {
    /**
     * A copy-on-write list lets the render loop remove entries while iterating, because the loop
     * works on a snapshot.
     */
    private static final List<Explosion> explosions = new CopyOnWriteArrayList<>();
    private static final int STACKS = 8;
    private static final int SLICES = 16;

    public static void createUltimateExplosion(Vec3 pos, float radius, float durationTicks) {
        explosions.add(new Explosion(pos, radius, durationTicks));
    }

    public static void onRenderWorldLast(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || explosions.isEmpty()) {
            return;
        }
        // Ticks plus the partial tick, so progress moves smoothly between game ticks.
        float now = event.getRenderTick() + event.getPartialTick();
        Vec3 camera = event.getCamera().m_90583_();
        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());
        PoseStack poseStack = event.getPoseStack();
        for (Explosion explosion : explosions) {
            if (explosion.startTick < 0) {
                explosion.startTick = now;
            }
            // Example: with durationTicks 20, ten ticks after the first frame progress is 0.5, so
            // the shell has half the radius and alpha 0.5.
            float progress = (now - explosion.startTick) / explosion.durationTicks;
            if (progress >= 1.0F) {
                explosions.remove(explosion);
                continue;
            }
            poseStack.m_85836_();
            poseStack.m_85837_(explosion.pos.f_82479_ - camera.f_82479_, explosion.pos.f_82480_ - camera.f_82480_, explosion.pos.f_82481_ - camera.f_82481_);
            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            float alpha = 1.0F - progress;
            // 橙色熔岩外壳
            RendererUtils.sphere(explosion.radius * progress, STACKS, SLICES, (x, y, z) -> consumer.m_252986_(matrix, x, y, z).m_85950_(1.0F, 0.45F, 0.1F, alpha).m_5752_());
            poseStack.m_85849_();
        }
        buffer.m_109911_();
    }

    private static class Explosion {
        final Vec3 pos;
        final float radius;
        final float durationTicks;
        /**
         * A negative value marks an explosion that has not been drawn yet; its first frame sets
         * the start.
         */
        float startTick = -1;

        Explosion(Vec3 pos, float radius, float durationTicks) {
            this.pos = pos;
            this.radius = radius;
            this.durationTicks = durationTicks;
        }
    }
}
