// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
