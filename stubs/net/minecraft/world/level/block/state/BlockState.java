// Stand-in for Minecraft's BlockState (plain host stub, not the real game).
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Object> values;
    // All states of the block, each made once.
    private final Map<Map<Property<?>, Object>, BlockState> states;

    // The block's default state.
    public BlockState(Block owner, StateDefinition.Builder<Block, BlockState> builder) {
        this.owner = owner;
        values = builder.values;
        states = new HashMap<>(Map.of(values, this));
    }

    private BlockState(BlockState sibling, Map<Property<?>, Object> values) {
        owner = sibling.owner;
        this.values = values;
        states = sibling.states;
    }

    /**
     * A property the block lacks gives null here, unlike Minecraft, which throws.
     */
    public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }

    /**
     * A property the block lacks, or a value outside its list, is simply stored here, whereas
     * Minecraft throws.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return states.computeIfAbsent(changed, v -> new BlockState(this, v));
    }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public boolean canBeReplaced() { return owner.properties.replaceable; }
    public boolean canBeReplaced(BlockPlaceContext context) { return canBeReplaced(); }
    public boolean canBeReplaced(Fluid fluid) { return canBeReplaced(); }
    public FluidState getFluidState() { return owner.getFluidState(this); }

    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { owner.onPlace(this, level, pos, old, moved); }
    public void onRemove(Level level, BlockPos pos, BlockState state, boolean moved) { owner.onRemove(this, level, pos, state, moved); }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }

    public boolean onDestroyedByPlayer(Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        return owner.onDestroyedByPlayer(this, level, pos, player, willHarvest, fluid);
    }
}
