// Stand-in for Minecraft's RenderShape (plain host stub, not the real game).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
