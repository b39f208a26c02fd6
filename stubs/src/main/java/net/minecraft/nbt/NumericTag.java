// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public abstract class NumericTag implements Tag {
    protected final Number value;
    private final byte id;
    private final String suffix;

    NumericTag(Number value, int id, String suffix) {
        this.value = value;
        this.id = (byte) id;
        this.suffix = suffix;
    }

    public Number value() {
        return value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag t && t.id == id && t.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value + suffix;
    }

    public static class ByteTag extends NumericTag {
        public ByteTag(byte value) {
            super(value, 1, "b");
        }
    }

    public static class IntTag extends NumericTag {
        public IntTag(int value) {
            super(value, 3, "");
        }
    }

    public static class LongTag extends NumericTag {
        public LongTag(long value) {
            super(value, 4, "L");
        }
    }

    public static class FloatTag extends NumericTag {
        public FloatTag(float value) {
            super(value, 5, "f");
        }
    }
}
