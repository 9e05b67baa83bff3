// Stand-in for Minecraft's Player, for this mod's build and tests.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    public boolean spectator;

    public Player(Level level, GameProfile profile) {
        super(level, profile.getId(), profile.getName());
        this.profile = profile;
    }

    /** getItemInHand: the selected slot, or the off-hand slot. */
    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.slots.set(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND, stack);
    }

    public Inventory m_150109_() { return inventory; }

    public GameProfile m_36316_() { return profile; }

    public boolean m_5833_() { return spectator; }

    /** drop: into the level's dropped items. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return;
        level().droppedItems.add(stack.m_41777_());
        System.out.println("[world] " + profile.getName() + " dropped " + stack);
    }
}
