package dev.architectury.platform;

import java.nio.file.Path;

/** Stand-in for Architectury's Platform: the config folder is config/ in the game directory, the working directory. */
public final class Platform {
    private Platform() {}

    public static Path getConfigFolder() { return Path.of("config"); }
}
