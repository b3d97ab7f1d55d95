package com.beldedor.void_power.content.block.thrust_computer;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * A thrust a thrust computer can find by its address.
 */
public interface IAddressedThrust {
    UUID getAddress();

    Level getLivingLevel();

    BlockPos getLocation();
}
