// Host part of the stand-in: the launcher. Loads the mods, starts the server (and the client), runs 20 ticks a
// second and reads host actions, one a line, from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.network.simple.SimpleChannel;

public class Launch {
    private static final String MOD = "net.zendedex.nivarion.";

    public static void main(String[] args) throws Exception {
        if (args.length == 0 || !(args[0].equals("server") || args[0].equals("client"))) {
            System.err.println("usage: Launch server | Launch client NAME");
            System.exit(2);
        }
        boolean client = args[0].equals("client");
        String name = args.length > 1 ? args[1] : "Player";
        Minecraft mc = client ? Minecraft.start() : null;
        Loader.load(client ? Dist.CLIENT : Dist.DEDICATED_SERVER, Class.forName(MOD + "Nivarion"), standin.ftbchunks.FTBChunks.class);
        MinecraftServer server = new MinecraftServer(!client);
        server.start();
        if (client) {
            mc.join(server, name);
        }
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long start = System.currentTimeMillis();
            for (String line; (line = lines.poll()) != null; ) {
                try {
                    if (!act(line.trim(), server, mc, name)) {
                        System.exit(0);
                    }
                } catch (Exception e) {
                    System.out.println("[host] " + line + ": " + e);
                }
            }
            // Server and client tick on this one thread, server first, unlike Minecraft, where the
            // server ticks on its own thread.
            server.tick();
            if (mc != null) {
                mc.tick();
                mc.render();
            }
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    /** Runs one host action; false once the server has stopped. */
    static boolean act(String line, MinecraftServer server, Minecraft mc, String localName) throws Exception {
        String[] w = line.split(" +");
        switch (w[0]) {
            case "" -> { }
            case "join" -> server.login(w[1], w.length > 2 && w[2].equals("op"), null);
            case "leave" -> {
                if (mc != null && w[1].equals(localName)) {
                    mc.disconnect(Component.m_237113_("Disconnected"));
                }
                server.logout(w[1]);
            }
            case "say" -> server.chat(w[1], line.split(" +", 3)[2]);
            case "run" -> server.runCommand(w[1], line.split(" +", 3)[2]);
            case "give" -> server.give(w[1], w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1);
            case "use" -> {
                if (mc != null && w[1].equals(localName)) {
                    mc.useItem();
                }
                server.useItem(w[1]);
            }
            case "send" -> send(server, mc != null && w[1].equals(localName), server.player(w[1]), w[2], Arrays.asList(w).subList(3, w.length));
            case "look" -> System.out.println(mc == null ? "[host] no client" : mc.frame());
            case "click" -> mc.click(213, 120);
            case "stop" -> {
                server.stop();
                if (mc != null) {
                    mc.close();
                }
                return false;
            }
            default -> System.out.println("[host] unknown action: " + w[0]);
        }
        return true;
    }

    /** NAME's client sends one of the mod's packets; the local player's goes through PacketHandler.sendToServer. */
    private static void send(MinecraftServer server, boolean local, ServerPlayer player, String kind, List<String> rest) throws Exception {
        Object msg = switch (kind) {
            case "crate" -> Class.forName(MOD + "network.packets.crates.OpenCrateRequestPacket").getConstructor().newInstance();
            case "finish" -> Class.forName(MOD + "network.packets.crates.FinishCrateAnimationPacket").getConstructor().newInstance();
            case "mods" -> {
                List<String> raw = new ArrayList<>(List.of("Mods vom Dateisystem: "));
                for (int i = 0; i < rest.size(); i++) {
                    raw.add(rest.get(i) + "\tmod" + (i + 1) + ".jar");
                }
                yield Class.forName(MOD + "network.packets.mod.ModListPacket").getConstructor(List.class, List.class).newInstance(rest, raw);
            }
            case "xray" -> Class.forName(MOD + "network.packets.mod.IGotCaughtPacket")
                    .getConstructor(String.class, int.class, Object.class, String.class, java.util.UUID.class)
                    .newInstance("Namen der Texturepacks: " + String.join(", ", rest), 0, rest, player.m_7755_().getString(), player.m_20148_());
            default -> throw new IllegalArgumentException("crate, finish, mods HASH... or xray PACK...");
        };
        Class<?> handler = Class.forName(MOD + "network.PacketHandler");
        if (local) {
            handler.getMethod("sendToServer", Object.class).invoke(null, msg);
        } else {
            ((SimpleChannel) handler.getField("INSTANCE").get(null)).fromClient(player, msg);
        }
    }
}
