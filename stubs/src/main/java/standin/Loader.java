// Host part of the stand-in: loads @Mod classes as Forge's mod loader does.
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static final String SUBSCRIBER = "L" + Mod.EventBusSubscriber.class.getName().replace('.', '/') + ";";

    public static void load(Dist dist, Class<?>... modClasses) throws Exception {
        FMLEnvironment.dist = dist;
        List<IEventBus> modBuses = new ArrayList<>();
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            IEventBus modBus = new EventBus();
            modBuses.add(modBus);
            FMLJavaModLoadingContext.enter(modBus);
            ModLoadingContext.get().activeModId = modId;
            var constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            constructor.newInstance();
            for (Class<?> c : subscribers(modClass, modId, dist)) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        FMLJavaModLoadingContext.enter(null);
        ModLoadingContext.get().activeModId = null;
        // RegisterEvent goes out for these four registries only, unlike Forge, which posts it for
        // every registry.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.creativeTabs()))
            for (IEventBus bus : modBuses) bus.post(new RegisterEvent(registry));
        for (ModConfig config : ModLoadingContext.get().configs) config.spec.load(Path.of("config", config.fileName));
        List<Runnable> work = new ArrayList<>();
        // Posted to each mod bus in turn on this thread, unlike Forge, which dispatches it to mods
        // in parallel; queued work runs after.
        for (IEventBus bus : modBuses) bus.post(new FMLCommonSetupEvent(work));
        work.forEach(Runnable::run);
    }

    // The classes of the mod's code source (a directory or a jar) carrying @Mod.EventBusSubscriber for this mod and dist,
    // loaded uninitialized. As Forge's scan reads class files: only the files naming the annotation are loaded.
    private static List<Class<?>> subscribers(Class<?> modClass, String modId, Dist dist) throws Exception {
        Path source = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        try (FileSystem jar = Files.isDirectory(source) ? null : FileSystems.newFileSystem(source)) {
            Path root = jar == null ? source : jar.getPath("/");
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(p -> p.toString().endsWith(".class") && !p.endsWith("module-info.class")).sorted().toList();
            }
            for (Path p : files) {
                if (!new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains(SUBSCRIBER)) continue;
                String file = root.relativize(p).toString().replace(root.getFileSystem().getSeparator(), ".");
                Class<?> c = Class.forName(file.substring(0, file.length() - ".class".length()), false, modClass.getClassLoader());
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null) continue;
                String owner = sub.modid().isEmpty() ? modId : sub.modid();
                if (owner.equals(modId) && Arrays.asList(sub.value()).contains(dist)) found.add(c);
            }
        }
        return found;
    }
}
