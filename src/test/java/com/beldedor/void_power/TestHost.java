package com.beldedor.void_power;

import com.beldedor.void_power.registries.VPBlocks;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.PeripheralCapability;
import dan200.computercraft.core.computer.Computer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLLoader;

/**
 * Loads the mod once through the stand-in FML, as the host does, and acts in its worlds as a
 * player or a computer would.
 */
public final class TestHost {
    static {
        FMLLoader.load(Dist.CLIENT);
    }

    public static void load() {
    }

    /** A player facing `facing` uses the void engine item on top of a stone block at `ground`. */
    public static InteractionResult useEngineItem(Level level, BlockPos ground, Direction facing, boolean creative) {
        level.setBlock(ground, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ItemStack stack = new ItemStack(VPBlocks.VOID_ENGINE_CORE_BLOCK.get().asItem());
        Player player = new Player(level, facing, creative);
        BlockHitResult hit = new BlockHitResult(new Vec3(ground.getX() + 0.5, ground.getY() + 1, ground.getZ() + 0.5), Direction.UP, ground, false);
        return stack.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, hit));
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> T place(Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
        return (T) level.getBlockEntity(pos);
    }

    /** A computer attached to the peripheral a block offers on `side`. */
    public static Computer computer(Level level, BlockPos pos, Direction side) {
        IPeripheral peripheral = level.getCapability(PeripheralCapability.get(), pos, side);
        Computer computer = new Computer();
        computer.attach(peripheral);
        return computer;
    }

    /** The first value a Lua call returns. */
    public static Object call(Computer computer, String method, Object... args) throws LuaException {
        Object[] result = computer.call(method, args);
        return result.length == 0 ? null : result[0];
    }
}
