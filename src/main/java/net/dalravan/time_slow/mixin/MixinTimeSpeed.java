/*
 * Speeds up in-game time on both sides when a per-level multiplier from TimeAccelerationCore or
 * ClientTimeInterpolator moves away from 1. On the server, the level time gets extra steps and
 * extra random ticks, crops and saplings get extra growth attempts, brewing stands lose extra brew
 * time, and tick scheduling is shortened. Each of these keeps a fractional remainder in a static
 * map, so non-integer multipliers average out over ticks. On the client, the time getters, the
 * time-of-day fraction, the sun angle and the cloud drift are replaced with interpolated values.
 * Vanilla behaviour stays in place when the multiplier is at most 1 on the server, or within 0.01
 * of 1 on the client.
 */
package net.dalravan.time_slow.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.dalravan.time_slow.event.ClientTimeInterpolator;
import net.dalravan.time_slow.event.TimeAccelerationCore;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 丝滑时间加速 Mixin
 */
public class MixinTimeSpeed {

    /**
     * 简化的时间控制
     */
    @Mixin(ServerLevel.class)
    public static class SimpleTimeMixin {

        // 时间累积器
        @Unique
        private static final Map<ServerLevel, Float> time_slow$timeDebt = new ConcurrentHashMap<>();

        // 随机tick累积器
        @Unique
        private static final Map<ServerLevel, Float> time_slow$randomTickDebt = new ConcurrentHashMap<>();

        /**
         * Runs after the normal time step on every server tick and adds the surplus: each whole
         * unit stored is one extra step, and the fraction is carried forward. With multiplier 2.5,
         * extraTime is 1.5: the stored value goes 0 → 1.5 → one extra step → 0.5 → 2.0 → two
         * steps → 0.
         */
        @Inject(method = "tickTime", at = @At("TAIL"))
        private void addGentleTimeAcceleration(CallbackInfo ci) {
            ServerLevel level = (ServerLevel) (Object) this;
            // The multiplier is read again on every tick, so a change takes effect on the next
            // server tick without resetting the stored fractions.
            float multiplier = TimeAccelerationCore.getSpeedMultiplier(level);


            // Multipliers of 1 or below take the else branch. It discards both stored fractions,
            // so a later speed-up starts from zero rather than from an old remainder.
            if (multiplier > 1.0f) {
                // 正常时间累积
                float extraTime = multiplier - 1.0f;
                float currentTimeDebt = time_slow$timeDebt.getOrDefault(level, 0.0f);
                currentTimeDebt += extraTime;

                // A multiplier of 3 adds 2.0 per tick, which gives two extra steps every tick with
                // nothing carried over. A multiplier of 1.2 adds 0.2, which gives one extra step
                // every fifth tick.
                while (currentTimeDebt >= 1.0f) {
                    // 使用正常的时间推进
                    performGentleTimeTick(level);
                    currentTimeDebt -= 1.0f;
                }
                // The stored remainder is always below 1 here, because the loop drains every whole
                // unit.
                time_slow$timeDebt.put(level, currentTimeDebt);

                // 温和加速随机tick - 不要太激进
                float currentRandomTickDebt = time_slow$randomTickDebt.getOrDefault(level, 0.0f);
                currentRandomTickDebt += extraTime;

                // Unlike the time loop above, this runs at most one batch of extra random ticks
                // per server tick and subtracts a single unit even when more have built up. The
                // size of the batch scales with the multiplier instead.
                if (currentRandomTickDebt >= 1.0f) {
                    performExtraRandomTicks(level, multiplier);
                    currentRandomTickDebt -= 1.0f;
                }
                time_slow$randomTickDebt.put(level, currentRandomTickDebt);
            }else {
                time_slow$timeDebt.remove(level);
                time_slow$randomTickDebt.remove(level);
            }
        }

        /**
         * 执行温和的时间推进
         */
        @Unique
        private void performGentleTimeTick(ServerLevel level) {
            // 只加速天空时间，不影响计划tick
            if (!level.m_46469_().m_46207_(GameRules.f_46140_)) {
                // When the game rule f_46140_ is off, the extra step is dropped rather than saved,
                // because the caller has already subtracted that unit from the stored fraction.
                return;
            }

            // Reads the current value with m_46468_ and writes it back one higher through m_8615_,
            // so each call advances it by exactly one.
            level.m_8615_(level.m_46468_() + 1L);
        }

