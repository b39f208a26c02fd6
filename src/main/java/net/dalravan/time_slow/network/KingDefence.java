/*
 * Toggles a timed effect for a player wearing king_defence or SAVIOR_GUARDIAN_ITEM, gated by
 * noUseKing. Non-guardian holders also start a 60000 cooldown. effectTimer's start plays a sound
 * and messages the player. If the entity also wears SAVIOR_GUARDIAN_ITEM, every PathfinderMob from
 * Utils.findAllEntities within 16 gets its own 15000 timer. That timer calls m_21557_(true) at
 * start, applies m_6469_ damage on each running call, and calls m_21557_(false) at end.
 */
package net.dalravan.time_slow.network;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimerEntry;
import net.dalravan.time_slow.util.Utils;

public class KingDefence {
    private static final TimerEntry effectTimer = new TimerEntry(){
        @Override
        public void onSkillStart(LivingEntity living) {
            Utils.playSound(living.f_19853_, SoundEvents.f_11894_, living);
            if(!living.f_19853_.f_46443_&&living instanceof Player player) {
                player.m_5661_(Component.m_237113_("王者的加护赋予你它本源的力量"),false);
            }
            // This checks the curio on the living entity when the timer starts, not on the player
            // when execute is called. The mob part therefore follows what is worn at that moment.
            if(CuriosUtil.hasCurios(living, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                for(Entity entity : Utils.findAllEntities(living,16)) {
                    if(entity instanceof  PathfinderMob mob) {
                        // A new anonymous TimerEntry is built for each mob, so every mob's start,
                        // running and end hooks are driven by its own entry rather than by
                        // effectTimer.
                        TimerEntry mobTimer = new TimerEntry(){
                            @Override
                            public void onSkillStart(LivingEntity entity) {
                                if (entity instanceof PathfinderMob mob) {
                                    mob.m_21557_(true);
                                }
                            }

                            @Override
                            public void onTaskRunning(LivingEntity entity) {
                                // Each call passes m_21233_() * 0.05 as the amount. A mob whose
                                // m_21233_() is 20 is dealt 1.0 per call, and one whose value is
                                // 300 is dealt 15.0.
                                entity.m_6469_(entity.m_269291_().m_269425_(),entity.m_21233_()*0.05f);
                            }

                            @Override
                            public void onSkillEnd(LivingEntity entity) {
                                if (entity instanceof PathfinderMob mob) {
                                    mob.m_21557_(false);
                                }
                            }
                        };
                        mobTimer.addSkillTimer(mob,0,15000,1);
                    }
                }
            }
        }

        @Override
        public void onTaskRunning(LivingEntity entity) { }

        @Override
        public void onSkillEnd(LivingEntity entity) {
            if(!entity.f_19853_.f_46443_&&entity instanceof Player player) {
                player.m_5661_(Component.m_237113_("王者的加护与你暂时失去了联系"),false);
            }
        }
    };
    private static final TimerEntry cooldownTimer = new TimerEntry(){
        @Override
        public void onSkillStart(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noUseKing",true);
        }

        @Override
        public void onTaskRunning(LivingEntity entity) { }

        @Override
        public void onSkillEnd(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noUseKing",false);
        }
    };
    public static void execute(Entity entity) {
        if (entity == null) {return;}
        if (entity instanceof LivingEntity && entity instanceof Player player && ((CuriosUtil.hasCurios(player, ModItems.king_defence.get())||CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get()))&&!player.f_19853_.f_46443_)){
            // Using the ability again while effectTimer runs for this f_19820_ stops it early.
            // Already started mob timers are separate entries and are not stopped here.
            if (effectTimer.get(player.f_19820_)) {
                effectTimer.stopTimerSafely(player,player.f_19820_);
            }else{
                /*下面检测单例*/
                if(!entity.getPersistentData().m_128471_("noUseKing")) {
                    // The player's effect length of 15000 matches the mob timers' length, so when
                    // both are run to the end they finish together.
                    effectTimer.addSkillTimer(player, 0, 15000,1);

                    // A 60000 cooldown starts at the same call as the 15000 effect, so it outlasts
                    // a full effect by 45000.
                    if (!CuriosUtil.hasCurios(player,ModItems.SAVIOR_GUARDIAN_ITEM.get())){cooldownTimer.addSkillTimer(player,0,60000, 1);}
                }else {
                    player.m_5661_(Component.m_237113_("王者的加护并不会放纵于你"),false);
                }
            }
        }
    }
}
