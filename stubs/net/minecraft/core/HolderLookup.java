// Stand-in for Minecraft's HolderLookup (plain host stub, not the real game).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
