/*
 * Handles the heal ability for a qualifying player. It calls m_5634_ with the player's m_21233_(),
 * sets DamageUseHeal and sends a message. cooldownTimer holds DamageUseHeal2 to block reuse, and
 * it is not started for SAVIOR_GUARDIAN_ITEM holders.
 */
package net.dalravan.time_slow.network;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimerEntry;

public class Heal {

    private static final TimerEntry cooldownTimer = new TimerEntry(){
        @Override
        public void onSkillStart(LivingEntity entity) {
            entity.getPersistentData().m_128379_("DamageUseHeal2",true);
        }

        @Override
        public void onTaskRunning(LivingEntity entity) { }

        @Override
        public void onSkillEnd(LivingEntity entity) {
            entity.getPersistentData().m_128379_("DamageUseHeal2",false);
        }
    };
    public static void execute(Entity entity) {
        if (entity == null) {return;}
        if (entity instanceof LivingEntity && entity instanceof Player player && ((CuriosUtil.hasCurios(player, ModItems.heal_defence.get())||CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get()))&&!player.f_19853_.f_46443_)){
            // The reuse gate is DamageUseHeal2, which cooldownTimer keeps set. DamageUseHeal is a
            // separate flag that this method only sets to true. Unlike God, King and Knight, there
            // is no effect timer here, so a second call never toggles anything off.
            if(!entity.getPersistentData().m_128471_("DamageUseHeal2")) {
                entity.getPersistentData().m_128379_("DamageUseHeal",true);
                player.m_5634_(player.m_21233_());
                player.m_5661_(Component.m_237113_("治愈的加护赋予你它本源的力量"),false);

                if (!CuriosUtil.hasCurios(player,ModItems.SAVIOR_GUARDIAN_ITEM.get())){cooldownTimer.addSkillTimer(player,0,30000, 1);}
            }else{
                player.m_5661_(Component.m_237113_("治愈的加护并不会放纵于你"),false);
            }
        }
    }

}
