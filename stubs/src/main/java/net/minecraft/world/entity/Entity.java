// Stand-in for Minecraft's Entity, for this mod's build and tests.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private final UUID uuid;
    private final String name;
    /** The system messages this entity was sent. */
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public Entity(Level level, UUID uuid, String name) {
        this.level = level;
        this.uuid = uuid;
        this.name = name;
    }

    public UUID m_20148_() { return uuid; }

    public MinecraftServer m_20194_() { return level.m_7654_(); }

    /**
     * Minecraft's Entity ignores system messages; this one records them.
     */
    public void m_213846_(Component message) { messages.add(message.getString()); }

    public Component m_7755_() { return Component.m_237113_(name); }

    public Level level() { return level; }
}
