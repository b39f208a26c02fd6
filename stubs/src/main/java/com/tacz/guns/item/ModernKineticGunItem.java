// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package com.tacz.guns.item;

import net.minecraft.world.item.Item;

// The outside gun mod's (TACZ) gun item: the armor-piercing enchantment's category matches its package.
public class ModernKineticGunItem extends Item {
    public ModernKineticGunItem() {
        super(new Item.Properties());
    }
}
