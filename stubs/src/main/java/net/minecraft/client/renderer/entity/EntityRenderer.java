// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) { // shouldRender
        // Skips the entity's own camera-distance check, which Minecraft makes before this frustum
        // test.
        return frustum.m_113029_(entity.m_20191_().m_82400_(0.5));
    }

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    protected int m_6086_(T entity, BlockPos pos) { // getBlockLightLevel
        return 0;
    }

    public int packedLight(T entity) {
        return m_6086_(entity, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())) << 4 | 15 << 20;
    }
}
