/*
 * Renders MagmaMeteorEntity as the default block state of Blocks.f_50450_, lifted two units,
 * scaled four times and turned with the entity's yaw, then lets the base renderer run its own
 * pass. The first time a given entity is drawn while its f_19797_ is at most 1, it also starts an
 * ultimate explosion at its f_19825_ with fixed arguments 100 and 80. The exploded set records
 * which entities have already fired, so later frames of the same tick cannot restart it.
 */
package net.dalravan.time_slow.entity.renderer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.dalravan.time_slow.entity.MagmaMeteorEntity;
import net.dalravan.time_slow.renderer.UltimateExplosionRenderer;

public class MagmaMeteorRenderer extends EntityRenderer<MagmaMeteorEntity> {

    // 使用岩浆块的纹理作为陨石的外观
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/block/magma.png");
    /**
     * Weakly keyed, so meteors that are no longer referenced leave the set without explicit
     * removal; add returning false is what stops a second trigger for the same entity.
     */
    private final Set<MagmaMeteorEntity> exploded = Collections.newSetFromMap(new WeakHashMap<>());
    
    public MagmaMeteorRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 2.0F; // 设置阴影大小
    }
    
    @Override
    public void m_7392_(MagmaMeteorEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Every transform applied after this point is undone right after the block is drawn, so
        // the lift, scale and rotation never reach the superclass call.
        poseStack.m_85836_();
        
        // 移动到实体位置上方一点
        poseStack.m_252880_(0.0F, 2.0F, 0.0F);
        
        // 放大四倍
        poseStack.m_85841_(4.0F, 4.0F, 4.0F);
        
        // 随实体朝向旋转
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entityYaw));
        // 只在实体刚生成时触发一次爆炸特效
        if (entity.f_19797_ <= 1 && exploded.add(entity)) {
            // This runs inside the draw method, so the effect starts only on clients that draw the
            // entity.
            UltimateExplosionRenderer.createUltimateExplosion(entity.f_19825_, 100f, 80f);
        }
        // 画出岩浆块，方块中心对准上面的旋转中心
        poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
        // The -0.5 shift above runs after the 4x scale, so in world units it moves the block 2
        // units per axis, which centres the 4-unit cube on the rotation point; packedLight is
        // passed through so the block takes the entity's light.
        Minecraft.m_91087_().m_91289_().m_110912_(Blocks.f_50450_.m_49966_(), poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * The location returned here is not read by the draw above, which gets its look from the block
     * state.
     */
    @Override
    public ResourceLocation m_5478_(MagmaMeteorEntity entityMagmaMeteor) {
        return TEXTURE;
    }
}
