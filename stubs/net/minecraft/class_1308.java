package net.minecraft;

/** Stand-in for Minecraft's MobEntity (intermediary class_1308): a living entity with a target. */
public class class_1308 extends class_1309 {
    private class_1309 target;

    public class_1308(class_1299 type, double x, double y, double z) { super(type, x, y, z); }

    public void method_5980(class_1309 target) { this.target = target; }

    public class_1309 method_5968() { return target; }
}
