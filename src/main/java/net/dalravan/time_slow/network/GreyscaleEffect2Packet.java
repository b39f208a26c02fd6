/*
 * Sends an empty server-to-client message that switches on a desaturation post shader, and
 * switches it off again on a later client tick. The handler loads the shader and sets the static
 * active flag on the client thread. The nested client tick listener watches that flag together
 * with the client copy of the time-stop state. It clears the effect once time flows again or no
 * state has been synced. The message is registered once during common setup as play-to-client.
 */
package net.dalravan.time_slow.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.dalravan.time_slow.GuardianMod;
import net.dalravan.time_slow.util.ShaderGetter;
import net.dalravan.time_slow.util.TimeDataHandler;

/**
 * 时停灰度效果包：无负载，客户端收到后开启灰度后处理；同步的时停数据显示时间恢复后关闭。
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GreyscaleEffect2Packet {
    private static final ResourceLocation DESATURATE = new ResourceLocation("shaders/post/desaturate.json");
    /**
     * Both the handler and GreyscaleClearer write this flag, and both run on the client main
     * thread, because the handler defers its work through enqueueWork.
     */
    private static boolean active;

    public GreyscaleEffect2Packet() {
    }

    public GreyscaleEffect2Packet(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static void handle(GreyscaleEffect2Packet msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                ShaderGetter.load(DESATURATE);
                active = true;
            }
        });
        ctx.get().setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        GuardianMod.addNetworkMessage(GreyscaleEffect2Packet.class,
                GreyscaleEffect2Packet::encode,
                GreyscaleEffect2Packet::new,
                GreyscaleEffect2Packet::handle,
                NetworkDirection.PLAY_TO_CLIENT);
    }

    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class GreyscaleClearer {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // 时间恢复流动后关闭灰度效果
            if (active && (TimeDataHandler.handler == null || !TimeDataHandler.handler.isTimeStopped())) {
                active = false;
                Minecraft.m_91087_().f_91063_.m_109086_();
            }
        }
    }
}
