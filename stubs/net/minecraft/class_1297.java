package net.minecraft;

/** Stand-in for Minecraft's Entity (intermediary class_1297): a type, a position and a 0.6 x 1.8 box. */
public class class_1297 {
    private final class_1299 type;
    public final double x, y, z;

    public class_1297(class_1299 type, double x, double y, double z) {
        this.type = type; this.x = x; this.y = y; this.z = z;
    }

    public class_1299 method_5864() { return type; }

    /**
     * Every type gets the same 0.6 by 1.8 box here, whereas Minecraft sizes it per entity type.
     */
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public class_2561 method_5477() { return class_2561.method_43471(type.method_5882()); }
}
