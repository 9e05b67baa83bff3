// Stand-in for Minecraft's PackRepository, for this mod's build and tests.
package net.minecraft.server.packs.repository;

import java.util.Collection;
import java.util.List;

public class PackRepository {
    private final List<Pack> selected;

    public PackRepository(List<Pack> selected) {
        this.selected = List.copyOf(selected);
    }

    public Collection<Pack> m_10524_() {
        return selected;
    }
}
