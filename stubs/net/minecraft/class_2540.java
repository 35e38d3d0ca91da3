package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): the called members, over a netty ByteBuf. */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public class_2540 writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() { return buf.readInt(); }

    /** The readable bytes, copied as a connection would carry them. */
    public class_2540 copy() { return new class_2540(buf.copy()); }
}
