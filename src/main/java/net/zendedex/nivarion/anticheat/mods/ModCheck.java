/*
 * Handles a login-time mod-list exchange between client and server. On the client, collectFiles
 * and appendLoadedModsToCacheRaw fill two static caches, and the client login handler sends them
 * in a ModListPacket. On the server, each login adds the player's UUID to IN_LIST and schedules a
 * check three seconds later. If remove has not taken the UUID out by then, the player gets a
 * negative RespondModListPacket and an m_9942_ call with "No mods received.".
 */
package net.zendedex.nivarion.anticheat.mods;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.zendedex.nivarion.network.PacketHandler;
import net.zendedex.nivarion.network.packets.mod.ModListPacket;
import net.zendedex.nivarion.network.packets.mod.RespondModListPacket;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

public class ModCheck {
    /**
     * UUIDs whose delayed check is still pending. A second login before the check runs adds a
     * duplicate, and remove drops only the first match.
     */
    private static final List<UUID> IN_LIST = new ArrayList<>();
    public static void remove(UUID uuid){
        IN_LIST.remove(uuid);
    }
    @SubscribeEvent
    public void onPlayerLoggedIn(ClientPlayerNetworkEvent.LoggingIn event) {
        // Sends whatever the caches hold at this moment, so they need to be filled before login.
        PacketHandler.sendToServer(new ModListPacket(CACHE, CACHE_RAW));
    }
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // A new single-thread scheduler is created for each login and shut down once its one check
        // has run. It waits on that thread; the check itself runs on the server thread.
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        UUID uuid = event.getEntity().m_20148_();
        MinecraftServer minecraftServer = event.getEntity().m_20194_();
        // Added before scheduling, so a remove call during the wait makes the check skip this
        // player.
        IN_LIST.add(uuid);
        // The delay thread only hands the check to minecraftServer.execute, so IN_LIST is read and
        // changed on the server thread.
        executorService.schedule(() -> minecraftServer.execute(() -> {
            if (IN_LIST.contains(uuid)) {
                ServerPlayer serverPlayer = minecraftServer.m_6846_().m_11259_(uuid);
                if (serverPlayer != null) {
                    PacketHandler.sendToClient(new RespondModListPacket(false), serverPlayer);
                    serverPlayer.f_8906_.m_9942_(Component.m_237113_("No mods received."));
                }
                IN_LIST.remove(uuid);
            }
        }), 3, TimeUnit.SECONDS);
        executorService.shutdown();
    }

    private static final List<String> CACHE = new ArrayList<>();
    private static final List<String> CACHE_RAW = new ArrayList<>();
    /**
     * Rebuilds both caches from the regular files directly inside ./mods and skips subdirectories.
     * CACHE gets each MD5 as hex, and CACHE_RAW gets a header and then a "hash<TAB>name" line per
     * file. Without ./mods, only the header remains, and hashing failures are rethrown unchecked.
     */
    public static void collectFiles() {
        CACHE.clear();
        CACHE_RAW.clear();
        CACHE_RAW.add("Mods vom Dateisystem: ");
        File modsDirectory = new File("./mods");
        if (modsDirectory.exists() && modsDirectory.isDirectory()) {
            try {
                for (File file : modsDirectory.listFiles()) {
                    if (file.isFile()) {
                        HashCode hashCode = Files.asByteSource(file).hash(Hashing.md5());
                        CACHE.add(hashCode.toString());
                        CACHE_RAW.add(hashCode + "\t" + file.getName());
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
    /**
     * Appends without clearing, adding three lines per loaded mod. Run it after collectFiles,
     * which would wipe these lines, and only once per fill.
     */
    public static void appendLoadedModsToCacheRaw() {
        CACHE_RAW.add("");
        CACHE_RAW.add(ModList.get().size() + " Mods geladen: ");
        ModList.get().getMods().forEach((modInfo) -> {
            CACHE_RAW.add(modInfo.getModId());
            CACHE_RAW.add("\t\t"+modInfo.getDisplayName());
            CACHE_RAW.add("\t\t"+modInfo.getDescription());
        });
    }
}
