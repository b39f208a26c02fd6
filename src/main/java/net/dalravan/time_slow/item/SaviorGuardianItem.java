/*
 * A Curios accessory that runs a charge-and-release ability each tick, with constant effects, a
 * fear aura and a low-health rescue. The ability's state lives in boolean and integer entries of
 * the player's persistent data. Each tick the code reads a held-key flag and counts charge while
 * it is true. Every 10th count it strikes nearby non-players, and at 140 it marks the charge
 * complete and tells the client with SetSaviorChargedPacket. The release fires when SaviorCharged
 * and SaviorUltimateReady are both true. Equip and unequip add or remove two fixed-UUID attribute
 * modifiers, and the rescue keeps its cooldown in the stack's tag.
 */
package net.dalravan.time_slow.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.GuardianMod;
import net.dalravan.time_slow.entity.MagmaMeteorEntity;
import net.dalravan.time_slow.entity.RainbowLightingEntity;
import net.dalravan.time_slow.goal.EscapeFromStrongerPlayerGoal;
import net.dalravan.time_slow.init.ModEntities;
import net.dalravan.time_slow.network.SetSaviorChargedPacket;
import net.dalravan.time_slow.network.util.NetworkHandler;
import net.dalravan.time_slow.util.RainbowText;
import net.dalravan.time_slow.util.Utils;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

/**
 * The class holds no fields, so all ability state sits in player or stack NBT, and the Curios
 * callbacks below are what reach it.
 */
