/*
 * Curio accessory with no tick behavior of its own here; it only appends two rainbow tooltip lines
 * after the inherited ones.
 */
package net.dalravan.time_slow.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.util.RainbowText;

import org.jetbrains.annotations.Nullable;

public class CauseItem extends BaseCuriousItem {

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        // The super call runs first, so the two added lines come after the standard tooltip text.
        super.m_7373_(stack, level, list, flag);
        list.add(RainbowText.rgb("来自世界宠爱.....稀有的加护，因果的加护。"));
        list.add(RainbowText.rgb("佩戴可使玩家在濒死之际获得重来的力量。"));
    }


}
