/*
 * Reports the state of the charge key from client to server, and stores it on the sending player
 * as the boolean SaviorWasALTDown. Two ints are written and read in the same order. handler defers
 * the work to the server thread, where pressAction maps type 1 to true and every other value to
 * false. Registration happens once in common setup.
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

/**
 * 蓄力键（左 Alt）状态包：type 1 为按下，0 为松开。服务端把状态写入 SaviorWasALTDown，由拯救之卫读取蓄力。
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class StartMessage {
    int type;
    int pressedms;

    public StartMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    public StartMessage(FriendlyByteBuf buffer) {
        this.type = buffer.readInt();
        this.pressedms = buffer.readInt();
    }

    public static void buffer(StartMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.type);
        buffer.writeInt(message.pressedms);
    }

    public static void handler(StartMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
        context.setPacketHandled(true);
    }

    public static void pressAction(Player entity, int type, int pressedms) {
        // getSender() is null for a message that did not come from a server player, and such a
        // message changes nothing.
        if (entity == null) {
            return;
        }
        entity.getPersistentData().m_128379_("SaviorWasALTDown", type == 1);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        GuardianMod.addNetworkMessage(StartMessage.class, StartMessage::buffer, StartMessage::new, StartMessage::handler);
    }
}
