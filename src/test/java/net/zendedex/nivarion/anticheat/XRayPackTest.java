package net.zendedex.nivarion.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.zendedex.nivarion.TestHost;
import net.zendedex.nivarion.anticheat.client.AntiCheatClient;
import net.zendedex.nivarion.anticheat.client.codec.AntiCheatEncoder;
import net.zendedex.nivarion.anticheat.client.packets.CaughtXRayPacket;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class XRayPackTest {

    @Test
    void emptyStoneModelPunishesAndReportsPacksTenSecondsAfterLogin() throws Exception {
        // The blockstate points stone at block/stone, and that model is empty: no parent and no
        // elements.
        TestHost.write("resourcepacks/xray/assets/minecraft/blockstates/stone.json", "{\"variants\":{\"\":{\"model\":\"block/stone\"}}}".getBytes());
        TestHost.write("resourcepacks/xray/assets/minecraft/models/block/stone.json", "{}".getBytes());
        long start = System.currentTimeMillis();
        TestHost.start(Dist.CLIENT, "Steve");
        // No anticheat server on a client: the server's report goes into this channel instead.
        EmbeddedChannel link = new EmbeddedChannel(new AntiCheatEncoder());
        Field socket = AntiCheatClient.class.getDeclaredField("socket");
        socket.setAccessible(true);
        socket.set(AntiCheatClient.getInstance(), link);

        assertTrue(TestHost.runUntil(() -> !link.outboundMessages().isEmpty(), 15000));
        // The start time is taken before TestHost.start, so this only bounds the delay from below.
        assertTrue(System.currentTimeMillis() - start >= 10000);
        assertTrue(TestHost.client.f_91065_.m_93076_().lines.contains("§cWARNING: Potentially malicious resource pack detected!"));
        String day = new SimpleDateFormat("dd.MM.yyyy").format(new Date()), frame = TestHost.client.frame();
        assertTrue(frame.matches("(?s)text \"X-Ray Texturepack entdeckt.\" at 10,10 .*\"Spieler: Steve\" at 10,20 .*\"Zeitpunkt: \\d\\d:\\d\\d:\\d\\d "
                + day + "\" at 10,30 .*\"Geladene Texturepacks: Mod Resources, xray\" at 10,40 .*"), frame);
        EmbeddedChannel expected = new EmbeddedChannel(new AntiCheatEncoder());
        expected.writeOutbound(new CaughtXRayPacket(List.of("Mod Resources", "xray"), "Steve", TestHost.server.player("Steve").m_20148_()));
        // The frame is compared by its encoded bytes, not by the packet object.
        assertEquals(expected.<ByteBuf>readOutbound(), link.readOutbound());
    }
}
