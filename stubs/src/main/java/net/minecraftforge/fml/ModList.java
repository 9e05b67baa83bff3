// Stand-in for Forge's ModList, for this mod's build and tests.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.forgespi.language.IModInfo;

// The mods of every META-INF/mods.toml on the classpath.
public class ModList {
    private record ModInfo(String getModId, String getDisplayName, String getDescription) implements IModInfo {}

    private static ModList instance;
    private final List<IModInfo> mods = new ArrayList<>();

    private ModList() {
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                List<Config> entries = new TomlParser().parse(url).get("mods");
                for (Config m : entries) {
                    String id = m.get("modId");
                    mods.add(new ModInfo(id, m.getOrElse("displayName", id), m.getOrElse("description", "")));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized ModList get() {
        if (instance == null) instance = new ModList();
        return instance;
    }

    public int size() {
        return mods.size();
    }

    public List<IModInfo> getMods() {
        return Collections.unmodifiableList(mods);
    }
}
