package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

/** Small working replacement for Cloth Config's entry builders: a default value and a save consumer. */
public final class FieldBuilder<T> {
    private final AbstractConfigListEntry<T> entry;

    FieldBuilder(AbstractConfigListEntry<T> entry) { this.entry = entry; }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        entry.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        entry.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() { return entry; }
}
