// Stand-in for Minecraft's ChatComponent, for this mod's build and tests.
package net.minecraft.client.gui.components;

import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    /** The chat lines, oldest first. */
    public final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    public void m_93785_(Component message) {
        lines.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }
}
