package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Minecraft's Text (intermediary class_2561): a literal, or a translation key that
 * getString resolves through assets/NAMESPACE/lang/en_us.json on the classpath; and a colour.
 */
public class class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();
    private final String text;
    private final boolean literal;
    protected String color;

    protected class_2561(String text, boolean literal) { this.text = text; this.literal = literal; }

    public static class_5250 method_43471(String key) { return new class_5250(key, false); }

    public static class_5250 method_43470(String literal) { return new class_5250(literal, true); }

    public String getString() {
        String[] parts = text.split("\\.");
        if (literal || parts.length < 2) return text;
        // Looks the key up only in the lang file named by its second dot-separated part, unlike
        // Minecraft, which merges every namespace's file for the current language.
        return LANGUAGES.computeIfAbsent(parts[1], class_2561::load).getOrDefault(text, text);
    }

    @Override public String toString() { return color == null ? getString() : "[" + color + "] " + getString(); }

    @SuppressWarnings("unchecked")
    private static Map<String, String> load(String namespace) {
        try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
