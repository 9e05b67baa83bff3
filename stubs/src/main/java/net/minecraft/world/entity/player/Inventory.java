// Stand-in for Minecraft's Inventory, for this mod's build and tests.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** 36 slots (0-8 the hotbar), then slot 36, the off hand. */
public class Inventory {
    /**
     * No armor slots: the off hand is slot 36 here, slot 40 in Minecraft.
     */
    static final int OFFHAND = 36;
    final List<ItemStack> slots = Arrays.asList(new ItemStack[OFFHAND + 1]);
    /** The selected hotbar slot: the main hand. */
    public int selected;

    Inventory() {
        slots.replaceAll(s -> ItemStack.EMPTY);
    }

    /** add: fills stacks of the same item, then empty slots; false when not all of it fit (what fit stays in) */
    public boolean m_36054_(ItemStack stack) {
        if (stack.isEmpty()) return false;
        Item item = stack.m_41720_();
        int max = item.maxStackSize();
        for (int i = 0; i < slots.size() && !stack.isEmpty(); i++) {
            ItemStack slot = slots.get(i);
            if (!slot.isEmpty() && slot.m_41720_() == item && slot.count() < max) {
                int moved = Math.min(stack.count(), max - slot.count());
                slot.setCount(slot.count() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < OFFHAND && !stack.isEmpty(); i++) {
            if (slots.get(i).isEmpty()) {
                int moved = Math.min(stack.count(), max);
                slots.set(i, new ItemStack(item, moved));
                stack.m_41774_(moved);
            }
        }
        return stack.isEmpty();
    }

    public ItemStack getItem(int slot) { return slots.get(slot); }

    public int count(Item item) {
        return slots.stream().filter(s -> !s.isEmpty() && s.m_41720_() == item).mapToInt(ItemStack::count).sum();
    }

    /** The 36 main slots. */
    public List<ItemStack> items() { return slots.subList(0, OFFHAND); }
}
