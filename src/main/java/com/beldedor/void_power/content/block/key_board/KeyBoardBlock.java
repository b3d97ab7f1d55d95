/*
 * Keyboard block that faces its placer. A use with an empty hand is handled on each side: the
 * server only consumes it, while the client looks up the KeyBoardTE at the position and gives it
 * to ScreenManager.openKeyBoardScreen. Through IBE it names KeyBoardTE and its registered type,
 * and its codec rebuilds it from its properties.
 */
package com.beldedor.void_power.content.block.key_board;

import com.beldedor.void_power.client.ScreenManager;
import com.beldedor.void_power.registries.VPTileEntites;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * Keyboard with a horizontal FACING toward the player who placed it. Using it opens its screen on
 * the client.
 */
public class KeyBoardBlock extends HorizontalDirectionalBlock implements IBE<KeyBoardTE> {
    public static final String ID = "key_board";

    public KeyBoardBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getStateForPlacement(@NotNull BlockPlaceContext context) {
        // Faces the player: a player looking east places a keyboard whose FACING is WEST.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        super.createBlockStateDefinition(pBuilder);
        // FACING here is the property inherited from HorizontalDirectionalBlock, the same one set
        // at placement. Without it, setValue would throw.
        pBuilder.add(FACING);
    }

    /**
     * Built once when the class loads and returned by codec(). It rebuilds the block from its
     * properties alone.
     */
    private static final MapCodec<KeyBoardBlock> CODEC = simpleCodec(KeyBoardBlock::new);

    @Override
    protected @NotNull MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    public Class<KeyBoardTE> getBlockEntityClass() {
        return KeyBoardTE.class;
    }

    @Override
    public BlockEntityType<? extends KeyBoardTE> getBlockEntityType() {
        return VPTileEntites.KEYBOARD_TE.get();
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // The screen exists only on the client; the server just consumes the use.
        if (!level.isClientSide) {
            // CONSUME on the server marks the use as handled, so no further item or block handling
            // runs for it.
            return InteractionResult.CONSUME;
        }
        // The action runs only when a block entity of this block's type is at pos. Otherwise no
        // screen opens, yet SUCCESS is still returned.
        withBlockEntityDo(level, pos, ScreenManager::openKeyBoardScreen);
        // SUCCESS on the client ends the interaction and swings the player's hand.
        return InteractionResult.SUCCESS;
    }
}
