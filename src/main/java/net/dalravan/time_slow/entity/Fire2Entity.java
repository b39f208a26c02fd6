/*
 * An arrow-type projectile that draws particle rings and drains health from mobs near it. Block
 * and entity hits draw a ring and then defer to the base arrow handling, but an entity hit on a
 * wearer of SAVIOR_GUARDIAN_ITEM is dropped outright. Every tick, each living non-player within 3
 * that lacks the curio has its health set to 15% of its maximum, and the projectile is marked
 * removed. It also marks itself removed once f_19797_ reaches 150. Particles are emitted only on
 * the side where f_19853_.f_46443_ is true.
 */
package net.dalravan.time_slow.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.PlayMessages;
import net.dalravan.time_slow.init.ModEntities;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.Utils;

import org.jetbrains.annotations.NotNull;

public class Fire2Entity extends AbstractArrow {
    public Fire2Entity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.FIRE_2.get(), world);
    }

    public Fire2Entity(EntityType<Fire2Entity> type, Level world) {
        super(type, world);
    }

    @Override
    public double m_6049_() {
        return -0.35;
    }

    @Override
    protected void m_6532_(HitResult result) {
        spawnParticleRing(ParticleTypes.f_123796_, 1.3, 50);
        super.m_6532_(result);
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        spawnParticleRing(ParticleTypes.f_123796_, 1.3, 50);
        // Removal is requested before the superclass handles the block hit, so the base handling
        // runs on an entity already marked removed.
        m_146870_();
        super.m_8060_(result);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Returning before super means a wearer gets no particles and none of the base arrow's
        // entity-hit handling.
        if (result.m_82443_() instanceof LivingEntity living && CuriosUtil.hasCurios(living, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
            return;
        }
        spawnParticleRing(ParticleTypes.f_123796_, 1.3, 50);
        super.m_5790_(result);
    }

    @Override
    public void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
    }

    @Override
    public boolean m_20086_(CompoundTag dataTag) {
        return false;
    }

    @Override
    protected boolean m_142470_(@NotNull Player player) {
        // Both this check and m_6087_ return f_19861_, so they flip together.
        return this.f_19861_;
    }

    @Override
    public boolean m_6087_() {
        return this.f_19861_;
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        // Removal is only requested here; the particle ring and the proximity sweep below still
        // run for the rest of this tick.
        if (this.f_19797_ >= 150) {
            this.m_146870_();
        }
        // 客户端粒子效果（地面扩散）
        spawnParticleRing(ParticleTypes.f_123744_, 0.2, 8);
        for (Entity entity : Utils.findAllEntitiesWithSource(this, 3)) {
            // Players are left out whatever they wear, so the curio check only matters for
            // non-player entities.
            if (entity instanceof LivingEntity living && !CuriosUtil.hasCurios(living, ModItems.SAVIOR_GUARDIAN_ITEM.get()) && !(living instanceof Player)) {
                spawnParticleRing(ParticleTypes.f_123796_, 1.3, 50);
                // Health is set, not reduced: with a maximum of 20 every victim ends at 3, so a
                // mob at 2 health is raised to 3.
                living.m_21153_(living.m_21233_() * 0.15f);
                // The loop keeps going after removal, so every qualifying entity in range on this
                // tick is affected, not just the first.
                this.m_146870_();
            }
        }
    }

    private void spawnParticleRing(SimpleParticleType particle, double radius, int count) {
        if (!this.f_19853_.f_46443_) return;
        for (int i = 0; i < count; i++) {
            // The points are evenly spaced around the circle; with count 50 each step is 2π/50 ≈
            // 0.126 radians.
            double angle = (double) i / count * Math.PI * 2;
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;
            // 随机扩散速度
            double speed = 0.2 + this.f_19796_.m_188500_() * 0.1;
            // Velocity scales with the offset, so particles fly outward from the center; at radius
            // 1.3 and the minimum speed of 0.2 the horizontal speed is 0.26.
            double vx = xOffset * speed;
            double vz = zOffset * speed;
            this.f_19853_.m_7106_(particle,
                    this.m_20185_() + xOffset,
                    this.m_20186_() + 0.1, // 轻微升高
                    this.m_20189_() + zOffset,
                    vx, 0.05, vz);
        }
    }

    @Override
    protected @NotNull SoundEvent m_7239_() {
        return SoundEvents.f_11913_;
    }

    public static void init() {

    }

    @Override
    protected @NotNull ItemStack m_7941_() {
        // Returns an empty stack, so there is no real item tied to this projectile.
        return ItemStack.f_41583_;
    }
}
