// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistry;

public interface Holder<T> {
    boolean m_203656_(TagKey<T> tag); // is(tag)

    T m_203334_(); // value

    final class Reference<T> implements Holder<T> {
        private final ForgeRegistry<T> owner;
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ForgeRegistry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tag.registry().equals(owner.getRegistryKey()) && owner.isInTag(tag.location(), key.m_135782_());
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public String toString() {
            // Prints only the key's location, where Minecraft prints the whole ResourceKey with
            // its registry.
            return "Reference{" + key.m_135782_() + "=" + value + "}";
        }
    }
}
