package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.class_2540;

/** Stand-in for Minecraft's packet buffer under Forge's names (class_2540). */
public class FriendlyByteBuf extends class_2540 {
    public FriendlyByteBuf(ByteBuf buf) { super(buf); }
}
