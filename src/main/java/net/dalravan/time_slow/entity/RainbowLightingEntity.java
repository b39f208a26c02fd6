/*
 * A lightning bolt entity that reports its sounds under SoundSource.WEATHER and adds no synced or
 * saved data of its own. The type constructor always sets f_20860_ to 20 and draws f_20859_ and
 * f_20861_ at random, so each bolt differs from the last.
 */
package net.dalravan.time_slow.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.dalravan.time_slow.init.ModEntities;

import org.jetbrains.annotations.NotNull;

public class RainbowLightingEntity extends LightningBolt {
    /**
     * The spawn packet is ignored; the type always comes from ModEntities.RAINBOW_LIGHTING.
     */
    public RainbowLightingEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.RAINBOW_LIGHTING.get(), world);
    }

    @Override
    public void m_8097_() {
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compoundTag) {
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compoundTag) {
    }

    @Override
    public @NotNull SoundSource m_5720_() {
        return SoundSource.WEATHER;
    }

    public RainbowLightingEntity(EntityType<RainbowLightingEntity> type, Level world) {
        super(type, world);
        this.f_19811_ = true;
        this.f_20860_ = 20;
        this.f_20859_ = this.f_19796_.m_188505_();
        // One is added to the draw from m_188503_(40).
        this.f_20861_ = this.f_19796_.m_188503_(40) + 1;
        this.m_20874_(true);
    }
}
