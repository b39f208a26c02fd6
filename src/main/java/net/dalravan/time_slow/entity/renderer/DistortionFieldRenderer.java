/*
 * Client-only renderer for DistortionFieldEntity that draws nothing of its own and passes just the
 * pose stack and buffer source to RendererUtils.renderDistortionField. It ignores the entity, yaw,
 * partial ticks and light, supplies no texture, and accepts every visibility check
 * unconditionally.
 */
package net.dalravan.time_slow.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.dalravan.time_slow.entity.DistortionFieldEntity;
import net.dalravan.time_slow.renderer.RendererUtils;

@OnlyIn(Dist.CLIENT)
public class DistortionFieldRenderer extends EntityRenderer<DistortionFieldEntity> {

    public DistortionFieldRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Only the pose stack and buffer are forwarded, so every field is drawn the same way apart
     * from the transform already on the stack; entity state has no influence on the result.
     */
    @Override
    public void m_7392_(DistortionFieldEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 调用透镜扭曲渲染逻辑
        RendererUtils.renderDistortionField(poseStack, buffer);
    }

    @Override
    public ResourceLocation m_5478_(DistortionFieldEntity entity) {
        // 透镜扭曲不使用纹理，返回 null
        return null;
    }

    @Override
    public boolean m_5523_(DistortionFieldEntity entity, Frustum frustum, double x, double y, double z) {
        // 总是渲染，不做视锥剔除
        return true;
    }
}
