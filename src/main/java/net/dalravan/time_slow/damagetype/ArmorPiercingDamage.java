/*
 * A DamageSource that carries one attacker entity and returns it from both overridden entity
 * getters. The static factory looks up the "time_slow:armor_piercing" damage type in the registry
 * access of the attacker's own level.
 */
package net.dalravan.time_slow.damagetype;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.dalravan.time_slow.GuardianMod;

public class ArmorPiercingDamage extends DamageSource {

    /**
     * Both overrides below return this one field, so the two entity roles always report the same
     * entity.
     */
    private final Entity attacker;

    public ArmorPiercingDamage(Holder<DamageType> damageType, Entity attacker) {
        super(damageType);
        this.attacker = attacker;
    }

    @Override
    public Entity m_7640_() {
        return this.attacker;
    }

    // 返回实际造成伤害的实体
    @Override
    public Entity m_7639_() {
        return this.attacker;
    }

    public static DamageSource attack(Entity attacker) {
        // The registry is reached through the attacker's level, so attack needs an attacker that
        // is already placed in a level.
        Registry<DamageType> damageTypeRegistry = attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_);

        // 创建伤害类型的资源键
        ResourceKey<DamageType> damageTypeKey = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(GuardianMod.MODID, "armor_piercing"));

        // 使用获取的键来查找 DamageType 对象
        Holder<DamageType> damageTypeHolder = damageTypeRegistry.m_246971_(damageTypeKey);

        // 创建并返回一个 ArmorPiercingDamage 的实例
        return new ArmorPiercingDamage(damageTypeHolder, attacker);
    }

}
