/*
 * Records an entity as its type key, block position and a tag of saved data, then rebuilds a new
 * entity from that record in a server level, loading the tag before placing it.
 */
package net.dalravan.time_slow.util;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class EntitySnapshot {
    private ResourceLocation entityType;
    private BlockPos pos;
    private CompoundTag nbt;

    private EntitySnapshot() {}

    public static EntitySnapshot fromEntity(Entity entity) {
        EntitySnapshot snapshot = new EntitySnapshot();
        snapshot.entityType = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        snapshot.pos = entity.m_20183_();
        snapshot.nbt = new CompoundTag();
        entity.m_20240_(snapshot.nbt);
        return snapshot;
    }

    public void spawn(ServerLevel level) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityType);
        if (type != null) {
            Entity entity = type.m_20615_(level);
            if (entity != null) {
                entity.m_20258_(nbt);
                // This runs after the tag is loaded, so this position wins over any the tag holds.
                // The first and third coordinates get 0.5 added, so block 10, 64, -3 becomes 10.5,
                // 64, -2.5, the centre of the block.
                entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                level.m_7967_(entity);
            }
        }
    }
}
