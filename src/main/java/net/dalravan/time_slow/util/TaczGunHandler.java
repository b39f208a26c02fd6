package net.dalravan.time_slow.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class TaczGunHandler {

    /**
     * 判断ItemStack是否为指定GunID的枪械
     *
     * @param itemStack 物品堆
     * @param targetGunID 目标枪械ID
     * @return true如果是指定ID的枪械，否则false
     */
    public static boolean isGunID(ItemStack itemStack, String targetGunID) {
        String gunID = getGunID(itemStack);
        // Because getGunID never returns null, a null targetGunID gives false, and "" matches
        // every stack that is not a gun.
        return gunID.equals(targetGunID);
    }

    /**
     * 判断ItemStack是否是枪械
     *
     * @param itemStack 物品堆
     * @return true如果是枪械，否则false
     */
    public static boolean isGun(ItemStack itemStack) {
        // Null stacks and stacks without a tag are never guns.
        return !getGunID(itemStack).isEmpty();
    }

    /**
     * 获取ItemStack的GunID
     *
     * @param itemStack 物品堆
     * @return GunID，如果不是枪械返回空字符串
     */
    public static String getGunID(ItemStack itemStack) {
        if (itemStack == null) {
            return "";
        }

        CompoundTag tag = itemStack.m_41783_();
        if (tag == null) {
            return "";
        }

        // The key "GunId" is case-sensitive.
        return tag.m_128461_("GunId");
    }
}
