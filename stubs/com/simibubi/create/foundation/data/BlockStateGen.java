// Stand-in for Create's BlockStateGen (plain host stub: datagen, does nothing).
package com.simibubi.create.foundation.data;

import java.util.function.BiConsumer;

public class BlockStateGen {
    public static BiConsumer<Object, Object> horizontalBlockProvider(boolean customItem) {
        return (ctx, provider) -> {
        };
    }
}
