package net.zendedex.nivarion.anticheat;

import net.zendedex.nivarion.Nivarion;
import net.zendedex.nivarion.anticheat.client.AntiCheatClient;
import net.zendedex.nivarion.anticheat.client.packets.OnlinePlayerMessagePacket;
import net.zendedex.nivarion.anticheat.client.packets.OnlinePlayerUpdatePacket;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the Forge bus on both dists. Every hook forwards player activity to the anticheat
 * client.
 */
@Mod.EventBusSubscriber(modid = Nivarion.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AntiCheatListener {

    /**
     * Command registration can happen more than once per server lifetime.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        AntiCheatCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        // Join and quit updates are sent for every player, whatever the state of the socket.
        AntiCheatClient.getInstance().sendPacket(new OnlinePlayerUpdatePacket(OnlinePlayerUpdatePacket.ConnectionType.JOIN, player));
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        AntiCheatClient.getInstance().sendPacket(new OnlinePlayerUpdatePacket(OnlinePlayerUpdatePacket.ConnectionType.QUIT, player));
    }

    @SubscribeEvent
    public static void onClientChat(final ServerChatEvent event) {
        String message = event.getRawText();

        ServerPlayer serverPlayer = event.getPlayer();
        // The recipient is null for public chat, and the raw text is sent without formatting.
        AntiCheatClient.getInstance().sendPacket(new OnlinePlayerMessagePacket(OnlinePlayerMessagePacket.MessageType.PUBLIC, serverPlayer.m_7755_().getString(), null, message));
    }

    @SubscribeEvent
    public static void onCommandExecution(final CommandEvent event) {
        CommandSourceStack source = event.getParseResults().getContext().getSource();
        // Commands from the console or command blocks are skipped, so only player-issued commands
        // are inspected.
        if (!(source.m_81373_() instanceof Player sender)) {
            return;
        }
        // The limit of 3 keeps the whole message body in one element. For example, "msg Bob hi
        // there" splits into ["msg", "Bob", "hi there"].
        String[] commandParts = event.getParseResults().getReader().getString().trim().split(" ", 3);
        String name = commandParts[0];
        // Only these three names count as private messages, with case ignored. A message with no
        // body is ignored.
        if ((name.equalsIgnoreCase("tell") || name.equalsIgnoreCase("msg") || name.equalsIgnoreCase("w")) && commandParts.length >= 3) {
            String recipientName = commandParts[1];
            String content = commandParts[2];
            AntiCheatClient.getInstance().sendPacket(new OnlinePlayerMessagePacket(OnlinePlayerMessagePacket.MessageType.PRIVATE, sender.m_7755_().getString(), recipientName, content));
        }
    }


    @SubscribeEvent
    public static void onServerStopping(final ServerStoppingEvent event) {
        // The flag is set before the socket is closed, so any reconnect logic can see that the
        // shutdown is intentional.
        AntiCheatClient.shutdown = true;
        if (AntiCheatClient.getInstance().getSocket() != null) {
            try {
                AntiCheatClient.getInstance().getSocket().close();
            } catch (Exception ignored) {}
        }
    }

}
