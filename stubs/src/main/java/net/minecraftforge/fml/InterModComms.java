// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class InterModComms {
    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
    }

    private static final Map<String, Queue<IMCMessage>> QUEUES = new ConcurrentHashMap<>();

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        FMLJavaModLoadingContext sender = FMLJavaModLoadingContext.get();
        QUEUES.computeIfAbsent(modId, k -> new ConcurrentLinkedQueue<>())
                .add(new IMCMessage(sender == null ? "minecraft" : sender.modId(), modId, method, thing));
        // Forge returns false and queues nothing when the target mod is not loaded; this stub
        // queues the message and returns true for any id.
        return true;
    }

    public static Stream<IMCMessage> getMessages(String modId) {
        Queue<IMCMessage> queue = QUEUES.getOrDefault(modId, new ConcurrentLinkedQueue<>());
        List<IMCMessage> out = new ArrayList<>();
        for (IMCMessage m; (m = queue.poll()) != null; ) {
            out.add(m);
        }
        return out.stream();
    }
}
