/*
 * A falling block of magma that adds 0.08 of downward velocity on each airborne tick, moves by its
 * velocity, and explodes on contact when f_20096_ or f_19863_ is set. It then removes itself, and
 * it also removes itself once its own life counter passes 400. The explosion runs only when
 * f_46443_ is false. It makes a strength-12 blast and deals 99999 damage to living entities within
 * 16, apart from players who wear SAVIOR_GUARDIAN_ITEM. The other side draws 20 flame particles a
 * tick inside a 4-wide box above the entity.
 */
package net.dalravan.time_slow.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.Utils;

import org.jetbrains.annotations.NotNull;

public class MagmaMeteorEntity extends Entity {
    /**
     * Counts calls to m_8119_, is not saved, and starts again at 0 for a fresh instance.
     */
    private int life = 0;

    public MagmaMeteorEntity(EntityType<? extends MagmaMeteorEntity> type, Level world) {
        super(type, world);
        this.m_20242_(false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        life++;
        // 火焰粒子
        if (this.f_19853_.f_46443_) {
            for (int i = 0; i < 20; i++) {
                this.f_19853_.m_7106_(
                        ParticleTypes.f_123744_,
                        this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 4.0,
                        this.m_20186_() + f_19796_.m_188500_() * 4.0,
                        this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 4.0,
                        0, 0.2, 0
                );
            }
        }
        if (!this.m_20096_()) {
            // Worked example: starting from rest, five airborne ticks build a vertical velocity of
            // -0.4 before the movement call applies it.
            this.m_20256_(this.m_20184_().m_82520_(0, -0.08, 0));
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        // The explosion is called on both sides, but explode itself does nothing when f_46443_ is
        // true, so the removal is the only effect there.
        if (this.m_20096_() || this.f_19863_) {
            explode();
            this.m_146870_();
        }
        if (life > 400) {
            this.m_146870_();
        }
    }

    private void explode() {
        if (!this.f_19853_.f_46443_) {
            this.f_19853_.m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 12.0F, Level.ExplosionInteraction.BLOCK);
            Entity[] aliveTargets = Utils.findAllEntities(this, 16);
            for (Entity e : aliveTargets) {
                // Only players are checked for the curio; a non-player living entity is hit even
                // if it wears one.
                if (e instanceof LivingEntity le && (!(le instanceof Player player) || !CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get()))) {
                    // 99999 is passed through m_6469_, so the result depends on how each target
                    // handles that damage.
                    le.m_6469_(this.f_19853_.m_269111_().m_269341_(), 99999);
                }
            }
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11913_, this.m_5720_(),
                    4.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F
            );
        }
    }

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
