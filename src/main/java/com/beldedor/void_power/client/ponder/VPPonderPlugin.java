package com.beldedor.void_power.client.ponder;

import com.beldedor.void_power.VoidPower;

import net.createmod.ponder.api.registration.PonderPlugin;

/**
 * Registers this mod with Ponder. No scenes are written yet.
 */
public class VPPonderPlugin implements PonderPlugin {
    @Override
    public String getModId() {
        return VoidPower.ID;
    }
}
