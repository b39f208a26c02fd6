/*
 * Toggles a short guard effect for a player wearing knight_defence or SAVIOR_GUARDIAN_ITEM, gated
 * by noUseKnight. Non-guardian holders also start an 8000 cooldown. effectTimer's start sets
 * noDamageRefence and applies f_19600_ scaled by the nearby player count. For a guardian holder it
 * also buffs every player from Utils.getAllPlayer and starts a 5000 m_21557_ timer on each
 * PathfinderMob within 10. The end clears noDamageRefence and messages the player.
 */
package net.dalravan.time_slow.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimerEntry;
import net.dalravan.time_slow.util.Utils;

public class KnightDefence {
    private static final TimerEntry effectTimer = new TimerEntry(){
        @Override
        public void onSkillStart(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noDamageRefence",true);
            if(!entity.f_19853_.f_46443_&&entity instanceof Player player) {
                player.m_5661_(Component.m_237113_("骑士的加护赋予你它本源的力量"),false);
            }
            //以玩家为中心，10格内的玩家数作为效果等级
            int playerNumbers = Utils.findPlayerNumbers(entity,10);
            // MobEffectInstance durations are in ticks and amplifiers start at zero. This effect
            // lasts 100 ticks, and if Utils.findPlayerNumbers returns 2, it shows as level III. A
            // count of 0 still applies level I.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, playerNumbers));

            if(CuriosUtil.hasCurios(entity, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                // Every player from Utils.getAllPlayer for the entity's m_20194_() is affected,
                // not only those within radius 10. Each gets a sound and two 1200-tick effects:
                // f_19606_ at amplifier 3 (level IV) and f_19600_ at amplifier 9 (level X).
                for(ServerPlayer serverPlayer : Utils.getAllPlayer(entity.m_20194_())) {
                    Utils.playSound(serverPlayer.f_19853_, SoundEvents.f_11684_, serverPlayer);
                    serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1200, 3));
                    serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1200, 9));
                    // Each player gets a separate TimerEntry, so each one's isKnightDDDD flag is
                    // set at its own start and cleared at its own end after 5000.
                    TimerEntry playerTimer = new TimerEntry() {
                        @Override
                        public void onSkillStart(LivingEntity entity) {
                            entity.getPersistentData().m_128379_("isKnightDDDD",true);
                        }
                        @Override
                        public void onTaskRunning(LivingEntity entity) { }

                        @Override
                        public void onSkillEnd(LivingEntity entity) {
                            entity.getPersistentData().m_128379_("isKnightDDDD",false);
                        }
                    };
                    playerTimer.addSkillTimer(serverPlayer,0,5000, 1);
                }
                // Mobs are found with the same radius 10 used for the player count. Each gets its
                // own timer that calls m_21557_(true) at start and m_21557_(false) at end. Unlike
                // KingDefence, nothing runs on each running call, so these mobs take no damage.
                for(Entity nearby : Utils.findAllEntities(entity,10)) {
                    if(nearby instanceof PathfinderMob mob) {
                        TimerEntry mobTimer = new TimerEntry(){
                            @Override
                            public void onSkillStart(LivingEntity entity) {
                                if (entity instanceof PathfinderMob mob) {
                                    mob.m_21557_(true);
                                }
                            }

                            @Override
                            public void onTaskRunning(LivingEntity entity) { }

                            @Override
                            public void onSkillEnd(LivingEntity entity) {
                                if (entity instanceof PathfinderMob mob) {
                                    mob.m_21557_(false);
                                }
                            }
                        };
                        mobTimer.addSkillTimer(mob,0,5000,1);
                    }
                }
            }
        }

        @Override
        public void onTaskRunning(LivingEntity entity) {
        }

        @Override
        public void onSkillEnd(LivingEntity entity) {
            // noDamageRefence is cleared for any entity the timer ran on. Only the message is
            // limited to players that pass the f_46443_ check.
            entity.getPersistentData().m_128379_("noDamageRefence",false);
            if(!entity.f_19853_.f_46443_&&entity instanceof Player player) {
                player.m_5661_(Component.m_237113_("骑士的加护与你暂时失去了联系"),false);
            }
        }
    };
    private static final TimerEntry cooldownTimer = new TimerEntry(){
        @Override
        public void onSkillStart(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noUseKnight",true);
        }

        @Override
        public void onTaskRunning(LivingEntity entity) { }

        @Override
        public void onSkillEnd(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noUseKnight",false);
        }
    };
    public static void execute(Entity entity) {
        if (entity == null) {return;}
        if (entity instanceof LivingEntity && entity instanceof Player player && ((CuriosUtil.hasCurios(player, ModItems.knight_defence.get())||CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get()))&&!player.f_19853_.f_46443_)){
            // A second use while the 5000 effect runs stops it early. The cooldown from the first
            // use keeps its own course.
            if (effectTimer.get(player.f_19820_)) {
                effectTimer.stopTimerSafely(player,player.f_19820_);
            }else{
                if(!entity.getPersistentData().m_128471_("noUseKnight")) {
                    effectTimer.addSkillTimer(player, 0, 5000, 1);
                    // Both timers start with delay 0 at the same call, so the 8000 cooldown runs
                    // 3000 past a full 5000 effect.
                    if (!CuriosUtil.hasCurios(player,ModItems.SAVIOR_GUARDIAN_ITEM.get())){cooldownTimer.addSkillTimer(player,0,8000, 1);}
                }else{
                    player.m_5661_(Component.m_237113_("骑士的加护并不会放纵于你"),false);
                }
            }
        }
    }
}
