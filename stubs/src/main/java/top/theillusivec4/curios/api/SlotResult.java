// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
