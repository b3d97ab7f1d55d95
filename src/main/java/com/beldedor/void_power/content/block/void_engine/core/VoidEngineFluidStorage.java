package com.beldedor.void_power.content.block.void_engine.core;

import com.beldedor.void_power.registries.VPFluids;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

/**
 * Fluid store for the engine, holding up to 200,000 mB of void fluid (source or flowing). Outside
 * callers can fill but never drain. Only the core drains it, through drainByTe.
 */
public class VoidEngineFluidStorage extends FluidTank {
    final VoidEngineCoreTE holder;

    public VoidEngineFluidStorage(VoidEngineCoreTE te) {
        super(200000, stack -> stack.getFluid().isSame(VPFluids.VOID_FLUID.get()));
        holder = te;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        return FluidStack.EMPTY;
    }

    /**
     * Returns the amount drained, at most what is stored. A zero or negative request drains
     * nothing.
     */
    public int drainByTe(int amount, FluidAction action) {
        if (amount <= 0)
            return 0;
        return super.drain(amount, action).getAmount();
    }
}
