// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    /**
     * Only entity renderers can be registered here; Forge's event also registers block entity
     * renderers.
     */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            EntityRenderDispatcher.registerProvider(type, provider);
        }
    }
}
