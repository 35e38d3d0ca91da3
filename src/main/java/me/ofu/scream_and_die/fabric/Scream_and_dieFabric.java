/*
 * Fabric entry point that hands off to Scream_and_die.init for config loading and packet
 * registration.
 */
package me.ofu.scream_and_die.fabric;

import me.ofu.scream_and_die.Scream_and_die;

import net.fabricmc.api.ModInitializer;

public final class Scream_and_dieFabric implements ModInitializer {
    @Override public void onInitialize() {
        Scream_and_die.init();
    }
}
