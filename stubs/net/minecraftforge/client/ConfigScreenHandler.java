package net.minecraftforge.client;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.IExtensionPoint;

/** Stand-in for Forge's ConfigScreenHandler: the extension point through which a mod gives its config screen. */
public final class ConfigScreenHandler {
    private ConfigScreenHandler() {}

    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) implements IExtensionPoint<ConfigScreenFactory> {
    }
}
