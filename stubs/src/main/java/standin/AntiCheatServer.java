// Replacement for the anticheat server the mod's AntiCheatClient talks to, for this mod's build and tests.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.concurrent.GlobalEventExecutor;

// Frames are [int id][int length][body]; strings in bodies are [int UTF-8 byte count][bytes].
public class AntiCheatServer {
    private static final ChannelGroup CLIENTS = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    public static void main(String[] args) throws Exception {
        NioEventLoopGroup group = new NioEventLoopGroup();
        new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1 << 24, 4, 4), new Frames());
                    }
                })
                .bind("127.0.0.1", 44300).sync();
        System.out.println("[anticheat] listening on 127.0.0.1:44300");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        while (in.readLine() != null) {
            if (CLIENTS.isEmpty()) {
                System.out.println("[anticheat] no client connected");
            }
            CLIENTS.forEach(AntiCheatServer::askOnlineCount);
        }
    }

    private static void askOnlineCount(Channel channel) {
        channel.writeAndFlush(channel.alloc().buffer(12).writeInt(0).writeInt(4).writeInt(0));
    }

    private static class Frames extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            CLIENTS.add(ctx.channel());
            System.out.println("[anticheat] client connected from " + ctx.channel().remoteAddress());
            askOnlineCount(ctx.channel());
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            System.out.println("[anticheat] client disconnected");
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
            int id = frame.readInt();
            ByteBuf body = frame.readSlice(frame.readInt());
            String text;
            try {
                text = describe(id, body);
                if (body.isReadable()) {
                    text += " (" + body.readableBytes() + " bytes left over)";
                }
            } catch (RuntimeException e) {
                text = "bad frame id " + id + ": " + e;
            }
            System.out.println("[anticheat] " + text);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            System.out.println("[anticheat] closing the link: " + cause);
            ctx.close();
        }
    }

    private static String describe(int id, ByteBuf b) {
        return switch (id) {
            case 0 -> "online count: " + b.readInt();
            case 1 -> {
                String type = new String[] {"JOIN", "QUIT"}[b.readInt()];
                UUID uuid = uuid(b);
                yield "player " + type + " " + string(b) + " (" + uuid + ")";
            }
            case 2 -> {
                String type = new String[] {"PRIVATE", "PUBLIC"}[b.readInt()];
                String from = string(b);
                String to = type.equals("PRIVATE") ? " -> " + string(b) : "";
                yield "chat " + type + " " + from + to + ": " + string(b);
            }
            case 3 -> {
                String name = string(b);
                UUID uuid = uuid(b);
                List<String> packs = new ArrayList<>();
                for (int n = b.readInt(); n > 0; n--) {
                    packs.add(string(b));
                }
                yield "xray " + name + " (" + uuid + "): " + String.join(", ", packs);
            }
            case 4 -> {
                String name = string(b);
                UUID uuid = uuid(b);
                String lines = string(b);
                yield "mods " + name + " (" + uuid + "):\n" + (lines.endsWith("\n") ? lines.substring(0, lines.length() - 1) : lines);
            }
            default -> {
                int length = b.readableBytes();
                b.skipBytes(length);
                yield "unknown frame id " + id + ", " + length + " bytes";
            }
        };
    }

    private static String string(ByteBuf b) {
        return b.readCharSequence(b.readInt(), StandardCharsets.UTF_8).toString();
    }

    private static UUID uuid(ByteBuf b) {
        return new UUID(b.readLong(), b.readLong());
    }
}
