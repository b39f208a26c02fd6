// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0, 1.0, 1024.0); // max_health
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0, 0.0, 2048.0); // follow_range
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7, 0.0, 1024.0); // movement_speed
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0, 0.0, 2048.0); // attack_damage
    public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0, 0.0, 30.0); // armor
    public static final Attribute f_22285_ = new Attribute("generic.armor_toughness", 0.0, 0.0, 20.0); // armor_toughness

    /**
     * The game also registers others, such as attack speed, knockback resistance and luck.
     */
    public static List<Attribute> all() {
        return List.of(f_22276_, f_22277_, f_22279_, f_22281_, f_22284_, f_22285_);
    }
}
