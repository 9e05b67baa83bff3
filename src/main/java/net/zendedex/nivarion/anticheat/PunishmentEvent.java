package net.zendedex.nivarion.anticheat;

import java.awt.KeyboardFocusManager;
import java.util.List;

import net.zendedex.nivarion.Nivarion;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;

/**
 * Client-only HUD and screen hooks that show the countdown once punishment is triggered.
 */
@Mod.EventBusSubscriber(modid = Nivarion.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PunishmentEvent {

    private static List<String> antiCheatMessage;

    /**
     * -1 means not triggered. Otherwise it holds the epoch time in milliseconds at which the
     * client exits.
     */
    private static long exitTime = -1;
    private static long lastAntiCheatSecond = -1;
    private static boolean keyDispatcherAdded = false;

    @SubscribeEvent
    public static void onRenderInGameHud(RenderGuiEvent.Post event) {
        GuiGraphics guiGraphics = event.getGuiGraphics();
        Minecraft minecraft = Minecraft.m_91087_();
        // The overlay is drawn only while no screen is open. Title-screen rendering is handled in
        // onRenderScreen.
        if (minecraft.f_91080_ == null) {
            if (isAntiCheatTriggered()) {
                GL11.glClearColor(1, 0, 0, 1);
                GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
                int x = 10;
                int y = 10;
                int color = -1;
                boolean hasShadow = true;
                // Integer division truncates. With 29,500 ms left, this shows 29, and it reaches 0
                // during the last second.
                long seconds = (exitTime - System.currentTimeMillis()) / 1000;
                for (int i = 0; i < antiCheatMessage.size(); i++) {
                    drawText(guiGraphics, antiCheatMessage.get(i), x, y + i * 10, color, hasShadow);
                }
                // The countdown line leaves one blank row after the message. For example, with 2
                // message lines it is drawn at y = 40.
                drawText(guiGraphics, "Dein Client schließt sich in " + seconds + " Sekunde" + (seconds != 1 ? "n" : "") + ".", x, y + (antiCheatMessage.size() + 1) * 10, color, hasShadow);
                if (seconds <= 0) {
                    System.exit(0);
                } else {
                    // The tick sound plays once per new second, not once per frame.
                    if (seconds != lastAntiCheatSecond) {
                        lastAntiCheatSecond = seconds;
                        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                    }
                }
            }
        }
        // This runs on the first frame, whether or not punishment was triggered, and adds the
        // dispatcher once.
        if (!keyDispatcherAdded) {
            keyDispatcherAdded = true;
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
                    e -> false
            );
        }
    }

    @SubscribeEvent
    public static void onRenderScreen(ScreenEvent.Render.Post event) {
        // The same countdown is drawn over the title screen, so disconnecting to the menu does not
        // hide it.
        if (event.getScreen() instanceof TitleScreen) {
            if (isAntiCheatTriggered()) {
                GuiGraphics guiGraphics = event.getGuiGraphics();
                GL11.glClearColor(1, 0, 0, 1);
                GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
                int x = 10;
                int y = 10;
                int color = -1;
                boolean hasShadow = true;
                long seconds = (exitTime - System.currentTimeMillis()) / 1000;
                for (int i = 0; i < antiCheatMessage.size(); i++) {
                    drawText(guiGraphics, antiCheatMessage.get(i), x, y + i * 10, color, hasShadow);
                }
                drawText(guiGraphics, "Dein Client schließt sich in " + seconds + " Sekunde" + (seconds != 1 ? "n" : "") + ".", x, y + (antiCheatMessage.size() + 1) * 10, color, hasShadow);
                // The exit happens from a render event, so it only occurs while this screen keeps
                // rendering.
                if (seconds <= 0) {
                    System.exit(0);
                } else {
                    if (seconds != lastAntiCheatSecond) {
                        lastAntiCheatSecond = seconds;
                        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                    }
                }
            }
        }
    }

    private static void drawText(GuiGraphics guiGraphics, String text, int x, int y, int color, boolean hasShadow) {
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237113_(text), x, y, color, hasShadow);
    }

    private static boolean isAntiCheatTriggered() {
        return exitTime != -1;
    }

    /**
     * The first call wins, and later messages are ignored. The 30 s deadline is stored here, and
     * lastAntiCheatSecond is preset to 29, the first second shown, so the first tick sound does not
     * play in the same second as the trigger sound.
     */
    public static void triggerAntiCheat(@NotNull List<String> message) {
        if (isAntiCheatTriggered()) {
            return;
        }
        antiCheatMessage = message;
        exitTime = System.currentTimeMillis() + 30_000;
        lastAntiCheatSecond = 29;
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11922_, 1.0F));
    }

}
