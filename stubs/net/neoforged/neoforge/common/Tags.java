// Stand-in for NeoForge's common Tags.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public class Tags {
    /**
     * Holds just the bucket tag of NeoForge's item tags.
     */
    public static class Items {
        public static final TagKey<Item> BUCKETS = TagKey.create(Registries.ITEM, ResourceLocation.parse("c:buckets"));
    }
}
