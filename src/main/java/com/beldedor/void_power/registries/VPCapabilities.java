/*
 * Creates a block capability named thrust_allocable whose handler is an AllocableThrust and whose
 * query context is Void, so no side is given.
 */
package com.beldedor.void_power.registries;

import com.beldedor.void_power.VoidPower;
import com.beldedor.void_power.content.capability.AllocableThrust;

import net.neoforged.neoforge.capabilities.BlockCapability;

public class VPCapabilities {
    public static final BlockCapability<AllocableThrust, Void> THRUST_ALLOCABLE = BlockCapability.create(VoidPower.RL("thrust_allocable"),
        AllocableThrust.class, Void.class);
}
