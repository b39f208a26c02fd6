// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.network;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeByte(int value) {
        source.writeByte(value);
        return this;
    }

    public short readUnsignedByte() {
        return source.readUnsignedByte();
    }

    public boolean release() {
        return source.release();
    }

    public FriendlyByteBuf m_130077_(UUID uuid) { // writeUUID
        source.writeLong(uuid.getMostSignificantBits());
        source.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { // readUUID
        return new UUID(source.readLong(), source.readLong());
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) { // writeNbt
        try (ByteBufOutputStream out = new ByteBufOutputStream(source)) {
            if (tag == null) {
                out.writeByte(0);
            } else {
                out.writeByte(tag.getId());
                tag.write(out);
            }
        } catch (IOException e) {
            // Wraps I/O errors in UncheckedIOException, where Minecraft throws Netty's
            // EncoderException.
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public CompoundTag m_130260_() { // readNbt
        try (ByteBufInputStream in = new ByteBufInputStream(source)) {
            byte id = in.readByte();
            // Reads with no size limit, unlike Minecraft, which caps a received tag at 2097152
            // bytes.
            return id == 0 ? null : (CompoundTag) Tag.read(id, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) { // writeResourceLocation
        byte[] bytes = location.toString().getBytes(StandardCharsets.UTF_8);
        // Prefixes a two-byte length, where Minecraft writes a VarInt length through writeUtf, so
        // the bytes differ.
        source.writeShort(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public ResourceLocation m_130281_() { // readResourceLocation
        byte[] bytes = new byte[source.readUnsignedShort()];
        source.readBytes(bytes);
        return new ResourceLocation(new String(bytes, StandardCharsets.UTF_8));
    }
}
