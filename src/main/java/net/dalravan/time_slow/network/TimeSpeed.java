/*
 * Toggles a player-bound time acceleration built from two TimerEntry instances that share state
 * through the player's persistent data. execute starts effectTimer for wearers of either curio
 * when the noUse222 flag is clear, and stops the timer instead if it is already running. When
 * effectTimer starts, it sets up an incremental multiplier in TimeAccelerationCore. While it runs,
 * it refreshes an effect scaled by the current multiplier, and when it ends, it stops acceleration
 * for the level. cooldownTimer only sets noUse222 when it starts and clears it when it ends, which
 * gives non-savior wearers a lockout.
 */
package net.dalravan.time_slow.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.dalravan.time_slow.event.TimeAccelerationCore;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimerEntry;
import net.dalravan.time_slow.util.Utils;

public class TimeSpeed {
    /**
     * Calling cooldownTimer from here works because onSkillStart only runs after class
     * initialisation, when both fields are already set.
     */
    private static final TimerEntry effectTimer = new TimerEntry() {
        @Override
        public void onSkillStart(LivingEntity living) {
            // Stays -1 for savior wearers. For any other player it becomes the m_21223_ value cast
            // to long, and it is then passed to setIncrementalSpeedMultiplier.
            long t = -1;
            if (!CuriosUtil.hasCurios(living, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                // Non-savior wearers also start cooldownTimer, whose noUse222 flag makes execute
                // refuse a restart until that timer ends.
                cooldownTimer.addSkillTimer(living, 0, 15000, 1);
            }
            Utils.playSound(living.f_19853_, "time_accel", living);
            if (!living.f_19853_.f_46443_ && living instanceof ServerPlayer player) {
                if (!CuriosUtil.hasCurios(living, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                    t = (long) player.m_21223_();
                }
                player.m_5661_(Component.m_237113_("时间的加护赋予你它本源的力量"), false);
                // The callback passed here stops effectTimer for this player, removes the same
                // effect that onTaskRunning applies, and messages the player. When it is called is
                // decided inside TimeAccelerationCore.
                TimeAccelerationCore.setIncrementalSpeedMultiplier(player.m_284548_(), 10f, t, 10f, 1, 1e6f, (worldLevel, reason, finalMultiplier, duration) -> {
                    effectTimer.stopTimerSafely(player, player.f_19820_);
                    living.m_21195_(MobEffects.f_19596_);
                    if (!player.f_19853_.f_46443_) {
                        player.m_5661_(Component.m_237113_("时间的加护与你暂时失去了联系"), false);
                    }
                });
            }
        }

        @Override
        public void onTaskRunning(LivingEntity living) {
            if (living instanceof ServerPlayer serverPlayer) {
                // A value of m_21223_ at or below zero ends both the acceleration and this timer
                // before any effect is applied.
                if (living.m_21223_() <= 0) {
                    TimeAccelerationCore.stopAcceleration(serverPlayer.m_284548_());
                    stopTimerSafely(living, living.m_20148_());
                    return;
                }
                // Scales the multiplier by a tenth and truncates it: a multiplier of 35 gives 3,
                // while 200 gives 20, which is capped to 10 below.
                int speedAmplifier = (int) (TimeAccelerationCore.getSpeedMultiplier(serverPlayer.m_284548_()) * 0.1F);
                if (speedAmplifier > 10) {
                    speedAmplifier = 10;
                }

                // Lasts 60 ticks, so the effect fades within that time unless this step applies it
                // again.
                serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, speedAmplifier));
            }
        }

        @Override
        public void onSkillEnd(LivingEntity living) {
            // Only a server level is stopped here, so on a client level this does nothing.
            if (living.f_19853_ instanceof ServerLevel serverLevel) {
                TimeAccelerationCore.stopAcceleration(serverLevel);
            }
        }
    };

    /**
     * noUse222 is the only state this timer writes, and execute reads it to refuse a new start.
     */
    private static final TimerEntry cooldownTimer = new TimerEntry() {


        @Override
        public void onSkillStart(LivingEntity living) {
            living.getPersistentData().m_128379_("noUse222", true);
        }

        @Override
        public void onTaskRunning(LivingEntity living) {
        }

        @Override
        public void onSkillEnd(LivingEntity living) {
            living.getPersistentData().m_128379_("noUse222", false);
        }
    };

    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity) {
            if (entity instanceof Player player) {
                // Either curio qualifies, and nothing happens unless the flag on the player's
                // level is false.
                if ((CuriosUtil.hasCurios(player, ModItems.time_slow.get()) || CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) && !player.f_19853_.f_46443_) {
                    // A running effectTimer makes the key act as a toggle: this press stops it and
                    // returns without checking the cooldown.
                    if (effectTimer.get(player.f_19820_)) {
                        effectTimer.stopTimerSafely(player, player.f_19820_);
                        return;
                    }
                    if (!entity.getPersistentData().m_128471_("noUse222")) {
                        effectTimer.addSkillTimer(player, 0, 15000000, 1);
                    } else {
                        // When the flag is set, the player only gets this message and no timer
                        // starts.
                        player.m_5661_(Component.m_237113_("时间的加护并不会放纵于你"), false);
                    }
                }
            }
        }
    }
}
