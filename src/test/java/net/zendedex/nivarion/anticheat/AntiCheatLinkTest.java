package net.zendedex.nivarion.anticheat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.Channel;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.zendedex.nivarion.TestHost;
import net.zendedex.nivarion.anticheat.client.AntiCheatClient;
import net.zendedex.nivarion.network.PacketHandler;
import net.zendedex.nivarion.network.packets.mod.IGotCaughtPacket;
import net.zendedex.nivarion.network.packets.mod.ModListPacket;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.ClientConnection;

/**
 * The methods share one server and one link, and depend on running in this order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AntiCheatLinkTest {
    /**
     * OK is whitelisted in the config written below. BAD is not.
     */
    private static final String OK = "0123456789abcdef0123456789abcdef", BAD = "ffffffffffffffffffffffffffffffff";
    private static ServerSocket listener;
    private static DataInputStream in;
    private static Socket link;

    @BeforeAll
    static void start() throws Exception {
        TestHost.write("config/nivarion-common.toml", ("[\"Security Settings\"]\nWhitelistedMD5Hashes = [\"" + OK + "\"]\n").getBytes(UTF_8));
        // The mod's client connects to this loopback port. The timeout makes a missing connection
        // fail the test instead of hanging it.
        listener = new ServerSocket(44300, 50, InetAddress.getLoopbackAddress());
        listener.setSoTimeout(8000);
        TestHost.start(Dist.DEDICATED_SERVER, null);
        accept();
    }

    private static void accept() throws Exception {
        link = listener.accept();
        link.setSoTimeout(8000);
        in = new DataInputStream(link.getInputStream());
        // Ticks until the mod's side of the link is active, so frames sent next are not lost.
        assertTrue(TestHost.runUntil(() -> {
            Channel c = AntiCheatClient.getInstance().getSocket();
            return c != null && c.isActive();
        }, 5000));
    }

    // Reads the next frame: its id, then each field (int, UUID, or a string after its UTF-8 byte count), nothing left over.
    private static void expect(int id, Object... fields) throws IOException {
        assertEquals(id, in.readInt());
        // Every frame is an int id, then an int body length, then the body.
        ByteBuffer body = ByteBuffer.wrap(in.readNBytes(in.readInt()));
        for (Object field : fields) {
            if (field instanceof Integer) {
                assertEquals(field, body.getInt());
            } else if (field instanceof UUID) {
                assertEquals(field, new UUID(body.getLong(), body.getLong()));
            } else {
                byte[] text = new byte[body.getInt()];
                body.get(text);
                assertEquals(field, new String(text, UTF_8));
            }
        }
        assertFalse(body.hasRemaining());
    }

    @Test
    @Order(1)
    void anticheatCommandIsForOperatorsAndReconnectsTheLink() throws Exception {
        MinecraftServer server = TestHost.server;
        ServerPlayer steve = server.login("Steve", true, null), admin = server.login("Admin", true, null), pleb = server.login("Pleb", false, null);

        // Pleb logs in with false and gets "Unknown command", while Steve and Admin log in with
        // true.
        assertEquals(0, server.runCommand("Pleb", "anticheat"));
        assertTrue(pleb.messages.get(0).startsWith("Unknown command"), pleb.messages.get(0));
        // The bare command returns 0 and prints its usage. Reconnect returns 1 and opens a new
        // link, which must be accepted.
        assertEquals(0, server.runCommand("Steve", "anticheat"));
        assertEquals(1, server.runCommand("Steve", "anticheat reconnect"));
        accept();

        assertEquals(List.of("Usage: /anticheat <reconnect>", "Successfully reconnected."), steve.messages);
        // Admin sees Steve's result wrapped in brackets with Steve's name.
        assertEquals(List.of("[Steve: Successfully reconnected.]"), admin.messages);

        // A connect while linked replaces the link once; the replaced link's close schedules no
        // second reconnect 5 s later.
        DataInputStream replaced = in;
        AntiCheatClient.getInstance().connect();
        // -1 shows the replaced socket was closed.
        assertEquals(-1, replaced.read());
        accept();
        link.setSoTimeout(6000);
        assertThrows(SocketTimeoutException.class, in::read);
    }

    @Test
    @Order(2)
    void unwantedModsAndXrayPacksAreReportedAndTheModderIsKicked() throws Exception {
        List<String> kicks = new CopyOnWriteArrayList<>();
        ServerPlayer modder = TestHost.server.login("Modder", false, new ClientConnection() {
            public void deliver(Runnable task) {}
            public void systemMessage(Component message) {}
            public void disconnected(Component reason) {
                kicks.add(reason.getString());
            }
        });
        UUID uuid = modder.m_20148_();
        // Id 1 reports a player change: 0 for joining, then the UUID and the name.
        expect(1, 0, uuid, "Modder");
        List<String> raw = List.of("Mods vom Dateisystem: ", OK + "\tok.jar", BAD + "\tbad.jar");
        // Hashes are compared, and the raw lines are only copied into the report.
        PacketHandler.INSTANCE.fromClient(modder, new ModListPacket(List.of(OK, BAD), raw));
        TestHost.server.tick();

        // Id 4 holds the unwanted hash with its file name, a blank line, then every raw line, each
        // ending in a newline.
        expect(4, "Modder", uuid, "Unerwünschte Mods:\n" + BAD + "\tbad.jar\n\n" + String.join("\n", raw) + "\n");
        // The kick sends the leave frame, marked 1.
        expect(1, 1, uuid, "Modder");
        assertEquals(List.of("Additional mods detected that are not whitelisted. Please remove them immediately."), kicks);

        ServerPlayer seer = TestHost.server.login("Seer", false, null);
        expect(1, 0, seer.m_20148_(), "Seer");
        List<String> packs = List.of("XRay Ultimate", "Röntgenblick");
        PacketHandler.INSTANCE.fromClient(seer, new IGotCaughtPacket("Namen der Texturepacks", 0, packs, "Seer", seer.m_20148_()));
        TestHost.server.tick();
        // Id 3 holds the name, the UUID, the pack count, then each pack name.
        expect(3, "Seer", seer.m_20148_(), 2, packs.get(0), packs.get(1));
    }

    @Test
    @Order(3)
    void linkReportsPlayersChatPrivateMessagesAndCountAndClosesForGoodOnStop() throws Exception {
        MinecraftServer server = TestHost.server;
        UUID alex = server.login("Alex", false, null).m_20148_();
        expect(1, 0, alex, "Alex");
        server.chat("Alex", "Schöne Grüße");
        // Id 2 with 1 is public chat: the sender, then the text.
        expect(2, 1, "Alex", "Schöne Grüße");
        // A msg without text, an emote and a console message produce no frame. Otherwise the next
        // expect would read them.
        server.runCommand("Alex", "msg Steve");
        server.runCommand("Alex", "me waves at Steve");
        server.runCommand("console", "msg Steve hallo du");
        for (String command : List.of("tell", "msg", "w")) {
            server.runCommand("Alex", command + " Steve grüß dich");
            // Each private-message alias gives id 2 with 0: the sender, the target, then the text.
            expect(2, 0, "Alex", "Steve", "grüß dich");
        }

        // The server sends a frame with id 0, length 4 and an int body of 0. The reply carries the
        // online player count.
        link.getOutputStream().write(new byte[]{0, 0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0});
        expect(0, server.m_6846_().m_11309_());
        server.logout("Alex");
        expect(1, 1, alex, "Alex");

        server.stop();
        assertEquals(-1, in.read());
        // After stop the link stays closed, and no reconnect arrives within the timeout.
        assertThrows(SocketTimeoutException.class, listener::accept);
    }
}
