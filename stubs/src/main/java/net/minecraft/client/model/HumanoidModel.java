// Stand-in for Minecraft's HumanoidModel, for this mod's build and tests.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
