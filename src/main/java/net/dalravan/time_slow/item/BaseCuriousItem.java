/*
 * Base for the mod's Curios accessories: every subclass gets the same fixed item properties (1 and
 * Rarity.EPIC) and a slot tooltip whose chest-slot line is rewritten.
 */
package net.dalravan.time_slow.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public abstract class BaseCuriousItem extends Item implements ICurioItem {
    public BaseCuriousItem() {
        // The constructor takes no arguments, so no subclass can pass its own Properties.
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }



    @Override
    public List<Component> getSlotsTooltip(List<Component> tooltips, ItemStack stack) {


        // Entries are replaced in place by index, so the list keeps its size and order, and the
        // Curios default handling then runs on the edited list.
        int size = tooltips.size();
        for (int i = 0; i < size; i++) {
            Component c = tooltips.get(i);
            if (c.getString().contains("胸部")) {
                tooltips.set(i, Component.m_237113_("§6栏位：§a胸部"));
            }
        }
        return ICurioItem.super.getSlotsTooltip(tooltips, stack);
    }
}
