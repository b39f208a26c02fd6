/*
 * Toggles a timed effect for a player wearing god_defence or SAVIOR_GUARDIAN_ITEM. execute stops
 * effectTimer if it is already running for the player's f_19820_. Otherwise, if noUseGod is unset,
 * it starts effectTimer and, for non-guardian holders, cooldownTimer. effectTimer's start plays a
 * sound, sets notDamageGod, sets f_35936_ on m_150110_() and calls m_6885_. Each running call
 * spawns particles. The end clears notDamageGod and resets the m_150110_ fields.
 */
package net.dalravan.time_slow.network;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimerEntry;
import net.dalravan.time_slow.util.Utils;

public class God {
    private static final TimerEntry effectTimer = new TimerEntry(){
        @Override
        public void onSkillStart(LivingEntity entity) {
            Utils.playSound(entity.f_19853_, SoundEvents.f_11700_, entity);
            entity.getPersistentData().m_128379_("notDamageGod",true);
            if(!entity.f_19853_.f_46443_&&entity instanceof Player player){
                player.m_5661_(Component.m_237113_("神圣的加护赋予你它本源的力量"),false);
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
            }
        }

        @Override
        public void onTaskRunning(LivingEntity entity) {
            Utils.spawnParticles(entity, ParticleTypes.f_123810_,10, 0.01f);
        }

        @Override
        public void onSkillEnd(LivingEntity entity) {
            if(!entity.f_19853_.f_46443_&&entity instanceof Player player){
                player.m_5661_(Component.m_237113_("神圣的加护与你暂时失去了联系"),false);
                // The fields are reset only when both m_7500_ and m_5833_ are false. Players for
                // whom either check is true keep f_35936_ and f_35935_ as they were.
                if(!player.m_7500_()&&!player.m_5833_()) {
                    player.m_150110_().f_35936_ = false;
                    player.m_150110_().f_35935_ = false;
                    player.m_6885_();
                }
            }
            // This sits outside the player check, so notDamageGod is cleared for any entity the
            // timer ran on.
            entity.getPersistentData().m_128379_("notDamageGod",false);
        }
    };
    private static final TimerEntry cooldownTimer = new TimerEntry(){
        @Override
        public void onSkillStart(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noUseGod",true);
        }

        @Override
        public void onTaskRunning(LivingEntity entity) { }

        @Override
        public void onSkillEnd(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noUseGod",false);
        }
    };
    public static void execute(Entity entity) {
        if (entity == null) {return;}
        if (entity instanceof LivingEntity && entity instanceof Player player && ((CuriosUtil.hasCurios(player, ModItems.god_defence.get())||CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get()))&&!player.f_19853_.f_46443_)){
            // A second use while the effect runs ends it early instead of restarting it. The
            // cooldown started by the first use is left running.
            if (effectTimer.get(player.f_19820_)) {
                effectTimer.stopTimerSafely(player,player.f_19820_);
            }else{
                if(!entity.getPersistentData().m_128471_("noUseGod")) {
                    // Utils.isNether halves the run: the timer gets 30000 normally and 15000 in
                    // the Nether.
                    if(!Utils.isNether(entity.f_19853_)) {
                        effectTimer.addSkillTimer(player, 0, 30000, 1);
                    }else {
                        effectTimer.addSkillTimer(player, 0, 15000, 1);
                    }

                    // The 50000 cooldown is longer than either effect length, so even a full 30000
                    // run leaves 20000 of cooldown after it ends.
                    if (!CuriosUtil.hasCurios(player,ModItems.SAVIOR_GUARDIAN_ITEM.get())){cooldownTimer.addSkillTimer(player,0,50000, 1);}
                }else{
                    player.m_5661_(Component.m_237113_("神圣的加护并不会放纵于你"),false);
                }
            }
        }
    }

}
