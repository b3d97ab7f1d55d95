// Stand-in for Registrate's FluidEntry (plain host stub: holds the flowing fluid).
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

public class FluidEntry<T extends BaseFlowingFluid> extends RegistryEntry<Fluid, T> {
    public FluidEntry(ResourceKey<Fluid> key) {
        super(key);
    }

    public Fluid getSource() {
        return get().getSource();
    }
}
