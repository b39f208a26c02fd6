// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_7220_(Component sibling) { // append
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) { // withStyle(ChatFormatting)
        // Replaces the whole style with one holding only the format's colour; Minecraft merges the
        // format into the current style.
        style = Style.f_131099_.m_178520_(format.color());
        return this;
    }

    public MutableComponent m_130948_(Style over) { // withStyle(Style)
        style = over.applyTo(style);
        return this;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
