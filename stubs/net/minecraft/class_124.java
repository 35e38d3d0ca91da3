package net.minecraft;

/** Stand-in for Minecraft's Formatting (intermediary class_124): the one colour the mod uses. */
public enum class_124 {
    field_1061("red");

    private final String name;

    class_124(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
