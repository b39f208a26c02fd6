// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
