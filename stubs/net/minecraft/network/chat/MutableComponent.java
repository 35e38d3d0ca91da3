package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for Minecraft's mutable text under Forge's names (class_5250): text that takes a colour. */
public class MutableComponent extends Component {
    MutableComponent(String key) { super(key); }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        color = formatting.toString();
        return this;
    }
}
