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

/** An item, a count and an optional tag (damage under "Damage", enchantments under "Enchantments"). */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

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

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    /** getDamageValue */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** getMaxDamage */
    public int m_41776_() {
        return item.getMaxDamage();
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && item.canBeDepleted() && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    /** enchant: adds {id, lvl} to the "Enchantments" list */
    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41784_().m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        entry.m_128359_("id", String.valueOf(id));
        entry.m_128405_("lvl", level);
        list.add(entry);
        m_41784_().m_128365_("Enchantments", list);
    }

    /** getEnchantmentTags */
    public ListTag m_41785_() {
        return tag == null ? new ListTag() : tag.m_128437_("Enchantments", 10);
    }

    /** getHoverName */
    public Component m_41786_() {
        return Component.m_237115_(item.getDescriptionId());
    }

    /** getTooltipLines: the name, the enchantments, then the item's own lines */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        ListTag enchantments = m_41785_();
        for (int i = 0; i < enchantments.size(); i++) {
            CompoundTag e = (CompoundTag) enchantments.get(i);
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(e.m_128461_("id")));
            if (enchantment != null) {
                lines.add(Component.m_237113_(enchantment.getDescriptionId() + " " + e.m_128451_("lvl")));
            }
        }
        item.m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
        return lines;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    @Override
    public String toString() {
        return getCount() + " " + item;
    }
}
