// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    Tag m_6426_(); // copy

    void write(DataOutput out) throws IOException;

    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> new NumericTag.ByteTag(in.readByte());
            case 3 -> new NumericTag.IntTag(in.readInt());
            case 4 -> new NumericTag.LongTag(in.readLong());
            case 5 -> new NumericTag.FloatTag(in.readFloat());
            case 6 -> DoubleTag.m_128500_(in.readDouble());
            case 8 -> new StringTag(in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            case 11 -> {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                yield new IntArrayTag(values);
            }
            // Ids 0, 2, 7 and 12, which Minecraft reads as end, short, byte-array and long-array
            // tags, fail here.
            default -> throw new IOException("unknown tag id " + id);
        };
    }
}
