/*
 * Holds the client settings as mutable static fields: the microphone name and the scream
 * threshold.
 */
package me.ofu.scream_and_die;

public final class ClientScreamConfig {
    private ClientScreamConfig() {}
    public static String TARGET_MIC_NAME = "Default";
    public static int SCREAM_THRESHOLD = 70;
}
