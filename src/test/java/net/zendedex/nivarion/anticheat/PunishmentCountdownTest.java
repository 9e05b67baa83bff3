package net.zendedex.nivarion.anticheat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.util.List;

import net.zendedex.nivarion.TestHost;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class PunishmentCountdownTest {

    @Test
    void punishmentCountsDownOnRedHudAndTitleScreen() throws Exception {
        // Exposes the protected dispatcher list, so the test can count the dispatchers the
        // punishment adds.
        class Focus extends DefaultKeyboardFocusManager {
            int dispatchers() {
                return getKeyEventDispatchers().size();
            }
        }
        Focus focus = new Focus();
        // Installed before start, so any dispatcher registered by the mod lands on this manager.
        KeyboardFocusManager.setCurrentKeyboardFocusManager(focus);
        TestHost.start(Dist.CLIENT, "Steve");
        PunishmentEvent.triggerAntiCheat(List.of("eins", "zwei"));
        TestHost.client.render();
        assertRed();
        // The lines sit at y 10 and 20, y 30 stays empty, and the countdown starts at 29 on the
        // first frame.
        assertEquals("""
                text "eins" at 10,10 color FFFFFFFF shadow
                text "zwei" at 10,20 color FFFFFFFF shadow
                text "Dein Client schließt sich in 29 Sekunden." at 10,40 color FFFFFFFF shadow""", TestHost.client.frame());
        assertTrue(TestHost.runUntil(() -> TestHost.client.frame().contains(" 28 "), 2000));
        // The first tick comes at 28, a second after the trigger sound.
        assertEquals(List.of("entity.elder_guardian.curse", "ui.button.click"),
                TestHost.client.m_91106_().played.stream().map(s -> s.m_7904_().m_135815_()).toList());
        // Exactly one key event dispatcher is added.
        assertEquals(1, focus.dispatchers());

        TestHost.client.disconnect(Component.m_237113_("bye"));
        TestHost.client.render();
        // After the disconnect the red screen and the countdown carry on. No tick has passed, so
        // it still reads 28.
        assertRed();
        assertTrue(TestHost.client.frame().endsWith("\"zwei\" at 10,20 color FFFFFFFF shadow\ntext \"Dein Client schließt sich in 28 Sekunden.\" at 10,40 color FFFFFFFF shadow"));
    }

    static void assertRed() {
        float[] rgb = new float[3];
        // Reads the bottom-left pixel, which must be pure red.
        GL11.glReadPixels(0, 0, 1, 1, GL11.GL_RGB, GL11.GL_FLOAT, rgb);
        assertArrayEquals(new float[]{1, 0, 0}, rgb);
    }
}
