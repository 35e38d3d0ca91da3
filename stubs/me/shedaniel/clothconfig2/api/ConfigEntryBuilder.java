package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;

/** Small working replacement for Cloth Config's ConfigEntryBuilder: starts a selector, an int slider or a toggle. */
public final class ConfigEntryBuilder {
    public <T> FieldBuilder<T> startSelector(class_2561 title, T[] options, T value) {
        return new FieldBuilder<>(new AbstractConfigListEntry<>(title, value, List.of(options), null));
    }

    public FieldBuilder<Integer> startIntSlider(class_2561 title, int value, int min, int max) {
        return new FieldBuilder<>(new AbstractConfigListEntry<>(title, value, null, new int[] {min, max}));
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 title, boolean value) {
        return new FieldBuilder<>(new AbstractConfigListEntry<>(title, value, null, null));
    }
}
