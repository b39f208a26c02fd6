// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    /** Null when nothing is registered under the id. */
    V getValue(ResourceLocation key);

    /** Null when the value is not registered. */
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    /** All values, in registration order. */
    Collection<V> getValues();

    /** Used by DeferredRegister and for the host's own (vanilla) objects. */
    void register(ResourceLocation key, V value);
}
