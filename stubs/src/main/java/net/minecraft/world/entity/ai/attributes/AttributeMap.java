// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Every attribute of one living entity; an instance starts at the attribute's default. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /** getInstance */
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public Collection<AttributeInstance> getInstances() {
        return instances.values();
    }
}
