// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named key binding; bound ones (registered through RegisterKeyMappingsEvent) receive key presses. */
public class KeyMapping {
    private static final Map<Integer, KeyMapping> BOUND = new LinkedHashMap<>();
    private final String name;
    private final int key;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = keyCode;
        this.category = category;
    }

    /** setDown */
    public void m_7249_(boolean down) {
        isDown = down;
    }

    /** isDown */
    public boolean m_90857_() {
        return isDown;
    }

    /** consumeClick: true once per press not yet consumed. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }

    // stand-in internals
    public static void bind(KeyMapping mapping) {
        BOUND.put(mapping.key, mapping);
    }

    public static Map<Integer, KeyMapping> bound() {
        return BOUND;
    }

    /** The keyboard: the mapping bound to this GLFW key counts a click on press and is set down/up. False when none is bound. */
    public static boolean press(int glfwKey, boolean down) {
        KeyMapping mapping = BOUND.get(glfwKey);
        if (mapping == null) return false;
        if (down) mapping.clickCount++;
        mapping.m_7249_(down);
        return true;
    }
}
