/*
 * Runs a toggled time-slow skill for players wearing the time_slow or SAVIOR_GUARDIAN_ITEM curio,
 * on the same pattern as Power. execute stops a running effectTimer or, unless noUse is set,
 * starts it. For non-savior wearers it also starts a cooldownTimer of the same 15000 length. While
 * effectTimer runs, it keeps refreshing an f_19596_ effect and holds Utils.timeSlow true. noUse is
 * a separate key from Power's noUsePower, so the two skills' lockouts do not block each other.
 */
package net.dalravan.time_slow.network;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimerEntry;
import net.dalravan.time_slow.util.Utils;

public class TimeSlow {
    private static final TimerEntry effectTimer = new TimerEntry() {
        @Override
        public void onSkillStart(LivingEntity livingEntity) {
            // 执行技能逻辑
            Utils.playSound(livingEntity.f_19853_, "time_slow", livingEntity );
            if (!livingEntity.f_19853_.f_46443_ && livingEntity instanceof Player player) {
                player.m_5661_(Component.m_237113_("时间的加护赋予你它本源的力量"), false);
            }
            // Utils.timeSlow is one static flag rather than one per entity, so it reflects
            // whichever player's timer last started or ended.
            Utils.timeSlow = true;
        }

        @Override
        public void onTaskRunning(LivingEntity livingEntity) {
            // 持续给予速度效果
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 19));
        }

        @Override
        public void onSkillEnd(LivingEntity livingEntity) {
            livingEntity.m_21195_(MobEffects.f_19596_);
            Utils.timeSlow = false;
            if (!livingEntity.f_19853_.f_46443_ && livingEntity instanceof Player player) {
                player.m_5661_(Component.m_237113_("时间的加护与你暂时失去了联系"), false);
            }
        }
    };

    private static final TimerEntry cooldownTimer = new TimerEntry() {
        @Override
        public void onSkillStart(LivingEntity livingEntity) {
            livingEntity.getPersistentData().m_128379_("noUse",true);
        }

        @Override
        public void onTaskRunning(LivingEntity livingEntity) {
        }

        @Override
        public void onSkillEnd(LivingEntity livingEntity) {
            livingEntity.getPersistentData().m_128379_("noUse",false);
        }
    };

    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity && entity instanceof Player player && (CuriosUtil.hasCurios(player, ModItems.time_slow.get()) || CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) && !player.f_19853_.f_46443_) {
            if (effectTimer.get(player.f_19820_)) {
                effectTimer.stopTimerSafely(player, player.f_19820_);
                return;
            }
            if (!entity.getPersistentData().m_128471_("noUse")) {
                // The last argument is 20 here where Power passes 1; the 15000 matches the
                // cooldown length started below.
                effectTimer.addSkillTimer(player, 0, 15000, 20);
                if (!CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                    cooldownTimer.addSkillTimer(player, 0, 15000, 1);
                }
            } else {
                player.m_5661_(Component.m_237113_("时间的加护并不会放纵于你"), false);
            }
        }
    }
}
