// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** ARMOR_STAND_PLACE */
    public static final SoundEvent f_11684_ = of("entity.armor_stand.place");
    /** BELL_RESONATE */
    public static final SoundEvent f_11700_ = of("block.bell.resonate");
    /** FIRECHARGE_USE */
    public static final SoundEvent f_11874_ = of("item.firecharge.use");
    /** ENDER_DRAGON_GROWL */
    public static final SoundEvent f_11894_ = of("entity.ender_dragon.growl");
    /** GENERIC_EXPLODE */
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    /** GLASS_BREAK */
    public static final SoundEvent f_11983_ = of("block.glass.break");
    /** PLAYER_LEVELUP */
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    /** SHIELD_BLOCK */
    public static final SoundEvent f_12346_ = of("item.shield.block");
    /** TOTEM_USE */
    public static final SoundEvent f_12513_ = of("item.totem.use");
    /** used by the stand-in's lightning bolt and arrows */
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = of("entity.lightning_bolt.thunder");
    public static final SoundEvent ARROW_HIT = of("entity.arrow.hit");

    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
