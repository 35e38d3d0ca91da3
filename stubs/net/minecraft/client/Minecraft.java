package net.minecraft.client;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.client.gui.Gui;

/** Stand-in for Minecraft's client under Forge's names: the same instance as class_310, its HUD as f_91065_. */
public class Minecraft extends class_310 {
    public Gui f_91065_;

    public static Minecraft m_91087_() { return (Minecraft) method_1551(); }

    @Override public void join(class_3222 player) {
        super.join(player);
        f_91065_ = (Gui) field_1705;
    }
}
