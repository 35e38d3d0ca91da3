package net.minecraft.client.gui.screens;

import net.minecraft.class_437;

/** Stand-in for Minecraft's Screen under Forge's names (class_437). */
public class Screen extends class_437 {
}
