package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;

/** Small working replacement for Cloth Config's entry: title, value, default, options or bounds, save consumer. */
public final class AbstractConfigListEntry<T> {
    private final class_2561 title;
    private final List<T> options;
    private final int[] bounds;
    private T value;
    T defaultValue;
    Consumer<T> saveConsumer = value -> {};

    AbstractConfigListEntry(class_2561 title, T value, List<T> options, int[] bounds) {
        this.title = title; this.value = value; this.options = options; this.bounds = bounds;
    }

    /** Sets the value as a click on the entry would. */
    public void setValue(T value) { this.value = value; }

    void save() { saveConsumer.accept(value); }

    @Override public String toString() {
        return title.getString() + ": " + value + " (default " + defaultValue
                + (options == null ? "" : ", one of " + options)
                + (bounds == null ? "" : ", " + bounds[0] + ".." + bounds[1]) + ")";
    }
}
