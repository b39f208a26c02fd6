// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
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
