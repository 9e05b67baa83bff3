package net.zendedex.nivarion.anticheat.client;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.zendedex.nivarion.anticheat.client.codec.AntiCheatDecoder;
import net.zendedex.nivarion.anticheat.client.codec.AntiCheatEncoder;

/**
 * Singleton client that keeps one Netty channel to a local server and reconnects itself on loss or
 * failure.
 */
public class AntiCheatClient {

    private static final AntiCheatClient INSTANCE = new AntiCheatClient();
    /**
     * Once set to true, connect() returns at once, which stops the reconnect loop, because each
     * scheduled retry calls connect() again.
     */
    public static volatile boolean shutdown = false;

    public static AntiCheatClient getInstance() {
        return INSTANCE;
    }

    private volatile Channel socket;

    public Channel getSocket() {
        return socket;
    }

    private AntiCheatClient() {
    }

    /**
     * A single thread runs every scheduled retry, so retries never run in parallel with each
     * other.
     */
    private static final ScheduledExecutorService SCHEDULED_EXECUTOR_SERVICE = Executors.newSingleThreadScheduledExecutor(); // Reuse one thread for all reconnections

    public void connect() {
        if (shutdown) return;

        // Drops any previous channel before a new attempt. It is unset before it closes, so its
        // close listener schedules no second reconnect. Exceptions from closing are swallowed so a
        // reconnect still goes ahead.
        if (socket != null) {
            try {
                Channel previous = socket;
                socket = null;
                previous.close();
            } catch (Exception ignored) {
            }
        }

        // The connect blocks until the channel closes, so it runs on its own thread to keep the
        // caller from blocking.
        Thread thread = new Thread(() -> {
            NioEventLoopGroup workerGroup = new NioEventLoopGroup();
            try {
                Bootstrap b = new Bootstrap();
                b.group(workerGroup)
                        .channel(NioSocketChannel.class)
                        .handler(new ChannelInitializer<Channel>() {
                            @Override
                            protected void initChannel(Channel ch) {
                                ch.pipeline().addLast(new AntiCheatDecoder());
                                ch.pipeline().addLast(new AntiCheatEncoder());

                            }
                        });
                // Blocks until the connection succeeds or fails. A failure throws and lands in the
                // catch, which schedules a retry.
                ChannelFuture f = b.connect("127.0.0.1", 44300).syncUninterruptibly();
                // The field is volatile: it is set from this worker thread and read from others.
                socket = f.channel();
                // A close of the established channel, while it is still the current one, schedules
                // a reconnect after 5 seconds. The sync then keeps this thread alive until the
                // close happens.
                f.channel().closeFuture().addListener(future -> {
                    if (socket != f.channel()) return;
                    System.out.println("Failed to connect to server. Reconnecting in 5s...");
                    SCHEDULED_EXECUTOR_SERVICE.schedule(() -> AntiCheatClient.getInstance().connect(), 5, TimeUnit.SECONDS);
                }).syncUninterruptibly();
            } catch (Exception ex) {
                System.out.println("Failed to connect to server. Reconnecting in 5s...");
                SCHEDULED_EXECUTOR_SERVICE.schedule(() -> AntiCheatClient.getInstance().connect(), 5, TimeUnit.SECONDS);
            } finally {
                // Each attempt owns its event loop group, so it is released whether the attempt
                // ends by close or by error.
                workerGroup.shutdownGracefully();
            }
        });

        thread.start();
    }

    /**
     * Silently does nothing while no channel has been set, so packets sent before the first
     * connect are lost.
     */
    public void sendPacket(AntiCheatPacket packet) {
        if (getSocket() != null) {
            try {
                getSocket().writeAndFlush(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
