/*
 * Each rarity pairs a draw threshold, used by CrateRewardMap.selectRandom, with the RGB tint drawn
 * behind its items. Constant order matters, because ordinals go over the network and selectRandom
 * walks them from last to first.
 */
package net.zendedex.nivarion.crates;

import java.awt.Color;

public enum CrateItemRarity {
    NORMAL(1, 122,122,122),
    RARE(0.3f, 50, 109, 168),
    EPIC(0.05f, 189, 78, 237),
    LEGENDARY(0.01f, 245, 187, 51),
    MYTHIC(0.001f, 232, 26,46);

    final int r, g, b;
    final float rarity;
    CrateItemRarity(float rarity, int r, int g, int b) {
        this.rarity = rarity;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public int getR() {
        return r;
    }

    public int getB() {
        return b;
    }

    public int getG() {
        return g;
    }

    public Color toColor() {
        return new Color(r, g, b);
    }

    public float getRarity() {
        return rarity;
    }
}
