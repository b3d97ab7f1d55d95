// Stand-in for Minecraft's LiquidBlock (plain host stub, not the real game).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
    private final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties.replaceable());
        this.fluid = fluid;
    }

    protected FluidState getFluidState(BlockState state) { return fluid.getSource().defaultFluidState(); }
}
