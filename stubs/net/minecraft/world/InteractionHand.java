// Stand-in for Minecraft's InteractionHand (plain host stub, not the real game).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
