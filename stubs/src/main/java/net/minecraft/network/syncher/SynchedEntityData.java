// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** The values an entity keeps in step with its client copies. */
public class SynchedEntityData {
    /** isDirty: set when a value changes, cleared by whoever syncs it. */
    public boolean f_135348_;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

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

    /** Copies every value of another entity's data (used to keep client copies in step). */
    public void copyFrom(SynchedEntityData other) {
        for (Map.Entry<EntityDataAccessor<?>, Object> e : other.values.entrySet()) {
            if (!java.util.Objects.equals(values.put(e.getKey(), e.getValue()), e.getValue())) {
                f_135348_ = true;
            }
        }
    }
}
