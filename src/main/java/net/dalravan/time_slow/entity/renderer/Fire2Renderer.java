/*
 * Client-only renderer for Fire2Entity that draws nothing: the draw method is empty and does not
 * call the superclass, and the fixed light level and texture location it reports are not used by
 * any drawing here.
 */
package net.dalravan.time_slow.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.dalravan.time_slow.entity.Fire2Entity;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class Fire2Renderer extends EntityRenderer<Fire2Entity> {

    public Fire2Renderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The same value is returned for every entity and position, since neither argument is read.
     */
    @Override
    protected int m_6086_(Fire2Entity entity, BlockPos pos) {
        return 15; // 最大方块亮度
    }

    /**
     * The superclass draw is not called either, so nothing inherited is emitted from this method.
     */
    @Override
    public void m_7392_(Fire2Entity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 不产生任何实际的渲染内容
    }

    @Override
    public @NotNull ResourceLocation m_5478_(Fire2Entity entity) {
        return new ResourceLocation(""); // 不需要特定的纹理
    }
}
