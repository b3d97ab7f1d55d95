// Stand-in for Create's TagGen (plain host stub: datagen, does nothing).
package com.simibubi.create.foundation.data;

import java.util.function.Function;

import com.simibubi.create.foundation.data.CreateRegistrate.BlockBuilder;
import net.minecraft.world.level.block.Block;

public class TagGen {
    public static <T extends Block, P> Function<BlockBuilder<T, P>, BlockBuilder<T, P>> axeOrPickaxe() {
        return b -> b;
    }
}
