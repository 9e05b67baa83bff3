// Stand-in for Minecraft's Component, for this mod's build and tests.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public interface Component {
    String getString();

    static Component m_237113_(String text) { return new TextComponent(text, null); }

    static Component m_237115_(String key) { return new TextComponent(null, key); }
}

record TextComponent(String text, String key) implements Component {
    /**
     * Minecraft's own toString describes the component's parts; this one gives the plain text.
     */
    public String getString() { return key == null ? text : Lang.TABLE.getOrDefault(key, key); }

    @Override
    public String toString() { return getString(); }
}

/** Every assets/NS/lang/en_us.json in the directories and jars of java.class.path; the first to name a key wins. */
final class Lang {
    static final Map<String, String> TABLE = new HashMap<>();

    static {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            try {
                if (Files.isDirectory(root.resolve("assets"))) {
                    try (var namespaces = Files.newDirectoryStream(root.resolve("assets"))) {
                        for (Path ns : namespaces) {
                            Path file = ns.resolve("lang/en_us.json");
                            if (Files.isRegularFile(file)) read(Files.newInputStream(file));
                        }
                    }
                } else if (entry.endsWith(".jar") && Files.isRegularFile(root)) {
                    try (ZipFile zip = new ZipFile(root.toFile())) {
                        for (ZipEntry e : Collections.list(zip.entries())) {
                            if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) read(zip.getInputStream(e));
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println("[lang] cannot read " + entry + ": " + e);
            }
        }
    }

    private static void read(InputStream in) throws Exception {
        try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                TABLE.putIfAbsent(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
