// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.client.CloudStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;

public class LevelRenderer {
    private static final ResourceLocation f_109456_ = new ResourceLocation("textures/environment/clouds.png"); // CLOUDS_LOCATION
    private static final double RENDER_DISTANCE = 256.0;

    private final Minecraft f_109461_; // minecraft
    private ClientLevel f_109465_; // level
    private int f_109477_; // ticks
    private int f_109430_ = Integer.MIN_VALUE; // prevCloudX
    private int f_109431_ = Integer.MIN_VALUE; // prevCloudY
    private int f_109432_ = Integer.MIN_VALUE; // prevCloudZ
    private Vec3 f_109433_ = Vec3.f_82478_; // prevCloudColor
    private CloudStatus f_109435_; // prevCloudsType
    private boolean f_109474_ = true; // generateClouds
    private VertexBuffer f_109475_; // cloudBuffer

    // set by renderClouds' own body; stays false when a mixin cancelled it at HEAD
    private boolean cloudsBodyRan;

    public LevelRenderer(Minecraft minecraft) {
        this.f_109461_ = minecraft;
    }

    public void setLevel(ClientLevel level) {
        f_109465_ = level;
        f_109474_ = true;
    }

    public void tick() {
        f_109477_++;
    }

    /**
     * Nothing reaches the screen here: sky, blocks and weather are only stages posted on the event
     * bus, entities go into buffers, and the method returns text notes, where the game's
     * renderLevel returns nothing.
     */
    public List<String> renderLevel(float partialTick, Camera camera, Matrix4f projection, MultiBufferSource.BufferSource buffers) {
        List<String> notes = new ArrayList<>();
        Vec3 cam = camera.m_90583_();
        notes.add(String.format("sky: time of day %.4f", f_109465_.getTimeOfDay(partialTick))); // sun and moon turn by it
        stage(RenderLevelStageEvent.Stage.AFTER_SKY, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS, projection, partialTick);

        Frustum frustum = new Frustum(cam, RENDER_DISTANCE);
        List<String> drawn = new ArrayList<>();
        for (Entity entity : f_109465_.getEntitiesView()) {
            if (entity.m_213877_() || entity == camera.m_90592_()) continue;
            EntityRenderer<? super Entity> renderer = f_109461_.entityRenderDispatcher().rendererFor(entity);
            if (renderer == null || !renderer.m_5523_(entity, frustum, cam.f_82479_, cam.f_82480_, cam.f_82481_)) continue;
            PoseStack poseStack = new PoseStack();
            double x = entity.xo + (entity.m_20185_() - entity.xo) * partialTick;
            double y = entity.yo + (entity.m_20186_() - entity.yo) * partialTick;
            double z = entity.zo + (entity.m_20189_() - entity.zo) * partialTick;
            poseStack.m_85837_(x - cam.f_82479_, y - cam.f_82480_, z - cam.f_82481_);
            renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, renderer.packedLight(entity));
            drawn.add(entity.m_19879_() + ":" + renderer.getClass().getSimpleName());
        }
        notes.add("entities drawn: " + drawn.size() + " " + drawn);

        stage(RenderLevelStageEvent.Stage.AFTER_ENTITIES, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES, projection, partialTick);

        cloudsBodyRan = false;
        m_253054_(new PoseStack(), projection, partialTick, cam.f_82479_, cam.f_82480_, cam.f_82481_);
        notes.add("clouds: " + (cloudsBodyRan ? "vanilla renderClouds" : "renderClouds replaced at HEAD")
                + ", height " + f_109465_.m_104583_().m_108871_() + ", cell " + f_109430_ + " " + f_109431_ + " " + f_109432_ + ", colour " + f_109433_);

