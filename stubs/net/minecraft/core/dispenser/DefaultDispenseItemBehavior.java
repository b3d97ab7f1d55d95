// Stand-in for Minecraft's DefaultDispenseItemBehavior (plain host stub, not the real game).
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    public final ItemStack dispense(BlockSource source, ItemStack stack) {
        return execute(source, stack);
    }

    protected ItemStack execute(BlockSource source, ItemStack stack) {
        source.level().drops.add(stack.split(1));
        return stack;
    }
}
