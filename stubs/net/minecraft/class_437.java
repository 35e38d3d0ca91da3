package net.minecraft;

/** Stand-in for Minecraft's Screen (intermediary class_437). */
public class class_437 {
}
