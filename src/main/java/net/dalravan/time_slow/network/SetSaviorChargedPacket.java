/*
 * Sends one boolean from server to client that says whether the ultimate is charged, and stores it
 * in the local player's persistent data under SaviorCharged. encode writes the single boolean and
 * the buffer constructor reads it back in the same order. Registration happens once in common
 * setup, as play-to-client.
 */
package net.dalravan.time_slow.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.dalravan.time_slow.GuardianMod;

/**
 * 服务端告诉客户端大招是否已充能；客户端写入 SaviorCharged，R 键据此释放大招。
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SetSaviorChargedPacket {
    private final boolean charged;

    public SetSaviorChargedPacket(boolean charged) {
        this.charged = charged;
    }

    public SetSaviorChargedPacket(FriendlyByteBuf buf) {
        this.charged = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(charged);
    }

    public static void handle(SetSaviorChargedPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Without a local player, for example before a world is joined, the value is dropped
            // rather than stored.
            if (ctx.get().getDirection().getReceptionSide().isClient() && Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getPersistentData().m_128379_("SaviorCharged", msg.charged);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        GuardianMod.addNetworkMessage(SetSaviorChargedPacket.class,
                SetSaviorChargedPacket::encode,
                SetSaviorChargedPacket::new,
                SetSaviorChargedPacket::handle,
                NetworkDirection.PLAY_TO_CLIENT);
    }
}
