package net.zendedex.nivarion;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;

import standin.Loader;
import standin.ftbchunks.FTBChunks;

/**
 * Loads the mod on the stand-in the way standin.Launch does. Every test class runs in a fresh JVM
 * in the same working directory, so what an earlier class left there is wiped first.
 */
public final class TestHost {
    public static MinecraftServer server;
    public static Minecraft client;

    static {
        // This runs once per JVM, on first use of the class. Even a test that starts with write
        // has these directories cleared before its own files land.
        for (String dir : new String[]{"config", "mods", "resourcepacks"}) {
            delete(Path.of(dir));
        }
    }

    /** The dedicated server, or on the client dist the client joined to its integrated server as NAME. */
    public static void start(Dist dist, String name) throws Exception {
        // The client is created before the mod loads, so client-side setup finds it.
        if (dist.isClient()) {
            client = Minecraft.start();
        }
        Loader.load(dist, Nivarion.class, FTBChunks.class);
        // True on the server dist gives a dedicated server. The client dist gets an integrated
        // one.
        server = new MinecraftServer(!dist.isClient());
        server.start();
        if (client != null) {
            client.join(server, name);
        }
    }

    /** Runs ticks (and client frames) until the condition holds; false when it still fails after the time. */
    public static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is checked before any tick, so one that already holds returns true without
        // ticking. The deadline is checked only between rounds, so the last tick can run past it.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            server.tick();
            if (client != null) {
                client.tick();
                client.render();
            }
            // A pause between rounds, so wall-clock timers in the code under test can advance.
            Thread.sleep(10);
        }
        return true;
    }

    public static Path write(String path, byte[] content) throws IOException {
        Path file = Path.of(path);
        // The absolute path is used because a bare file name has no parent.
        Files.createDirectories(file.toAbsolutePath().getParent());
        return Files.write(file, content);
    }

    private static void delete(Path path) {
        if (!Files.exists(path)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(path)) {
            // Reverse order deletes files before their directories. Failed deletes are ignored, so
            // a locked file survives.
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
