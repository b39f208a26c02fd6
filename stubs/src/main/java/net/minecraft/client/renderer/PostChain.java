// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

// with no definition file to read, one pass named after the file
public class PostChain {
    public final List<PostPass> f_110009_ = new ArrayList<>();
    private final String name;

    public PostChain(ResourceLocation location) {
        this.name = location.toString();
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.indexOf(':')) + 1).replace(".json", "");
        f_110009_.add(new PostPass(base));
    }

    public String m_110022_() {
        return name;
    }
}
