// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.network;

import net.minecraft.world.entity.Entity;

public class PlayMessages {
    public static class SpawnEntity {
        public SpawnEntity(Entity entity) {
        }
    }
}
