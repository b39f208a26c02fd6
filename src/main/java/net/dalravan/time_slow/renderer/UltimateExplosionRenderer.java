package net.dalravan.time_slow.renderer;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;

/**
 * 终极爆炸特效：排队的每个特效在每帧的一个阶段绘制一次，外壳随时间扩张并淡出，到时长后移除。
 */
@OnlyIn(Dist.CLIENT)
public class UltimateExplosionRenderer {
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
        float now = event.getRenderTick() + event.getPartialTick();
        Vec3 camera = event.getCamera().m_90583_();
        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());
        PoseStack poseStack = event.getPoseStack();
        for (Iterator<Explosion> it = explosions.iterator(); it.hasNext(); ) {
            Explosion explosion = it.next();
            if (explosion.startTick < 0) {
                explosion.startTick = now;
            }
            float progress = (now - explosion.startTick) / explosion.durationTicks;
            if (progress >= 1.0F) {
                explosions.remove(explosion);
                continue;
            }
            poseStack.m_85836_();
            poseStack.m_85837_(explosion.pos.f_82479_ - camera.f_82479_, explosion.pos.f_82480_ - camera.f_82480_, explosion.pos.f_82481_ - camera.f_82481_);
            drawShell(consumer, poseStack.m_85850_().m_252922_(), explosion.radius * progress, 1.0F - progress);
            poseStack.m_85849_();
        }
        buffer.m_109911_();
    }

    private static void drawShell(VertexConsumer consumer, Matrix4f matrix, float radius, float alpha) {
        for (int i = 0; i < STACKS; i++) {
            float lat0 = (float) Math.PI * i / STACKS;
            float lat1 = (float) Math.PI * (i + 1) / STACKS;
            for (int j = 0; j < SLICES; j++) {
                float lon0 = (float) Math.PI * 2 * j / SLICES;
                float lon1 = (float) Math.PI * 2 * (j + 1) / SLICES;
                vertex(consumer, matrix, radius, lat0, lon0, alpha);
                vertex(consumer, matrix, radius, lat1, lon0, alpha);
                vertex(consumer, matrix, radius, lat1, lon1, alpha);
                vertex(consumer, matrix, radius, lat0, lon1, alpha);
            }
        }
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix, float radius, float lat, float lon, float alpha) {
        float x = radius * Mth.m_14031_(lat) * Mth.m_14089_(lon);
        float y = radius * Mth.m_14089_(lat);
        float z = radius * Mth.m_14031_(lat) * Mth.m_14031_(lon);
        // 橙色熔岩外壳
        consumer.m_252986_(matrix, x, y, z).m_85950_(1.0F, 0.45F, 0.1F, alpha).m_5752_();
    }

    private static class Explosion {
        final Vec3 pos;
        final float radius;
        final float durationTicks;
        float startTick = -1;

        Explosion(Vec3 pos, float radius, float durationTicks) {
            this.pos = pos;
            this.radius = radius;
            this.durationTicks = durationTicks;
        }
    }
}
