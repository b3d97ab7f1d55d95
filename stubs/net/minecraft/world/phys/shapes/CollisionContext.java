// Stand-in for Minecraft's CollisionContext (plain host stub, not the real game).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
