// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default f_256752_ = new Default(false); // NORMAL

    record Default(boolean advanced) implements TooltipFlag {
    }
}
