// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package standin;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public static MinecraftServer server;
    public static Minecraft client;
    public static Consumer<String> out = System.out::println;

    private Host() {
    }
}
