/*
 * Forge constructs the @Mod class for this mod id, and that constructor runs Scream_and_die.init.
 */
package me.ofu.scream_and_die.forge;

import me.ofu.scream_and_die.Scream_and_die;

import net.minecraftforge.fml.common.Mod;

@Mod(Scream_and_die.MOD_ID)
public final class Scream_and_dieForge {
    public Scream_and_dieForge() {
        Scream_and_die.init();
    }
}
