// Stand-in for Minecraft's CreativeModeTab, for this mod's build and tests.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;
    private ItemStack icon;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    public Component getTitle() { return builder.title; }

    /** Made on first use, when the items exist */
    public ItemStack getIcon() {
        if (icon == null) icon = builder.icon.get();
        return icon;
    }

    /** Runs the generator */
    public List<ItemStack> displayItems() {
        List<ItemStack> items = new ArrayList<>();
        builder.displayItems.m_257865_(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public static class Builder {
        private final List<ResourceKey<CreativeModeTab>> tabsBefore = new ArrayList<>();
        private Component title = Component.m_237113_("");
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            // Stored but never read here; in Minecraft these keys order the tab after the named
            // tabs.
            tabsBefore.addAll(List.of(tabs));
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        public Builder m_257941_(Component title) { this.title = title; return this; }

        public Builder m_257501_(DisplayItemsGenerator generator) { displayItems = generator; return this; }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public record ItemDisplayParameters() {
    }

    public interface Output {
        void m_246326_(ItemLike item);
    }
}
