// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

// 36 main slots (0-8 hotbar), armor 0 feet .. 3 head, offhand
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_)); // items
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_)); // armor
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_)); // offhand
    public int f_35977_; // selected

    public Inventory(Player player) {
    }

    public ItemStack m_36052_(int slot) { // getArmor
        return f_35975_.get(slot);
    }

    public ItemStack m_36056_() { // getSelected
        return f_35974_.get(f_35977_);
    }
}
