// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import standin.Host;

public class ServerLifecycleHooks {
    public static MinecraftServer getCurrentServer() {
        return Host.server;
    }
}
