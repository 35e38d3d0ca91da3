package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.client.gui.screens.Screen;

/** Small working replacement for Cloth Config's built screen: its entries, and saving them. */
public final class ClothConfigScreen extends Screen {
    private final class_437 parent;
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.parent = parent; this.title = title; this.categories = categories; this.savingRunnable = savingRunnable;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return categories.stream().<AbstractConfigListEntry<?>>flatMap(category -> category.entries.stream()).toList();
    }

    /** The save button: each entry's save consumer, then the saving runnable; back to the parent screen. */
    public class_437 save() {
        getEntries().forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        return parent;
    }

    @Override public String toString() {
        StringBuilder text = new StringBuilder(title.getString());
        for (ConfigCategory category : categories) {
            text.append("\n  ").append(category.name.getString());
            category.entries.forEach(entry -> text.append("\n    ").append(entry));
        }
        return text.toString();
    }
}
