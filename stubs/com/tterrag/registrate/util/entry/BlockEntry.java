// Stand-in for Registrate's BlockEntry (plain host stub).
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockEntry<T extends Block> extends RegistryEntry<Block, T> {
    public BlockEntry(ResourceKey<Block> key) {
        super(key);
    }

    public Item asItem() {
        return get().asItem();
    }
}
