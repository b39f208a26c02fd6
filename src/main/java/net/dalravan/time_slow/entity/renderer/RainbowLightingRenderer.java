/*
 * Replaces the lightning bolt look with a multicoloured one. A path of eight offsets is built from
 * the bolt's f_20859_ seed and then drawn three times as layers that share geometry but shift hue
 * and fade alpha (1.0, 0.6, 0.3). Each layer walks four seeded branches and three strands each,
 * emitting four quads per step. renderQuad turns wall-clock flicker, pulse and sparkle values into
 * per-vertex RGB, so colour and thickness animate while the shape stays fixed.
 */
package net.dalravan.time_slow.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

/**
 * 自定义彩虹闪电渲染器
 * 生成一条多彩闪电，每条线呈现不同的颜色
 */
@OnlyIn(Dist.CLIENT)
public class RainbowLightingRenderer extends LightningBoltRenderer {
    
    public RainbowLightingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(LightningBolt lightning, float yaw, float partialTicks, PoseStack poseStack, 
                      MultiBufferSource bufferSource, int packedLight) {
        // Only indices 0..7 are written and read.
        float[] offsetsX = new float[16];
        float[] offsetsZ = new float[16];
        float x = 0.0F;
        float z = 0.0F;
        // Seeding from f_20859_ yields the same path every frame for the same bolt, so the shape
        // does not jitter.
        RandomSource randomSource = RandomSource.m_216335_(lightning.f_20859_);

        // Filling runs downward: index 7 holds 0 and each lower index holds the running sum before
        // its step. After the loop x and z hold the sum of all eight steps, which the layers
        // subtract so positions are relative to that end point.
        for (int i = 7; i >= 0; --i) {
            offsetsX[i] = x;
            offsetsZ[i] = z;
            x += randomSource.m_188503_(15) - 7;
            z += randomSource.m_188503_(15) - 7;
        }

        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110502_());
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();

        // 彩虹效果需要随时间变化
        float timeX = (float)(System.currentTimeMillis() % 20000) / 1000.0F;
        
        // timeX repeats every 20 s, so flicker = sin(2·timeX)·0.5+0.5 cycles about every 3.14 s;
        // pulse and sparkle are 0..1 fractions over 3 s and 1.5 s.
        float flickerIntensity = (float)Math.sin(timeX * 2.0) * 0.5F + 0.5F; // 0.0 - 1.0 范围的闪烁强度
        float pulseTimeX = (float)(System.currentTimeMillis() % 3000) / 3000.0F; // 脉冲效果周期性
        float sparkleTimeX = (float)(System.currentTimeMillis() % 1500) / 1500.0F; // 闪光效果周期
        
        // 为闪电添加多层，每层使用不同的强度权重
        // 主要亮层
        renderLightningLayer(lightning, offsetsX, offsetsZ, x, z, matrix4f, vertexConsumer, timeX, flickerIntensity, pulseTimeX, sparkleTimeX, 1.0f, false);
        
