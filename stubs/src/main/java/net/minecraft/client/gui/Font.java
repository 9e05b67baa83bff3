// Stand-in for Minecraft's Font, for this mod's build and tests.
package net.minecraft.client.gui;

public class Font {
    static final int LINE_HEIGHT = 9;

    /** Width in GUI pixels: 6 per glyph (5 wide plus 1 spacing, as most of the default font), § codes take none. */
    int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') i++;
            else width += 6;
        }
        return width;
    }
}
