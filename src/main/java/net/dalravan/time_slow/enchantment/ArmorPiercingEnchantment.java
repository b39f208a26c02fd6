/*
 * An enchantment for the main hand in the GUN category. Whether it can go on a stack, both in
 * general and at the table, is decided by TaczGunHandler.isGun and not by the category test.
 */
package net.dalravan.time_slow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.dalravan.time_slow.GuardianMod;
import net.dalravan.time_slow.util.TaczGunHandler;

public class ArmorPiercingEnchantment extends Enchantment {

    public ArmorPiercingEnchantment() {
        super(Rarity.RARE, GuardianMod.GUN, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 10;
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Worked example: level 1 gives 10 and level 3 gives 10 + 2*8 = 26, so m_6175_ returns 25
        // and 41 for those levels, a window 15 wide at every level.
        return 10 + (pEnchantmentLevel - 1) * 8;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return this.m_6183_(pEnchantmentLevel) + 15;
    }

    @Override
    protected boolean m_5975_(Enchantment pOther) {
        // The three named enchantments are refused on top of whatever the superclass already rules
        // out.
        return super.m_5975_(pOther) && pOther != Enchantments.f_44977_ && pOther != Enchantments.f_44978_
                && pOther != Enchantments.f_44979_;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        return TaczGunHandler.isGun(pStack);
    }

    /**
     * Gives the same answer as m_6081_, so the enchanting table and the other paths accept exactly
     * the same stacks.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack pStack) {
        return TaczGunHandler.isGun(pStack);
    }

    @Override
    public boolean m_6591_() {
        return false;
    }

    @Override
    public boolean m_6594_() {
        return true;
    }

    public boolean m_6592_() {
        return true;
    }
}
