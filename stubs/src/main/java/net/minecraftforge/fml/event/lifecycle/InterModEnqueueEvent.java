// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent extends net.minecraftforge.eventbus.api.Event {
}
