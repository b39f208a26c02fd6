// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    public int f_20860_; // life
    public long f_20859_; // seed
    public int f_20861_; // flashes
    public boolean f_20862_; // visualOnly
    private final Set<Entity> hitEntities = new HashSet<>();

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        f_19811_ = true;
        f_20860_ = 2;
        f_20859_ = f_19796_.m_188505_();
        f_20861_ = f_19796_.m_188503_(3) + 1;
    }

    public void m_20874_(boolean visualOnly) { // setVisualOnly
        f_20862_ = visualOnly;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.WEATHER;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_20860_ == 2 && !f_19853_.f_46443_) {
            f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.LIGHTNING_BOLT_THUNDER, m_5720_(),
                    10000.0F, 0.8F + f_19796_.m_188501_() * 0.2F);
        }
        f_20860_--;
        if (f_20860_ < 0) {
            if (f_20861_ == 0) {
                m_146870_();
            } else if (f_20860_ < -f_19796_.m_188503_(10)) {
                f_20861_--;
                f_20860_ = 1;
                f_20859_ = f_19796_.m_188505_();
            }
        }
        // Unlike the game, no fire blocks are placed and no impact sound plays, and each struck
        // entity gets eight seconds of fire and 5 damage directly rather than through its own
        // thunderHit.
        if (f_20860_ >= 0 && !f_20862_ && !f_19853_.f_46443_) {
            AABB area = new AABB(m_20185_() - 3.0, m_20186_() - 3.0, m_20189_() - 3.0, m_20185_() + 3.0, m_20186_() + 9.0, m_20189_() + 3.0);
            for (Entity e : f_19853_.m_6443_(Entity.class, area, e -> e != this && e.m_6084_())) {
                if (hitEntities.add(e)) {
                    e.m_20254_(8);
                    e.m_6469_(m_269291_().m_269548_(), 5.0F);
                }
            }
        }
    }
}
