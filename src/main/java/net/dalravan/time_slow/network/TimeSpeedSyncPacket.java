/*
 * Sends a level's time-speed multiplier to clients, keyed by the dimension's resource location.
 * encode writes the key and then the float, and decode reads them back in that order. handle
 * queues the work and, only on the client side, passes the multiplier to ClientTimeInterpolator
 * when the client's current level matches the key. The class registers with GuardianMod at common
 * setup.
 */
package net.dalravan.time_slow.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.dalravan.time_slow.GuardianMod;
import net.dalravan.time_slow.event.ClientTimeInterpolator;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TimeSpeedSyncPacket {

    private final ResourceLocation dimensionKey;
    private final float speedMultiplier;

    public TimeSpeedSyncPacket(ResourceLocation dimensionKey, float speedMultiplier) {
        this.dimensionKey = dimensionKey;
        this.speedMultiplier = speedMultiplier;
    }

    /**
     * The resource location goes first and the float second, and decode must read them in this
     * same order.
     */
    public static void encode(TimeSpeedSyncPacket packet, FriendlyByteBuf buf) {
        buf.m_130085_(packet.dimensionKey);//世界维度ID
        buf.writeFloat(packet.speedMultiplier);// 倍率
    }

    public static TimeSpeedSyncPacket decode(FriendlyByteBuf buf) {
        ResourceLocation dimensionKey = buf.m_130281_();
        float speedMultiplier = buf.readFloat();
        return new TimeSpeedSyncPacket(dimensionKey, speedMultiplier);
    }

    public static void handle(TimeSpeedSyncPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // 在主线程执行操作
        ctx.get().enqueueWork(() -> {
            // If the packet is received on the server, it is still marked handled but changes
            // nothing.
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                // 客户端接收服务端的时间加速状态
                handleOnClient(packet);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    private static void handleOnClient(TimeSpeedSyncPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The client level is null-checked first. A packet for another dimension, or one that
        // arrives with no level loaded, is dropped rather than kept.
        if (minecraft.f_91073_ != null && minecraft.f_91073_.m_46472_().m_135782_().equals(packet.dimensionKey)) {
            // 当前客户端世界与数据包维度匹配时，更新时间倍率
            ClientLevel level = minecraft.f_91073_;
            ClientTimeInterpolator.setTimeMultiplier(level, packet.speedMultiplier);
        }
    }


    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        GuardianMod.addNetworkMessage(TimeSpeedSyncPacket.class,
                TimeSpeedSyncPacket::encode,
                TimeSpeedSyncPacket::decode,
                TimeSpeedSyncPacket::handle);
    }

}
