// Stand-in for Minecraft's DispensibleContainerItem (plain host stub, not the real game).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public interface DispensibleContainerItem {
    boolean emptyContents(Player player, Level level, BlockPos pos, BlockHitResult hitResult, ItemStack container);
}
