// Stand-in for Brigadier's StringArgumentType (single words only), for this mod's build and tests.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    @Override
    public String parse(StringReader reader) {
        return reader.readUnquotedString();
    }
}
