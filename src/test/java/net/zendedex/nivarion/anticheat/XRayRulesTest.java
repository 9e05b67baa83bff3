package net.zendedex.nivarion.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import javax.imageio.ImageIO;

import net.zendedex.nivarion.TestHost;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XRayRulesTest {
    /**
     * One element filling the whole block, from 0 to 16 on every axis.
     */
    static final String FULL = "'elements':[{'from':[0,0,0],'to':[16,16,16]}]";

    @BeforeAll
    static void start() throws Exception {
        json("blockstates/stone", "{'variants':{'':{'model':'block/stone'}}}");
        json("models/block/stone", "{'parent':'block/cube_all','textures':{'all':'block/stone'}}");
        // Stone resolves through cube_all, which has a full element, so the clean pack has no gap.
        json("models/block/cube_all", "{'parent':'block/block'," + FULL + ",'textures':{'particle':'#all'}}");
        json("models/block/block", "{}");
        // A model with a parent but no elements anywhere does not count as a gap.
        json("models/t/onblock", "{'parent':'block/block'}");
        // The element stops at 15 on the y axis, so one pixel layer is open.
        json("models/t/gap", "{'elements':[{'from':[0,0,0],'to':[16,15,16]}]}");
        // The child's own full element takes the place of its parent's gappy one.
        json("models/t/fill", "{'parent':'t/gap'," + FULL + "}");
        // These two name each other as parent. The visited set ends the loop and reports no gap.
        json("models/t/a", "{'parent':'t/b'}");
        json("models/t/b", "{'parent':'t/a'}");
        json("models/t/tex", "{'textures':{'all':'block/clear'}}");
        // '#all' has no value here, so it resolves through the parent's textures to block/clear.
        json("models/t/ref", "{'parent':'t/tex','textures':{'particle':'#all'}}");
        png("stone", 0xFF808080);
        // An alpha of 0xFE, one below opaque, in a single pixel already makes the texture
        // transparent.
        png("clear", 0xFE808080);
        TestHost.start(Dist.CLIENT, "Steve");
    }

    @Test
    void cleanPackGivesNoWarning() {
        // LoggingOut makes XRay scan on the next tick instead of 10 s later.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        TestHost.client.tick();
        assertEquals(List.of(), TestHost.client.f_91065_.m_93076_().lines);
    }

    @Test
    void gapsFollowParentsElementsAndCyclesAndTexturesResolveToTransparency() throws Exception {
        assertFalse(gap("t/onblock"));
        assertFalse(gap("t/fill"));
        assertFalse(gap("t/a"));
        assertTrue(gap("t/gap"));
        // Each call gets a fresh visited set, so no earlier walk hides a model.
        Object texture = call("getTextureLocationFromModel", TestHost.client.m_91098_(), loc("t/ref"), new HashSet<>());
        assertEquals(loc("textures/block/clear.png"), texture);
        assertTrue((boolean) call("isTextureTransparent", TestHost.client.m_91098_(), texture));
        assertFalse((boolean) call("isTextureTransparent", TestHost.client.m_91098_(), loc("textures/block/stone.png")));
    }

    static boolean gap(String model) throws Exception {
        return (boolean) call("isXRayModelRecursive", TestHost.client.m_91098_(), loc(model), new HashSet<>());
    }

    static ResourceLocation loc(String path) {
        return new ResourceLocation("minecraft", path);
    }

    static Object call(String name, Object... args) throws Exception {
        // The first declared method with a matching name is taken, so overloads would make the
        // choice ambiguous. Each call runs on a new XRay.
        for (Method m : XRay.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(new XRay(), args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static void json(String path, String json) throws Exception {
        // Single quotes become double quotes, so JSON values written here cannot contain a single
        // quote.
        TestHost.write("resourcepacks/clean/assets/minecraft/" + path + ".json", json.replace('\'', '"').getBytes());
    }

    // A grey 16x16 texture whose pixel 5,5 is PIXEL.
    static void png(String name, int pixel) throws Exception {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 256; i++) {
            // i = 85 is x 5, y 5, since 85 = 5 × 16 + 5.
            image.setRGB(i % 16, i / 16, i == 85 ? pixel : 0xFF808080);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        TestHost.write("resourcepacks/clean/assets/minecraft/textures/block/" + name + ".png", out.toByteArray());
    }
}
