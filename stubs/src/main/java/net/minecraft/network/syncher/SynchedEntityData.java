// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    public boolean f_135348_; // isDirty
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    /**
     * Redefining a key here simply overwrites its value, unlike Minecraft, which throws on a
     * duplicate id.
     */
    public <T> void define(EntityDataAccessor<T> key, T value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Unknown data id " + key.getId());
        }
        return (T) values.get(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        Object old = values.put(key, value);
        if (old == null ? value != null : !old.equals(value)) {
            f_135348_ = true;
        }
    }

    public void copyFrom(SynchedEntityData other) {
        for (Map.Entry<EntityDataAccessor<?>, Object> e : other.values.entrySet()) {
            if (!java.util.Objects.equals(values.put(e.getKey(), e.getValue()), e.getValue())) {
                f_135348_ = true;
            }
        }
    }
}
