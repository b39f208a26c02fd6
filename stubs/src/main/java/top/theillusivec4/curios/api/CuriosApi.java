// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

// Slot types come from IMC; an item fits a slot when tagged curios:<slot>; inventories are keyed by UUID.
public final class CuriosApi {
    private static final Map<String, Integer> SLOT_TYPES = new LinkedHashMap<>();
    private static final Map<UUID, Map<String, ItemStack[]>> INVENTORIES = new HashMap<>();

    private CuriosApi() {
    }

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Map<String, ItemStack[]> stacks = entity instanceof Player
                ? INVENTORIES.computeIfAbsent(entity.m_20148_(), id -> new LinkedHashMap<>())
                : INVENTORIES.get(entity.m_20148_());
        return Optional.ofNullable(stacks).map(s -> new Handler(entity, s));
    }

    public static Map<String, Integer> getSlotTypes() {
        return Collections.unmodifiableMap(SLOT_TYPES);
    }

    public static boolean equip(LivingEntity entity, String slot, ItemStack stack) {
        if (stack.m_41619_() || !fits(slot, stack.m_41720_())) {
            return false;
        }
        Optional<ICuriosItemHandler> inventory = getCuriosInventory(entity);
        if (inventory.isEmpty()) {
            return false;
        }
        ItemStack[] places = ((Handler) inventory.get()).places(slot);
        for (int i = 0; i < places.length; i++) {
            if (places[i].m_41619_()) {
                ItemStack prev = places[i];
                places[i] = stack;
                if (stack.m_41720_() instanceof ICurioItem curio) {
                    curio.onEquip(new SlotContext(slot, entity, i, false, true), prev, stack);
                }
                return true;
            }
        }
        return false;
    }

    public static ItemStack unequip(LivingEntity entity, String slot, int index) {
        Optional<ICuriosItemHandler> inventory = getCuriosInventory(entity);
        if (inventory.isEmpty() || !SLOT_TYPES.containsKey(slot)) {
            return ItemStack.f_41583_;
        }
        ItemStack[] places = ((Handler) inventory.get()).places(slot);
        ItemStack stack = places[index];
        places[index] = ItemStack.f_41583_;
        if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio) {
            curio.onUnequip(new SlotContext(slot, entity, index, false, true), ItemStack.f_41583_, stack);
        }
        return stack;
    }

    public static void tickCurios(LivingEntity entity) {
        Map<String, ItemStack[]> stacks = INVENTORIES.get(entity.m_20148_());
        if (stacks == null) {
            return;
        }
        for (Map.Entry<String, ItemStack[]> slot : new ArrayList<>(stacks.entrySet())) {
            ItemStack[] places = slot.getValue();
            for (int i = 0; i < places.length; i++) {
                if (!places[i].m_41619_() && places[i].m_41720_() instanceof ICurioItem curio) {
                    curio.curioTick(new SlotContext(slot.getKey(), entity, i, false, true), places[i]);
                }
            }
        }
    }

    public static List<Component> slotsTooltip(ItemStack stack) {
        List<String> slots = SLOT_TYPES.keySet().stream().filter(s -> fits(s, stack.m_41720_())).toList();
        List<Component> lines = new ArrayList<>();
        if (!slots.isEmpty()) {
            lines.add(Component.m_237113_("Slot: " + String.join(", ", slots)).m_130940_(ChatFormatting.GOLD));
        }
        return stack.m_41720_() instanceof ICurioItem curio ? curio.getSlotsTooltip(lines, stack) : lines;
    }

    public static void processIMC() {
        InterModComms.getMessages("curios").filter(m -> m.method().equals(SlotTypeMessage.REGISTER_TYPE)).forEach(m -> {
            SlotTypeMessage type = (SlotTypeMessage) m.messageSupplier().get();
            SLOT_TYPES.merge(type.getIdentifier(), type.getSize(), Math::max);
        });
    }

    private static boolean fits(String slot, Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return SLOT_TYPES.containsKey(slot) && id != null
                && ForgeRegistry.of(ForgeRegistries.ITEMS.getRegistryKey()).isInTag(new ResourceLocation("curios", slot), id);
    }

    private record Handler(LivingEntity entity, Map<String, ItemStack[]> stacks) implements ICuriosItemHandler {
        ItemStack[] places(String slot) {
            ItemStack[] places = stacks.computeIfAbsent(slot, s -> new ItemStack[0]);
            int size = SLOT_TYPES.getOrDefault(slot, 0);
            if (places.length < size) {
                int old = places.length;
                places = Arrays.copyOf(places, size);
                Arrays.fill(places, old, size, ItemStack.f_41583_);
                stacks.put(slot, places);
            }
            return places;
        }

        @Override
        public Optional<SlotResult> findFirstCurio(Item item) {
            for (String slot : SLOT_TYPES.keySet()) {
                ItemStack[] places = places(slot);
                for (int i = 0; i < places.length; i++) {
                    if (!places[i].m_41619_() && places[i].m_41720_() == item) {
                        return Optional.of(new SlotResult(new SlotContext(slot, entity, i, false, true), places[i]));
                    }
                }
            }
            return Optional.empty();
        }

        /**
         * Gives each slot's stacks as an immutable List.of snapshot of the slot's places array, so
         * writes to the returned lists never reach the inventory; Curios's own getCurios instead
         * returns a live ICurioStacksHandler for each slot.
         */
        @Override
        public Map<String, List<ItemStack>> getCurios() {
            Map<String, List<ItemStack>> out = new LinkedHashMap<>();
            SLOT_TYPES.keySet().forEach(slot -> out.put(slot, List.of(places(slot))));
            return out;
        }
    }
}
