/*
 * Lets a multi-block core supply a fluid handler chosen by side and capability index.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public interface IFluidHolderMB {
    IFluidHandler getFluidStorage(Direction side, int cap);
}
