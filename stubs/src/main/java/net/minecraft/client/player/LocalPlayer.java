// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, Player serverPlayer) {
        super(level, serverPlayer.getPlayerName());
        setId(serverPlayer.m_19879_());
        setUUID(serverPlayer.m_20148_());
    }
}
