// Stand-in for Create's ModelGen (plain host stub: datagen, only builds the item).
package com.simibubi.create.foundation.data;

import java.util.function.Function;

import com.simibubi.create.foundation.data.CreateRegistrate.ItemBuilder;
import net.minecraft.world.item.Item;

public class ModelGen {
    public static <I extends Item, P> Function<ItemBuilder<I, P>, P> customItemModel() {
        return ItemBuilder::build;
    }
}
