/*
 * Writes a block position as three integer entries keyed x, y and z, and reads such a tag back
 * into a position.
 */
package com.beldedor.void_power.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class NBTUtils {
    /**
     * Both methods use these keys, so a tag written by toNbt reads back to the same position.
     */
    private static final String X = "x";
    private static final String Y = "y";
    private static final String Z = "z";

    public static CompoundTag toNbt(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.putInt(X, pos.getX());
        tag.putInt(Y, pos.getY());
        tag.putInt(Z, pos.getZ());
        return tag;
    }

    /**
     * Reverses toNbt. Missing keys read as 0.
     */
    public static BlockPos getBlockPos(CompoundTag tag) {
        return new BlockPos(tag.getInt(X), tag.getInt(Y), tag.getInt(Z));
    }
}