        /**
         * 温和的随机tick加速
         */
        @Unique
        private void performExtraRandomTicks(ServerLevel level, float multiplier) {
            // The base count comes from the game rule f_46143_. A value of zero or below disables
            // the extra ticks entirely.
            int baseRandomTickSpeed = level.m_46469_().m_46215_(GameRules.f_46143_);
            if (baseRandomTickSpeed <= 0) return;

            // 使用更温和的加速（sqrt而不是线性）
            float tickMultiplier = (float) Math.sqrt(multiplier);
            // Scaling by the square root keeps growth gentler than the multiplier. A base of 3
            // with multiplier 4 gives 3 × 2 = 6 ticks per section. With multiplier 2.5 it gives 3
            // × 1.58 = 4.74, which rounds to 5.
            int adjustedRandomTickSpeed = Math.max(1, Math.round(baseRandomTickSpeed * tickMultiplier));

            // Visits every chunk holder returned by m_140416_. Holders whose m_140085_ yields null
            // are skipped.
            level.m_7726_().f_8325_.m_140416_().forEach(holder -> {
                LevelChunk chunk = holder.m_140085_();
                if (chunk != null) {
                    performChunkRandomTicks(level, chunk, adjustedRandomTickSpeed);
                }
            });
        }

        /**
         * 安全的区块随机tick执行
         */
        @Unique
        private void performChunkRandomTicks(ServerLevel level, LevelChunk chunk, int randomTickSpeed) {
            ChunkPos chunkPos = chunk.m_7697_();
            LevelChunkSection[] sections = chunk.m_7103_();

            for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
                LevelChunkSection section = sections[sectionIndex];
                if (section == null || section.m_188008_()) continue;

                // Sections are stacked 16 blocks apart starting from m_141937_. In a level whose
                // bottom is -64, section index 2 starts at -32.
                int sectionBottomY = level.m_141937_() + sectionIndex * 16;

                for (int i = 0; i < randomTickSpeed; i++) {
                    // Each coordinate is a random offset from 0 to 15 added to the chunk's or
                    // section's base, so every pick falls inside this section. The level's
                    // f_46441_ random source supplies all three offsets as well as the block tick
                    // itself.
                    int x = level.f_46441_.m_188503_(16) + chunkPos.m_45604_();
                    int z = level.f_46441_.m_188503_(16) + chunkPos.m_45605_();
                    int y = level.f_46441_.m_188503_(16) + sectionBottomY;

                    // Rejects positions outside the range from m_141937_ to m_151558_.
                    if (y >= level.m_141937_() && y <= level.m_151558_()) {
                        BlockPos pos = new BlockPos(x, y, z);
                        // Masking with 15 turns world coordinates back into section-local indices.
                        // For example, x = -3 gives 13, which matches its place in the chunk whose
                        // base is -16.
                        BlockState blockState = section.m_62982_(x & 15, y & 15, z & 15);

                        // Only block states for which m_60823_ is true get a tick.
                        if (blockState.m_60823_()) {
                            // An exception from one block's tick is caught and dropped, so the
                            // remaining picks in this section and in the other chunks still run.
                            try {
                                blockState.m_222972_(level, pos, level.f_46441_);
                            } catch (Exception e) {
                                // 静默忽略单个方块的随机tick异常
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 简化的维度时间控制
     */
    @Mixin(DimensionType.class)
    public static class DimensionTypeMixin {

        /**
         * Replaces the time-of-day fraction only while the client multiplier differs from 1 by
         * more than 0.01. Otherwise the callback is left uncancelled and the vanilla computation
         * runs.
         */
        @Inject(method = "timeOfDay", at = @At("HEAD"), cancellable = true)
        private void interceptTimeOfDay(long dayTime, CallbackInfoReturnable<Float> cir) {
            // While the interpolator reports that it is intercepting, the hook stands aside, so
            // calls made in that state get the unmodified value.
            if (ClientTimeInterpolator.isCurrentlyIntercepting()) {
                return;
            }

            // Uses the client's current level rather than the dimension being asked about, so
            // every DimensionType instance answers with that level's interpolated time.
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level == null) return;

            float multiplier = ClientTimeInterpolator.getTimeMultiplier(level);
            if (Math.abs(multiplier - 1.0f) > 0.01f) {
                // The fraction is shifted by a quarter day and wrapped. An interpolated value of
                // 0.3 becomes 1.05 % 1 = 0.05, and 0.2 becomes 0.95.
                float interpolatedTimeOfDay = ClientTimeInterpolator.getInterpolatedTimeOfDay(level, 0.0F);
                // 与原版一致：正午为 0，即提前四分之一天
                cir.setReturnValue((interpolatedTimeOfDay + 0.75F) % 1.0F);
            }
        }
    }

    /**
     * 云层按插值时间移动
     */
    @Mixin(LevelRenderer.class)
    public static abstract class LevelRendererMixin {

        /**
         * These shadows give the hook direct access to the renderer's cloud cache, which this
         * method reads and updates from frame to frame. The cache holds the last cell indices in
         * f_109430_ to f_109432_, the colour in f_109433_, the cloud setting in f_109435_, the
         * rebuild flag in f_109474_ and the vertex buffer in f_109475_.
         */
        @Shadow
        private ClientLevel f_109465_;
        @Shadow
        private int f_109477_;
        @Shadow
        private int f_109430_;
        @Shadow
        private int f_109431_;
        @Shadow
        private int f_109432_;
        @Shadow
        private Vec3 f_109433_;
        @Shadow
        private CloudStatus f_109435_;
        @Shadow
        private boolean f_109474_;
        @Shadow
        private VertexBuffer f_109475_;
        @Final
        @Shadow
        private Minecraft f_109461_;
        @Shadow
        @Final
        private static ResourceLocation f_109456_;

        /**
         * Called with the builder, the wrapped cloud position and the colour to produce the buffer
         * that is uploaded into f_109475_. It is used only when a rebuild is flagged.
         */
        @Shadow
        protected abstract BufferBuilder.RenderedBuffer m_234261_(BufferBuilder builder, double x, double y, double z, Vec3 color);

        @Inject(method = "renderClouds", at = @At("HEAD"), cancellable = true)
        private void renderClouds(PoseStack poseStack, Matrix4f matrix4f, float partialTick, double cameraX, double cameraY, double cameraZ, CallbackInfo callbackInfo) {
            // Only a multiplier more than 0.01 away from 1 switches to this path. Otherwise the
            // hook returns before cancelling and the vanilla clouds are drawn.
            float timeMultiplier = ClientTimeInterpolator.getTimeMultiplier(f_109465_);
            boolean needsAcceleration = Math.abs(timeMultiplier - 1.0f) > 0.01f;
            if (!needsAcceleration) {
                return;
            }
            // Cancelling first means the vanilla method is skipped even when the dimension effects
            // draw the clouds themselves, or when the height is NaN; in both cases nothing more is
            // drawn here.
            callbackInfo.cancel();

            // 维度特效自行渲染云层时不再重复绘制
            if (!f_109465_.m_104583_().renderClouds(f_109465_, f_109477_, partialTick, poseStack, cameraX, cameraY, cameraZ, matrix4f)) {
                float cloudHeight = f_109465_.m_104583_().m_108871_();
                if (!Float.isNaN(cloudHeight)) {
                    // The GL state set here is restored at the end of this block: cull is
                    // re-enabled, blend is disabled and the blend function is reset.
                    RenderSystem.disableCull();
                    RenderSystem.enableBlend();
                    RenderSystem.enableDepthTest();
                    RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA,
                            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE,
                            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
                    RenderSystem.depthMask(true);

                    // 用插值后的时间计算云层偏移
                    long interpolatedTime = ClientTimeInterpolator.getInterpolatedDayTime(f_109465_);
                    // Cloud drift follows the interpolated day time rather than real ticks, so it
                    // speeds up with the multiplier. At time 1000 and partial tick 0.5,
                    // effectiveTime is 1000.0005 and the offset is 30.000015, before the division
                    // by 12.
                    double effectiveTime = interpolatedTime + partialTick / 1000.0;
                    double cloudOffset = effectiveTime * 0.03;
                    double cloudX = (cameraX + cloudOffset) / 12.0;
                    double cloudY = cloudHeight - (float) cameraY + 0.33F;
                    double cloudZ = cameraZ / 12.0 + 0.33;
                    // Wraps X and Z into the range 0 to 2048 so that large times and coordinates
                    // keep their precision. For example, cloudX 5000 becomes 5000 - 2 × 2048 =
                    // 904.
                    cloudX -= Mth.m_14107_(cloudX / 2048.0) * 2048;
                    cloudZ -= Mth.m_14107_(cloudZ / 2048.0) * 2048;
                    float fracX = (float) (cloudX - Mth.m_14107_(cloudX));
                    // Y uses 4-block cells. A cloudY of 10 gives 10 / 4 = 2.5, whose fraction 0.5
                    // times 4 is 2.0 blocks into the cell. The X and Z fractions become the
                    // sub-cell translation applied below.
                    float fracY = (float) (cloudY / 4.0 - Mth.m_14107_(cloudY / 4.0)) * 4.0F;
                    float fracZ = (float) (cloudZ - Mth.m_14107_(cloudZ));
                    Vec3 cloudColor = f_109465_.m_104808_(partialTick);
                    int cellX = (int) Math.floor(cloudX);
                    int cellY = (int) Math.floor(cloudY / 4.0);
                    int cellZ = (int) Math.floor(cloudZ);

                    // The mesh is rebuilt only when the cell changes, when the cloud setting from
                    // m_92174_ changes, or when the colour moves by more than 0.0002 as measured
                    // by m_82557_. Otherwise the cached buffer is reused and only shifted by the
                    // fractions.
                    if (cellX != f_109430_ || cellY != f_109431_ || cellZ != f_109432_ || f_109461_.f_91066_.m_92174_() != f_109435_
                            || f_109433_.m_82557_(cloudColor) > 0.0002) {
                        f_109430_ = cellX;
                        f_109431_ = cellY;
                        f_109432_ = cellZ;
                        f_109433_ = cloudColor;
                        f_109435_ = f_109461_.f_91066_.m_92174_();
                        f_109474_ = true;
                    }

                    if (f_109474_) {
                        f_109474_ = false;
                        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
                        // The previous buffer is closed first, so its resources are released
                        // before a new one takes its place.
                        if (f_109475_ != null) {
                            f_109475_.close();
                        }
                        f_109475_ = new VertexBuffer(VertexBuffer.Usage.STATIC);
                        BufferBuilder.RenderedBuffer renderedBuffer = m_234261_(bufferBuilder, cloudX, cloudY, cloudZ, cloudColor);
                        // The buffer is bound before the upload and unbound afterwards with the
                        // static m_85931_, so no buffer is left bound for the code that follows.
                        f_109475_.m_85921_();
                        f_109475_.m_231221_(renderedBuffer);
                        VertexBuffer.m_85931_();
                    }

                    RenderSystem.setShader(GameRenderer::m_172838_);
                    RenderSystem.setShaderTexture(0, f_109456_);
                    FogRenderer.m_109036_();
                    // Pushes a pose that is paired with m_85849_ at the end, so the 12×1×12 scale
                    // and the fractional translation affect only the cloud draw.
                    poseStack.m_85836_();
                    // Scaling by 12 on X and Z undoes the earlier division by 12, so one cell unit
                    // spans twelve blocks.
                    poseStack.m_85841_(12.0F, 1.0F, 12.0F);
                    poseStack.m_252880_(-fracX, fracY, -fracZ);
                    if (f_109475_ != null) {
                        f_109475_.m_85921_();
                        // 精美云层先写一遍深度，再绘制颜色
                        int firstPass = f_109435_ == CloudStatus.FANCY ? 0 : 1;
                        // With FANCY clouds the loop runs pass 0 and then pass 1, writing depth
                        // only and then colour. Any other setting starts at pass 1, which is a
                        // single colour pass.
                        for (int pass = firstPass; pass < 2; pass++) {
                            if (pass == 0) {
                                RenderSystem.colorMask(false, false, false, false);
                            } else {
                                RenderSystem.colorMask(true, true, true, true);
                            }
                            ShaderInstance shaderInstance = RenderSystem.getShader();
                            // A null shader skips the draw for that pass, but pass 1 still
                            // restores the colour mask.
                            if (shaderInstance != null) {
                                f_109475_.m_253207_(poseStack.m_85850_().m_252922_(), matrix4f, shaderInstance);
                            }
                        }
                        VertexBuffer.m_85931_();
                    }
                    poseStack.m_85849_();
                    RenderSystem.enableCull();
                    RenderSystem.disableBlend();
                    RenderSystem.defaultBlendFunc();
                }
            }
        }
    }

    /**
     * Frame-rate-independent time acceleration for server ticking.
     */
    @Mixin(MinecraftServer.class)
    public static class FrameRateIndependentMixin {

        @Shadow
        protected long f_129726_;

        /**
         * Intercept server tick timing to adjust the timing loop
         */
        @Inject(method = "tickServer", at = @At("HEAD"))
        private void adjustServerTiming(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
            MinecraftServer server = (MinecraftServer) (Object) this;

            // Calculate maximum acceleration across all levels
            boolean hasAcceleration = false;
            float maxMultiplier = 1.0f;

            // Takes the largest multiplier across all levels, so a single accelerated dimension
            // shortens ticks for the whole server. Levels below 1 set the flag, but they cannot
            // lower maxMultiplier below its starting value of 1.
            for (ServerLevel level : server.m_129785_()) {
                float multiplier = TimeAccelerationCore.getSpeedMultiplier(level);
                if (multiplier != 1.0f) {
                    hasAcceleration = true;
                    maxMultiplier = Math.max(maxMultiplier, multiplier);
                }
            }

            if (hasAcceleration && maxMultiplier > 1.0f) {
                // Normal tick time is 50ms (20 TPS). With acceleration, we need shorter intervals
                long normalTickTime = 50;
                // The speed-up is capped at 2. A multiplier of 1.5 gives 50 / 1.5 = 33 ms after
                // truncation, while 4 or more gives 25 ms.
                long adjustedTickTime = (long) (normalTickTime / Math.min(maxMultiplier, 2.0f));
                // Sets f_129726_ from the current wall-clock time rather than adding to its
                // previous value, so this value does not reflect time it ran behind before.
                f_129726_ = System.currentTimeMillis() + adjustedTickTime;
            }
        }
    }

    /**
     * 农作物加速 Mixin
     */
    @Mixin(CropBlock.class)
    public static abstract class CropAccelerationMixin {

        @Shadow public abstract int m_52305_(BlockState state);
        @Shadow public abstract int m_7419_();
        @Shadow
        protected static float m_52272_(Block block, BlockGetter getter, BlockPos pos) {
            return 0;
        }
        @Shadow public abstract BlockState m_52289_(int age);

        /**
         * Runs before the vanilla random tick and adds whole extra attempts. A multiplier of 2.5
         * gives (int) 1.5 = 1 attempt, anything below 2 gives none, and 3 gives two attempts.
         */
        @Inject(method = "randomTick", at = @At("HEAD"))
        private void accelerateCropGrowth(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
            float multiplier = TimeAccelerationCore.getSpeedMultiplier(level);
            if (multiplier > 1.0f) {
                // 确保农作物生长随关卡速度加速
                int extraTicks = (int) (multiplier - 1.0f);
                for (int i = 0; i < extraTicks; i++) {
                    if (random.m_188501_() < 0.3f) { // 30% 额外生长机会
                        myRandomTick(state, level, pos, random);
                    }
                }
            }
        }
        public void myRandomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
            if (level.isAreaLoaded(pos, 1)) { // Forge: check area to prevent loading unloaded chunks
                // Requires m_45524_ at pos, called with argument 0, to be at least 9; below that
                // the attempt does nothing.
                if (level.m_45524_(pos, 0) >= 9) {
                    int age = this.m_52305_(state);
                    // A crop already at m_7419_ is left unchanged, so extra attempts cannot push
                    // its age past that maximum.
                    if (age < this.m_7419_()) {
                        float growthSpeed = m_52272_((CropBlock) (Object) this, level, pos);
                        // Growth chance is 1 in (int)(25 / growthSpeed) + 1, for example 5 gives 1
                        // in 6. The post hook fires only after a growth step.
                        if (ForgeHooks.onCropsGrowPre(level, pos, state, random.m_188503_((int)(25.0F / growthSpeed) + 1) == 0)) {
                            // Every attempt in one randomTick call receives the same original
                            // state. So several successes still write the same age + 1, and one
                            // call advances at most one stage.
                            level.m_7731_(pos, this.m_52289_(age + 1), 2);
                            ForgeHooks.onCropsGrowPost(level, pos, state);
                        }
                    }
                }

            }
        }

    }

    /**
     * 酿造台加速 Mixin
     */
    @Mixin(BrewingStandBlockEntity.class)
    public static class BrewingStandAccelerationMixin {

        /**
         * Keyed weakly by block entity and synchronized. Entries for stands that are no longer
         * referenced can be collected, and the map can be used from more than one thread.
         */
        @Unique
        private static final Map<BrewingStandBlockEntity, Float> time_slow$brewDebt = Collections.synchronizedMap(new WeakHashMap<>());

        @Inject(method = "serverTick", at = @At("HEAD"))
        private static void accelerateBrewing(Level level, BlockPos pos, BlockState state, BrewingStandBlockEntity brewingStand, CallbackInfo ci) {
            // Levels that are not ServerLevel are ignored entirely, and their stored debt is left
            // untouched.
            if (level instanceof ServerLevel serverLevel) {
                float multiplier = TimeAccelerationCore.getSpeedMultiplier(serverLevel);
                // Acceleration applies only while f_58976_ is positive. Once it is not, the
                // stand's entry is dropped, so the next brew starts from zero debt.
                if (multiplier > 1.0f && brewingStand.f_58976_ > 0) {
                    float extraBrewTime = multiplier - 1.0f;
                    float currentDebt = time_slow$brewDebt.getOrDefault(brewingStand, 0.0f);
                    currentDebt += extraBrewTime;

                    if (currentDebt >= 1.0f) {
                        // Whole units are taken and the fraction carried forward. With multiplier
                        // 2.5: 1.5 → subtract 1 → 0.5 → 2.0 → subtract 2 → 0. The max leaves at
                        // least 1, so the stand's own step finishes the brew.
                        int extraTicks = (int) currentDebt;
                        brewingStand.f_58976_ = Math.max(1, brewingStand.f_58976_ - extraTicks);
                        currentDebt -= extraTicks;
                    }
                    time_slow$brewDebt.put(brewingStand, currentDebt);
                } else {
                    time_slow$brewDebt.remove(brewingStand);
                }
            }
        }
    }

    /**
     * 树苗生长加速 Mixin
     */
    @Mixin(SaplingBlock.class)
    public static abstract class SaplingAccelerationMixin {

        @Shadow public abstract void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random);

        /**
         * Follows the same pattern as the crop hook. A multiplier of 3 gives 2 extra attempts;
         * each must pass the 20% roll and then the 1-in-7 check below, for about 0.057 expected
         * calls to m_222000_ per random tick.
         */
        @Inject(method = "randomTick", at = @At("HEAD"))
        private void accelerateSaplingGrowth(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
            float multiplier = TimeAccelerationCore.getSpeedMultiplier(level);
            if (multiplier > 1.0f) {
                // 加速树苗生长
                int extraTicks = (int) (multiplier - 1.0f);
                for (int i = 0; i < extraTicks; i++) {
                    if (random.m_188501_() < 0.2f) { // 20% 额外生长机会
                        myRandomTick(state, level, pos, random);
                    }
                }
            }
        }

        @Unique
        public void myRandomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
            if (level.isAreaLoaded(pos, 1)) { // Forge: prevent tree generation in unloaded chunks
                // Both checks must pass: the m_46803_ reading above pos must be at least 9, and a
                // 1-in-7 roll from random.m_188503_(7) must succeed.
                if (level.m_46803_(pos.m_7494_()) >= 9 && random.m_188503_(7) == 0) {
                    this.m_222000_(level, pos, state, random);
                }
            }
        }

    }

    /**
     * 客户端时间获取
     */
    @Mixin(Level.class)
    public static class LevelMixin {


        /**
         * These hooks leave server levels alone (null here); for a client level the replacement
         * value comes from the client's current level.
         */
        @Unique
        private ClientLevel time_slow$getCurrentLevel() {
            // Any Level for which f_46443_ is true answers with Minecraft's current level, so a
            // Level other than f_91073_ still reports the current level's time.
            if (!((Level) (Object) this).f_46443_) return null;
            Minecraft minecraft = Minecraft.m_91087_();
            return minecraft.f_91073_;
        }

        // 拦截 getGameTime()，返回当前客户端 Level 的插值时间
        @Inject(method = "getGameTime", at = @At("HEAD"), cancellable = true)
        private void interceptGameTime(CallbackInfoReturnable<Long> cir) {
            // This is the same reentrancy guard as in the dimension hook.
            if (ClientTimeInterpolator.isCurrentlyIntercepting()) {
                return;
            }
            ClientLevel level = time_slow$getCurrentLevel();
            if (level == null) return;

            float multiplier = ClientTimeInterpolator.getTimeMultiplier(level);
            // Game time and day time both come from getInterpolatedDayTime, so while accelerated
            // the two getters return the same value.
            if (Math.abs(multiplier - 1.0f) > 0.01f) {
                long interpolatedTime = ClientTimeInterpolator.getInterpolatedDayTime(level);
                cir.setReturnValue(interpolatedTime);
            }
        }

        // 拦截 getDayTime()，返回当前客户端 Level 的插值时间
        @Inject(method = "getDayTime", at = @At("HEAD"), cancellable = true)
        private void interceptDayTime(CallbackInfoReturnable<Long> cir) {
            if (ClientTimeInterpolator.isCurrentlyIntercepting()) {
                return;
            }
            ClientLevel level = time_slow$getCurrentLevel();
            if (level == null) return;

            float multiplier = ClientTimeInterpolator.getTimeMultiplier(level);
            if (Math.abs(multiplier - 1.0f) > 0.01f) {
                long interpolatedTime = ClientTimeInterpolator.getInterpolatedDayTime(level);
                cir.setReturnValue(interpolatedTime);
            }
        }

        // 拦截 getSunAngle()，返回当前客户端 Level 的插值太阳角度
        @Inject(method = "getSunAngle", at = @At("HEAD"), cancellable = true)
        private void interceptSunAngle(float partialTick, CallbackInfoReturnable<Float> cir) {
            if (ClientTimeInterpolator.isCurrentlyIntercepting()) {
                return;
            }
            ClientLevel level = time_slow$getCurrentLevel();
            if (level == null) return;

            float multiplier = ClientTimeInterpolator.getTimeMultiplier(level);
            if (Math.abs(multiplier - 1.0f) > 0.01f) {
                // Passes the caller's partialTick through, so the interpolator can smooth the sun
                // angle between frames.
                float interpolatedSunAngle = ClientTimeInterpolator.getInterpolatedSunAngle(level, partialTick);
                cir.setReturnValue(interpolatedSunAngle);
            }
        }
    }
    // ClientLevelData 层面的时间方法拦截
    @Mixin(ClientLevel.ClientLevelData.class)
    public static class ClientLevelDataTimeMixin {

        /**
         * Unlike the Level hook, this makes no side check and uses Minecraft's current client
         * level for every ClientLevelData instance.
         */
        @Unique
        private ClientLevel time_slow$getCurrentLevel() {
            Minecraft minecraft = Minecraft.m_91087_();
            return minecraft.f_91073_;
        }

        /**
         * Mirrors the Level hooks, so reads through the level data agree with reads through the
         * Level itself while time is accelerated.
         */
        @Inject(method = "getGameTime", at = @At("HEAD"), cancellable = true)
        private void interceptGameTime(CallbackInfoReturnable<Long> cir) {
            if (ClientTimeInterpolator.isCurrentlyIntercepting()) {
                return;
            }
            ClientLevel level = time_slow$getCurrentLevel();
            if (level == null) return;

            float multiplier = ClientTimeInterpolator.getTimeMultiplier(level);
            if (Math.abs(multiplier - 1.0f) > 0.01f) {
                long interpolatedTime = ClientTimeInterpolator.getInterpolatedDayTime(level);
                cir.setReturnValue(interpolatedTime);
            }
        }

        @Inject(method = "getDayTime", at = @At("HEAD"), cancellable = true)
        private void interceptDayTime(CallbackInfoReturnable<Long> cir) {
            if (ClientTimeInterpolator.isCurrentlyIntercepting()) {
                return;
            }
            ClientLevel level = time_slow$getCurrentLevel();
            if (level == null) return;

            float multiplier = ClientTimeInterpolator.getTimeMultiplier(level);
            if (Math.abs(multiplier - 1.0f) > 0.01f) {
                long interpolatedTime = ClientTimeInterpolator.getInterpolatedDayTime(level);
                cir.setReturnValue(interpolatedTime);
            }
        }
    }
}
