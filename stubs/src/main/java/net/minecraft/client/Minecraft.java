// Stand-in for Minecraft's Minecraft (the client), for this mod's build and tests; its plain methods are the host's part.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import standin.ClientConnection;
import standin.Net;

public class Minecraft {
    /**
     * Fixed here; Minecraft derives it from the 854x480 window at GUI scale 2.
     */
    private static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui();
    private final SoundManager soundManager = new SoundManager();
    private final PackRepository packRepository;
    private final ResourceManager resourceManager;
    private final long window;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ClientConnection connection = new ClientConnection() {
        public void deliver(Runnable task) { tasks.add(task); }
        public void systemMessage(Component message) { f_91065_.m_93076_().m_93785_(message); }
        public void disconnected(Component reason) { tasks.add(() -> disconnect(reason)); }
    };
    private MinecraftServer server;
    private String name;
    private GuiGraphics lastFrame = new GuiGraphics();
    private long lastTickNanos = System.nanoTime();
    private double mouseX, mouseY;

    private Minecraft(long window, List<Pack> packs) {
        this.window = window;
        this.packRepository = new PackRepository(packs);
        this.resourceManager = new ResourceManager(packs);
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public PackRepository m_91099_() {
        return packRepository;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public void m_91152_(Screen screen) {
        // Unlike Minecraft's setScreen, the old screen gets no removed() call.
        if (screen == null && f_91074_ == null) screen = new TitleScreen();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
        System.out.println("[client] screen " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    /** Opens the hidden 854x480 window with a GL context current on this thread, finds the packs, shows TitleScreen. */
    public static Minecraft start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        long window = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0);
        if (window == 0) throw new IllegalStateException("GLFW could not open a window");
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        List<Pack> packs = new ArrayList<>();
        packs.add(new Pack(Component.m_237113_("Mod Resources"), Minecraft.class.getClassLoader()));
        File[] files = new File("resourcepacks").listFiles(f -> f.isDirectory() || f.getName().endsWith(".zip"));
        if (files != null) {
            Arrays.sort(files, Comparator.comparing(File::getName));
            for (File f : files) packs.add(new Pack(Component.m_237113_(f.getName()), new URLClassLoader(new java.net.URL[]{f.toURI().toURL()}, null)));
        }
        instance = new Minecraft(window, packs);
        System.out.println("[client] started, packs: " + String.join(", ", packs.stream().map(p -> p.m_10429_().getString()).toList()));
        instance.m_91152_(null);
        return instance;
    }

    /** Logs NAME in on the server as an operator, with this client as its connection. */
    public void join(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
        ServerPlayer serverPlayer = server.login(name, true, connection);
        f_91074_ = new LocalPlayer(new Level(true, null), serverPlayer.m_36316_());
        Net.localSender = serverPlayer;
        System.out.println("[client] joined as " + name);
        m_91152_(null);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    public void tick() {
        lastTickNanos = System.nanoTime();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void render() {
        GLFW.glfwPollEvents();
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GuiGraphics graphics = new GuiGraphics();
        Screen screen = f_91080_;
        if (screen == null) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        } else {
            float partialTick = Math.min(1f, (System.nanoTime() - lastTickNanos) / 50_000_000f);
            screen.m_88315_(graphics, (int) mouseX, (int) mouseY, partialTick);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
        }
        lastFrame = graphics;
    }

    /** What the last frame drew, one line each. */
    public String frame() {
        return lastFrame.toString();
    }

    /** A left click at GUI coordinates x, y. */
    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.m_6375_(x, y, 0);
    }

    /** The local player right-clicks with the main hand, on the client side. */
    public void useItem() {
        if (f_91074_ == null) return;
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(f_91074_, InteractionHand.MAIN_HAND));
    }

    public void disconnect(Component reason) {
        if (f_91074_ == null) return;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // The server forgets a player whose client left on its own.
        if (server.player(name) == Net.localSender) server.logout(name);
        f_91074_ = null;
        Net.localSender = null;
        System.out.println("[client] disconnected: " + reason.getString());
        m_91152_(null);
    }

    public void close() {
        GLFW.glfwDestroyWindow(window);
        GLFW.glfwTerminate();
        GLFWErrorCallback callback = GLFW.glfwSetErrorCallback(null);
        if (callback != null) callback.free();
        instance = null;
        System.out.println("[client] closed");
    }
}
