/*
 * Registers eight items under the time_slow namespace through one DeferredRegister, each built by
 * its item class's no-argument constructor when Forge runs the item registry. Fields hand out
 * RegistryObject handles. Callers such as EscapeFromStrongerPlayerGoal call get() on king_defence
 * and SAVIOR_GUARDIAN_ITEM, which works only after registration.
 */
package net.dalravan.time_slow.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dalravan.time_slow.item.CauseItem;
import net.dalravan.time_slow.item.GodItem;
import net.dalravan.time_slow.item.HealItem;
import net.dalravan.time_slow.item.KingDefenceItem;
import net.dalravan.time_slow.item.KnightDefenceItem;
import net.dalravan.time_slow.item.PowerItem;
import net.dalravan.time_slow.item.SaviorGuardianItem;
import net.dalravan.time_slow.item.TimeSlowItem;

public class ModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "time_slow");
    public static final RegistryObject<Item> time_slow = REGISTRY.register("time_slow", TimeSlowItem::new);
    public static final RegistryObject<Item> king_defence = REGISTRY.register("king_defence", KingDefenceItem::new);
    public static final RegistryObject<Item> knight_defence = REGISTRY.register("knight_defence", KnightDefenceItem::new);
    public static final RegistryObject<Item> cause_defence = REGISTRY.register("cause_defence", CauseItem::new);
    public static final RegistryObject<Item> power_defence = REGISTRY.register("power_defence", PowerItem::new);
    public static final RegistryObject<Item> heal_defence = REGISTRY.register("heal_defence", HealItem::new);
    public static final RegistryObject<Item> god_defence = REGISTRY.register("god_defence", GodItem::new);
    /**
     * Field name and registry id differ here: SAVIOR_GUARDIAN_ITEM is registered as
     * savior_guardian.
     */
    public static final RegistryObject<Item> SAVIOR_GUARDIAN_ITEM = REGISTRY.register("savior_guardian", SaviorGuardianItem::new);
}
