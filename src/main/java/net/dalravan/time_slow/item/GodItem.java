/*
 * Curio accessory that, on each tick while worn, removes every harmful effect that
 * Utils.getEffects reports for the wearer. When the wearer's notDamageGod persistent flag is true,
 * it also zeroes the motion of every throwable projectile that Utils.findAllEntities returns
 * within 6.0.
 */
package net.dalravan.time_slow.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.util.RainbowText;
import net.dalravan.time_slow.util.Utils;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class GodItem extends BaseCuriousItem {

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(RainbowText.rgb("来自世界宠爱.....稀有的加护，神圣的加护。"));
        list.add(RainbowText.rgb("佩戴可使玩家获得飞行和纯洁的力量。"));

    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        // The result is checked for null before looping, and each listed effect is removed from
        // the same slot entity.
        List<MobEffect> list = Utils.getEffects(slotContext.entity(), MobEffectCategory.HARMFUL);
        if (list != null) {
            for (MobEffect mobEffect : list) {
                slotContext.entity().m_21195_(mobEffect);
            }
        }
        LivingEntity living = slotContext.entity();
        // The flag is never written here, so only code that sets notDamageGod to true turns on the
        // projectile freeze.
        if (living.getPersistentData().m_128471_("notDamageGod")) {
            // 让周围的投掷物停止运动
            for (Entity entity : Utils.findAllEntities(living, 6.0)) {
                if (entity instanceof ThrowableProjectile projectile) {
                    // Setting all three motion components to 0.0 on every tick holds a projectile
                    // still only while it stays in range and the flag stays true.
                    projectile.m_20334_(0.0, 0.0, 0.0);
                }
            }
        }
    }

}
