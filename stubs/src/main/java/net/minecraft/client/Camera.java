// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private Vec3 position = Vec3.f_82478_;

    public void setup(Entity entity, Vec3 position) {
        this.entity = entity;
        this.position = position;
    }

    public Vec3 m_90583_() {
        return position;
    }

    public Entity m_90592_() {
        return entity;
    }
}
