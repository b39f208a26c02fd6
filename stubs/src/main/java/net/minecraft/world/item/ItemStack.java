// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0); // EMPTY

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item == null ? Items.AIR : item;
        this.count = count;
    }

    public Item m_41720_() { // getItem
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_41619_() { // isEmpty
        return item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public int m_41773_() { // getDamageValue
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) { // setDamageValue
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public void m_41663_(Enchantment enchantment, int level) { // enchant
        ListTag list = m_41784_().m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        entry.m_128359_("id", String.valueOf(id));
        // Stored as an int; Minecraft writes the level as a short.
        entry.m_128405_("lvl", level);
        list.add(entry);
        m_41784_().m_128365_("Enchantments", list);
    }

    public ListTag m_41785_() { // getEnchantmentTags
        return tag == null ? new ListTag() : tag.m_128437_("Enchantments", 10);
    }

    /**
     * Custom names from the stack's display tag are ignored, unlike Minecraft.
     */
    public Component m_41786_() { // getHoverName
        return Component.m_237115_(item.getDescriptionId());
    }

    public List<Component> m_41651_(Player player, TooltipFlag flag) { // getTooltipLines
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        ListTag enchantments = m_41785_();
        for (int i = 0; i < enchantments.size(); i++) {
            CompoundTag e = (CompoundTag) enchantments.get(i);
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(e.m_128461_("id")));
            if (enchantment != null) {
                // Plain text of the key and number, not Minecraft's translated name with a
                // numeral; hide flags and lore are not handled.
                lines.add(Component.m_237113_(enchantment.getDescriptionId() + " " + e.m_128451_("lvl")));
            }
        }
        item.m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
        return lines;
    }

    @Override
    public String toString() {
        return getCount() + " " + item;
    }
}
