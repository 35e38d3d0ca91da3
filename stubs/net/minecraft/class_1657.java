package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a named player with creative and spectator flags. */
public class class_1657 extends class_1309 {
    private final String name;
    public boolean creative, spectator;

    public class_1657(String name, double x, double y, double z) {
        super(new class_1299("minecraft:player"), x, y, z);
        this.name = name;
    }

    public boolean method_7337() { return creative; }

    public boolean method_7325() { return spectator; }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
}
