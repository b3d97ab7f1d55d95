// Stand-in for Minecraft's FluidState (plain host stub, not the real game).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.*;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean isSource() { return fluid.isSource(this); }
    public BlockState createLegacyBlock() { return fluid.createLegacyBlock(this); }
}
