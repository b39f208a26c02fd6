/*
 * Asks the server to mark the sending player's ultimate as ready. The packet has no payload, so
 * encode writes nothing and the decoding constructor reads nothing. handle, on the main thread,
 * sets SaviorUltimateReady true in the sender's persistent data.
 */
package net.dalravan.time_slow.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.dalravan.time_slow.GuardianMod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SaviorUltimatePacket {

    public SaviorUltimatePacket() {
    }

    public SaviorUltimatePacket(FriendlyByteBuf buf) {
        // 用于解码
    }

    public void encode(FriendlyByteBuf buf) {
        // 用于编码
    }

    public static void handle(SaviorUltimatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // 服务端处理：标记拯救之卫技能准备就绪
            Player player = ctx.get().getSender();
            // Skipped when the context has no sender player.
            if (player != null) {
                player.getPersistentData().m_128379_("SaviorUltimateReady", true);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // encode is an instance method, so as a reference it takes the packet and then the buffer,
        // the same shape as the static encoders of the other packets.
        GuardianMod.addNetworkMessage(SaviorUltimatePacket.class,
                SaviorUltimatePacket::encode,
                SaviorUltimatePacket::new,
                SaviorUltimatePacket::handle);
    }
}
