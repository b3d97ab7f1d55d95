/*
 * Block entity of the glass screen. It adds no behaviours and stores no fields of its own.
 */
package com.beldedor.void_power.content.block.glass_screen;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class GlassScreenTE extends SmartBlockEntity {
    public GlassScreenTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * No behaviours are added, so the entity has only what SmartBlockEntity does by itself.
     */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {

    }
}
