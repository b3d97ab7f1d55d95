/*
 * Lets a multi-block core supply a ComputerCraft peripheral chosen by side and capability index.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import dan200.computercraft.api.peripheral.IPeripheral;

import net.minecraft.core.Direction;

public interface IPeripheralHolderMB {
    IPeripheral getPeripheral(Direction side, int cap);
}
