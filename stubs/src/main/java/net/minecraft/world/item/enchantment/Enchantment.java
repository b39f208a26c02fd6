// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
    public final EnchantmentCategory f_44672_; // category

    /**
     * Rarity and slots are dropped, so nothing here can report them, unlike Minecraft.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.f_44672_ = category;
    }

    public int m_6586_() { // getMaxLevel
        return 1;
    }

    public int m_6183_(int level) { // getMinCost
        return 1 + level * 10;
    }

    public int m_6175_(int level) { // getMaxCost
        return m_6183_(level) + 5;
    }

    protected boolean m_5975_(Enchantment other) { // checkCompatibility
        return this != other;
    }

    public boolean m_6081_(ItemStack stack) { // canEnchant
        return f_44672_.m_7454_(stack.m_41720_());
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return f_44672_.m_7454_(stack.m_41720_());
    }

    public boolean m_6591_() { // isTreasureOnly
        return false;
    }

    public boolean m_6594_() { // isDiscoverable
        return true;
    }

    public boolean m_6592_() { // isTradeable
        return true;
    }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return id == null ? "enchantment.unregistered" : "enchantment." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public enum Rarity {
        /**
         * Minecraft also has VERY_RARE, and each rarity carries a weight.
         */
        COMMON, UNCOMMON, RARE
    }
}
