/*
 * Curio accessory that applies f_19600_ at amplifier 0 for 60 ticks to the wearer on every tick
 * while worn, and adds two tooltip lines. Its first tooltip line is the same text as CauseItem's.
 */
package net.dalravan.time_slow.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.util.RainbowText;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class PowerItem extends BaseCuriousItem {

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(RainbowText.rgb("来自世界宠爱.....稀有的加护，因果的加护。"));
        list.add(RainbowText.rgb("佩戴可使玩家获得无与伦比的力量，过度的力量会使人癫狂。"));

    }


    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // The super call runs before the effect, so any default Curios tick behavior still happens
        // first.
        super.curioTick(slotContext, stack);
        LivingEntity living = slotContext.entity();
        if (living != null) {
            // Strength (f_19600_) at amplifier 0 for 60 ticks. It is refreshed every tick, so it
            // lingers up to 60 ticks after unequipping. There is no f_46443_ check.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0));
        }


    }
}
