// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    // a translatable shows its key: no language is loaded
    String getString();

    Style m_7383_(); // getStyle

    List<Component> m_7360_(); // getSiblings

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(key);
    }
}
