/*
 * Exposes the core block entity's fluid handler through one part of a multiblock. When
 * capabilities are registered, a provider is bound to this block entity type; each side query then
 * reaches getFluidHolder, which looks up the core through getCorePos, checks the side against the
 * inherited face mask and hands the side and capIdx to the core's getFluidStorage.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

@EventBusSubscriber(modid = "void_power")
public class MultiBlockFluidPortTE extends MultiBlockPortHolderTE {
    public MultiBlockFluidPortTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Returns null, so no fluid capability, when this face isn't enabled or the core block entity
     * isn't a fluid holder.
     */
    protected IFluidHandler getFluidHolder(Direction side){
        // The core is looked up again on each query, so the handler follows whatever block entity
        // stands at the core position now; level must already be set.
        var te = level.getBlockEntity(getCorePos());
        // A side that isPortFaceAvailable rejects yields null even when the core does hold fluids.
        if(MultiBlockStuffingProperties.isPortFaceAvailable(faces, side) && te instanceof IFluidHolderMB holder){
            return holder.getFluidStorage(side, capIdx);
        }
        return null;
    }

    @SubscribeEvent
    public static void registerCapability(RegisterCapabilitiesEvent event){
        // Each side query is routed to the core's handler picked by capIdx.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                VPTileEntites.MULTI_BLOCK_FLUID_PORT_TE.get(),
                (te, side) -> te.getFluidHolder(side)
        );
    }

    /**
     * Ports add no Create behaviours; the list is left as given.
     */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {

    }
}
