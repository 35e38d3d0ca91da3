package net.minecraftforge.fml;

/** Stand-in for Forge's IExtensionPoint: what a mod hands to the loader through ModLoadingContext. */
public interface IExtensionPoint<T extends Record> {
}
