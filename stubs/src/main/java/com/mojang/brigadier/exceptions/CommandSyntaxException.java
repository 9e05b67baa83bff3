// Stand-in for Brigadier's CommandSyntaxException, for this mod's build and tests.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, true, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    // As Brigadier's: the message, then where in the input it went wrong.
    @Override
    public String getMessage() {
        if (input == null || cursor < 0) {
            return message.getString();
        }
        int at = Math.min(input.length(), cursor);
        return message.getString() + " at position " + cursor + ": "
                + (at > 10 ? "..." : "") + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
    }
}
