package net.minecraft;

/** Stand-in for Minecraft's MutableText (intermediary class_5250): text that takes a colour. */
public class class_5250 extends class_2561 {
    protected class_5250(String text, boolean literal) { super(text, literal); }

    public class_5250 method_27692(class_124 formatting) {
        color = formatting.toString();
        return this;
    }
}
