// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Holder.Reference<T> m_246971_(ResourceKey<T> key); // getHolderOrThrow
}
