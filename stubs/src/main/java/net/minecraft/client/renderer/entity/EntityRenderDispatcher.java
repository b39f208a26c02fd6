// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public static void registerProvider(EntityType<?> type, EntityRendererProvider<?> provider) {
        PROVIDERS.put(type, provider);
    }

    public static boolean hasProvider(EntityType<?> type) {
        return PROVIDERS.containsKey(type);
    }

    public void createRenderers() {
        // Builds renderers only once, whereas Minecraft rebuilds them on every resource reload.
        if (!renderers.isEmpty()) return;
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        renderers.put(EntityType.LIGHTNING_BOLT, new LightningBoltRenderer(context));
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> rendererFor(T entity) {
        createRenderers();
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }
}
