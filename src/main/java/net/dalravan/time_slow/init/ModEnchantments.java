/*
 * Registers one enchantment, armor_piercing, built by ArmorPiercingEnchantment's no-argument
 * constructor, in a DeferredRegister for the time_slow namespace. ARMOR_PIERCING can be resolved
 * with get() only after Forge has run the enchantment registry.
 */
package net.dalravan.time_slow.init;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dalravan.time_slow.enchantment.ArmorPiercingEnchantment;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "time_slow");

    // 无视护甲附魔
    public static final RegistryObject<Enchantment> ARMOR_PIERCING = ENCHANTMENTS.register("armor_piercing",
            ArmorPiercingEnchantment::new);
}
