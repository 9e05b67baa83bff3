// Stand-in for Minecraft's BlockBehaviour, for this mod's build and tests.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /** getDestroyProgress: tool speed / hardness / (30 with the right tool, else 100); a pickaxe is the only tool here. */
    public float m_5880_(BlockState state, Player player, BlockGetter getter, BlockPos pos) {
        if (properties.hardness == -1.0F) return 0.0F;
        Item held = player.m_21205_().m_41720_();
        // Any pickaxe counts as the right tool for every block, whatever its tier; Minecraft also
        // checks tier, tags, enchantments, effects and water.
        float speed = held instanceof PickaxeItem pickaxe ? pickaxe.m_43314_().m_6624_() : 1.0F;
        return speed / properties.hardness / (!properties.requiresCorrectTool || held instanceof PickaxeItem ? 30 : 100);
    }

    public static class Properties {
        private MapColor mapColor;
        private float hardness;
        private float resistance;
        private boolean requiresCorrectTool;
        private ToIntFunction<BlockState> lightEmission = state -> 0;
        private PushReaction pushReaction;

        private Properties() {
        }

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties;
            Properties p = new Properties();
            p.mapColor = from.mapColor;
            p.hardness = from.hardness;
            p.resistance = from.resistance;
            p.requiresCorrectTool = from.requiresCorrectTool;
            p.lightEmission = from.lightEmission;
            p.pushReaction = from.pushReaction;
            return p;
        }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }

        public Properties m_60913_(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public Properties m_60999_() { requiresCorrectTool = true; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }

        public Properties m_278166_(PushReaction reaction) { pushReaction = reaction; return this; }
    }
}
