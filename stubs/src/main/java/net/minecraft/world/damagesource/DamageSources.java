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

/** Makes damage sources of the registry's vanilla damage types. */
public class DamageSources {
    private final Registry<DamageType> registry;

    public DamageSources(RegistryAccess access) {
        this.registry = access.m_175515_(Registries.f_268580_);
    }

    private DamageSource source(String type, Entity direct, Entity causing) {
        return new DamageSource(registry.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))), direct, causing);
    }

    private DamageSource source(String type) {
        return source(type, null, null);
    }

    /** onFire */
    public DamageSource m_269549_() {
        return source("on_fire");
    }

    /** lightningBolt */
    public DamageSource m_269548_() {
        return source("lightning_bolt");
    }

    /** fall */
    public DamageSource m_268989_() {
        return source("fall");
    }

    /** fellOutOfWorld */
    public DamageSource m_269341_() {
        return source("out_of_world");
    }

    /** generic */
    public DamageSource m_269264_() {
        return source("generic");
    }

    /** magic */
    public DamageSource m_269425_() {
        return source("magic");
    }

    /** wither */
    public DamageSource m_269251_() {
        return source("wither");
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return source("mob_attack", mob, mob);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return source("player_attack", player, player);
    }

    /** arrow */
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) {
        return source("arrow", arrow, owner);
    }

    /** thrown */
    public DamageSource m_269390_(Entity projectile, Entity owner) {
        return source("thrown", projectile, owner);
    }

    /** thorns */
    public DamageSource m_269374_(Entity entity) {
        return source("thorns", entity, entity);
    }

    /** An explosion set off by an entity (or by nothing). */
    public DamageSource explosionAt(Entity source) {
        return source("explosion", source, source);
    }
}
