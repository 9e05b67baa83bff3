// Stand-in for Minecraft's PoseStack, for this mod's build and tests; it holds no transforms, only the nesting.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void m_85836_() {
        depth++;
    }

    public void m_85849_() {
        if (depth == 0) throw new IllegalStateException("Pose stack underflow");
        depth--;
    }
}
