package net.zendedex.nivarion.anticheat.mods;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.HexFormat;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.zendedex.nivarion.TestHost;
import net.zendedex.nivarion.network.packets.mod.RespondModListPacket;

import org.junit.jupiter.api.Test;

class ModCheckWhitelistTest {

    @Test
    void whitelistedModStaysAndSilentPlayerIsKickedAfter3s() throws Exception {
        byte[] jar = {1, 2, 3};
        TestHost.write("mods/extra.jar", jar);
        // The whitelist takes the jar's MD5 as uppercase hex; the 16 digest bytes give 32 hex
        // digits.
        String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(jar)).toUpperCase();
        TestHost.write("config/nivarion-common.toml", ("[\"Security Settings\"]\nWhitelistedMD5Hashes = [\"" + md5 + "\"]\n").getBytes());
        ByteArrayOutputStream out = ModCheckKickTest.teeOut();
        TestHost.start(Dist.CLIENT, "Steve");
        MinecraftServer server = TestHost.server;
        // Alex is a bare server-side login that never sends a mod list.
        ServerPlayer alex = server.login("Alex", false, null);
        long joined = System.currentTimeMillis();

        assertTrue(TestHost.runUntil(alex::m_9232_, 5000));
        // The kick must not come before the 3 s wait; 100 ms of slack covers timer jitter.
        assertTrue(System.currentTimeMillis() - joined >= 2900);
        assertTrue(out.toString().contains("Alex was kicked: No mods received."));
        assertInstanceOf(RespondModListPacket.class, alex.received.get(0));
        // Steve's list came in time and holds only whitelisted mods.
        assertNotNull(server.player("Steve"));
        // Nothing played on Steve's client, so no punishment sound.
        assertTrue(TestHost.client.m_91106_().played.isEmpty());
        // Each login's scheduler thread ends once its check has run.
        assertTrue(TestHost.runUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-")), 1000));
    }
}
