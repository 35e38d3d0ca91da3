package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Stand-in for the game and its mod loaders (Minecraft, Fabric Loader, Forge): the host's part of the start,
 * one short example. "fabric" calls the entry points of fabric.mod.json; "forge" constructs the @Mod classes
 * and posts FMLClientSetupEvent to their mod-bus subscribers, found by their annotations. Both build a world
 * of mobs around the player, join it as that player, print the mod's config screen, let the server run for
 * 6 seconds, then print each mob's target and the chat.
 */
public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        boolean forge = args.length > 0 && args[0].equals("forge");
        List<String> modIds = forge ? constructMods() : List.of();
        if (!forge) entrypoints("main").forEach(entrypoint -> ((ModInitializer) entrypoint).onInitialize());
        class_3218 world = new class_3218();
        List<class_1308> mobs = List.of(spawn(world, "minecraft:zombie", 30), spawn(world, "minecraft:skeleton", 25),
                spawn(world, "minecraft:creeper", 20), spawn(world, "minecraft:spider", 40),
                spawn(world, "minecraft:enderman", 5), spawn(world, "minecraft:warden", 45));
        join(world);
        class_437 screen;
        if (forge) {
            postClientSetup(modIds);
            screen = ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                    .screenFunction().apply(Minecraft.m_91087_(), null);
        } else {
            entrypoints("client").forEach(entrypoint -> ((ClientModInitializer) entrypoint).onInitializeClient());
            screen = ((ModMenuApi) entrypoints("modmenu").get(0)).getModConfigScreenFactory().create(null);
        }
        System.out.println(screen);
        run(world, 6000);
        for (class_1308 mob : mobs) {
            System.out.printf("%s at %.0f blocks, target: %s%n", mob.method_5864().method_5882(), mob.x,
                    mob.method_5968() == null ? "none" : mob.method_5968().method_5477().getString());
        }
        System.out.println("Chat: " + class_310.method_1551().field_1705.method_1743().messages);
    }

    /** Fabric: a new instance of each class that fabric.mod.json names for this entry point. */
    public static List<Object> entrypoints(String kind) throws ReflectiveOperationException {
        JsonObject mod;
        try (InputStreamReader in = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        List<Object> found = new ArrayList<>();
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            found.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return found;
    }

    /** Forge: constructs each @Mod class beside META-INF/mods.toml; returns their mod ids. */
    public static List<String> constructMods() throws Exception {
        List<String> modIds = new ArrayList<>();
        for (Class<?> type : modClasses()) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                type.getDeclaredConstructor().newInstance();
                modIds.add(mod.value());
            }
        }
        return modIds;
    }

    /** Forge: posts FMLClientSetupEvent to the @SubscribeEvent methods of these mods' client, mod-bus subscribers. */
    public static void postClientSetup(List<String> modIds) throws Exception {
        FMLClientSetupEvent event = new FMLClientSetupEvent();
        for (Class<?> type : modClasses()) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !modIds.contains(subscriber.modid()) || subscriber.bus() != Mod.EventBusSubscriber.Bus.MOD
                    || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0] == FMLClientSetupEvent.class) {
                    method.invoke(null, event);
                }
            }
        }
    }

    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(Launcher.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
            }
        }
        return classes;
    }

    public static class_1308 spawn(class_3218 world, String id, double x) {
        class_1308 mob = new class_1308(new class_1299(id), x, 0, 0);
        world.method_8649(mob);
        return mob;
    }

    /** The player at the origin of the world, and the client joined as that player. */
    public static class_3222 join(class_3218 world) {
        class_3222 player = new class_3222(world, "Player", 0, 0, 0);
        world.method_8649(player);
        class_310.method_1551().join(player);
        return player;
    }

    /** The server's ticks: runs the queued tasks every 50 ms for this long. */
    public static void run(class_3218 world, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            world.runTasks();
        }
    }
}
