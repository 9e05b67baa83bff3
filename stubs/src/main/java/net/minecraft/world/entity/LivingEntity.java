// Stand-in for Minecraft's LivingEntity, for this mod's build and tests.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public LivingEntity(Level level, UUID uuid, String name) { super(level, uuid, name); }

    public abstract ItemStack m_21120_(InteractionHand hand);

    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
}
