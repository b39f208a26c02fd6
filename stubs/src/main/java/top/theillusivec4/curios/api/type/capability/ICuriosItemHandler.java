// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Item item);

    Map<String, List<ItemStack>> getCurios();
}
