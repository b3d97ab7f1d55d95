// Stand-in for Create's SharedProperties (plain host stub).
package com.simibubi.create.foundation.data;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class SharedProperties {
    public static Block stone() {
        return Blocks.STONE;
    }
}
