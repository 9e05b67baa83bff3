// Stand-in for a public door to Netty's package-private WrappedByteBuf, for this mod's build and tests.
package io.netty.buffer;

public class StandinWrappedByteBuf extends WrappedByteBuf {
    public StandinWrappedByteBuf(ByteBuf buf) { super(buf); }
}
