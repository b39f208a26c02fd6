// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    /** The game's registries (one set for the whole JVM), data-driven ones loaded from the classpath's data packs. */
    static RegistryAccess get() {
        return GameRegistryAccess.INSTANCE;
    }

    /** registryOrThrow */
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);
}