public class SaviorGuardianItem extends BaseCuriousItem {
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        // The base tooltip lines come first, and the rainbow line is appended after them.
        super.m_7373_(stack, level, list, flag);
        list.add(RainbowText.rgb("被选中之人，为世界钦定的救世主，你将被赋予击败地狱的恶魔，解放世界的命运。"));
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof Player player) {
            // Both effects are applied again on every tick with duration 100 and amplifier 4, so
            // they last only while the item keeps ticking in a slot.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 100, 4));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 4));

            // m_5634_(3F) runs only when f_19797_ is a multiple of 20 and m_21223_ is below
            // m_21233_, so it fires at most once per 20 counts.
            if (player.m_21223_() < player.m_21233_() && player.f_19797_ % 20 == 0) {
                player.m_5634_(3F);
            }

            CompoundTag tag = player.getPersistentData();
            // wasCharging is taken before any write on this tick, so the else branch can still see
            // a charge that was in progress.
            boolean wasCharging = tag.m_128471_("SaviorIsCharging");
            // The held-key state comes from the SaviorWasALTDown entry. This class only reads that
            // key, and its value is copied into SaviorWasShiftDown below.
            boolean isCharging = player.getPersistentData().m_128471_("SaviorWasALTDown");

            // The previous tick's key state is read before it is overwritten below, so the start
            // check detects only the first tick the key is held.
            boolean wasAltDown = tag.m_128471_("SaviorWasShiftDown");
            tag.m_128379_("SaviorWasShiftDown", isCharging);

            if (isCharging) {
                int chargeTick = tag.m_128451_("SaviorChargeTick");

                // The start message and SaviorIsCharging are set only on the first held tick, and
                // not while a charge is running or already complete.
                if (!wasAltDown && !tag.m_128471_("SaviorIsCharging") && !tag.m_128471_("SaviorCharged")) {
                    player.m_5661_(RainbowText.rgb("开始蓄力！"), true);
                    tag.m_128379_("SaviorIsCharging", true);
                }
                // Once SaviorCharged is set, holding the key no longer counts or strikes, and the
                // counter stays at 0 until the key drops or the ultimate fires.
                if (!tag.m_128471_("SaviorCharged")) {
                    chargeTick++;
                    tag.m_128405_("SaviorChargeTick", chargeTick);

                    // The counter starts at 0, so strikes land at counts 10, 20, … 140, which
                    // gives 14 strikes over a full charge.
                    if (chargeTick % 10 == 0) {
                        Entity[] targets = Utils.findAllEntities(player, 12);
                        for (Entity e : targets) {
                            if (!(e instanceof Player)) {
                                // 限制范围内最大闪电数量为8
                                if (Utils.countEntities(player, 20, RainbowLightingEntity.class) < 8) {
                                    RainbowLightingEntity lightning = new RainbowLightingEntity(ModEntities.RAINBOW_LIGHTING.get(), player.m_9236_());
                                    lightning.m_6027_(e.m_20185_(), e.m_20186_(), e.m_20189_());
                                    player.m_9236_().m_7967_(lightning);
                                }
                                // 禁止非玩家实体移动
                                e.m_20334_(0, 0, 0);
                                if (e instanceof LivingEntity living) {
                                    // Only living targets take the 1 point from m_269425_. Other
                                    // non-player entities are still stopped and can still get a
                                    // bolt.
                                    living.m_6469_(living.m_269291_().m_269425_(), 1);
                                }
                            }
                        }
                    }

                    // Reaching 140 sets SaviorCharged, sends true to the client, and resets the
                    // counter and SaviorIsCharging.
                    if (chargeTick >= 140) {
                        player.m_5661_(RainbowText.rgb("蓄力完成！可释放终极技(R)！"), true);
                        tag.m_128379_("SaviorCharged", true);
                        // The packet goes out only for a ServerPlayer, while the tag writes happen
                        // wherever this method runs.
                        if (player instanceof ServerPlayer serverPlayer)
                            NetworkHandler.sendToPlayer(new SetSaviorChargedPacket(true), serverPlayer);
                        tag.m_128405_("SaviorChargeTick", 0);
                        tag.m_128379_("SaviorIsCharging", false);
                    }
                }
            } else if (wasAltDown || wasCharging) {
                tag.m_128405_("SaviorChargeTick", 0);
                tag.m_128379_("SaviorIsCharging", false);
                if (player instanceof ServerPlayer serverPlayer) NetworkHandler.sendToPlayer(new SetSaviorChargedPacket(false), serverPlayer);
                tag.m_128379_("SaviorCharged", false);
                tag.m_128379_("SaviorUltimateReady", false);
            }

            // This class only ever clears SaviorUltimateReady. Both flags are cleared before any
            // effect, so one release fires once.
            if (tag.m_128471_("SaviorCharged") && tag.m_128471_("SaviorUltimateReady")) {
                tag.m_128379_("SaviorCharged", false);
                if (player instanceof ServerPlayer serverPlayer) NetworkHandler.sendToPlayer(new SetSaviorChargedPacket(false), serverPlayer);
                tag.m_128379_("SaviorUltimateReady", false);
                tag.m_128405_("SaviorChargeTick", 0);
                player.m_5661_(RainbowText.rgb("救世的光辉释放！"), true);
                Utils.spawnClientDistortionField(player);
                // Only entities within 30 that are living and not players are affected.
                Entity[] targets = Utils.findAllEntities(player, 30);
                for (Entity e : targets) {
                    if (e instanceof LivingEntity le && !(e instanceof Player)) {
                        le.m_20254_(10);
                        // The m_21223_ value drops by 20% of m_21233_ but never below 1. For
                        // example, 100 of 100 becomes 80, while 10 of 100 becomes 1.
                        le.m_21153_(Math.max(1.0f, le.m_21223_() - le.m_21233_() * 0.2f));
                    }
                }
                // The summon and meteor run only where f_46443_ is false and the level is a
                // ServerLevel. The meteor is placed 1 above the player and given (0, -2, 0)
                // through m_20334_.
                if (!player.m_9236_().f_46443_) {
                    Level level = player.m_9236_();
                    if (level instanceof ServerLevel serverLevel) {
                        GuardianMod.summonManager.startSummon(player, player);
                        MagmaMeteorEntity meteor = new MagmaMeteorEntity(ModEntities.MAGMA_METEOR.get(), serverLevel);
                        meteor.m_7678_(player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 0, 0);
                        meteor.m_20334_(0, -2.0, 0);
                        serverLevel.m_7967_(meteor);
                    }
                }
            }

            // 恐惧光环功能启用
            fearAura(player);

            // 致命保护功能
            checkFatalProtection(player, stack);
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);
        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof Player player) {
            applyAttributeModifiers(player, true);
            player.m_150110_().f_35936_ = true;
            player.m_6885_();
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);
        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof Player player) {
            applyAttributeModifiers(player, false);
            // 安全地处理飞行状态(如果不是创造模式)
            if (!player.m_150110_().f_35937_) {
                player.m_150110_().f_35936_ = false;
                // 停止当前的飞行
                player.m_150110_().f_35935_ = false;
                player.m_6885_(); // 同步能力到客户端
            }
        }
    }

    /**
     * The fixed UUIDs keep this idempotent: apply skips an instance for which m_22109_ already
     * reports the modifier, and removal needs only the UUID.
     */
    private void applyAttributeModifiers(Player player, boolean apply) {
        // 定义属性修改器的UUID
        UUID movementSpeedUUID = UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B");
        UUID attackDamageUUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");

        // 创建属性修改器
        AttributeModifier speedModifier = new AttributeModifier(movementSpeedUUID, "Savior Guardian Speed", 0.5,
            AttributeModifier.Operation.MULTIPLY_TOTAL);

        // MULTIPLY_TOTAL scales the final value by one plus the amount. A speed of 0.1 becomes
        // 0.15, and attack damage doubles.
        AttributeModifier damageModifier = new AttributeModifier(attackDamageUUID, "Savior Guardian Damage", 1.0,
            AttributeModifier.Operation.MULTIPLY_TOTAL);

        // 获取玩家属性
        AttributeMap attributes = player.m_21204_();

        // 修改移动速度
        AttributeInstance movementSpeed = attributes.m_22146_(Attributes.f_22279_);
        // Either attribute may be absent from the map, so each is null-checked before use.
        if (apply) {
            if (movementSpeed != null && !movementSpeed.m_22109_(speedModifier)) {
                movementSpeed.m_22125_(speedModifier);
            }

            // 修改攻击伤害
            AttributeInstance attackDamage = attributes.m_22146_(Attributes.f_22281_);
            if (attackDamage != null && !attackDamage.m_22109_(damageModifier)) {
                attackDamage.m_22125_(damageModifier);
            }
        } else {
            // 移除修改效果
            if (movementSpeed != null) {
                movementSpeed.m_22120_(movementSpeedUUID);
            }

            AttributeInstance attackDamage = attributes.m_22146_(Attributes.f_22281_);
            if (attackDamage != null) {
                attackDamage.m_22120_(attackDamageUUID);
            }
        }
    }

    /**
     * Runs on every tick, so the noneMatch check over existing goals keeps repeat calls from
     * stacking duplicate EscapeFromStrongerPlayerGoal entries. The candidates exclude the player
     * and must pass m_6084_.
     */
    private void fearAura(Player player) {
        Level level = player.m_9236_();
        double range = 10.0;
        List<LivingEntity> nearbyEntities = level.m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(range),
                candidate -> candidate != player && candidate.m_6084_());

        for (LivingEntity entity : nearbyEntities) {
            if (entity instanceof PathfinderMob mob && mob.f_21345_.m_148105_().stream().noneMatch(goal -> goal.m_26015_() instanceof EscapeFromStrongerPlayerGoal)) {
                // Each mob within 10 blocks of the player's box gets the goal at priority 0 once.
                mob.f_21345_.m_25352_(0, new EscapeFromStrongerPlayerGoal(mob, 0.5));
            }
        }
    }

    private void checkFatalProtection(Player player, ItemStack stack) {
        // Fires at or below 10% of m_21233_, for example at 2 or less with a max of 20. The
        // cooldown check lives in triggerFatalProtection.
        if (player.m_21223_() <= player.m_21233_() * 0.1f) {
            triggerFatalProtection(player, stack);
        }
    }

    private void triggerFatalProtection(Player player, ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // Only a recorded use starts the cooldown.
        long lastUse = tag.m_128454_("LastFatalProtection");
        long currentTime = player.m_9236_().m_46467_();

        // With a recorded use at 5000, a call at 6199 gives 1199 and returns. A call at 6200 gives
        // 1200 and goes ahead.
        if (tag.m_128441_("LastFatalProtection") && currentTime - lastUse < 1200) return;

        tag.m_128356_("LastFatalProtection", currentTime);

        // The stack is stamped before this reset, so a call on the next tick falls inside the
        // cooldown even if the value drops again.
        player.m_21153_(player.m_21233_());

        CompoundTag playerTag = player.getPersistentData();
        // The end time is stored as an absolute m_46467_ value, so a trigger at 6200 stores 6400.
        playerTag.m_128356_("SaviorInvulnerable", currentTime + 200);
        // SaviorGuardianEventHandler reads the last use from the player's data.
        playerTag.m_128356_("LastFatalProtection", currentTime);

        Level level = player.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // Thirty particles are sent, each with its own offset from m_188500_ and speeds from
            // m_188583_ scaled by 0.02.
            for (int i = 0; i < 30; i++) {
                double xSpeed = player.m_217043_().m_188583_() * 0.02D;
                double ySpeed = player.m_217043_().m_188583_() * 0.02D;
                double zSpeed = player.m_217043_().m_188583_() * 0.02D;
                serverLevel.m_8767_(ParticleTypes.f_123767_,
                        player.m_20185_() + player.m_217043_().m_188500_() - 0.5D,
                        player.m_20186_() + player.m_217043_().m_188500_() * 2.0D,
                        player.m_20189_() + player.m_217043_().m_188500_() - 0.5D,
                        0, xSpeed, ySpeed, zSpeed, 1.0D);
            }
        }

        // This runs after the ServerLevel check, so the message is sent on any side where the
        // trigger passes.
        player.m_213846_(Component.m_237113_("§6救世主的庇护已激活！").m_130940_(ChatFormatting.GOLD));
    }
}
