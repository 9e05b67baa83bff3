// Stand-in for Forge's SimpleChannel, for this mod's build and tests.
package net.minecraftforge.network.simple;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Net;

// Every message is encoded to bytes ([byte index][body]) when sent and decoded on the receiving side's thread.
public class SimpleChannel {
    private record Codec<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new ConcurrentHashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Codec<M> codec = new Codec<>(index & 0xff, messageType, encoder, decoder, handler);
        byType.put(messageType, codec);
        byIndex.put(codec.index(), codec);
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = Net.localSender;
        if (sender == null || sender.m_9232_()) {
            System.out.println("[net] dropped " + message.getClass().getSimpleName() + ": not connected");
            return;
        }
        fromClient(sender, message);
    }

    // Host: a client (the local one, or a remote player's) sends the message to the server.
    public void fromClient(ServerPlayer sender, Object message) {
        byte[] bytes = encode(message);
        System.out.println("[net] " + nameOf(sender) + " -> server " + message.getClass().getSimpleName());
        sender.m_20194_().execute(() -> decodeAndHandle(bytes, sender));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        byte[] bytes = encode(message);
        for (ServerPlayer player : target.players) {
            if (player.m_9232_()) {
                System.out.println("[net] dropped " + message.getClass().getSimpleName() + " to " + nameOf(player) + ": disconnected");
                continue;
            }
            System.out.println("[net] server -> " + nameOf(player) + " " + message.getClass().getSimpleName());
            if (player.client != null) player.client.deliver(() -> decodeAndHandle(bytes, null));
            else player.received.add(decode(bytes));
        }
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);
        return ByteBufUtil.getBytes(buf);
    }

    private Object decode(byte[] bytes) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        return codecAt(buf).decoder().apply(buf);
    }

    @SuppressWarnings("unchecked")
    private <M> void decodeAndHandle(byte[] bytes, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        Codec<M> codec = (Codec<M>) codecAt(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        codec.handler().accept(codec.decoder().apply(buf), () -> context);
    }

    private Codec<?> codecAt(FriendlyByteBuf buf) {
        int index = buf.readUnsignedByte();
        Codec<?> codec = byIndex.get(index);
        if (codec == null) throw new IllegalStateException("Unknown message index " + index + " on channel " + name);
        return codec;
    }

    private static String nameOf(ServerPlayer player) {
        return player.m_36316_().getName();
    }
}
