/*
 * Gives a player wearing the savior guardian curio defensive and utility effects through Forge
 * events. Attacks may be canceled in onLivingAttack, capped in onLivingHurt and cut to 5% in
 * onLivingDamage, so a hit that passes all three is reduced several times. Fatal protection stores
 * its last-use time and an invulnerability end time in the player's persistent data. Both
 * onLivingAttack and the player tick read these values. Mining speed, harvest checks, fall damage,
 * harmful effects and flight are handled here too.
 */
package net.dalravan.time_slow.event;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;

@Mod.EventBusSubscriber(modid = "time_slow", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SaviorGuardianEventHandler {
    // 伤害减少95%
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            // 检查玩家是否佩戴了守护者饰品
            if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                // This runs after the LivingHurtEvent cap. A 40-damage hit on a player at 20
                // health is first capped to 5 and then cut to 0.25.
                event.setAmount(event.getAmount() * 0.05f);
            }
        }
    }

    // 免疫摔落伤害
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                event.setCanceled(true);
            }
        }
    }

    // 免疫负面药水效果
    @SubscribeEvent
    public static void onPotionApplicable(MobEffectEvent.Applicable event) {
        if (event.getEntity() instanceof Player player) {
            if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                MobEffect effect = event.getEffectInstance().m_19544_();
                // Only effects for which m_19486_ returns false are denied; all others keep the
                // default result.
                if (!effect.m_19486_()) {
                    event.setResult(Event.Result.DENY);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                // Attacks up to 20% of the player's m_21233_ value are canceled; with a value of
                // 20, hits of 4 or less are ignored.
                if (event.getAmount() <= player.m_21233_() * 0.2f) {
                    event.setCanceled(true);
                }

                // Separately, a roll of 0 to 30 (31 of 101 values) cancels the attack. Neither
                // cancel returns early, so the invulnerability and fatal-protection checks below
                // still run.
                int i = new Random().nextInt(101);
                if (i <= 30) {
                    event.setCanceled(true);
                }

                // 无敌状态 - 检查无敌状态
                CompoundTag playerTag = player.getPersistentData();
                long currentTime = player.m_9236_().m_46467_();
                // SaviorInvulnerable holds the game time at which invulnerability ends.
                long invulnerableUntil = playerTag.m_128454_("SaviorInvulnerable");

                // 如果还处于无敌状态，取消所有伤害
                if (currentTime < invulnerableUntil) {
                    event.setCanceled(true);
                    return;
                }

                // 致死保护 - 计算伤害后血量监听
                float damage = event.getAmount() * 0.1f;
                if (player.m_21223_() - damage <= 0 || player.m_21223_() <= player.m_21233_() * 0.1f) {
                    // 检查冷却时间（1200 tick）
                    long lastUse = playerTag.m_128454_("LastFatalProtection");
                    // A missing key counts as ready. Example: used at time 1000, protection is
                    // ready again from 2200, and the invulnerability it sets lasts until 1200.
                    if (!playerTag.m_128441_("LastFatalProtection") || currentTime - lastUse >= 1200) {
                        // 取消这次伤害，记下使用时间并开启无敌状态（200 tick）
                        event.setCanceled(true);
                        playerTag.m_128356_("LastFatalProtection", currentTime);
                        playerTag.m_128356_("SaviorInvulnerable", currentTime + 200);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                // Example: at 16 health, any hit of 4 or more is set to 4, so one hit removes at
                // most a quarter of the current value.
                if (event.getAmount() >= player.m_21223_() * 0.25f) {
                    event.setAmount(player.m_21223_() * 0.25f);
                }
            }
        }
    }




    // 玩家挖掘速度提高20倍
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
            // Uses 20 times the original speed, which overrides any new speed that other handlers
            // set earlier.
            event.setNewSpeed(event.getOriginalSpeed() * 20f);
        }
    }

    // 使用任何工具都可以破坏所有方块
    @SubscribeEvent
    public static void onHarvestCheck(PlayerEvent.HarvestCheck event) {
        Player player = event.getEntity();
        if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
            event.setCanHarvest(true);
        }
    }


    /**
     * 引雷相关的持久化数据键名。
     */
    public static class PlayerLightningData {
        // 使用常量确保键名唯一，避免冲突
        public static final String PRESSING_KEY = "LightningPressing";
        public static final String TARGET_POS_KEY = "LightningTargetPos";
        public static final String START_TICK_KEY = "LightningStartTick";
        public static final String TARGET_ENTITY_ID_KEY = "LightningTargetEntityId";
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Work is done only in the END phase, so it runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        CompoundTag data = player.getPersistentData();

        // 持有饰品 → 强制开启飞行
        if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
            // f_35936_ is set only when it is false and m_5833_ is false, after which m_6885_ is
            // called. Removing the curio does not reset it here.
            if (!player.m_150110_().f_35936_ && !player.m_5833_()) {
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
            }
            // 显示无敌状态粒子
            long currentTime = player.m_9236_().m_46467_();
            long invulnerableUntil = data.m_128454_("SaviorInvulnerable");
            if (currentTime < invulnerableUntil) {
                // 每4 tick生成一次粒子
                if (currentTime % 4 == 0 && player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123767_,
                            player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 2.0,
                            player.m_20186_() + player.m_217043_().m_188500_() * 2.0,
                            player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 2.0,
                            0, 0.0, 0.1, 0.0, 1.0
                    );
                }
            }

        }
    }
}
