/*
 * A Curios item with no behaviour beyond BaseCuriousItem; it only appends two rainbow lines to the
 * tooltip.
 */
package net.dalravan.time_slow.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.util.RainbowText;

import org.jetbrains.annotations.Nullable;

public class TimeSlowItem extends BaseCuriousItem {
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        // The base lines come first, and the two rgb lines follow in order.
        super.m_7373_(stack, level, list, flag);
        list.add(RainbowText.rgb("来自世界宠爱.....稀有的加护，时间的加护。"));
        list.add(RainbowText.rgb("佩戴可使除玩家以外的事物变得缓慢，时间变得缓慢。"));
    }
}
