// Stand-in for Minecraft's FlowingFluid (plain host stub, not the real game).
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getFlowing();
    public abstract Fluid getSource();

    public boolean isSame(Fluid fluid) { return fluid == getSource() || fluid == getFlowing(); }
}
