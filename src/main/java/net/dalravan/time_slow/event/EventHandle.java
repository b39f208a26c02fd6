/*
 * Adjusts damage, attack, fall and heal events using worn curio items and boolean flags kept in
 * entity persistent data. onHurtEvent first applies effects for a player attacker and then effects
 * for the hurt entity, so multipliers stack in the order the checks appear. onLivingAttack can
 * undo a lethal attack by restoring marked nearby entities and calling the shared rewind manager.
 * On logout, a fixed set of the player's flags is set to false so that they do not carry into the
 * next session.
 */
package net.dalravan.time_slow.event;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.network.Cause;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.Utils;

@Mod.EventBusSubscriber
public class EventHandle {
    @SubscribeEvent
    public static void onHurtEvent(LivingHurtEvent e) {
        if (e.getSource() != null && e.getSource().m_7639_() instanceof Player player) {
            // These multipliers compound: with time_slow worn while Utils.timeSlow is set, plus
            // power_defence, damage rises by 1.5 * 1.3 = 1.95.
            if (CuriosUtil.hasCurios(player, ModItems.time_slow.get()) && Utils.timeSlow) {
                e.setAmount(e.getAmount() * 1.5f);
            }
            if (CuriosUtil.hasCurios(player, ModItems.power_defence.get())) {
                e.setAmount(e.getAmount() * 1.3f);
            }
            if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                // When isStrDamage is set, the event amount is multiplied by 99.9. After
                // Utils.notHurtTime, a separate hit equal to five times the player's m_21233_
                // value is also dealt to the target.
                boolean isStrDamage = player.getPersistentData().m_128471_("isStrDamage");
                if (isStrDamage) {
                    e.setAmount(e.getAmount() * 99.9f);
                    Utils.notHurtTime(e.getEntity());
                    e.getEntity().m_6469_(e.getEntity().m_269291_().m_269341_(), player.m_21233_() * 5);
                }
            }
            // Utils.resetHurtTime(player, 40) runs on every such hit. A roll of 0 to 20 (21 of 101
            // values) then cancels the hit and plays a sound.
            if (player.getPersistentData().m_128471_("isKnightDDDD")) {
                Utils.resetHurtTime(player, 40);
                int i = new Random().nextInt(101);
                if (i <= 20) {
                    e.setCanceled(true);
                    Utils.playSound(player.f_19853_, SoundEvents.f_12346_, player);
                }
            }
            // The amount is raised by 2.3 before m_5634_ is called on the attacker, so the
            // attacker's value follows the raised damage. A roll of 0 to 15 (16 of 101 values)
            // then sets f_20916_ to 0 and forces the target's health down by three times the
            // amount, on top of the event damage.
            if (player.getPersistentData().m_128471_("noDamageUsePower")) {
                e.setAmount(e.getAmount() * 2.3F);
                player.m_5634_(e.getAmount());
                player.getPersistentData().m_128379_("hasDamagePower", true);
                int i = new Random().nextInt(101);
                if (i <= 15) {
                    e.getEntity().f_20916_ = 0;
                    Utils.forceSetHealth(e.getEntity(), e.getEntity().m_21223_() - e.getAmount() * 3);
                }
            }
            // This flag is spent by a single hit, because it is cleared after either branch. If
            // m_6144_ is false, the target and attacker each get m_5634_ with their m_21233_
            // value, and m_41721_(0) is called on each nonempty armor stack and on the main-hand
            // stack. Otherwise, if the guardian curio is worn, a non-player target goes through
            // Utils.reduceMaxHealth.
            if (player.getPersistentData().m_128471_("DamageUseHeal")) {
                if (!player.m_6144_()) {
                    e.getEntity().m_5634_(e.getEntity().m_21233_());
                    player.m_5634_(player.m_21233_());
                    Utils.spawnParticles(e.getEntity(), ParticleTypes.f_123750_, 15, 0.1f);
                    for (ItemStack itemStack : Utils.getPlayerArmorStacks(player)) {
                        if (!itemStack.m_41619_()) {
                            itemStack.m_41721_(0);
                        }
                    }
                    if (!player.m_21205_().m_41619_()) {
                        player.m_21205_().m_41721_(0);
                    }
                    Utils.playSound(player.f_19853_, SoundEvents.f_12275_, player);
                } else {
                    if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                        if (!(e.getEntity() instanceof Player)) {
                            Utils.reduceMaxHealth(e.getEntity());
                        }
                    }
                }
                player.getPersistentData().m_128379_("DamageUseHeal", false);
            }
        }
        // From here on the checks concern the hurt entity itself, whoever the attacker is. An
        // entity flagged noDamageUsePower takes half damage and has hasDamagePower set.
        if (e.getEntity().getPersistentData().m_128471_("noDamageUsePower")) {
            e.setAmount(e.getAmount() * 0.5F);
            e.getEntity().getPersistentData().m_128379_("hasDamagePower", true);
        }
        // This Nether halving and the notDamageGod halving below depend on opposite results of
        // Utils.isNether.
        if (CuriosUtil.hasCurios(e.getEntity(), ModItems.god_defence.get())) {
            if (Utils.isNether(e.getEntity().f_19853_)) {
                e.setAmount(e.getAmount() * 0.5f);
            }
        }
        if (e.getEntity() instanceof ServerPlayer player) {
            // Applies only to server players wearing time_slow while TimeAccelerationCore reports
            // a multiplier above 1 for their level.
            if ((TimeAccelerationCore.getSpeedMultiplier(player.m_284548_()) > 1.0f && CuriosUtil.hasCurios(player, ModItems.time_slow.get()))) {
                Utils.resetHurtTime(player, 30);
            }
        }
        if (e.getEntity().getPersistentData().m_128471_("notDamageGod")) {
            if (!Utils.isNether(e.getEntity().f_19853_)) {
                e.setAmount(e.getAmount() * 0.5F);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent e) {
        // A lethal attack (amount at least the entity's m_21223_ value) on an entity flagged
        // noDamageUseCause is canceled once. Each living entity from
        // Utils.findAllEntitiesWithSource(…, 32) that carries MyZBBB is moved back to its stored
        // MyXB, MyYB and MyZB values, given MyZBH through m_21153_, and unmarked. The flag is then
        // cleared, so the next lethal attack is not stopped.
        if (e.getEntity().getPersistentData().m_128471_("noDamageUseCause")) {
            if (e.getAmount() >= e.getEntity().m_21223_()) {
                for (Entity target : Utils.findAllEntitiesWithSource(e.getEntity(), 32)) {
                    if (target instanceof LivingEntity living) {
                        if (target.getPersistentData().m_128471_("MyZBBB")) {
                            target.m_6034_(target.getPersistentData().m_128459_("MyXB"), target.getPersistentData().m_128459_("MyYB"), target.getPersistentData().m_128459_("MyZB"));
                            living.m_21153_(target.getPersistentData().m_128457_("MyZBH"));
                            target.getPersistentData().m_128473_("MyZBBB");
                        }
                    }
                }
                e.getEntity().getPersistentData().m_128379_("noDamageUseCause", false);
                Cause.rewindManager.rewind();
                Utils.playSound(e.getEntity().f_19853_, "rtz", e.getEntity());
                e.setCanceled(true);
            }
        }
        // In the Nether, notDamageGod cancels attacks outright; elsewhere, onHurtEvent halves them
        // instead.
        if (e.getEntity().getPersistentData().m_128471_("notDamageGod")) {
            if (Utils.isNether(e.getEntity().f_19853_)) {
                e.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent e) {
        if (CuriosUtil.hasCurios(e.getEntity(), ModItems.god_defence.get())) {
            // A multiplier of 0 leaves the fall event in place but removes its damage.
            e.setDamageMultiplier(0);
        }
    }

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent e) {
        if (CuriosUtil.hasCurios(e.getEntity(), ModItems.god_defence.get())) {
            e.setAmount(e.getAmount() * 2);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent e) {
        e.getEntity().getPersistentData().m_128379_("noUse", false);
        e.getEntity().getPersistentData().m_128379_("noUse222", false);
        e.getEntity().getPersistentData().m_128379_("noUse333", false);
        e.getEntity().getPersistentData().m_128379_("noUseKing", false);
        e.getEntity().getPersistentData().m_128379_("noUseKnight", false);
        e.getEntity().getPersistentData().m_128379_("noUseCause", false);
        e.getEntity().getPersistentData().m_128379_("noDamageUseCause", false);
        e.getEntity().getPersistentData().m_128379_("noDamageUsePower", false);
        e.getEntity().getPersistentData().m_128379_("noUsePower", false);
        e.getEntity().getPersistentData().m_128379_("DamageUseHeal", false);
        e.getEntity().getPersistentData().m_128379_("notDamageGod", false);
        e.getEntity().getPersistentData().m_128379_("noUseGod", false);
        e.getEntity().getPersistentData().m_128379_("DamageUseHeal2", false);
    }
}
