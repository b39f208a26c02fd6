// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<Boolean> f_46140_ = new Key<>("doDaylightCycle", true); // RULE_DAYLIGHT
    public static final Key<Integer> f_46143_ = new Key<>("randomTickSpeed", 3); // RULE_RANDOMTICKING

    /**
     * Nothing writes this map, so every rule always reads its default.
     */
    private final Map<Key<?>, Object> values = new HashMap<>();

    public boolean m_46207_(Key<Boolean> key) { // getBoolean
        return get(key);
    }

    public int m_46215_(Key<Integer> key) { // getInt
        return get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) values.getOrDefault(key, key.defaultValue);
    }

    public static final class Key<T> {
        private final String name;
        private final T defaultValue;

        public Key(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
