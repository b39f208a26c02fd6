// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** A hit's damage type with the entity that dealt it directly and the one that caused it. */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    /** getDirectEntity */
    public Entity m_7640_() {
        return directEntity;
    }

    /** getEntity (the causing one) */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** type */
    public DamageType m_269415_() {
        return type.m_203334_();
    }

    /** typeHolder */
    public Holder<DamageType> m_269150_() {
        return type;
    }

    /** getMsgId */
    public String m_19385_() {
        return m_269415_().msgId();
    }

    /** is(tag) */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.m_203656_(tag);
    }

    /** Whether the damage type is in the damage-type tag with this id ("minecraft:bypasses_armor"). */
    public boolean isTagged(String tagId) {
        return m_269533_(TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(tagId)));
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
