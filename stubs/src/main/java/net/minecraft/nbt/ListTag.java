// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits AbstractList's toString, so elements print separated by a comma and a space, while
 * Minecraft's SNBT separates them with a bare comma.
 */
public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public double m_128772_(int index) { // getDouble
        return index >= 0 && index < list.size() && list.get(index) instanceof DoubleTag d ? d.value().doubleValue() : 0.0;
    }

    byte elementType() {
        return type;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) {
            type = 0;
        }
        return old;
    }

    private void checkType(Tag tag) {
        if (type != 0 && tag.getId() != type && !list.isEmpty()) {
            throw new UnsupportedOperationException("tag id " + tag.getId() + " in a list of " + type);
        }
        type = tag.getId();
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public Tag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(list.size());
        for (Tag t : list) {
            t.write(out);
        }
    }

    static ListTag read(DataInput in) throws IOException {
        byte id = in.readByte();
        int size = in.readInt();
        ListTag tag = new ListTag();
        for (int i = 0; i < size; i++) {
            tag.add(Tag.read(id, in));
        }
        return tag;
    }
}
