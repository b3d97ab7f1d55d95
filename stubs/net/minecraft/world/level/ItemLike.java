// Stand-in for Minecraft's ItemLike (plain host stub, not the real game).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
