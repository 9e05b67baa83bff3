package net.zendedex.nivarion;

import java.util.List;

import net.zendedex.nivarion.anticheat.AntiCheatListener;
import net.zendedex.nivarion.anticheat.PunishmentEvent;
import net.zendedex.nivarion.anticheat.XRay;
import net.zendedex.nivarion.anticheat.client.AntiCheatClient;
import net.zendedex.nivarion.anticheat.mods.ModCheck;
import net.zendedex.nivarion.event.server.UnlockChunksListener;
import net.zendedex.nivarion.init.BlockInit;
import net.zendedex.nivarion.init.CreativeTabInit;
import net.zendedex.nivarion.init.ItemInit;
import net.zendedex.nivarion.init.ModSounds;
import net.zendedex.nivarion.network.PacketHandler;
import net.zendedex.nivarion.network.packets.mod.IGotCaughtPacket;
import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.GeckoLib;

@Mod(Nivarion.MODID)
@Mod.EventBusSubscriber(modid = Nivarion.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Nivarion {

    public static final String MODID = "nivarion";

    public Nivarion() {
        // The file collection runs only on the client, before any event bus wiring.
        if (FMLEnvironment.dist.isClient()) {
            ModCheck.collectFiles();
        }
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        GeckoLib.initialize();
        ModSounds.register(modEventBus);
        BlockInit.init(modEventBus);
        ItemInit.init(modEventBus);
        CreativeTabInit.init(modEventBus);
        // This registers the instance on the Forge bus. The client-only listeners are added
        // separately below, so a dedicated server never loads them.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new UnlockChunksListener());
        MinecraftForge.EVENT_BUS.register(new AntiCheatListener());
        if (FMLEnvironment.dist.isClient()) {
            MinecraftForge.EVENT_BUS.register(new XRay());
            MinecraftForge.EVENT_BUS.register(new ModCheck());
        }
        // The spec is registered as COMMON, so both the client and the server load the same hash
        // list.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Packet registration is queued to run on the main thread. The lines after it run at once,
        // so they must not rely on packets being registered yet.
        event.enqueueWork(PacketHandler::register);
        ItemInit.registerPerkProviders();
        // Only a non-client dist opens the connection to the anticheat server.
        if (!FMLEnvironment.dist.isClient()) {
            AntiCheatClient.getInstance().connect();
        }
        ModCheck.appendLoadedModsToCacheRaw();
    }

    public static boolean triggered = false;

    /**
     * Runs at most once per process. The triggered flag is never reset, so later calls are ignored
     * even if their reason differs.
     */
    public static void triggerAntiCheat(@NotNull List<String> message, int reason, String clientMessage, Object data) {
        if (triggered) {
            return;
        }
        triggered = true;
        // This reads the local player, so it needs a client with a player present. The packet
        // carries the client message, the reason code, the data, and the player's name and id.
        PacketHandler.sendToServer(new IGotCaughtPacket(clientMessage, reason, data, Minecraft.m_91087_().f_91074_.m_7755_().getString(), Minecraft.m_91087_().f_91074_.m_20148_()));
        PunishmentEvent.triggerAntiCheat(message);
    }

}
