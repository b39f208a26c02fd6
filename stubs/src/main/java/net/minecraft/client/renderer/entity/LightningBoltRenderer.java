// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LightningBolt;

import org.joml.Matrix4f;

public class LightningBoltRenderer extends EntityRenderer<LightningBolt> {
    public LightningBoltRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(LightningBolt bolt, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110502_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float w = 0.2F;
        float[][] sides = {{-w, -w, w, -w}, {w, -w, w, w}, {w, w, -w, w}, {-w, w, -w, -w}};
        // Draws a straight column of eight 16-unit square segments; Minecraft draws a jagged bolt
        // with random branches seeded per bolt.
        for (int segment = 0; segment < 8; segment++) {
            float y0 = segment * 16, y1 = y0 + 16;
            for (float[] s : sides) {
                consumer.m_252986_(matrix, s[0], y0, s[1]).m_85950_(0.45F, 0.45F, 0.5F, 0.3F).m_5752_();
                consumer.m_252986_(matrix, s[0], y1, s[1]).m_85950_(0.45F, 0.45F, 0.5F, 0.3F).m_5752_();
                consumer.m_252986_(matrix, s[2], y1, s[3]).m_85950_(0.45F, 0.45F, 0.5F, 0.3F).m_5752_();
                consumer.m_252986_(matrix, s[2], y0, s[3]).m_85950_(0.45F, 0.45F, 0.5F, 0.3F).m_5752_();
            }
        }
    }

    @Override
    public ResourceLocation m_5478_(LightningBolt bolt) {
        return new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    }
}
