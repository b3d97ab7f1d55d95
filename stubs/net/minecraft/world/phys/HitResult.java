// Stand-in for Minecraft's HitResult (plain host stub, not the real game).
package net.minecraft.world.phys;

public abstract class HitResult {
}
