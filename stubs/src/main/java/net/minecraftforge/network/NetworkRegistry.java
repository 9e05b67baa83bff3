// Stand-in for Forge's NetworkRegistry, for this mod's build and tests.
package net.minecraftforge.network;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Set<ResourceLocation> CHANNELS = ConcurrentHashMap.newKeySet();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (!CHANNELS.add(name)) throw new IllegalArgumentException("Network channel " + name + " already registered");
        // Client and server run this same build, so the handshake's check is: each side accepts its own version.
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " rejects its own version " + version);
        return new SimpleChannel(name);
    }
}
