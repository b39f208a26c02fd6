// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/** The server's copy of a player. */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_; // connection
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    // serverLevel
    public ServerLevel m_284548_() {
        return (ServerLevel) f_19853_;
    }

    public MinecraftServer getServer() {
        return server;
    }

    // moves the player into another level of the server, at the same coordinates
    public void changeLevel(ServerLevel target) {
        if (target == f_19853_) {
            return;
        }
        m_284548_().removeFromWorld(this);
        f_19853_ = target;
        target.m_7967_(this);
    }
}
