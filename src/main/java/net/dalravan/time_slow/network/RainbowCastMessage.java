/*
 * Carries a key press or release from the client and turns a held press into a rainbow lightning
 * strike for players wearing SAVIOR_GUARDIAN_ITEM. handler queues pressAction with the sending
 * player. A press (type 1) picks a target and saves it, with the start tick, in the player's
 * persistent data. Any other type counts as a release; after at least 20 ticks of holding, the
 * release calls castColorLightning, which reads those keys back. Press and release share state
 * only through the Lightning* keys, and every measured release clears them whether or not the
 * strike fires.
 */
package net.dalravan.time_slow.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.dalravan.time_slow.GuardianMod;
import net.dalravan.time_slow.entity.RainbowLightingEntity;
import net.dalravan.time_slow.init.ModEntities;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.Utils;

/**
 * 彩虹闪电技能施放网络数据包
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RainbowCastMessage {
   int type;
   int pressedms;

   public RainbowCastMessage(int type, int pressedms) {
      this.type = type;
      this.pressedms = pressedms;
   }

   /**
    * Reads the two ints in the order buffer writes them; changing one order without the other
    * swaps type and pressedms.
    */
   public RainbowCastMessage(FriendlyByteBuf buffer) {
      this.type = buffer.readInt();
      this.pressedms = buffer.readInt();
   }

   public static void buffer(RainbowCastMessage message, FriendlyByteBuf buffer) {
      buffer.writeInt(message.type);
      buffer.writeInt(message.pressedms);
   }

   public static void handler(RainbowCastMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      // The work is queued rather than run here, so pressAction runs on the game's main thread
      // instead of the network thread.
      context.enqueueWork(() -> {
         pressAction(context.getSender(), message.type, message.pressedms);
      });
      context.setPacketHandled(true);
   }

   public static void pressAction(Player entity, int type, int pressedms) {
      Level world = entity.m_9236_();
      if (!world.m_46805_(entity.m_20183_())) {
         return;
      }

      // 处理彩虹闪电法术
      boolean keyDown = (type == 1);
      handleLightningKeyPress(entity, keyDown);
   }

   /**
    * 处理彩虹闪电法术按键
    */
   private static void handleLightningKeyPress(Player player, boolean keyDown) {
      // 检查是否装备拯救之卫
      if (!CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
         return;
      }

      CompoundTag data = player.getPersistentData();

      if (keyDown) {
         // 按键按下，记录状态
         data.m_128379_("LightningPressing", true);
         // Stores the level's m_46467_ value at press time; the release subtracts it from the
         // current value to measure how long the key was held.
         data.m_128356_("LightningStartTick", player.m_9236_().m_46467_());

         // 寻找距离最近的实体作为目标
         double searchRadius = 6.0;
         // The box is a cube reaching 6 units from the player on every axis, 12 per side; entities
         // are chosen by box overlap, so ones in the corners farther than 6 away are included.
         AABB searchArea = new AABB(
            player.m_20185_() - searchRadius, player.m_20186_() - searchRadius, player.m_20189_() - searchRadius,
            player.m_20185_() + searchRadius, player.m_20186_() + searchRadius, player.m_20189_() + searchRadius
         );

         List<LivingEntity> nearbyEntities = player.m_9236_().m_6443_(LivingEntity.class, searchArea,
            entity -> entity != player && entity.m_6084_());

         if (!nearbyEntities.isEmpty()) {
            // 找到最近的实体作为基准点
            LivingEntity closestEntity = null;
            double closestDistance = Double.MAX_VALUE;

            for (LivingEntity entity : nearbyEntities) {
               double distance = player.m_20280_(entity);
               if (distance < closestDistance) {
                  closestDistance = distance;
                  closestEntity = entity;
               }
            }

            if (closestEntity != null) {
               // Only the closest entity's position at press time is saved; if it moves before
               // release, the five central bolts still fall at this spot.
               Vec3 centerPos = closestEntity.m_20182_();
               ListTag posList = new ListTag();
               posList.add(DoubleTag.m_128500_(centerPos.f_82479_));
               posList.add(DoubleTag.m_128500_(centerPos.f_82480_));
               posList.add(DoubleTag.m_128500_(centerPos.f_82481_));
               data.m_128365_("LightningTargetPos", posList);
               data.m_128405_("LightningTargetEntityId", closestEntity.m_19879_());

               // 记录范围内的实体ID（最多10个）
               CompoundTag entitiesData = new CompoundTag();
               // Up to 10 ids are taken in the order the level query returned them, not by
               // distance; with 15 nearby entities the closest one may fall outside the saved 10
               // while still being the centre.
               for (int i = 0; i < Math.min(nearbyEntities.size(), 10); i++) {
                  entitiesData.m_128405_("entity_" + i, nearbyEntities.get(i).m_19879_());
               }
               entitiesData.m_128405_("count", Math.min(nearbyEntities.size(), 10));
               data.m_128365_("LightningTargetEntities", entitiesData);
            }
         } else {
            // 周围没有实体，使用视线方向的位置
            Vec3 lookDirection = player.m_20154_();
            Vec3 centerPos = player.m_20182_().m_82549_(lookDirection.m_82490_(5.0));
            ListTag posList = new ListTag();
            posList.add(DoubleTag.m_128500_(centerPos.f_82479_));
            posList.add(DoubleTag.m_128500_(centerPos.f_82480_));
            posList.add(DoubleTag.m_128500_(centerPos.f_82481_));
            data.m_128365_("LightningTargetPos", posList);
            // Removing both id keys keeps a target stored by an earlier press from being hit when
            // this press found nobody.
            data.m_128473_("LightningTargetEntityId");
            data.m_128473_("LightningTargetEntities");
         }
      } else {
         // 按键松开，检查按住时间
         if (data.m_128471_("LightningPressing") && data.m_128441_("LightningStartTick")) {
            long startTime = data.m_128454_("LightningStartTick");
            long currentTime = player.m_9236_().m_46467_();
            long pressDuration = currentTime - startTime;

            // 按住1秒（20 tick）后释放技能
            if (pressDuration >= 20) {
               castColorLightning(player);
            }

            // 重置状态
            data.m_128473_("LightningPressing");
            data.m_128473_("LightningStartTick");
            data.m_128473_("LightningTargetPos");
            data.m_128473_("LightningTargetEntityId");
            data.m_128473_("LightningTargetEntities");
         }
      }
   }

   /**
    * 释放彩虹闪电
    */
   private static void castColorLightning(Player player) {
      CompoundTag data = player.getPersistentData();

      if (!data.m_128441_("LightningTargetPos")) {
         return;
      }

      // Type id 6 is the NBT double tag, matching the DoubleTag entries written at press time in
      // x, y, z order.
      ListTag posList = data.m_128437_("LightningTargetPos", 6);
      Vec3 targetPos = new Vec3(
         posList.m_128772_(0),
         posList.m_128772_(1),
         posList.m_128772_(2)
      );

      // 在目标位置生成闪电（固定5个）
      for (int i = 0; i < 5; i++) {
         RainbowLightingEntity lightning = new RainbowLightingEntity(ModEntities.RAINBOW_LIGHTING.get(), player.m_9236_());
         lightning.m_146884_(targetPos);
         lightning.m_20874_(true);
         player.m_9236_().m_7967_(lightning);
      }

      // 在记录的实体位置生成闪电并造成伤害
      if (data.m_128441_("LightningTargetEntities")) {
         CompoundTag entitiesData = data.m_128469_("LightningTargetEntities");
         int count = entitiesData.m_128451_("count");

         // Ids are resolved again at cast time. An id whose entity is gone, is no longer a
         // LivingEntity or fails m_6084_ is skipped, and the bolts follow the entity's current
         // position.
         for (int i = 0; i < count; i++) {
            int entityId = entitiesData.m_128451_("entity_" + i);
            Entity target = player.m_9236_().m_6815_(entityId);

            if (target instanceof LivingEntity living && living.m_6084_()) {
               Vec3 entityPos = target.m_20182_();

               // 每个实体位置生成2个闪电
               for (int j = 0; j < 2; j++) {
                  RainbowLightingEntity lightning = new RainbowLightingEntity(ModEntities.RAINBOW_LIGHTING.get(), player.m_9236_());
                  // Random offsets around the entity: if m_188500_ returns values in [0,1), x and
                  // z shift by -1 to 1 and y by 0 to 1.
                  lightning.m_146884_(entityPos.m_82520_(
                     (player.m_217043_().m_188500_() - 0.5) * 2.0,
                     player.m_217043_().m_188500_() * 1.0,
                     (player.m_217043_().m_188500_() - 0.5) * 2.0
                  ));
                  lightning.m_20874_(true);
                  player.m_9236_().m_7967_(lightning);
               }

               // 清除无敌时间后连续造成三种伤害
               Utils.notHurtTime(living);
               target.m_6469_(target.m_269291_().m_269374_(player), 30.0F);
               Utils.notHurtTime(living);
               target.m_6469_(target.m_269291_().m_269425_(), 30.0F);
               Utils.notHurtTime(living);
               target.m_6469_(target.m_269291_().m_269264_(), 30.0F);
            }
         }
      } else if (data.m_128441_("LightningTargetEntityId")) {
         // 仅有单个目标ID时
         int entityId = data.m_128451_("LightningTargetEntityId");
         Entity target = player.m_9236_().m_6815_(entityId);

         if (target instanceof LivingEntity living) {
            // 清除无敌时间后连续造成三种伤害
            Utils.notHurtTime(living);
            target.m_6469_(target.m_269291_().m_269374_(player), 30.0F);
            Utils.notHurtTime(living);
            target.m_6469_(target.m_269291_().m_269425_(), 30.0F);
            Utils.notHurtTime(living);
            target.m_6469_(target.m_269291_().m_269264_(), 30.0F);
         }
      }
   }

   @SubscribeEvent
   public static void registerMessage(FMLCommonSetupEvent event) {
      GuardianMod.addNetworkMessage(RainbowCastMessage.class, RainbowCastMessage::buffer, RainbowCastMessage::new, RainbowCastMessage::handler);
   }
}
