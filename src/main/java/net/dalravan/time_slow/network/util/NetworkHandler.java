/*
 * Thin helpers over the mod's shared packet channel: one targets a single server player, the other
 * sends to every connected player.
 */
package net.dalravan.time_slow.network.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;
import net.dalravan.time_slow.GuardianMod;

public class NetworkHandler {
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        GuardianMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToAllPlayers(MSG message) {
        GuardianMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), message);
    }
}
