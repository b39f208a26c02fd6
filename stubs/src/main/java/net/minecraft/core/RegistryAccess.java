// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    static RegistryAccess get() {
        return GameRegistryAccess.INSTANCE;
    }

    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key); // registryOrThrow
}
