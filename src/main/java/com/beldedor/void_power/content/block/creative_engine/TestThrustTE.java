/*
 * Block entity of the test thruster. Its thrust behaviour comes from ThrustTEBase; this class only
 * exposes the control entry through the THRUST_ALLOCABLE capability.
 */
package com.beldedor.void_power.content.block.creative_engine;

import com.beldedor.void_power.content.block.thrust.ThrustTEBase;
import com.beldedor.void_power.registries.VPCapabilities;
import com.beldedor.void_power.registries.VPTileEntites;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Subscribed so the static method below receives RegisterCapabilitiesEvent.
 */
@EventBusSubscriber(modid = "void_power")
public class TestThrustTE extends ThrustTEBase {
    public TestThrustTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * The lambda ignores its context argument, so a query with any context returns the same
     * control entry.
     */
    @SubscribeEvent
    public static void registerCapability(RegisterCapabilitiesEvent event) {
        // Every lookup gets the thruster's own control entry.
        event.registerBlockEntity(
                VPCapabilities.THRUST_ALLOCABLE,
                VPTileEntites.TEST_THRUST_TE.get(),
                (te, ctx) -> te.getControlEntry()
        );
    }
}
