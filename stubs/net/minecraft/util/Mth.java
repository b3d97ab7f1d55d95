// Stand-in for Minecraft's Mth (plain host stub, not the real game).
package net.minecraft.util;

public final class Mth {
    public static int clamp(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }
}
