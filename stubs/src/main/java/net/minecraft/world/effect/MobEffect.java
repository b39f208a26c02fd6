// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final int id;
    private final String name;
    private final MobEffectCategory category;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    protected MobEffect(int id, String name, MobEffectCategory category) {
        this.id = id;
        this.name = name;
        this.category = category;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    public boolean m_19486_() { // isBeneficial
        return category == MobEffectCategory.BENEFICIAL;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), name, amount, op));
        return this;
    }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21204_().m_22146_(e.getKey());
            AttributeModifier m = e.getValue();
            inst.m_22120_(m.m_22209_());
            inst.addTransientModifier(new AttributeModifier(m.m_22209_(), name + " " + amplifier, m.m_22218_() * (amplifier + 1), m.m_22217_()));
        }
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            entity.m_21204_().m_22146_(e.getKey()).m_22120_(e.getValue().m_22209_());
        }
    }

    /**
     * Only three effects do anything per tick here, and every other effect never ticks, unlike
     * Minecraft, where each effect class defines its own tick.
     */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1.0F) {
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            }
        } else if (this == MobEffects.f_19615_) {
            entity.m_6469_(entity.m_269291_().m_269251_(), 1.0F);
        }
    }

    public boolean isDurationEffectTick(int duration, int amplifier) {
        int interval;
        if (this == MobEffects.f_19605_) {
            interval = 50 >> amplifier;
        } else if (this == MobEffects.f_19614_) {
            interval = 25 >> amplifier;
        } else if (this == MobEffects.f_19615_) {
            interval = 40 >> amplifier;
        } else {
            return false;
        }
        return interval <= 0 || duration % interval == 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
