package net.dalravan.time_slow.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosUtil {
    /**
     * True while the entity wears the item in any Curios slot. A null entity wears nothing.
     */
    public static boolean hasCurios(LivingEntity entity, Item item) {
        if (entity == null) {
            return false;
        }
        return CuriosApi.getCuriosInventory(entity).map(inventory -> inventory.findFirstCurio(item).isPresent()).orElse(false);
    }
}
