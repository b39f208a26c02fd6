/*
 * Registers one creative mode tab in the "time_slow" namespace through a deferred register. The
 * tab has a translated title, uses the time_slow item as its icon and lists eight mod items. The
 * icon and display lambdas call get() on ModItems registry objects only when the tab is built or
 * shown, so those items must already be registered by then.
 */
package net.dalravan.time_slow.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "time_slow");

    public static final RegistryObject<CreativeModeTab> time_slow = REGISTRY.register("time_slow", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("item_group.time_slow.time_slow")).m_257737_(() -> new ItemStack(ModItems.time_slow.get()))
            .m_257501_((parameters, tabData) -> {
                // Items appear in the tab in exactly this order, and an item missing from this
                // lambda is not listed in the tab.
                tabData.m_246326_(ModItems.time_slow.get());
                tabData.m_246326_(ModItems.king_defence.get());
                tabData.m_246326_(ModItems.knight_defence.get());
                tabData.m_246326_(ModItems.cause_defence.get());
                tabData.m_246326_(ModItems.heal_defence.get());
                tabData.m_246326_(ModItems.god_defence.get());
                tabData.m_246326_(ModItems.power_defence.get());
                tabData.m_246326_(ModItems.SAVIOR_GUARDIAN_ITEM.get());


            }).m_257652_());

}
