// Stand-in for Minecraft's BucketItem (plain host stub, not the real game).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;

public class BucketItem extends Item implements DispensibleContainerItem {
    private final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    public boolean emptyContents(Player player, Level level, BlockPos pos, BlockHitResult hitResult, ItemStack container) {
        if (!(content instanceof FlowingFluid)) return false;
        // Unlike Minecraft, no evaporation check, waterlogging into fluid containers or sound
        // happens here.
        BlockState state = level.getBlockState(pos);
        if (!state.isAir() && !state.canBeReplaced(content)) return false;
        if (!level.isClientSide() && !state.isAir() && state.getFluidState().isEmpty()) level.destroyBlock(pos, true);
        return level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), Block.UPDATE_ALL_IMMEDIATE) || state.getFluidState().isSource();
    }
}
