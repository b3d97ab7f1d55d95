// Stand-in for Minecraft's DispenseItemBehavior (plain host stub, not the real game).
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public interface DispenseItemBehavior {
    ItemStack dispense(BlockSource source, ItemStack stack);
}
