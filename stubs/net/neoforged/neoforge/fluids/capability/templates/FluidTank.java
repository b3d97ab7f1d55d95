// Stand-in for NeoForge's FluidTank: one tank that fills, drains and validates.
package net.neoforged.neoforge.fluids.capability.templates;

import java.util.function.*;

import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.capability.*;

public class FluidTank implements IFluidHandler {
    protected Predicate<FluidStack> validator;
    protected FluidStack fluid = FluidStack.EMPTY;
    protected int capacity;

    public FluidTank(int capacity, Predicate<FluidStack> validator) {
        this.capacity = capacity;
        this.validator = validator;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getFluidAmount() {
        return fluid.getAmount();
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public void setFluid(FluidStack stack) {
        fluid = stack;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        // Fluids are matched by type alone, while NeoForge's FluidTank also compares data
        // components.
        if (resource.isEmpty() || !validator.test(resource) || !fluid.isEmpty() && fluid.getFluid() != resource.getFluid())
            return 0;
        int filled = Math.max(0, Math.min(capacity - fluid.getAmount(), resource.getAmount()));
        // No onContentsChanged hook runs after an executed fill or drain, unlike NeoForge's
        // FluidTank, so subclasses cannot react to content changes.
        if (action.execute()) fluid = resource.copyWithAmount(fluid.getAmount() + filled);
        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || resource.getFluid() != fluid.getFluid()) return FluidStack.EMPTY;
        return drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack stack = fluid.copyWithAmount(Math.min(maxDrain, fluid.getAmount()));
        if (action.execute()) fluid = fluid.copyWithAmount(fluid.getAmount() - stack.getAmount());
        return stack;
    }
}
