// Stand-in for Minecraft's CommandSourceStack, for this mod's build and tests.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player; // null for the console
    private final int permission;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission, boolean silent) {
        this.server = server;
        this.player = player;
        this.permission = permission;
        this.silent = silent;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public Entity m_81373_() {
        return player;
    }

    public CommandSourceStack m_81324_() {
        return silent ? this : new CommandSourceStack(server, player, permission, true);
    }

    public CommandSourceStack m_81325_(int level) {
        return level == permission ? this : new CommandSourceStack(server, player, level, silent);
    }

    public void m_81352_(Component message) {
        // Sent unstyled, unlike Minecraft's sendFailure, which colors it red.
        if (!silent) {
            tell(message);
        }
    }

    // sendSuccess; a broadcast also reads "[NAME: message]" to the other operators and the console.
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        if (silent) {
            return;
        }
        Component text = message.get();
        tell(text);
        if (broadcast) {
            String name = player == null ? "Server" : player.m_7755_().getString();
            Component admin = Component.m_237113_("[" + name + ": " + text.getString() + "]");
            for (ServerPlayer other : server.m_6846_().players()) {
                if (other != player && other.op) {
                    other.m_213846_(admin);
                }
            }
            if (player != null) {
                System.out.println("[console] " + admin.getString());
            }
        }
    }

    private void tell(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            System.out.println("[console] " + message.getString());
        }
    }
}
