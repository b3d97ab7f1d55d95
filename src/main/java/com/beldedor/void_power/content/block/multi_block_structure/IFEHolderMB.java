/*
 * Lets a multi-block core supply energy storage chosen by side and capability index.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.energy.IEnergyStorage;

public interface IFEHolderMB {
    IEnergyStorage getEnergyStorage(Direction side, int cap);
}
