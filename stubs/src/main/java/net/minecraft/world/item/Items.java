// Stand-in for Minecraft's Items, for this mod's build and tests.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42329_ = register("dirt");
    public static final Item f_41905_ = register("stone");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_42418_ = register("netherite_ingot");
    public static final Item f_42127_ = register("barrier");

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
