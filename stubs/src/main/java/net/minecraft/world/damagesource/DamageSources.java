// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    private final Registry<DamageType> registry;

    public DamageSources(RegistryAccess access) {
        this.registry = access.m_175515_(Registries.f_268580_);
    }

    /**
     * Builds a new source on each call, whereas Minecraft caches sources without entities, such as
     * generic or fall, and returns the same one each time.
     */
    private DamageSource source(String type, Entity direct, Entity causing) {
        return new DamageSource(registry.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))), direct, causing);
    }

    private DamageSource source(String type) {
        return source(type, null, null);
    }

    public DamageSource m_269549_() { // onFire
        return source("on_fire");
    }

    public DamageSource m_269548_() { // lightningBolt
        return source("lightning_bolt");
    }

    public DamageSource m_268989_() { // fall
        return source("fall");
    }

    public DamageSource m_269341_() { // fellOutOfWorld
        return source("out_of_world");
    }

    public DamageSource m_269264_() { // generic
        return source("generic");
    }

    public DamageSource m_269425_() { // magic
        return source("magic");
    }

    public DamageSource m_269251_() { // wither
        return source("wither");
    }

    public DamageSource m_269333_(LivingEntity mob) { // mobAttack
        return source("mob_attack", mob, mob);
    }

    public DamageSource m_269075_(Player player) { // playerAttack
        return source("player_attack", player, player);
    }

    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { // arrow
        return source("arrow", arrow, owner);
    }

    public DamageSource m_269390_(Entity projectile, Entity owner) { // thrown
        return source("thrown", projectile, owner);
    }

    public DamageSource m_269374_(Entity entity) { // thorns
        return source("thorns", entity, entity);
    }

    public DamageSource explosionAt(Entity source) {
        return source("explosion", source, source);
    }
}
