/*
 * Curio accessory that adds two tooltip lines and calls Utils.regenerationCheckOrAdd on the wearer
 * with the fixed arguments 200 and 0 on every tick while worn.
 */
package net.dalravan.time_slow.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.util.RainbowText;
import net.dalravan.time_slow.util.Utils;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class HealItem extends BaseCuriousItem {

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(RainbowText.rgb("来自世界宠爱.....稀有的加护，治愈的加护。"));
        list.add(RainbowText.rgb("拥有最温柔的力量，可以修复工具和治愈他人。"));

    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        // This runs on every curio tick, so any change to the duration or level belongs in these
        // two arguments.
        Utils.regenerationCheckOrAdd(slotContext.entity(), 200, 0);
    }

}
