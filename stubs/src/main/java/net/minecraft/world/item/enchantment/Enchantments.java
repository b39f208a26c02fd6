// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    private static final Map<String, Enchantment> VANILLA = new LinkedHashMap<>();

    /**
     * Only these three of Minecraft's enchantments exist here.
     */
    public static final Enchantment f_44977_ = vanilla("sharpness", new DamageEnchantment(Enchantment.Rarity.COMMON, 0, EquipmentSlot.MAINHAND));
    public static final Enchantment f_44978_ = vanilla("smite", new DamageEnchantment(Enchantment.Rarity.UNCOMMON, 1, EquipmentSlot.MAINHAND));
    public static final Enchantment f_44979_ = vanilla("bane_of_arthropods", new DamageEnchantment(Enchantment.Rarity.UNCOMMON, 2, EquipmentSlot.MAINHAND));

    private static Enchantment vanilla(String path, Enchantment enchantment) {
        VANILLA.put(path, enchantment);
        return enchantment;
    }

    public static Map<String, Enchantment> vanillaEnchantments() {
        return VANILLA;
    }
}
