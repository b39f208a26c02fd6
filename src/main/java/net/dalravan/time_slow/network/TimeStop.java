/*
 * Toggles a time stop held in the handler returned by TimeDataHandler.get(), only for a
 * ServerPlayer wearing the savior curio. A stopTime of zero or less counts as no active stop, so
 * the call starts one; otherwise it ends the active stop. Each change updates the handler, sends a
 * SyncTimeManipulatorPacket to all players, and plays a sound.
 */
package net.dalravan.time_slow.network;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.network.util.NetworkHandler;
import net.dalravan.time_slow.util.CuriosUtil;
import net.dalravan.time_slow.util.TimeDataHandler;
import net.dalravan.time_slow.util.Utils;

public class TimeStop {

    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity) {
            if (entity instanceof Player player) {

                if (CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                    Level world = player.f_19853_;
                    if (!world.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
                        TimeDataHandler handler = TimeDataHandler.get();
                        if (handler.stopTime <= 0) {
                            // Integer.MAX_VALUE leaves the stop open-ended. The next call sees a
                            // value above zero and takes the restore branch.
                            handler.stopTime = Integer.MAX_VALUE;
                            handler.setTimeStopped(true);
                            handler.setTimeManipulator(serverPlayer);

                            //灰度效果数据包
                            NetworkHandler.sendToPlayer(new GreyscaleEffect2Packet(), serverPlayer);
                            //更新同步包
                            NetworkHandler.sendToAllPlayers(new SyncTimeManipulatorPacket(serverPlayer.m_20148_(), handler));

                            Utils.playSound(world, "time_stop", player);
                        } else { //恢复时间
                            // stopTime is reset to exactly 0, so the next call passes the <= 0
                            // test and starts a new stop.
                            handler.stopTime = 0;
                            handler.setTimeStopped(false);
                            handler.removeTimeManipulator();

                            // 发送特殊值，表示没有执行时停效果
                            NetworkHandler.sendToAllPlayers(new SyncTimeManipulatorPacket(UUID.randomUUID(), handler));

                            Utils.playSound(world, "time_start", player);
                        }
                    }
                }

            }
        }
    }
}
