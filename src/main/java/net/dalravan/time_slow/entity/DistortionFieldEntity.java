/*
 * A server-side field that wrecks its area in two phases keyed on f_19797_. While that value is at
 * most 250, each tick clears every non-air, non-excluded block within 24 of its block position,
 * and zeroes the velocity of nearby entities. Once the value passes 250, it plays a sound four
 * times, cuts or zeroes the health of nearby living entities, and removes itself on that same
 * tick. Any entity whose class name starts with "net.dalravan.time_slow" is skipped by both
 * phases, which includes this class.
 */
package net.dalravan.time_slow.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;
import net.dalravan.time_slow.init.ModEntities;
import net.dalravan.time_slow.util.Utils;

import org.jetbrains.annotations.NotNull;

public class DistortionFieldEntity extends Entity {

    /**
     * The other two constructors funnel here and ignore their arguments, so the type always comes
     * from ModEntities.DISTORTION_FIELD.
     */
    public DistortionFieldEntity(Level level) {
        super(ModEntities.DISTORTION_FIELD.get(), level);
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_6842_(true);
    }

    public DistortionFieldEntity(EntityType<DistortionFieldEntity> type, Level level) {
        this(level);
    }

    public DistortionFieldEntity(PlayMessages.SpawnEntity spawnEntity, Level level) {
        this(level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.f_19853_.f_46443_) {
            // 持续破坏24格内的方块
            if (this.f_19797_ <= 250) {
                // Runs on every tick of the first phase, and each run scans all 49*49*49 = 117,649
                // positions around the center again.
                this.clearBlocksAround();
            }
            // 处理范围内所有非豁免实体（直接在服务端修改位置和速度）
            for (Entity entity : Utils.findAllEntities(this, 20)) {
                // Classes under net.dalravan.time_slow are exempt from both freezing and damage, and
                // this entity's own class is one of them.
                if (!entity.getClass().getName().startsWith("net.dalravan.time_slow")) {
                    // 直接在服务端冻结实体
                    entity.m_20256_(Vec3.f_82478_);
                    entity.f_19812_ = true;
                    entity.f_19864_ = true;
                    if (entity instanceof ServerPlayer player) {
                        // Players get an extra call on f_8906_ with their current coordinates and
                        // two rotation values, on top of the velocity reset applied to every
                        // entity.
                        player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                    }
                }
            }
            // On this tick the freeze loop above has already run, so affected entities are frozen
            // and then hit within the same tick.
            if (this.f_19797_ > 250) {
                for (int i = 0; i < 4; i++) {
                    Utils.playSound(this.f_19853_, SoundEvents.f_11983_, this);
                }
                // 处理各种类型实体
                for (Entity entity : Utils.findAllEntities(this, 20)) {
                    if (entity instanceof LivingEntity livingEntity && !entity.getClass().getName().startsWith("net.dalravan.time_slow")) {
                        // Any entity below 800 health, or below 85% of its maximum, is set to 0.
                        // Worked example: max 1000 and health 900 passes both tests and is set to
                        // 900 - 850 = 50; health 700 falls under 800 and is set to 0; a max-20 mob
                        // at full health is under 800 and is set to 0.
                        if (livingEntity.m_21223_() < livingEntity.m_21233_() * 0.85f || livingEntity.m_21223_() < 800) {
                            Utils.forceSetHealth(livingEntity, 0);
                        } else {
                            Utils.forceSetHealth(livingEntity, livingEntity.m_21223_() - livingEntity.m_21233_() * 0.85f);
                        }
                    }
                }
                // Removal in the same branch makes the sound and health pass happen once, on the
                // first tick past 250.
                this.m_146870_();
            }
        }
    }

    private void clearBlocksAround() {
        // 破坏范围为24格
        int radius = 24;
        // 获取实体当前位置的方块坐标
        BlockPos center = this.m_20183_();
        // 遍历49x49x49范围内的所有方块
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos targetPos = center.m_7918_(x, y, z);
                    // 检查方块是否可破坏
                    if (canBreakBlock(targetPos)) {
                        // 将方块设置为空气
                        this.f_19853_.m_7731_(targetPos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    private boolean canBreakBlock(BlockPos pos) {
        // 获取目标位置的方块状态
        BlockState state = this.f_19853_.m_8055_(pos);
        // 跳过空气和基岩
        return !state.m_60795_() && state.m_60734_() != Blocks.f_50752_;
    }

    /**
     * No synced data is defined, and the two methods below neither read nor write any extra fields
     * from the tag.
     */
    @Override
    public void m_8097_() {
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
    }
}
