// Stand-in for GeckoLib's GeoItemRenderer, for this mod's build and tests: a draw loads the model's files and is printed.
package software.bernie.geckolib.renderer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.GeckoLib;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoItem> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /** Draws STACK (its item must be this renderer's T); returns the printed line. */
    @SuppressWarnings("unchecked")
    public String draw(ItemStack stack) throws IOException {
        return draw(model, (T) stack.m_41720_(), stack.toString());
    }

    // Loads the geo model, texture and animation of ANIMATABLE through the client's resources; a missing or bad one throws.
    static <T extends Item & GeoItem> String draw(GeoModel<T> model, T animatable, String what) throws IOException {
        if (!GeckoLib.hasInitialized) throw new IllegalStateException("GeckoLib was not initialized");
        ResourceManager resources = Minecraft.m_91087_().m_91098_();
        ResourceLocation geo = model.getModelResource(animatable);
        ResourceLocation texture = model.getTextureResource(animatable);
        ResourceLocation animation = model.getAnimationResource(animatable);
        requireMember(resources, geo, "minecraft:geometry");
        requireMember(resources, animation, "animations");
        int width, height;
        try (InputStream in = open(resources, texture); NativeImage image = NativeImage.m_85058_(in)) {
            width = image.m_84982_();
            height = image.m_85084_();
        }
        String line = "[render] " + what + ": geo " + geo + ", texture " + texture + " " + width + "x" + height + ", animation " + animation;
        System.out.println(line);
        return line;
    }

    private static void requireMember(ResourceManager resources, ResourceLocation location, String member) throws IOException {
        try (InputStream in = open(resources, location)) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!json.has(member)) throw new IOException(location + " has no " + member);
        }
    }

    private static InputStream open(ResourceManager resources, ResourceLocation location) throws IOException {
        return resources.m_213713_(location).orElseThrow(() -> new FileNotFoundException("Missing GeckoLib resource " + location)).m_215507_();
    }
}
