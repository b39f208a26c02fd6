// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_; // connection

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        // Minecraft attaches the connection later, when the player joins, but here it exists at
        // once.
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() { // serverLevel
        return (ServerLevel) f_19853_;
    }

    public void changeLevel(ServerLevel target) {
        if (target == f_19853_) {
            return;
        }
        m_284548_().removeFromWorld(this);
        f_19853_ = target;
        target.m_7967_(this);
    }
}
