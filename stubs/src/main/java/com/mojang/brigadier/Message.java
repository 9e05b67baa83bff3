// Stand-in for Brigadier's Message, for this mod's build and tests.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
