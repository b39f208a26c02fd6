// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

public class Blocks {
    /**
     * Only these eight blocks exist, and an unknown name gives null, unlike Minecraft's block
     * registry, which falls back to air.
     */
    private static final Map<String, Block> BY_NAME = new LinkedHashMap<>();

    public static final Block f_50016_ = add(new Block("air", 0.0F, false, false));
    public static final Block STONE = add(new Block("stone", 1.5F, true, true));
    public static final Block f_50752_ = add(new Block("bedrock", -1.0F, true, true));
    public static final Block OAK_LOG = add(new Block("oak_log", 2.0F, true, false));
    public static final CropBlock WHEAT = add(new CropBlock("wheat"));
    public static final SaplingBlock OAK_SAPLING = add(new SaplingBlock("oak_sapling"));
    public static final Block f_50450_ = add(new Block("magma_block", 0.5F, true, true)); // MAGMA_BLOCK
    public static final BrewingStandBlock BREWING_STAND = add(new BrewingStandBlock("brewing_stand"));

    private static <T extends Block> T add(T block) {
        BY_NAME.put(block.getName(), block);
        return block;
    }

    public static Block byName(String name) {
        return BY_NAME.get(name.startsWith("minecraft:") ? name.substring(10) : name);
    }
}
