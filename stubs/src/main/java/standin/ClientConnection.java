// Host part of the stand-in: what the server needs of a player's client.
package standin;

import net.minecraft.network.chat.Component;

public interface ClientConnection {
    // Runs the task on the client's game thread, in order.
    void deliver(Runnable task);

    void systemMessage(Component message);

    void disconnected(Component reason);
}
