// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
    /**
     * Only these effects exist in this stub, so byName and byId give null for any other vanilla
     * effect that the game itself would find.
     */
    private static final Map<String, MobEffect> BY_NAME = new LinkedHashMap<>();

    public static final MobEffect f_19596_ = register(1, "speed", MobEffectCategory.BENEFICIAL)
            .addAttributeModifier(Attributes.f_22279_, "6529498f-2ffe-45c2-8773-99a61417bceb", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19597_ = register(2, "slowness", MobEffectCategory.HARMFUL)
            .addAttributeModifier(Attributes.f_22279_, "bf1bf2ad-53a0-483f-b324-f8a7fb6d6f22", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19600_ = register(5, "strength", MobEffectCategory.BENEFICIAL)
            .addAttributeModifier(Attributes.f_22281_, "ae10c15e-d67e-48c6-b872-f831ecc7047d", 3.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19605_ = register(10, "regeneration", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19606_ = register(11, "resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19607_ = register(12, "fire_resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19610_ = register(15, "blindness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19613_ = register(18, "weakness", MobEffectCategory.HARMFUL)
            .addAttributeModifier(Attributes.f_22281_, "74e0c59f-7756-4933-ab60-4d1f5caca94c", -4.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19614_ = register(19, "poison", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19615_ = register(20, "wither", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19617_ = register(22, "absorption", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19618_ = register(23, "saturation", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19620_ = register(25, "levitation", MobEffectCategory.HARMFUL);

    private static MobEffect register(int id, String name, MobEffectCategory category) {
        MobEffect effect = new MobEffect(id, name, category);
        BY_NAME.put(name, effect);
        return effect;
    }

    public static MobEffect byName(String name) {
        return BY_NAME.get(name.startsWith("minecraft:") ? name.substring(10) : name);
    }

    public static MobEffect byId(int id) {
        for (MobEffect e : BY_NAME.values()) {
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }
}
