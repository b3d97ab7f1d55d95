// Stand-in for Minecraft's Shapes (plain host stub, not the real game).
package net.minecraft.world.phys.shapes;

public final class Shapes {
    public static VoxelShape empty() { return new VoxelShape(); }
    public static VoxelShape block() { return new VoxelShape(); }
}
