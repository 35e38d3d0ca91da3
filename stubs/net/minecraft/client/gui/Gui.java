package net.minecraft.client.gui;

import net.minecraft.class_329;
import net.minecraft.client.gui.components.ChatComponent;

/** Stand-in for Minecraft's HUD under Forge's names (class_329). */
public class Gui extends class_329 {
    public ChatComponent m_93076_() { return chat; }
}
