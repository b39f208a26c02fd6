/*
 * Builds sphere geometry as quads for client rendering. sphere walks latitude and longitude bands
 * and hands each corner to a Corner callback. That lets renderDistortionField and the explosion
 * renderer emit vertices in their own colour and render type.
 */
package net.dalravan.time_slow.renderer;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.dalravan.time_slow.init.ModRenderType;

@OnlyIn(Dist.CLIENT)
public class RendererUtils {
    /**
     * 畸变场半径，与实体清除方块的范围一致（24 格）。
     */
    private static final float FIELD_RADIUS = 24.0F;
    /**
     * With 16 bands by 32 slices a sphere has 512 quads, which is 2048 vertices.
     */
    private static final int STACKS = 16;
    private static final int SLICES = 32;

    /**
     * 以当前姿态为球心，用 GUI_END_GATEWAY 绘制由四边形组成的球面。
     */
    public static void renderDistortionField(PoseStack poseStack, MultiBufferSource buffer) {
        VertexConsumer consumer = buffer.m_6299_(ModRenderType.GUI_END_GATEWAY);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Each corner becomes one white, fully opaque vertex, transformed by the current pose
        // matrix.
        sphere(FIELD_RADIUS, STACKS, SLICES, (x, y, z) -> consumer.m_252986_(matrix, x, y, z).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_5752_());
    }

    /**
     * 球面四边形：按纬线 stacks、经线 slices 切分，每个四边形依次给出四个角的坐标。
     */
    static void sphere(float radius, int stacks, int slices, Corner corner) {
        for (int i = 0; i < stacks; i++) {
            // Latitude runs from 0 at the top pole (y = radius) to pi at the bottom, so with 16
            // stacks band i spans i·pi/16 to (i+1)·pi/16; the four corners follow one fixed
            // winding order.
            float lat0 = (float) Math.PI * i / stacks;
            float lat1 = (float) Math.PI * (i + 1) / stacks;
            for (int j = 0; j < slices; j++) {
                float lon0 = (float) Math.PI * 2 * j / slices;
                float lon1 = (float) Math.PI * 2 * (j + 1) / slices;
                corner(corner, radius, lat0, lon0);
                corner(corner, radius, lat1, lon0);
                corner(corner, radius, lat1, lon1);
                corner(corner, radius, lat0, lon1);
            }
        }
    }

    private static void corner(Corner corner, float radius, float lat, float lon) {
        corner.accept(radius * Mth.m_14031_(lat) * Mth.m_14089_(lon), radius * Mth.m_14089_(lat), radius * Mth.m_14031_(lat) * Mth.m_14031_(lon));
    }

    interface Corner {
        void accept(float x, float y, float z);
    }
}
