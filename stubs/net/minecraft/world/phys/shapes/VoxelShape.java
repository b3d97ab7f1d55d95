// Stand-in for Minecraft's VoxelShape (plain host stub, not the real game).
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
