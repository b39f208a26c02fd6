// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.client;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

// Called reflectively by ModLoader with each mod's bus.
public final class ClientModLoading {
    private ClientModLoading() {
    }

    public static void fire(IEventBus modBus) {
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterParticleProvidersEvent());
    }
}
