package net.minecraftforge.fml.event.lifecycle;

/** Stand-in for Forge's FMLClientSetupEvent, posted on the mod bus once the client is set up. */
public class FMLClientSetupEvent {
}
