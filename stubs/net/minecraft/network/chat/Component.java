package net.minecraft.network.chat;

import net.minecraft.class_2561;

/** Stand-in for Minecraft's text under Forge's names (class_2561). */
public class Component extends class_2561 {
    protected Component(String key) { super(key, false); }

    public static MutableComponent m_237115_(String key) { return new MutableComponent(key); }
}
