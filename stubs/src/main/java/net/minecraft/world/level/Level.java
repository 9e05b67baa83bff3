// Stand-in for Minecraft's Level, for this mod's build and tests.
package net.minecraft.world.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;

public class Level implements BlockGetter {
    private final boolean clientSide;
    private final MinecraftServer server;
    /** What players dropped into this level. */
    public final List<ItemStack> droppedItems = new CopyOnWriteArrayList<>();

    public Level(boolean clientSide, MinecraftServer server) {
        this.clientSide = clientSide;
        this.server = server;
    }

    public boolean m_5776_() { return clientSide; }

    public MinecraftServer m_7654_() { return server; }
}
