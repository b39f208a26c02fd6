// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

/** One entity's Curios inventory. */
public interface ICuriosItemHandler {
    /** The first worn stack of the item, slots in registration order. */
    Optional<SlotResult> findFirstCurio(Item item);

    /** Slot identifier to its stacks (empty stacks for free places). */
    Map<String, List<ItemStack>> getCurios();
}
