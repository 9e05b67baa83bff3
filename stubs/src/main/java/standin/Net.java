// Host part of the stand-in: the local client's connection, which SimpleChannel.sendToServer sends through.
package standin;

import net.minecraft.server.level.ServerPlayer;

public final class Net {
    // The local client's player on the server: set by the client on join, null on disconnect.
    public static volatile ServerPlayer localSender;
}
