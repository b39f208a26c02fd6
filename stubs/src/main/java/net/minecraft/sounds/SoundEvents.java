// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Only these eleven sounds exist here, while Minecraft's class holds hundreds.
 */
public class SoundEvents {
    public static final SoundEvent f_11684_ = of("entity.armor_stand.place");
    public static final SoundEvent f_11700_ = of("block.bell.resonate");
    public static final SoundEvent f_11874_ = of("item.firecharge.use");
    public static final SoundEvent f_11894_ = of("entity.ender_dragon.growl");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_11983_ = of("block.glass.break");
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    public static final SoundEvent f_12346_ = of("item.shield.block");
    public static final SoundEvent f_12513_ = of("item.totem.use");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = of("entity.lightning_bolt.thunder");
    public static final SoundEvent ARROW_HIT = of("entity.arrow.hit");

    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
