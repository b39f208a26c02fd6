// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    /**
     * Takes no source position, unlike Minecraft's, which may carry one.
     */
    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public Entity m_7639_() { // getEntity (the causing one)
        return causingEntity;
    }

    public DamageType m_269415_() { // type
        return type.m_203334_();
    }

    public String m_19385_() { // getMsgId
        return m_269415_().msgId();
    }

    public boolean m_269533_(TagKey<DamageType> tag) { // is(tag)
        return type.m_203656_(tag);
    }

    public boolean isTagged(String tagId) {
        return m_269533_(TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(tagId)));
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
