/*
 * Runs a toggled power skill for players wearing the power_defence or SAVIOR_GUARDIAN_ITEM curio.
 * execute starts or stops effectTimer, whose start, running and end callbacks grant and strip
 * effects and flags. For wearers without the savior item, execute also starts cooldownTimer
 * alongside it. The two timers interact only through the entity's persistent data: cooldownTimer
 * holds noUsePower true until it ends, and execute checks that key before another start. Both end
 * callbacks clear noDamageUsePower, which execute sets on each start. Stopping effectTimer early
 * leaves cooldownTimer running, so the lockout still applies.
 */
package net.dalravan.time_slow.network;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.init.ModParticleTypes;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimerEntry;
import net.dalravan.time_slow.util.Utils;

public class Power {
    /**
     * Effect phase of the skill; its end callback reads hasDamagePower and then resets every flag
     * the phase relies on, so the next activation starts from false.
     */
    private static final TimerEntry effectTimer = new TimerEntry() {
        @Override
        public void onSkillStart(LivingEntity livingEntity) {
            if (!livingEntity.f_19853_.f_46443_ && livingEntity instanceof Player player) {
                player.m_5661_(Component.m_237113_("力量的加护赋予你它本源的力量"), false);
            }
            Utils.playSound(livingEntity.f_19853_, SoundEvents.f_11874_, livingEntity);
            // Only savior wearers get the lasting bonus: isStrDamage is set and an f_19617_ effect
            // with a -1 duration is added, its amplifier computed by Utils.effectPower from
            // m_21233_().
            if (CuriosUtil.hasCurios(livingEntity, ModItems.SAVIOR_GUARDIAN_ITEM.get())){
                livingEntity.getPersistentData().m_128379_("isStrDamage",true);
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, -1, Utils.effectPower(livingEntity,livingEntity.m_21233_())));
            }
        }

        @Override
        public void onTaskRunning(LivingEntity livingEntity) {
            Utils.spawnParticles(livingEntity, ModParticleTypes.RED_ROD.get(), 10, 0.01F);
            // Each running call refreshes f_19606_ at amplifier 2 for 60, so it lapses only once
            // calls stop; the loop below then removes every HARMFUL effect that Utils.getEffects
            // reports.
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 2));
            for (MobEffect mobEffect : Utils.getEffects(livingEntity, MobEffectCategory.HARMFUL)) livingEntity.m_21195_(mobEffect);
        }

        @Override
        public void onSkillEnd(LivingEntity livingEntity) {
            if (!livingEntity.f_19853_.f_46443_ && livingEntity instanceof Player player ) {
                player.m_5661_(Component.m_237113_("力量的加护与你暂时失去了联系"), false);
                // Unless hasDamagePower was set to true while the effect ran, the player is hurt
                // by an amount equal to their own m_21233_() value.
                if (!livingEntity.getPersistentData().m_128471_("hasDamagePower")){
                    player.m_5661_(Component.m_237113_("过度的力量会使人疯狂。。。。。。。"), false);
                    player.m_6469_(player.f_19853_.m_269111_().m_269341_(),player.m_21233_());
                }
            }
            livingEntity.getPersistentData().m_128379_("noDamageUsePower", false);
            livingEntity.getPersistentData().m_128379_("isStrDamage", false);
            livingEntity.getPersistentData().m_128379_("hasDamagePower", false);
        }
    };

    private static final TimerEntry cooldownTimer = new TimerEntry() {
        @Override
        public void onSkillStart(LivingEntity livingEntity) {
            // Only this callback sets noUsePower true, and execute never starts this timer for
            // savior wearers.
            livingEntity.getPersistentData().m_128379_("noUsePower",true);
        }

        @Override
        public void onTaskRunning(LivingEntity livingEntity) {
        }

        @Override
        public void onSkillEnd(LivingEntity livingEntity) {
            livingEntity.getPersistentData().m_128379_("noUsePower",false);
            livingEntity.getPersistentData().m_128379_("noDamageUsePower", false);
        }
    };

    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity && entity instanceof Player player && (CuriosUtil.hasCurios(player, ModItems.power_defence.get()) || CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) && !player.f_19853_.f_46443_) {
            // A second activation while effectTimer is running for this player's f_19820_ ends it
            // instead of restarting it, which makes the key a toggle.
            if (effectTimer.get(player.f_19820_)) {
                effectTimer.stopTimerSafely(player, player.f_19820_);
                return;
            }
            if (!entity.getPersistentData().m_128471_("noUsePower")) {
                // Duration passed to the timer is 15000 normally and 600000 for savior wearers,
                // who also skip the cooldown timer below.
                int duration = 15000;
                if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get()))
                    duration = 600000;
                effectTimer.addSkillTimer(player, 0, duration, 1);
                entity.getPersistentData().m_128379_("noDamageUsePower", true);
                if (!CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())){
                    cooldownTimer.addSkillTimer(player, 0, 20000, 1);
                }
            } else {
                player.m_5661_(Component.m_237113_("力量的加护并不会放纵于你"), false);
            }
        }
    }
}
