/*
 * Holds the server setting, whether creative and spectator players are ignored, as a mutable
 * static.
 */
package me.ofu.scream_and_die;

public final class ServerScreamConfig {
    private ServerScreamConfig() {}
    public static boolean IGNORE_CREATIVE_AND_SPECTATOR = true;
}
