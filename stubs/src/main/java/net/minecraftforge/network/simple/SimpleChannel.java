// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Host;

// Client and server share this JVM; each message is really encoded and decoded before its handler runs.
public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (index < 0 || index > 255 || byIndex.containsKey(index)) {
            throw new IllegalArgumentException("message index " + index + " is out of range or taken on " + name);
        }
        Message<M> message = new Message<>(index, type, encoder, decoder, handler, direction);
        byIndex.put(index, message);
        byType.put(type, message);
    }

    public Map<Integer, Class<?>> messageTypes() {
        Map<Integer, Class<?>> out = new HashMap<>();
        byIndex.forEach((i, m) -> out.put(i, m.type));
        return out;
    }

    public <M> void sendToServer(M message) {
        if (Host.client == null || Host.client.f_91074_ == null || Host.server == null) {
            throw new IllegalStateException("sendToServer without a connected client");
        }
        UUID id = Host.client.f_91074_.m_20148_();
        ServerPlayer sender = Host.server.m_6846_().m_11314_().stream().filter(p -> p.m_20148_().equals(id)).findFirst()
                .orElseThrow(() -> new IllegalStateException("the client's player is not on the server"));
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        checkDirection(message, NetworkDirection.PLAY_TO_CLIENT);
        // Only the local client's player can receive here, so a target list without it gets
        // nothing and raises no error; Forge sends the packet to each target player's connection.
        if (Host.client == null || Host.client.f_91074_ == null) {
            return;
        }
        UUID id = Host.client.f_91074_.m_20148_();
        if (target.players().stream().anyMatch(p -> p.m_20148_().equals(id))) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    private <M> Message<M> checkDirection(M message, NetworkDirection direction) {
        @SuppressWarnings("unchecked")
        Message<M> registered = (Message<M>) byType.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("unregistered message " + message.getClass().getName() + " on " + name);
        }
        // A message registered for the other direction throws at the sender here, whereas Forge
        // drops it with a logged error when it arrives.
        if (registered.direction.isPresent() && registered.direction.get() != direction) {
            throw new IllegalStateException(message.getClass().getSimpleName() + " is registered " + registered.direction.get() + ", not " + direction);
        }
        if (!clientAccepts.test(version) || !serverAccepts.test(version)) {
            throw new IllegalStateException("channel " + name + " version " + version + " refused");
        }
        return registered;
    }

    /**
     * The handler has finished before sendToServer or send returns, with no thread hop; in Forge
     * it runs later, on the receiving side's network thread.
     */
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> registered = checkDirection(message, direction);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        try {
            buf.writeByte(registered.index);
            registered.encoder.accept(message, buf);
            receive(byIndex.get((int) buf.readUnsignedByte()), buf, new NetworkEvent.Context(direction, sender));
        } finally {
            buf.release();
        }
    }

    private static <M> void receive(Message<M> message, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M decoded = message.decoder.apply(buf);
        message.handler.accept(decoded, () -> context);
    }
}
