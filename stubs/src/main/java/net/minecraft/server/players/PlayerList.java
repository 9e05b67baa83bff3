// Stand-in for Minecraft's PlayerList, for this mod's build and tests.
package net.minecraft.server.players;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public int m_11309_() {
        return players.size();
    }

    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        System.out.println("[server] " + player.m_7755_().getString() + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // Marks the player disconnected and fires Forge's logout event while the player is still listed.
    public void remove(ServerPlayer player) {
        player.disconnect();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
    }
}