        stage(RenderLevelStageEvent.Stage.AFTER_WEATHER, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_LEVEL, projection, partialTick);
        return notes;
    }

    private void stage(RenderLevelStageEvent.Stage stage, Matrix4f projection, float partialTick) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, this, new PoseStack(), projection, f_109477_, partialTick));
    }

    public void m_253054_(PoseStack poseStack, Matrix4f projection, float partialTick, double camX, double camY, double camZ) { // renderClouds
        cloudsBodyRan = true;
        if (f_109465_.m_104583_().renderClouds(f_109465_, f_109477_, partialTick, poseStack, camX, camY, camZ, projection)) return;
        float height = f_109465_.m_104583_().m_108871_();
        CloudStatus status = f_109461_.f_91066_.m_92174_();
        if (Float.isNaN(height) || status == CloudStatus.OFF) return;

        double drift = (f_109477_ + partialTick) * 0.03;
        double x = (camX + drift) / 12.0;
        double y = height - camY + 0.33;
        double z = camZ / 12.0 + 0.33;
        x -= Math.floor(x / 2048.0) * 2048.0;
        z -= Math.floor(z / 2048.0) * 2048.0;
        Vec3 color = f_109465_.m_104808_(partialTick);
        int cellX = (int) Math.floor(x);
        int cellY = (int) Math.floor(y / 4.0);
        int cellZ = (int) Math.floor(z);
        if (cellX != f_109430_ || cellY != f_109431_ || cellZ != f_109432_ || status != f_109435_ || f_109433_.m_82557_(color) > 0.0002) {
            f_109430_ = cellX;
            f_109431_ = cellY;
            f_109432_ = cellZ;
            f_109433_ = color;
            f_109435_ = status;
            f_109474_ = true;
        }
        if (f_109474_) {
            f_109474_ = false;
            if (f_109475_ != null) f_109475_.close();
            f_109475_ = new VertexBuffer(VertexBuffer.Usage.STATIC);
            BufferBuilder.RenderedBuffer mesh = m_234261_(Tesselator.m_85913_().m_85915_(), x, y, z, color);
            f_109475_.m_85921_();
            f_109475_.m_231221_(mesh);
            VertexBuffer.m_85931_();
        }
        RenderSystem.setShader(GameRenderer::m_172838_);
        RenderSystem.setShaderTexture(0, f_109456_);
        poseStack.m_85836_();
        poseStack.m_85841_(12.0F, 1.0F, 12.0F);
        poseStack.m_252880_((float) -(x - cellX), (float) (y / 4.0 - cellY) * 4.0F, (float) -(z - cellZ));
        f_109475_.m_85921_();
        f_109475_.m_253207_(poseStack.m_85850_().m_252922_(), projection, RenderSystem.getShader());
        VertexBuffer.m_85931_();
        poseStack.m_85849_();
    }

    protected BufferBuilder.RenderedBuffer m_234261_(BufferBuilder builder, double x, double y, double z, Vec3 color) { // buildClouds
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        float bottom = (float) Math.floor(y / 4.0) * 4.0F;
        float top = bottom + 4.0F;
        boolean fancy = f_109461_.f_91066_.m_92174_() == CloudStatus.FANCY;
        float r = (float) color.f_82479_, g = (float) color.f_82480_, b = (float) color.f_82481_;
        int baseX = (int) Math.floor(x), baseZ = (int) Math.floor(z);
        for (int dx = -8; dx < 8; dx++) {
            for (int dz = -8; dz < 8; dz++) {
                int cx = baseX + dx, cz = baseZ + dz;
                // Whether a cell has cloud comes from this arithmetic pattern (kept when the value
                // mod 5 is 0, 1 or 2), not from the clouds texture as in the game.
                if (Math.floorMod(cx * 31 + cz * 17 + cx * cz, 5) >= 3) continue;
                quad(builder, dx, dz, top, r, g, b);
                // Fancy clouds get only a darker bottom face here; the game's fancy clouds also
                // have side faces.
                if (fancy) quad(builder, dx, dz, bottom, r * 0.7F, g * 0.7F, b * 0.7F);
            }
        }
        return builder.m_231175_();
    }

    private static void quad(BufferBuilder builder, float x, float z, float y, float r, float g, float b) {
        builder.m_5483_(x, y, z).m_85950_(r, g, b, 0.8F).m_5752_();
        builder.m_5483_(x, y, z + 1).m_85950_(r, g, b, 0.8F).m_5752_();
        builder.m_5483_(x + 1, y, z + 1).m_85950_(r, g, b, 0.8F).m_5752_();
        builder.m_5483_(x + 1, y, z).m_85950_(r, g, b, 0.8F).m_5752_();
    }
}
