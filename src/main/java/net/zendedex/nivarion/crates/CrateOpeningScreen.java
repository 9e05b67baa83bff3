/*
 * Client screen that plays a horizontal roulette strip ending on a reward passed in by the caller.
 * The constructor sorts the possible items into a CrateRewardMap. The first m_7856_ call fills the
 * strip with weighted draws, plants the reward near its end, and derives the scroll target and the
 * point where braking starts. m_86600_ advances scrollPosition each tick, first at constant speed
 * and then with constant deceleration, and m_88315_ draws the visible slice or the final result.
 * stopAnimation marks completion, sends FinishCrateAnimationPacket and plays a sound.
 */
package net.zendedex.nivarion.crates;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.zendedex.nivarion.network.PacketHandler;
import net.zendedex.nivarion.network.packets.crates.FinishCrateAnimationPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class CrateOpeningScreen extends Screen {
    private final CrateRewardMap possibleRewards;
    private final Random random = new Random();
    private boolean animationStarted = false;
    private boolean animationFinished = false;
    private boolean decelerationStarted = false; // Flag für Deceleration

    private final CrateItem finalSelectedItem;
    /**
     * Item at index i sits i * 32 pixels along the strip, and scrollPosition is measured in the
     * same pixels from the strip's start.
     */
    private final List<CrateItem> scrollingItems = new ArrayList<>();
    private float scrollPosition = 0;
    private float scrollSpeed = 0;

    private final float INITIAL_SCROLL_SPEED = 25f; // Anfangsgeschwindigkeit
    private float calculatedDecelerationRate = 0f; // Berechnete Verzögerungsrate

    private final int ITEM_DISPLAY_WIDTH = 32;
    private final int ITEM_DISPLAY_HEIGHT = 32;
    private final int NUM_VISIBLE_ITEMS = 9;
    private float targetScrollPosition = 0;
    private int finalItemPlacedIndex;

    /**
     * Braking starts this many items, 640 pixels, before the target.
     */
    private final int DECELERATION_ITEM_DISTANCE = 20;
    private float decelerationTriggerPosition = 0;

    /**
     * Guards the one-time setup, so later m_7856_ calls only recompute the clip bounds and keep
     * the strip and its progress.
     */
    private boolean hasBeenInitialized = false;

    private int scissorX, scissorY, scissorWidth, scissorHeight;
    /**
     * Holds the first visible index from the previous frame, so a roll sound plays when it
     * changes. m_88315_ shadows it with a local of the same name.
     */
    private int lastVisibleItemIndex = 0;
    public CrateOpeningScreen(@NotNull CrateItem reward, @NotNull List<CrateItem> possibleItems) {
        super(Component.m_237113_("Crate Opening"));
        this.finalSelectedItem = reward;
        this.possibleRewards = new CrateRewardMap();
        possibleItems.forEach(
                crateItem -> this.possibleRewards.insert(crateItem.getRarity(), crateItem.getReward())
        );
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        if (!hasBeenInitialized) {
            animationStarted = true;
            scrollSpeed = INITIAL_SCROLL_SPEED;
            decelerationStarted = false;
            animationFinished = false;
            scrollPosition = 0;
            scrollingItems.clear();

            // 20 + nextInt(26) gives 20 to 45, but the minimum of 9 + 3 + 22 = 34 raises it, so
            // the strip holds 34 to 45 items.
            int numberOfScrollingItems = 20 + random.nextInt(26);
            int minRequiredItems = NUM_VISIBLE_ITEMS + 3 + 22;
            numberOfScrollingItems = Math.max(numberOfScrollingItems, minRequiredItems);

            for (int i = 0; i < numberOfScrollingItems; i++) {
                scrollingItems.add(getRandomWeightedItem());
            }

            // Four items stay after the reward so the window is still full when it stops; with 34
            // items the index is 29.
            finalItemPlacedIndex = scrollingItems.size() - 1 - 4;
            if (finalItemPlacedIndex < 20) finalItemPlacedIndex = 20;
            if (finalItemPlacedIndex >= scrollingItems.size()) finalItemPlacedIndex = scrollingItems.size() - 1;

            scrollingItems.set(finalItemPlacedIndex, finalSelectedItem);

            // Centres the reward under the indicator: index * 32 - 144 + 16, so index 29 gives
            // 800. At that position the reward's tinted box spans centerX - 28 to centerX + 4 and
            // covers the red indicator at centerX ± 2.
            targetScrollPosition = (finalItemPlacedIndex * ITEM_DISPLAY_WIDTH) - ((NUM_VISIBLE_ITEMS * ITEM_DISPLAY_WIDTH) / 2) + (ITEM_DISPLAY_WIDTH/2);

            // With a target of 800, braking is armed once the position reaches 160.
            decelerationTriggerPosition = targetScrollPosition - (DECELERATION_ITEM_DISTANCE * ITEM_DISPLAY_WIDTH);

            hasBeenInitialized = true;
        }
        // Runs on every call, so the clip area follows the current width and height.
        updateScissorDimensions();
    }
    
    @Override
    public void m_6574_(@NotNull Minecraft minecraft, int width, int height) {
        super.m_6574_(minecraft, width, height);
        // super.resize() sollte this.width und this.height auf die neuen Werte setzen.
        
        updateScissorDimensions();
    }
    
    private void updateScissorDimensions() {
        // Verwende this.width und this.height von der Screen-Klasse
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // Anpassung der Scissor-Region-Positionierung und -Größe ggf. hier vornehmen
        scissorX = centerX - (NUM_VISIBLE_ITEMS * ITEM_DISPLAY_WIDTH) / 2 - 8;
        scissorY = centerY - (ITEM_DISPLAY_HEIGHT / 2) + 8 - 8;
        scissorWidth = NUM_VISIBLE_ITEMS * ITEM_DISPLAY_WIDTH + 16;
        scissorHeight = ITEM_DISPLAY_HEIGHT + 16;
    }
    @Override
    public void m_86600_() {
        super.m_86600_();

        if (!animationFinished) {
            // Position is checked before each 25-pixel step, so braking can start up to 25 pixels
            // past the trigger; for example, at 175 with a target of 800, the remaining distance
            // is 625.
            if (!decelerationStarted && scrollPosition >= decelerationTriggerPosition) {
                decelerationStarted = true;
                float distanceToStop = targetScrollPosition - scrollPosition; // Verbleibende Strecke
                // If the position is already at or past the target, it snaps there and stops
                // without braking.
                if (distanceToStop <= 0) {
                    scrollSpeed = 0;
                    scrollPosition = targetScrollPosition;
                    stopAnimation();
                    return;
                }
                // Uses v² = 2ad, so 25² / (2 * 625) = 0.5 pixels per tick per tick, and the speed
                // reaches zero about 50 ticks later.
                calculatedDecelerationRate = (INITIAL_SCROLL_SPEED * INITIAL_SCROLL_SPEED) / (2 * distanceToStop);
                // Infinite, NaN or tiny rates fall back to 0.5 so the strip still stops in finite
                // time.
                if (Float.isInfinite(calculatedDecelerationRate) || Float.isNaN(calculatedDecelerationRate) || calculatedDecelerationRate < 0.001f) {
                    calculatedDecelerationRate = 0.5f;
                }
            }

            if (decelerationStarted) {
                scrollSpeed -= calculatedDecelerationRate;
                // Clamping keeps the strip from moving backwards on the tick where stopAnimation
                // runs.
                if (scrollSpeed < 0) {
                    scrollSpeed = 0;
                    stopAnimation();
                }
            } else {
                // Reasserted each tick until braking starts, holding the speed at 25.
                scrollSpeed = INITIAL_SCROLL_SPEED;
            }

            scrollPosition += scrollSpeed;

            // Ends the roll when the speed has died out at or beyond the target; the
            // animationFinished test prevents a second stopAnimation call in the same tick.
            if (!animationFinished && scrollSpeed <= 0.01f && scrollPosition >= targetScrollPosition) {
                scrollPosition = targetScrollPosition;
                stopAnimation();
            }
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        if (animationStarted && !animationFinished) {
            // Extrapolates between ticks by the current speed, so motion stays smooth between
            // ticks.
            float currentScrollRenderPosition = scrollPosition + (scrollSpeed * partialTicks);
            var poseStack = guiGraphics.m_280168_();
            poseStack.m_85836_();

            int windowX = centerX - (NUM_VISIBLE_ITEMS * ITEM_DISPLAY_WIDTH) / 2;
            int windowY = centerY - (ITEM_DISPLAY_HEIGHT / 2) + 8;
            int windowWidth = NUM_VISIBLE_ITEMS * ITEM_DISPLAY_WIDTH;

            // Passes the clip rectangle's corners to m_280588_, which is paired with m_280618_
            // after the loop.
            guiGraphics.m_280588_(scissorX, scissorY, scissorX + scissorWidth, scissorY + scissorHeight);
            // Starts one item early and spans 12 indices so items entering at either edge are
            // drawn; indices outside the strip are skipped.
            int firstVisibleItemIndex = (int) (currentScrollRenderPosition / ITEM_DISPLAY_WIDTH) - 1;
            int lastVisibleItemIndex = firstVisibleItemIndex + NUM_VISIBLE_ITEMS + 2;

            for (int i = firstVisibleItemIndex; i <= lastVisibleItemIndex; i++) {
                if (i < 0 || i >= scrollingItems.size()) continue;
                CrateItem item = scrollingItems.get(i);

                // Strip offset minus scroll position, shifted to the window's left edge and then 4
                // pixels further left.
                float itemRenderX = i * ITEM_DISPLAY_WIDTH - currentScrollRenderPosition + windowX - 4;

                if (itemRenderX < windowX + windowWidth + ITEM_DISPLAY_WIDTH && itemRenderX + ITEM_DISPLAY_WIDTH > windowX - ITEM_DISPLAY_WIDTH) {
                    int offset = 8;
                    // Draws a 32-pixel box around the 16-pixel icon, tinted with the rarity colour
                    // at alpha 100.
                    guiGraphics.m_280509_((int) itemRenderX -offset, windowY-offset, (int) itemRenderX + 16 + offset, windowY + 16 + offset, FastColor.ARGB32.m_13660_(100, item.getRarity().r, item.getRarity().g, item.getRarity().b));

                    guiGraphics.m_280480_(item.getReward(), (int) itemRenderX, windowY);
                }
            }
            guiGraphics.m_280618_();
            poseStack.m_85849_();

            // Indicator
            guiGraphics.m_280509_(centerX - 2, centerY - (ITEM_DISPLAY_HEIGHT / 2 + 5), centerX + 2,
                             centerY + (ITEM_DISPLAY_HEIGHT / 2 + 5), 0xFFFF0000);

            // Plays one roll sound each time the first visible index changes, with the second
            // argument drawn from 0.9 up to 1.0.
            if (firstVisibleItemIndex != this.lastVisibleItemIndex) {
                this.lastVisibleItemIndex = firstVisibleItemIndex;
                SoundInstance rollSound = SimpleSoundInstance.m_263171_(SoundEvents.f_12490_,
                    0.9F + random.nextFloat(0.1F)
                );
                Minecraft.m_91087_().m_91106_().m_120367_(rollSound);
            }
        } else if (animationFinished) {
            guiGraphics.m_280480_(finalSelectedItem.getReward(), centerX - 8, centerY - 16);
            guiGraphics.m_280653_(this.f_96547_, finalSelectedItem.getReward().m_41611_(), centerX, centerY + 10, 0xFFFFFF);
            guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("Click to close"), centerX, centerY + 20, 0xFFFFFF);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (animationFinished) {
            // After the result shows, any click closes the screen; before that, clicks get the
            // default handling.
            this.m_7379_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // Closing mid-roll still finishes first, so the server gets FinishCrateAnimationPacket
        // however the screen ends. Every path tests animationFinished, so the packet is sent at
        // most once.
        if (!animationFinished) {
            stopAnimation();
        }
        super.m_7379_();
    }

    private CrateItem getRandomWeightedItem() {
        // With no possible rewards, the strip fills with NORMAL placeholders of Items.f_42127_.
        if (possibleRewards.isEmpty()) {
            return new CrateItem(new ItemStack(Items.f_42127_), CrateItemRarity.NORMAL);
        }
        return possibleRewards.selectRandom();
    }

    private void stopAnimation() {
        animationFinished = true;
        PacketHandler.sendToServer(new FinishCrateAnimationPacket());
        SoundInstance openSound = SimpleSoundInstance.m_119752_(SoundEvents.f_12275_, 1.0F);
        Minecraft.m_91087_().m_91106_().m_120367_(openSound);
    }
}
