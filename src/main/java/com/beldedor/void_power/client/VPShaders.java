/*
 * register takes the shader registration event and adds no shaders.
 */
package com.beldedor.void_power.client;

import java.io.IOException;

import net.neoforged.neoforge.client.event.RegisterShadersEvent;

public class VPShaders {

    public static void register(RegisterShadersEvent event) throws IOException {

    }
}
