// Stand-in for NeoForge's TextureAtlasStitchedEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

/**
 * Carries no atlas here, unlike NeoForge's event, which exposes the stitched atlas.
 */
public class TextureAtlasStitchedEvent extends Event implements IModBusEvent {
}
