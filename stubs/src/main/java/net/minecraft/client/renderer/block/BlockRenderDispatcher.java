// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

// no block models: a block is drawn as the unit cube, six white faces of four vertices, through the pose
public class BlockRenderDispatcher {
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) { // renderSingleBlock
        if (state.m_60795_()) {
            return;
        }
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110451_());
        int[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        for (int face = 0; face < 6; face++) {
            int axis = face / 2;
            for (int[] corner : corners) {
                float[] p = new float[3];
                p[axis] = face % 2;
                p[(axis + 1) % 3] = corner[0];
                p[(axis + 2) % 3] = corner[1];
                consumer.m_252986_(pose, p[0], p[1], p[2]).m_6122_(255, 255, 255, 255).m_5752_();
            }
        }
    }
}
