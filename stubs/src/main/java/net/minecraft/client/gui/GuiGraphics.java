// Stand-in for Minecraft's GuiGraphics, for this mod's build and tests: it records what a frame draws.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        String s = text.getString();
        int width = font.width(s);
        // Draws ignore the pose, unlike Minecraft, which transforms them by it.
        draw(x, y, x + width, y + Font.LINE_HEIGHT, String.format("text \"%s\" at %d,%d color %08X%s", s, x, y, color, shadow ? " shadow" : ""));
        return x + width + (shadow ? 1 : 0);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280614_(font, text, centerX - font.width(text.getString()) / 2, y, color, true);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int left = Math.min(x1, x2), right = Math.max(x1, x2), top = Math.min(y1, y2), bottom = Math.max(y1, y2);
        draw(left, top, right, bottom, String.format("fill %d,%d %d,%d color %08X", left, top, right, bottom, color));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) draw(x, y, x + 16, y + 16, "item " + stack + " at " + x + "," + y);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        int[] outer = scissors.peek();
        int[] box = outer == null ? new int[]{x1, y1, x2, y2}
                : new int[]{Math.max(x1, outer[0]), Math.max(y1, outer[1]), Math.min(x2, outer[2]), Math.min(y2, outer[3])};
        scissors.push(box);
        drawn.add("scissor " + box[0] + "," + box[1] + " " + box[2] + "," + box[3]);
    }

    public void m_280618_() {
        if (scissors.poll() == null) throw new IllegalStateException("Scissor stack underflow");
        drawn.add("scissor off");
    }

    // What falls wholly outside the scissor box is not drawn.
    private void draw(int x1, int y1, int x2, int y2, String what) {
        int[] box = scissors.peek();
        // One partly inside is kept whole; Minecraft clips it at the edge.
        if (box == null || (x1 < box[2] && x2 > box[0] && y1 < box[3] && y2 > box[1])) drawn.add(what);
    }

    @Override
    public String toString() {
        return String.join("\n", drawn);
    }
}
