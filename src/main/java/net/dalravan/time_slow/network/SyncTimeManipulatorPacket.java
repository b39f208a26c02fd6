/*
 * Sends a player's UUID and a TimeDataHandler snapshot from server to client, where the received
 * handler replaces the static TimeDataHandler.handler. The UUID travels beside the NBT tag
 * produced by data.save. On arrival it is written into the handler with setTimeManipulator before
 * the swap.
 */
package net.dalravan.time_slow.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.dalravan.time_slow.GuardianMod;
import net.dalravan.time_slow.util.TimeDataHandler;

/**
 * 同步时间操纵器数据的网络包
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SyncTimeManipulatorPacket {
    private final UUID playerId;
    public TimeDataHandler data;

    public SyncTimeManipulatorPacket(UUID playerId, TimeDataHandler timeDataHandler) {
        this.playerId = playerId;
        this.data =timeDataHandler;
    }

    // 解码构造函数
    public SyncTimeManipulatorPacket(FriendlyByteBuf buf) {
        // Reads in the order encode writes: the UUID first, then the tag, which fills a fresh
        // TimeDataHandler through read.
        this.playerId = buf.m_130259_();
        data=new TimeDataHandler();
        this.data.read(buf.m_130260_());
    }

    // 编码方法
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(playerId);
        buf.m_130079_(data.save(new CompoundTag()));
    }

    // 处理方法
    public static void handle(SyncTimeManipulatorPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Runs only on the receiving client; a copy arriving on the server side is marked
            // handled and dropped.
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                // 客户端接收
                msg.data.setTimeManipulator(msg.playerId);
                // The handler is replaced wholesale, so client state that is not in the tag is not
                // kept.
                TimeDataHandler.handler = msg.data; // 更新客户端数据
            }
        });
        ctx.get().setPacketHandled(true);
    }

    // 注册事件处理器
    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // 注册从服务器到客户端的消息包
        GuardianMod.addNetworkMessage(SyncTimeManipulatorPacket.class,
                SyncTimeManipulatorPacket::encode,
                SyncTimeManipulatorPacket::new,
                SyncTimeManipulatorPacket::handle,
                NetworkDirection.PLAY_TO_CLIENT);
    }
}
