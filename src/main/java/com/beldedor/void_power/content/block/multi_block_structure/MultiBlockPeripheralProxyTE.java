/*
 * Exposes a ComputerCraft peripheral of the core block entity through one part of a multiblock.
 * The capability provider sends each side query to getPeripheralHolder, which finds the core
 * through getCorePos, checks the side against the inherited face mask and asks the core for the
 * peripheral picked by the side and capIdx.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.PeripheralCapability;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@EventBusSubscriber(modid = "void_power")
public class MultiBlockPeripheralProxyTE extends MultiBlockPortHolderTE {
    public MultiBlockPeripheralProxyTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Returns null, so no peripheral, when this face isn't enabled or the core block entity isn't
     * a peripheral holder.
     */
    protected IPeripheral getPeripheralHolder(Direction side){
        // The core is looked up on every query rather than cached, so the answer follows the block
        // entity now at the core position; level must be set.
        var te = level.getBlockEntity(getCorePos());
        // A side that isPortFaceAvailable rejects yields null even when the core is a peripheral
        // holder.
        if(MultiBlockStuffingProperties.isPortFaceAvailable(faces, side) && te instanceof IPeripheralHolderMB holder){
            return holder.getPeripheral(side, capIdx);
        }
        return null;
    }

    @SubscribeEvent
    public static void registerCapability(RegisterCapabilitiesEvent event){
        // Each side query is routed to the core's peripheral picked by capIdx.
        event.registerBlockEntity(
                PeripheralCapability.get(),
                VPTileEntites.MULTI_BLOCK_PERIPHERAL_PROXY_TE.get(),
                (te, side) -> te.getPeripheralHolder(side)
        );
    }

    /**
     * Ports add no Create behaviours; the list is left untouched.
     */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {

    }
}
