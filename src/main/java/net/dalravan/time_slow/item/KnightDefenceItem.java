/*
 * Curio accessory that runs on each tick while worn, only when f_46443_ is false. Unless the
 * wearer's noDamageRefence flag is true, it applies f_19606_ at amplifier 1 for 20 ticks. It then
 * makes nearby pathfinding mobs that already have a target switch to the wearer. Each mob is
 * switched at most once, because the switch is recorded by a SetOfTarget flag in the mob's
 * persistent data, and nothing here clears that flag.
 */
package net.dalravan.time_slow.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.util.RainbowText;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class KnightDefenceItem extends BaseCuriousItem {

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(RainbowText.rgb("来自世界宠爱.....稀有的加护，骑士的加护。"));
        list.add(RainbowText.rgb("佩戴可使玩家获得捍卫生命和转守为攻的力量。"));

    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);

        LivingEntity living = slotContext.entity();
        if (living != null && !living.m_9236_().f_46443_) {
            //为玩家添加伤害减免效果
            if (!living.getPersistentData().m_128471_("noDamageRefence")) {
                // The 20-tick effect is reapplied on every tick, so it stays up while worn and
                // lapses about 20 ticks after the flag turns true or the item comes off.
                living.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 1));
            }
            // 创建一个实体选择器，选择所有生物实体
            double radius = 8.0; // 寻找周围8格范围内的生物
            List<LivingEntity> nearbyEntities = living.m_9236_().m_6443_(
                    LivingEntity.class,
                    living.m_20191_().m_82400_(radius),
                    entity -> entity != living // 排除自己
            );
            // 让所有生物反击玩家
            for (LivingEntity target : nearbyEntities) {
                if (target instanceof PathfinderMob mob) {
                    // Idle mobs with a null target are skipped, and a mob that already carries
                    // SetOfTarget is skipped even if it has since picked a different target.
                    if (mob.m_5448_() != null && !mob.getPersistentData().m_128471_("SetOfTarget")) {
                        mob.m_6710_(living); //把玩家设置为它们的攻击目标
                        // The flag is set right after retargeting, so later targets the mob
                        // chooses on its own are never overridden by this item.
                        mob.getPersistentData().m_128379_("SetOfTarget", true);
                    }
                }
            }
        }
    }
}
