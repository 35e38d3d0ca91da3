package net.minecraft;

/** Stand-in for Minecraft's ChatFormatting (Forge's name for class_124): the one colour the mod uses. */
public enum ChatFormatting {
    RED;

    @Override public String toString() { return "red"; }
}
