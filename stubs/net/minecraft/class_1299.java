package net.minecraft;

/** Stand-in for Minecraft's EntityType (intermediary class_1299): an id such as minecraft:zombie and its translation key. */
public final class class_1299 {
    private final String translationKey;

    public class_1299(String id) { translationKey = "entity." + id.replace(':', '.'); }

    public String method_5882() { return translationKey; }
}
