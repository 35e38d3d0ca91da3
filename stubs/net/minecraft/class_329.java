package net.minecraft;

import net.minecraft.client.gui.components.ChatComponent;

/** Stand-in for Minecraft's InGameHud (intermediary class_329): holds the chat. */
public class class_329 {
    protected final ChatComponent chat = new ChatComponent();

    public class_338 method_1743() { return chat; }
}
