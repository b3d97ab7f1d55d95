// Stand-in for NeoForge's RegisterShadersEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

/**
 * Offers no way to register shaders here, unlike NeoForge's event.
 */
public class RegisterShadersEvent extends Event implements IModBusEvent {
}
