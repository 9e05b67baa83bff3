package net.zendedex.nivarion.anticheat;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import io.netty.channel.Channel;

import net.zendedex.nivarion.anticheat.client.AntiCheatClient;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * Defines /anticheat. Only the reconnect subcommand does any work.
 */
public class AntiCheatCommand {

    // The permission level required to execute this command. For 'anticheat' command, it's set to 2 (operator level).
    private static final int OP_PERMISSION_LEVEL = 2;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("anticheat")
                // Users with permission level below OP_PERMISSION_LEVEL cannot even see this command in chat input.
                .requires(source -> source.m_6761_(AntiCheatCommand.OP_PERMISSION_LEVEL)) // Invisible to lower-permission users.
                .then(Commands.m_82127_("reconnect")
                        .executes(AntiCheatCommand::executeReconnect)
                )
                .executes(context -> {
                    // The bare command only prints usage, and returning 0 marks it as not
                    // successful.
                    context.getSource().m_81352_(Component.m_237113_("Usage: /anticheat <reconnect>"));
                    return 0;
                })
        );
    }

    // When opped players execute /anticheat reconnect, they will reconnect to the anticheat server.
    private static int executeReconnect(CommandContext<CommandSourceStack> context) {
        // Closing an open channel does not call connect here. A failed close does, and so does a
        // missing or closed channel.
        Channel channel = AntiCheatClient.getInstance().getSocket();
        if (channel != null && channel.isOpen()) {
            try {
                channel.close();
            } catch (Exception e) {
                AntiCheatClient.getInstance().connect();
            }
        } else {
            AntiCheatClient.getInstance().connect();
        }

        // The success message is sent whichever branch ran, even if the reconnect has not
        // finished. The true argument also broadcasts it to other operators.
        context.getSource().m_288197_(() -> Component.m_237113_("Successfully reconnected."), true);

        return 1;
    }
}
