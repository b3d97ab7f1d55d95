/*
 * Declares one block entity type for each block in VPBlocks, again through VoidPower.REGISTRATE
 * and with the block's registry name. Each entry binds a constructor to the single block it
 * belongs to via validBlock. Reading those VPBlocks fields forces VPBlocks to initialise first if
 * it has not already. Four types also attach a client renderer.
 */
package com.beldedor.void_power.registries;

import com.beldedor.void_power.VoidPower;
import com.beldedor.void_power.content.block.creative_engine.TestThrustRenderer;
import com.beldedor.void_power.content.block.creative_engine.TestThrustTE;
import com.beldedor.void_power.content.block.glass_screen.GlassScreenTE;
import com.beldedor.void_power.content.block.glass_screen.renderer.ScreenRenderer;
import com.beldedor.void_power.content.block.hologram.buffered.HologramRenderer;
import com.beldedor.void_power.content.block.hologram.buffered.HologramTE;
import com.beldedor.void_power.content.block.integrated_pose_sensor.IntegratedPoseSensorTE;
import com.beldedor.void_power.content.block.key_board.KeyBoardTE;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockFEPortTE;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockFluidPortTE;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockPeripheralProxyTE;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockStuffingTE;
import com.beldedor.void_power.content.block.thrust_computer.ThrustComputerTE;
import com.beldedor.void_power.content.block.void_engine.core.VoidEngineCoreTE;
import com.beldedor.void_power.content.block.void_engine.core.VoidEngineRenderer;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

public class VPTileEntites {
    /**
     * validBlock names the keyboard as the only block for this type; no renderer is attached, so
     * nothing is drawn beyond the block's own model.
     */
    public static final BlockEntityEntry<KeyBoardTE> KEYBOARD_TE = VoidPower.REGISTRATE.blockEntity("key_board", KeyBoardTE::new)
            .validBlock(VPBlocks.KEYBOARD_BLOCK).register();

    public static final BlockEntityEntry<GlassScreenTE> GLASS_SCREEN_TE = VoidPower.REGISTRATE.blockEntity("glass_screen", GlassScreenTE::new)
            .validBlock(VPBlocks.GLASS_SCREEN_BLOCK)
            .renderer(() -> ScreenRenderer::new)
            .register();

    public static final BlockEntityEntry<HologramTE> HOLOGRAM_TE = VoidPower.REGISTRATE.blockEntity("hologram", HologramTE::new)
            .validBlock(VPBlocks.HOLOGRAM_BLOCK)
            .renderer(() -> HologramRenderer::new)
            .register();

    /**
     * Same deferred renderer pattern as the screen and hologram, bound only to the test thrust
     * block.
     */
    public static final BlockEntityEntry<TestThrustTE> TEST_THRUST_TE = VoidPower.REGISTRATE.blockEntity("test_thrust", TestThrustTE::new)
            .validBlock(VPBlocks.TEST_THRUST_BLOCK)
            .renderer(()-> TestThrustRenderer::new)
            .register();

    /**
     * Bound to the thrust computer with no renderer.
     */
    public static final BlockEntityEntry<ThrustComputerTE> THRUST_COMPUTER_TE = VoidPower.REGISTRATE.blockEntity("thrust_computer", ThrustComputerTE::new)
            .validBlock(VPBlocks.THRUST_COMPUTER_BLOCK)
            .register();

    /**
     * The four multiblock part types carry no renderer, and each is valid only on the mb_ block of
     * the same name.
     */
    public static final BlockEntityEntry<MultiBlockStuffingTE> MULTI_BLOCK_STUFFING_TE = VoidPower.REGISTRATE.blockEntity("mb_stuffing", MultiBlockStuffingTE::new)
            .validBlock(VPBlocks.MULTI_BLOCK_STUFFING_BLOCK)
            .register();
    public static final BlockEntityEntry<MultiBlockPeripheralProxyTE> MULTI_BLOCK_PERIPHERAL_PROXY_TE = VoidPower.REGISTRATE.blockEntity("mb_peripheral_proxy", MultiBlockPeripheralProxyTE::new)
            .validBlock(VPBlocks.MULTI_BLOCK_PERIPHERAL_PROXY_BLOCK)
            .register();
    public static final BlockEntityEntry<MultiBlockFEPortTE> MULTI_BLOCK_FE_PORT_TE = VoidPower.REGISTRATE.blockEntity("mb_fe_port", MultiBlockFEPortTE::new)
            .validBlock(VPBlocks.MULTI_BLOCK_FE_PORT_BLOCK)
            .register();
    public static final BlockEntityEntry<MultiBlockFluidPortTE> MULTI_BLOCK_FLUID_PORT_TE = VoidPower.REGISTRATE.blockEntity("mb_fluid_port", MultiBlockFluidPortTE::new)
            .validBlock(VPBlocks.MULTI_BLOCK_FLUID_PORT_BLOCK)
            .register();

    /**
     * Named void_engine like its block, whose item is the MultiBlockItem; its renderer is attached
     * the same deferred way.
     */
    public static final BlockEntityEntry<VoidEngineCoreTE> VOID_ENGINE_CORE_TE = VoidPower.REGISTRATE.blockEntity("void_engine", VoidEngineCoreTE::new)
            .validBlock(VPBlocks.VOID_ENGINE_CORE_BLOCK)
            .renderer(()-> VoidEngineRenderer::new)
            .register();

    public static final BlockEntityEntry<IntegratedPoseSensorTE> INTEGRATED_POSE_SENSOR_TE = VoidPower.REGISTRATE.blockEntity("integrated_pose_sensor", IntegratedPoseSensorTE::new)
            .validBlock(VPBlocks.INTEGRATED_POSE_SENSOR_BLOCK)
            .register();


    /**
     * Empty; invoking it initialises this class and so every block entity type above, with
     * VPBlocks initialised first because the validBlock arguments read its fields.
     */
    public static void register() {
    }
}