        // 辅助层 - 稍微偏移，创造多彩效果
        renderLightningLayer(lightning, offsetsX, offsetsZ, x, z, matrix4f, vertexConsumer, timeX + 0.3f, flickerIntensity, pulseTimeX, sparkleTimeX, 0.6f, true);
        // The 0.3 and 0.6 offsets shift hue before the modulo in renderQuad, so both auxiliary
        // layers sit on different colours from the main one over the same geometry.
        renderLightningLayer(lightning, offsetsX, offsetsZ, x, z, matrix4f, vertexConsumer, timeX + 0.6f, flickerIntensity, pulseTimeX, sparkleTimeX, 0.3f, true);
    }
    
    /**
     * 渲染闪电的一层，可以是主层或辅助层
     */
    private void renderLightningLayer(LightningBolt lightning, float[] offsetsX, float[] offsetsZ, float x, float z, 
            Matrix4f matrix4f, VertexConsumer vertexConsumer, float timeOffset, float flickerIntensity, float pulseTimeX, float sparkleTimeX, float layerAlpha, boolean isInnerLayer) {
        // Each branch reseeds from f_20859_ plus its index, so branches differ from one another
        // yet stay stable per frame; all three layers use the same seeds and therefore draw
        // identical geometry.
        for(int segment = 0; segment < 4; ++segment) {
            RandomSource randomSource = RandomSource.m_216335_(lightning.f_20859_ + segment);
            
            for(int i = 0; i < 3; ++i) {
                int startIdx = 7;
                int endIdx = 0;
                // i = 0 walks the full path from 7 down to 0; the others are short strands, i = 1
                // covering 6..4 and i = 2 covering 5..3.
                if (i > 0) {
                    startIdx = 7 - i;
                }

                if (i > 0) {
                    endIdx = startIdx - 2;
                }

                float startX = offsetsX[startIdx] - x;
                float startZ = offsetsZ[startIdx] - z;

                // nextX and nextZ keep the point before the step while startX and startZ advance,
                // so each quad runs from the new point at height j·16 to the old one at (j+1)·16.
                for(int j = startIdx; j >= endIdx; --j) {
                    float nextX = startX;
                    float nextZ = startZ;
                    if (i == 0) {
                        startX += randomSource.m_188503_(11) - 5;
                        startZ += randomSource.m_188503_(11) - 5;
                    } else {
                        startX += randomSource.m_188503_(31) - 15;
                        startZ += randomSource.m_188503_(31) - 15;
                    }
                    
                    // 计算线段厚度
                    float thickness1 = calculateThickness(segment, j, i, pulseTimeX, isInnerLayer);
                    // Both calls get identical arguments and calculateThickness has no randomness,
                    // so thickness1 always equals thickness2 and each quad has parallel edges.
                    float thickness2 = calculateThickness(segment, j, i, pulseTimeX, isInnerLayer);
                    
                    // 根据位置、时间和层次计算Alpha值
                    float baseAlpha = 1.0f - (j / 7.0f);
                    float pulseMod = (float)(Math.sin(pulseTimeX * Math.PI * 2.0 + j * 0.5) * 0.3 + 0.7);
                    // baseAlpha falls from 1 at j = 0 to 0 at j = 7, so the topmost step is
                    // invisible; pulseMod spans 0.4..1.0. Example: j = 3 with pulseMod 1 on the
                    // main layer gives (4/7)·0.9·1.0 ≈ 0.51.
                    float finalAlpha = baseAlpha * 0.9f * layerAlpha * pulseMod;

                    // 绘制线段的四个面
                    renderQuad(matrix4f, vertexConsumer, startX, startZ, j, nextX, nextZ, thickness1, thickness2, 
                              false, false, true, false, finalAlpha, timeOffset, flickerIntensity, sparkleTimeX, isInnerLayer);
                    // Together with the call above, the four corner-sign pairs go (-,-)→(+,-),
                    // (+,-)→(+,+), (+,+)→(-,+), (-,+)→(-,-), so the four calls are the faces of a
                    // square tube around the step.
                    renderQuad(matrix4f, vertexConsumer, startX, startZ, j, nextX, nextZ, thickness1, thickness2, 
                              true, false, true, true, finalAlpha, timeOffset, flickerIntensity, sparkleTimeX, isInnerLayer);
                    renderQuad(matrix4f, vertexConsumer, startX, startZ, j, nextX, nextZ, thickness1, thickness2, 
                              true, true, false, true, finalAlpha, timeOffset, flickerIntensity, sparkleTimeX, isInnerLayer);
                    renderQuad(matrix4f, vertexConsumer, startX, startZ, j, nextX, nextZ, thickness1, thickness2, 
                              false, true, false, false, finalAlpha, timeOffset, flickerIntensity, sparkleTimeX, isInnerLayer);
                }
            }
        }
    }
    
    /**
     * 计算每条线段的厚度，随位置和时间波动
     */
    private float calculateThickness(int segment, int position, int subSegment, float timeX, boolean isInnerLayer) {
        // 基础厚度
        float baseThickness = 0.1f + (segment * 0.2f);
        
        // 添加位置相关厚度
        if (subSegment == 0) {
            // Only main-strand steps widen with height. Example: segment 2, position 7 gives
            // (0.1+0.4)·1.7 = 0.85 before timeMod, which spans 0.6..1.4.
            baseThickness *= (1.0f + position * 0.1f);
        }
        
        // 添加随时间变化的波动
        float timeMod = (float)(Math.sin(timeX * Math.PI * 3.0 + position * 0.8) * 0.4 + 1.0);
        
        // 内层更细
        if (isInnerLayer) {
            baseThickness *= 0.7f;
        }
        
        return baseThickness * timeMod;
    }

    // 创建一个闪电的四边形
    private static void renderQuad(Matrix4f matrix4f, VertexConsumer vertexConsumer, float x1, float z1, int segmentIndex, float x2, float z2, float width1, float width2, boolean isRightSide1, boolean isLeftSide1, boolean isRightSide2, boolean isLeftSide2, float alpha, float timeX, float flickerIntensity, float sparkleTimeX, boolean isInnerLayer) {
        // Hue advances 0.4 per step index, so the two ends of a quad differ; index 3 with timeX 0
        // gives 1.2 % 1 = 0.2 below and 1.6 % 1 = 0.6 above.
        float hue1 = (segmentIndex/2.5f + timeX) % 1.0f;
        float hue2 = ((segmentIndex+1)/2.5f + timeX) % 1.0f;
        
        float baseSat = 0.9f + flickerIntensity * 0.1f;
        
        // The ternary binds as isInnerLayer ? 1.0 : (0.7 + flicker·0.3), so inner layers start at
        // full brightness and only the main layer flickers.
        float baseBri = isInnerLayer ? 1.0f : 0.7f + flickerIntensity * 0.3f;
        
        float sparkEffect = (float)(Math.sin(sparkleTimeX * Math.PI * 4.0 + segmentIndex) * 0.2 + 1.0);
        // sparkEffect spans 0.8..1.2, so brightness can exceed 1; the Math.min below caps it
        // before conversion.
        baseBri *= sparkEffect;
        
        float hsv1 = (hue1 + (flickerIntensity * 0.3f)) % 1.0f;
        float hsv2 = (hue2 + (flickerIntensity * 0.3f)) % 1.0f;
        
        int color1 = Color.HSBtoRGB(hsv1, baseSat, Math.min(baseBri, 1.0f));
        int color2 = Color.HSBtoRGB(hsv2, baseSat, Math.min(baseBri, 1.0f));

        // HSBtoRGB packs colour as 0xAARRGGBB, so shifts of 16, 8 and 0 select red, green and
        // blue, each scaled to 0..1.
        float colorR1 = (color1 >> 16 & 255) / 255.0F;
        float colorG1 = (color1 >> 8 & 255) / 255.0F;
        float colorB1 = (color1 & 255) / 255.0F;
        
        float colorR2 = (color2 >> 16 & 255) / 255.0F;
        float colorG2 = (color2 >> 8 & 255) / 255.0F;
        float colorB2 = (color2 & 255) / 255.0F;
        
        // 绘制四边形
        vertexConsumer.m_252986_(matrix4f, x1 + (isRightSide1 ? width2 : -width2), segmentIndex * 16, z1 + (isLeftSide1 ? width2 : -width2)).m_85950_(colorR1, colorG1, colorB1, alpha).m_5752_();
        vertexConsumer.m_252986_(matrix4f, x2 + (isRightSide1 ? width1 : -width1), (segmentIndex + 1) * 16, z2 + (isLeftSide1 ? width1 : -width1)).m_85950_(colorR2, colorG2, colorB2, alpha).m_5752_();
        vertexConsumer.m_252986_(matrix4f, x2 + (isRightSide2 ? width1 : -width1), (segmentIndex + 1) * 16, z2 + (isLeftSide2 ? width1 : -width1)).m_85950_(colorR2, colorG2, colorB2, alpha).m_5752_();
        vertexConsumer.m_252986_(matrix4f, x1 + (isRightSide2 ? width2 : -width2), segmentIndex * 16, z1 + (isLeftSide2 ? width2 : -width2)).m_85950_(colorR1, colorG1, colorB1, alpha).m_5752_();
    }
}
