// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Properties properties) {
        super(properties);
    }
}
