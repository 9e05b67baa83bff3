// Stand-in for Minecraft's MinecraftServer, with the host's plain actions, for this mod's build and tests.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public final Level level;
    private final boolean dedicated;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final CommandSourceStack console;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(boolean dedicated) {
        this.dedicated = dedicated;
        this.level = new Level(false, this);
        this.console = new CommandSourceStack(this, null, 4, false);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return console;
    }

    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        System.out.println("[server] started (" + (dedicated ? "dedicated" : "integrated") + ")");
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        for (ServerPlayer player : playerList.players()) {
            playerList.remove(player);
        }
        ServerLifecycleHooks.setCurrentServer(null);
        System.out.println("[server] stopped");
    }

    /**
     * Always queues until tick(), even from the server thread, where Minecraft runs the task at
     * once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    // Runs the queued tasks, also those queued while they run.
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public ServerPlayer login(String name, boolean op, standin.ClientConnection client) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, new GameProfile(uuid, name), op, client);
        playerList.placeNewPlayer(player);
        return player;
    }

    public void logout(String name) {
        ServerPlayer player = player(name);
        if (player == null) {
            return;
        }
        playerList.remove(player);
        System.out.println("[server] " + name + " left the game");
    }

    public ServerPlayer player(String name) {
        for (ServerPlayer player : playerList.players()) {
            if (player.m_36316_().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    private ServerPlayer online(String name) {
        ServerPlayer player = player(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    public void chat(String name, String text) {
        ServerPlayer player = online(name);
        if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text))) {
            System.out.println("<" + player.m_7755_().getString() + "> " + text);
        }
    }

    public int runCommand(String nameOrConsole, String command) {
        CommandSourceStack source = nameOrConsole.equals("console") ? console : online(nameOrConsole).createCommandSourceStack();
        String line = command.startsWith("/") ? command.substring(1) : command;
        if (source != console) {
            System.out.println("[server] " + nameOrConsole + " issued server command: /" + line);
        }
        return commands.m_242674_(commands.m_82094_().parse(line, source), line);
    }

    public void useItem(String name) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(online(name), InteractionHand.MAIN_HAND));
    }

    // /give: what the inventory cannot take is dropped.
    public void give(String name, String itemId, int count) {
        ServerPlayer player = online(name);
        ResourceLocation id = ResourceLocation.m_135820_(itemId);
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.f_41852_) {
            throw new IllegalArgumentException("unknown item " + itemId);
        }
        ItemStack stack = new ItemStack(item, count);
        System.out.println("[server] gave " + stack + " to " + name);
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
