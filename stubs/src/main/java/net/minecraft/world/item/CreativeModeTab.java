// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItemsGenerator;
    private List<ItemStack> displayItems;

    private CreativeModeTab(Builder builder) {
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Built on the first call and never rebuilt; Minecraft fills it only through buildContents and
     * rebuilds it when display parameters change.
     */
    public List<ItemStack> getDisplayItems() {
        if (displayItems == null) {
            List<ItemStack> items = new ArrayList<>();
            if (displayItemsGenerator != null) {
                displayItemsGenerator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
            }
            displayItems = Collections.unmodifiableList(items);
        }
        return displayItems;
    }

    public static class Builder {
        private DisplayItemsGenerator displayItemsGenerator;

        /**
         * Title and icon are both discarded here.
         */
        public Builder m_257941_(Component title) { // title
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) { // icon
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) { // displayItems
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { // build
            return new CreativeModeTab(this);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void m_246326_(Item item); // accept(item)
    }

    public static class ItemDisplayParameters {
    }
}
