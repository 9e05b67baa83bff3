// Stand-in for Minecraft's ResourceManager, for this mod's build and tests: later packs win.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.Pack;

public class ResourceManager {
    private final List<Pack> packs;

    public ResourceManager(List<Pack> packs) {
        this.packs = List.copyOf(packs);
    }

    public Optional<Resource> m_213713_(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        for (int i = packs.size() - 1; i >= 0; i--) {
            Optional<Resource> found = packs.get(i).resource(path);
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }
}
