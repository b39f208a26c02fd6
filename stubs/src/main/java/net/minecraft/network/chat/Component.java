// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The plain text, siblings included (a translatable shows its key: no language is loaded). */
    String getString();

    /** getStyle */
    Style m_7383_();

    /** getSiblings */
    List<Component> m_7360_();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }
}
