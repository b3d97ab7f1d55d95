// Stand-in for Sable's assembly move.
package dev.ryanhcode.sable.api;

import dev.ryanhcode.sable.api.block.BlockSubLevelAssemblyListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SubLevelAssembler {
    public static void move(ServerLevel origin, ServerLevel result, Collection<BlockPos> blocks, BlockPos offset) {
        blocks.forEach(pos -> tell(origin, result, origin.getBlockState(pos), pos, offset, false));
        Map<BlockPos, BlockState> states = new LinkedHashMap<>();
        Map<BlockPos, CompoundTag> tags = new HashMap<>();
        for (BlockPos pos : blocks) {
            states.put(pos, origin.getBlockState(pos));
            BlockEntity be = origin.getBlockEntity(pos);
            if (be != null) tags.put(pos, be.saveWithoutMetadata(null));
        }
        blocks.forEach(pos -> origin.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_MOVE_BY_PISTON | Block.UPDATE_ALL));
        states.forEach((pos, state) -> {
            result.setBlock(pos.offset(offset), state, Block.UPDATE_MOVE_BY_PISTON | Block.UPDATE_ALL);
            if (tags.containsKey(pos)) result.getBlockEntity(pos.offset(offset)).loadWithComponents(tags.get(pos), null);
        });
        blocks.forEach(pos -> tell(origin, result, result.getBlockState(pos.offset(offset)), pos, offset, true));
    }

    private static void tell(ServerLevel origin, ServerLevel result, BlockState state, BlockPos pos, BlockPos offset, boolean after) {
        if (state.getBlock() instanceof BlockSubLevelAssemblyListener listener) {
            if (after) listener.afterMove(origin, result, state, pos, pos.offset(offset));
            else listener.beforeMove(origin, result, state, pos, pos.offset(offset));
        }
    }
}
