// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class Items {
    private static final Map<String, Item> VANILLA = new LinkedHashMap<>();

    public static final Item AIR = vanilla("air", new Item(new Item.Properties()));
    public static final Item STICK = vanilla("stick", new Item(new Item.Properties()));
    public static final Item DIAMOND_SWORD = vanilla("diamond_sword", new SwordItem(new Item.Properties()));
    /**
     * A plain Item, not armor as in Minecraft.
     */
    public static final Item DIAMOND_CHESTPLATE = vanilla("diamond_chestplate", new Item(new Item.Properties()));

    private static Item vanilla(String path, Item item) {
        VANILLA.put(path, item);
        return item;
    }

    public static Map<String, Item> vanillaItems() {
        return VANILLA;
    }
}
