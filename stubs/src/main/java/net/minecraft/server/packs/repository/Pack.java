// Stand-in for Minecraft's Pack, for this mod's build and tests: a titled source of files (folder, zip or classpath).
package net.minecraft.server.packs.repository;

import java.net.URL;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.Resource;

public class Pack {
    private final Component title;
    private final ClassLoader files;

    public Pack(Component title, ClassLoader files) {
        this.title = title;
        this.files = files;
    }

    public Component m_10429_() {
        return title;
    }

    /** The file at PATH (e.g. "assets/minecraft/models/block/dirt.json") in this pack. */
    public Optional<Resource> resource(String path) {
        URL url = files.getResource(path);
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }
}
