// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    protected boolean inGround;
    private int life;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Stuck arrows stay put here, even if their block is removed; in Minecraft they start
        // falling again once that block is gone.
        if (inGround) {
            if (++life >= 1200) {
                m_146870_();
            }
            return;
        }
        Vec3 pos = m_20182_();
        Vec3 next = pos.m_82549_(m_20184_());
        HitResult hit = findHit(pos, next);
        if (hit != null && !f_19794_) {
            m_6532_(hit);
            f_19812_ = true;
        }
        if (inGround) {
            return;
        }
        Vec3 m = m_20184_();
        m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
        m_20334_(m.f_82479_ * 0.99, m.f_82480_ * 0.99 - (m_20068_() ? 0.0 : 0.05), m.f_82481_ * 0.99);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // No random critical bonus is added, unlike Minecraft, which raises the damage of a
        // critical arrow.
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE)));
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (m_6060_()) {
            target.m_20254_(5);
        }
        if (target.m_6469_(source, (float) damage)) {
            playSound(SoundEvents.ARROW_HIT, 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
            // The arrow is always discarded after a hit; Minecraft's piercing and knockback are
            // not applied.
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
            if (!f_19853_.f_46443_ && m_20184_().m_82556_() < 1.0E-7) {
                m_146870_();
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.f_82478_);
        inGround = true;
        playSound(m_7239_(), 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
    }

    protected SoundEvent m_7239_() { // getDefaultHitGroundSoundEvent
        return SoundEvents.ARROW_HIT;
    }

    protected abstract ItemStack m_7941_(); // getPickupItem

    /**
     * Always false here, so no player ever picks an arrow up; in Minecraft the arrow's pickup rule
     * decides.
     */
    protected boolean m_142470_(Player player) { // tryPickup
        return false;
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        tag.m_128379_("inGround", inGround);
        tag.m_128405_("life", life);
        tag.m_128347_("damage", baseDamage);
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        inGround = tag.m_128471_("inGround");
        life = tag.m_128451_("life");
        if (tag.m_128441_("damage")) {
            baseDamage = tag.m_128459_("damage");
        }
    }
}
