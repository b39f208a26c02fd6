// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> BOUND = new LinkedHashMap<>();
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.key = keyCode;
    }

    /**
     * setDown does nothing in this stub, so no down state is kept, unlike the real mapping; only
     * press counts clicks.
     */
    public void m_7249_(boolean down) { // setDown
    }

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public static void bind(KeyMapping mapping) {
        BOUND.put(mapping.key, mapping);
    }

    public static Map<Integer, KeyMapping> bound() {
        return BOUND;
    }

    public static boolean press(int glfwKey, boolean down) {
        KeyMapping mapping = BOUND.get(glfwKey);
        if (mapping == null) return false;
        if (down) mapping.clickCount++;
        mapping.m_7249_(down);
        return true;
    }
}
