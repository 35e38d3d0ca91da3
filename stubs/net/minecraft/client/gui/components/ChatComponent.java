package net.minecraft.client.gui.components;

import net.minecraft.class_338;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's chat under Forge's names (class_338). */
public class ChatComponent extends class_338 {
    public void m_93785_(Component message) { method_1812(message); }
}
