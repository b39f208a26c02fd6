// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeInstance m_22146_(Attribute attribute) { // getInstance
        return instances.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public Collection<AttributeInstance> getInstances() {
        return instances.values();
    }
}
