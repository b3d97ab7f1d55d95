/*
 * Packs Directions into a bitmask with one bit per 3D data value, and tests a face against such a
 * mask; for example, UP and NORTH give 0b110, which is 6.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import net.minecraft.core.Direction;

public class MultiBlockStuffingProperties {
    public static int getPortFace(Direction... faces){
        int bitmap = 0;
        for (Direction f : faces) {
            bitmap |= 1 << f.get3DDataValue();
        }
        return bitmap;
    }

    public static boolean isPortFaceAvailable(int mask, Direction face){
        // A null face is never available, whatever the mask.
        if (face == null){
            return false;
        }
        return (mask & (1 << face.get3DDataValue())) != 0;
    }
}
