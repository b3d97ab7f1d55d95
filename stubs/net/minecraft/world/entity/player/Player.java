// Stand-in for Minecraft's Player (plain host stub, not the real game).
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Player {
    private final Level level;
    private final Direction facing;
    private final boolean creative;

    public Player(Level level, Direction facing, boolean creative) {
        this.level = level;
        this.facing = facing;
        this.creative = creative;
    }

    public Direction getDirection() { return facing; }
    public boolean isCreative() { return creative; }

    // Host: breaks the block as a player; says whether it went.
    public boolean breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        BlockEntity be = level.getBlockEntity(pos);
        boolean removed = !state.isAir() && state.onDestroyedByPlayer(level, pos, this, !creative, level.getFluidState(pos));
        if (removed && !creative) state.getBlock().playerDestroy(level, this, pos, state, be, ItemStack.EMPTY);
        return removed;
    }
}
