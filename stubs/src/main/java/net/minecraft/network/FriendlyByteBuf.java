// Stand-in for Minecraft's FriendlyByteBuf, for this mod's build and tests.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.StandinWrappedByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf extends StandinWrappedByteBuf {
    private static final int MAX = 32767;

    public FriendlyByteBuf(ByteBuf buf) { super(buf); }

    /** writeUtf: varint byte length, then UTF-8 */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // No character count check, unlike Minecraft, so 32768 ASCII characters pass here.
        if (bytes.length > MAX * 3) throw new EncoderException("String too big (" + bytes.length + " bytes)");
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        int length = m_130242_();
        if (length < 0 || length > MAX * 4) throw new DecoderException("Bad string buffer length " + length);
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (s.length() > MAX) throw new DecoderException("String too long (" + s.length() + " > " + MAX + ")");
        return s;
    }

    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & -128) != 0; value >>>= 7) writeByte(value & 127 | 128);
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new DecoderException("VarInt too big");
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130077_(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    /** writeItem: registry name and count, "minecraft:air" 0 when empty */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // Not Minecraft's format, which has a present flag, numeric id, byte count and NBT.
        m_130070_(stack.isEmpty() ? "minecraft:air" : ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        return m_130130_(stack.count());
    }

    public ItemStack m_130267_() {
        ResourceLocation id = new ResourceLocation(m_130277_());
        int count = m_130242_();
        Item air = Items.f_41852_; // loading Items registers the vanilla items
        Item item = ForgeRegistries.ITEMS.getValue(id);
        return item == null || item == air || count <= 0 ? ItemStack.EMPTY : new ItemStack(item, count);
    }
}
