/*
 * Turns a right-click with the CHUNK_CLAIM item into one extra FTB Chunks claim for the player who
 * clicked. After checks on the level, the hand, the item and the player, it gets the server's
 * command dispatcher and builds a command source from the server. It then parses and runs an admin
 * command string that names the player and reads the int it returns. Only a positive result leads
 * to m_41774_(1) on the held stack and the success message; any other result, including one after
 * a thrown exception, ends in the failure message.
 */
package net.zendedex.nivarion.event.server;

import com.mojang.brigadier.CommandDispatcher;

import net.zendedex.nivarion.init.ItemInit;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nivarion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UnlockChunksListener {

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        // Nur auf dem Server ausführen
        if (event.getLevel().m_5776_()) return;

        Player player = event.getEntity();
        ItemStack heldItem = player.m_21120_(event.getHand());

        // Verhindern, dass der Event bei OffHand oder Spectatoren auslöst
        if (event.getHand() == InteractionHand.MAIN_HAND
                && heldItem.m_41720_().equals(ItemInit.CHUNK_CLAIM.get()) && !player.m_5833_()) {

            // Sicherstellen, dass der Server verfügbar ist
            MinecraftServer server = event.getLevel().m_7654_();
            // Nothing can run without a server, so the player is told and the method returns
            // before the held stack is touched.
            if (server == null) {
                player.m_213846_(Component.m_237113_("§4Server not available!"));
                return;
            }

            // Hole den CommandDispatcher und erstelle einen CommandSourceStack aus dem Server
            CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();

            CommandSourceStack serverSource = server.m_129893_().m_81324_().m_81325_(4);

            // Führe einen Befehl mit dem CommandDispatcher aus
            String command = "ftbchunks admin extra_claim_chunks " + player.m_36316_().getName() + " add 1";
            // Stays 0 unless execution returns, so an exception also reaches the else branch below
            // and the player sees both the error message and the failure message.
            int result = 0;
            try {
                result = server.m_129892_().m_242674_(dispatcher.parse(command, serverSource), command);
            } catch (Exception e) {
                player.m_213846_(Component.m_237113_("§4An error occurred while executing the command!"));
                System.err.println("Error executing FTB Chunks command:");
                e.printStackTrace();
            }

            if (result > 0) {
                heldItem.m_41774_(1);
                player.m_213846_(Component.m_237113_("§aDu hast einen neuen Chunk freigeschalten!"));
            } else {
                player.m_213846_(Component.m_237113_("§4Dein Chunk-Token konnte nicht eingelöst werden!"));
            }
        }
    }
}
