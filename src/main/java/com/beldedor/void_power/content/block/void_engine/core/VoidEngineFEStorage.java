/*
 * Stores the engine's energy as whole FE, up to 10,000,000. Outside callers can only insert:
 * extractEnergy always returns 0 and canExtract is false, while the core draws energy through
 * extractEnergyByTE. The generated setter for energy is used by the core when loading and does no
 * bounds check.
 */
package com.beldedor.void_power.content.block.void_engine.core;

import lombok.Setter;

import net.minecraft.util.Mth;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class VoidEngineFEStorage implements IEnergyStorage {
    @Setter protected int energy;

    final VoidEngineCoreTE holder;

    public VoidEngineFEStorage(VoidEngineCoreTE te) {
        holder = te;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        if (!canReceive())
            return 0;
        if (toReceive <= 0)
            return 0;

        // Accepts no more than the free space. Example: with 9,999,990 stored and 50 offered, 10
        // are accepted.
        int energyReceived = Mth.clamp(getMaxEnergyStored() - energy, 0, toReceive);
        if (!simulate)
            energy += energyReceived;
        return energyReceived;
    }

    public int extractEnergyByTE(int toExtract, boolean simulate){
        if (toExtract <= 0)
            return 0;

        // Takes at most what is stored, so energy never goes below zero here.
        int energyExtracted = Math.min(energy, toExtract);
        if (!simulate)
            energy -= energyExtracted;
        return energyExtracted;
    }

    @Override
    public int extractEnergy(int i, boolean b) {
        return 0;
    }


    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return 10000000;
    }

    @Override
    public boolean canExtract() {
        return false;
    }

    @Override
    public boolean canReceive() {
        return true;
    }
}
