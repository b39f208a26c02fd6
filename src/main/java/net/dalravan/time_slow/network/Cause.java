/*
 * Runs the cause ability for a player who wears cause_defence or SAVIOR_GUARDIAN_ITEM as a curio
 * and passes the f_46443_ check. execute takes a snapshot through the shared rewindManager and
 * sets noDamageUseCause. It then stamps every living entity returned by
 * Utils.findAllEntitiesWithSource at radius 16.0 with its coordinates and m_21223_ value, plus a
 * MyZBBB marker. cooldownTimer blocks reuse, and it is not started for savior guardian holders.
 */
package net.dalravan.time_slow.network;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimeRewindManager;
import net.dalravan.time_slow.util.TimerEntry;
import net.dalravan.time_slow.util.Utils;

public class Cause {
    /**
     * Made for the level of the player who triggers it, and made again when a later call comes
     * from another level (another dimension, or a newly loaded world).
     */
    public static TimeRewindManager rewindManager; //时间回溯管理器

    /**
     * Holds no per-run work. Its only job is to keep noUseCause set between its start and end
     * hooks, and that flag is what execute checks before acting.
     */
    private static final TimerEntry cooldownTimer = new TimerEntry(){
        @Override
        public void onSkillStart(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noUseCause",true);
        }

        @Override
        public void onTaskRunning(LivingEntity entity) { }

        @Override
        public void onSkillEnd(LivingEntity entity) {
            entity.getPersistentData().m_128379_("noUseCause",false);
        }
    };

    public static void execute(Entity entity) {
        if (entity == null) {return;}
        //单例
        if (entity instanceof LivingEntity && entity instanceof Player player && ((CuriosUtil.hasCurios(player, ModItems.cause_defence.get())||CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get()))&&!player.f_19853_.f_46443_)){
            // The manager is rebuilt when none exists yet, or when its level is a different object
            // from the player's, so takeSnapshot below works on the player's current level. The
            // ServerLevel cast relies on the f_46443_ condition above.
            if(rewindManager==null||rewindManager.level!=player.m_9236_()){
                rewindManager = new TimeRewindManager((ServerLevel) player.m_9236_());
                //服务端才创建！
            }

            // noUseCause stays set for cooldownTimer's whole run, so reuse is blocked until it ends.
            if (!entity.getPersistentData().m_128471_("noUseCause")) {
                // The snapshot comes before any position or health is written, so the snapshot and
                // the stored values describe the same moment.
                rewindManager.takeSnapshot();//在使用前快照时间！
                entity.getPersistentData().m_128379_("noDamageUseCause",true);
                player.m_5661_(Component.m_237113_("因果的加护赋予你它本源的力量"),false);

                //记录当前位置！
                List<Entity> nearbyEntities = List.of(Utils.findAllEntitiesWithSource(player, 16.0));
                for (Entity target : nearbyEntities) {
                    if(target instanceof LivingEntity living){
                        // Each living target gets its three coordinates and current m_21223_ value
                        // in its own persistent data. Putting a key again replaces its value, so a
                        // later use overwrites the earlier record on the same entity.
                        target.getPersistentData().m_128347_("MyXB",target.m_20185_());//记录一标生物的初始位置
                        target.getPersistentData().m_128347_("MyYB",target.m_20186_());
                        target.getPersistentData().m_128347_("MyZB",target.m_20189_());
                        target.getPersistentData().m_128350_("MyZBH",living.m_21223_());//记录一标生物的初始生命
                        target.getPersistentData().m_128379_("MyZBBB",true);
                    }
                }

                // With SAVIOR_GUARDIAN_ITEM worn, no cooldown starts, noUseCause stays unset, and
                // the ability can be used again at once.
                if (!CuriosUtil.hasCurios(player,ModItems.SAVIOR_GUARDIAN_ITEM.get())){cooldownTimer.addSkillTimer(player,0,30000, 1);}
            }else{player.m_5661_(Component.m_237113_("因果的加护并不会放纵于你"),false);}
        }
    }

}
