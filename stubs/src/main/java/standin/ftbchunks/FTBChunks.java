// Replacement for FTB Chunks (its extra claim chunks admin command only), for this mod's build and tests.
package standin.ftbchunks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod("ftbchunks")
public class FTBChunks {
    /**
     * Kept in memory by name only; unlike FTB Chunks, nothing is saved between runs.
     */
    private static final Map<String, Integer> EXTRA_CLAIMS = new ConcurrentHashMap<>();

    public FTBChunks() {
        MinecraftForge.EVENT_BUS.addListener(FTBChunks::registerCommands);
    }

    public static int extraClaims(String name) {
        return EXTRA_CLAIMS.getOrDefault(name, 0);
    }

    private static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("ftbchunks")
                .then(Commands.m_82127_("admin").requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("extra_claim_chunks")
                                .then(Commands.argument("player", StringArgumentType.word())
                                        .then(Commands.m_82127_("add")
                                                .then(Commands.argument("n", IntegerArgumentType.integer()).executes(context -> {
                                                    String name = context.getArgument("player", String.class);
                                                    ServerPlayer player = ServerLifecycleHooks.getCurrentServer().player(name);
                                                    if (player == null) {
                                                        throw new CommandSyntaxException(() -> "No player was found");
                                                    }
                                                    String key = player.m_36316_().getName();
                                                    int count = EXTRA_CLAIMS.merge(key, context.getArgument("n", Integer.class), Integer::sum);
                                                    context.getSource().m_288197_(() -> Component.m_237113_(key + " has " + count + " extra claim chunks"), false);
                                                    return count;
                                                })))))));
    }
}
