// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Frustum {
    private final Vec3 camera;
    private final double distance;

    public Frustum(Vec3 camera, double distance) {
        this.camera = camera;
        this.distance = distance;
    }

    /**
     * Tests distance from the camera only; Minecraft tests the view planes instead.
     */
    public boolean m_113029_(AABB box) {
        double dx = Math.max(0, Math.max(box.f_82288_ - camera.f_82479_, camera.f_82479_ - box.f_82291_));
        double dy = Math.max(0, Math.max(box.f_82289_ - camera.f_82480_, camera.f_82480_ - box.f_82292_));
        double dz = Math.max(0, Math.max(box.f_82290_ - camera.f_82481_, camera.f_82481_ - box.f_82293_));
        return dx * dx + dy * dy + dz * dz <= distance * distance;
    }
}
