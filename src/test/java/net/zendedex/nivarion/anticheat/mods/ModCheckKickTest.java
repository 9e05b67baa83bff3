package net.zendedex.nivarion.anticheat.mods;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.zendedex.nivarion.TestHost;

import org.junit.jupiter.api.Test;

class ModCheckKickTest {

    /**
     * Sends every byte to both the previous System.out and the returned buffer, so kick lines
     * still print while the test reads them.
     */
    static ByteArrayOutputStream teeOut() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream sys = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                sys.write(b);
                out.write(b);
            }
        }, true));
        return out;
    }

    @Test
    void unlistedModGetsClientKickedAndPunished() throws Exception {
        // No whitelist config is written, so this jar's hash is unlisted and the client must be
        // kicked.
        TestHost.write("mods/extra.jar", new byte[]{1, 2, 3});
        ByteArrayOutputStream out = teeOut();
        TestHost.start(Dist.CLIENT, "Steve");
        Minecraft mc = TestHost.client;

        assertTrue(TestHost.runUntil(() -> mc.frame().contains("Dein Client schließt sich in"), 5000));
        assertNull(TestHost.server.player("Steve"));
        assertTrue(out.toString().contains("Steve was kicked: Additional mods detected that are not whitelisted. Please remove them immediately."));
        assertInstanceOf(TitleScreen.class, mc.f_91080_);
        assertTrue(mc.frame().contains("text \"Additional mods detected that are not whitelisted.\" at 10,10"));
        // The curse sound is the punishment played on the kicked client.
        assertTrue(mc.m_91106_().played.stream().anyMatch(s -> s.m_7904_().toString().equals("minecraft:entity.elder_guardian.curse")));
    }
}
