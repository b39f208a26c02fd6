// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.network;

import net.minecraft.world.entity.Entity;

public class PlayMessages {
    /** The spawn message an entity type's client factory receives; carries the server entity it copies. */
    public static class SpawnEntity {
        private final Entity entity;

        public SpawnEntity(Entity entity) {
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
