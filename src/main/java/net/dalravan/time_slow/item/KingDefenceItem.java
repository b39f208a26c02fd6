/*
 * Curio accessory that runs on each tick while worn, only when f_46443_ is false. It collects
 * every other living entity inside the wearer's box grown by 8.0 and gives each pathfinding mob an
 * EscapeFromStrongerPlayerGoal, but only if the mob lacks one. Nothing here removes the goal, so a
 * mob keeps it after the wearer leaves or unequips.
 */
package net.dalravan.time_slow.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.goal.EscapeFromStrongerPlayerGoal;
import net.dalravan.time_slow.util.RainbowText;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class KingDefenceItem extends BaseCuriousItem {

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(RainbowText.rgb("来自世界宠爱.....稀有的加护，王者的加护。"));
        list.add(RainbowText.rgb("佩戴可使玩家拥有王者的气场。"));
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        LivingEntity living = slotContext.entity();
        // Skips all work when there is no entity or when f_46443_ is true, so goals are only added
        // on one side.
        if (living != null && !living.m_9236_().f_46443_) {
            // 创建一个实体选择器，选择所有生物实体
            double radius = 8.0; // 寻找周围8格范围内的生物
            // The search box is the wearer's bounding box grown by radius, and the predicate keeps
            // the wearer out of its own results.
            List<LivingEntity> nearbyEntities = living.m_9236_().m_6443_(
                    LivingEntity.class,
                    living.m_20191_().m_82400_(radius),
                    entity -> entity != living // 排除玩家自己
            );

            // 让所有生物逃离玩家
            for (LivingEntity target : nearbyEntities) {
                // The duplicate check streams over the mob's whole goal list for each nearby mob
                // on every tick.
                if (target instanceof PathfinderMob mob && mob.f_21345_.m_148105_().stream().noneMatch(goal -> goal.m_26015_() instanceof EscapeFromStrongerPlayerGoal)) {
                    // A mob gets one EscapeFromStrongerPlayerGoal at priority 0 and speed 0.5; one
                    // that already has it keeps that one.
                    mob.f_21345_.m_25352_(0, new EscapeFromStrongerPlayerGoal(mob, 0.5));
                }
            }
        }
    }

}
