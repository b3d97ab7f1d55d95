/*
 * Declares each block of the mod as a static BlockEntry built through the shared
 * VoidPower.REGISTRATE builder, so the entries are created in field order when the class first
 * initialises. Each chain starts from Create's stone properties and axe-or-pickaxe mining tags. It
 * may then add a horizontal-facing blockstate and a block item with a custom item model before
 * register() closes it. VPTileEntites reads these entries as the valid blocks of its block entity
 * types.
 */
package com.beldedor.void_power.registries;

import com.beldedor.void_power.VoidPower;
import com.beldedor.void_power.content.block.creative_engine.TestThrustBlock;
import com.beldedor.void_power.content.block.glass_screen.GlassScreenBlock;
import com.beldedor.void_power.content.block.hologram.buffered.HologramBlock;
import com.beldedor.void_power.content.block.integrated_pose_sensor.IntegratedPoseSensorBlock;
import com.beldedor.void_power.content.block.key_board.KeyBoardBlock;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockFEPortBlock;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockFluidPortBlock;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockPeripheralProxyBlock;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockStuffingBlock;
import com.beldedor.void_power.content.block.thrust_computer.ThrustComputerBlock;
import com.beldedor.void_power.content.block.void_engine.core.VoidEngineCoreBlock;
import com.beldedor.void_power.content.item.MultiBlockItem;
import com.simibubi.create.foundation.data.BlockStateGen;
import com.simibubi.create.foundation.data.ModelGen;
import com.simibubi.create.foundation.data.SharedProperties;
import com.simibubi.create.foundation.data.TagGen;
import com.tterrag.registrate.util.entry.BlockEntry;

public class VPBlocks {
    /**
     * horizontalBlockProvider(true) generates a blockstate that turns the model to the block's
     * horizontal facing, and the block item uses a custom item model rather than one generated
     * from the block.
     */
    public static final BlockEntry<KeyBoardBlock> KEYBOARD_BLOCK = VoidPower.REGISTRATE.block("key_board", KeyBoardBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .blockstate(BlockStateGen.horizontalBlockProvider(true))
            .item().transform(ModelGen.customItemModel())
            .register();


    /**
     * No blockstate generator is given in this chain or the hologram's, unlike the keyboard,
     * though both still get a block item with a custom item model.
     */
    public static final BlockEntry<GlassScreenBlock> GLASS_SCREEN_BLOCK = VoidPower.REGISTRATE.block("glass_screen", GlassScreenBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .item().transform(ModelGen.customItemModel())
            .register();


    public static final BlockEntry<HologramBlock> HOLOGRAM_BLOCK = VoidPower.REGISTRATE.block("hologram", HologramBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .item().transform(ModelGen.customItemModel())
            .register();

    /**
     * The chain has no item() step, so no block item is registered here; the same holds for the
     * thrust computer and the four mb_ blocks below.
     */
    public static final BlockEntry<TestThrustBlock> TEST_THRUST_BLOCK = VoidPower.REGISTRATE.block("test_thrust", TestThrustBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .register();

    /**
     * Uses the same horizontal-facing blockstate as the keyboard but, again, declares no item.
     */
    public static final BlockEntry<ThrustComputerBlock> THRUST_COMPUTER_BLOCK = VoidPower.REGISTRATE.block("thrust_computer", ThrustComputerBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .blockstate(BlockStateGen.horizontalBlockProvider(true))
            .register();

    /**
     * The four mb_ entries share one plain chain of stone properties and mining tags, with no
     * blockstate generator and no item.
     */
    public static final BlockEntry<MultiBlockStuffingBlock> MULTI_BLOCK_STUFFING_BLOCK = VoidPower.REGISTRATE.block("mb_stuffing", MultiBlockStuffingBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .register();

    public static final BlockEntry<MultiBlockPeripheralProxyBlock> MULTI_BLOCK_PERIPHERAL_PROXY_BLOCK = VoidPower.REGISTRATE.block("mb_peripheral_proxy", MultiBlockPeripheralProxyBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .register();

    public static final BlockEntry<MultiBlockFEPortBlock> MULTI_BLOCK_FE_PORT_BLOCK = VoidPower.REGISTRATE.block("mb_fe_port", MultiBlockFEPortBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .register();
    public static final BlockEntry<MultiBlockFluidPortBlock> MULTI_BLOCK_FLUID_PORT_BLOCK = VoidPower.REGISTRATE.block("mb_fluid_port", MultiBlockFluidPortBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .register();

    /**
     * The block item comes from MultiBlockItem::new in place of the default block item, still with
     * a custom item model; the registry name void_engine is reused by its block entity type.
     */
    public static final BlockEntry<VoidEngineCoreBlock> VOID_ENGINE_CORE_BLOCK = VoidPower.REGISTRATE.block("void_engine", VoidEngineCoreBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .item(MultiBlockItem::new).transform(ModelGen.customItemModel())
            .register();

    public static final BlockEntry<IntegratedPoseSensorBlock> INTEGRATED_POSE_SENSOR_BLOCK = VoidPower.REGISTRATE.block("integrated_pose_sensor", IntegratedPoseSensorBlock::new)
            .initialProperties(SharedProperties::stone).transform(TagGen.axeOrPickaxe())
            .item().transform(ModelGen.customItemModel())
            .register();




    /**
     * Has an empty body; calling it only forces this class to initialise, which runs every field
     * initialiser above and so builds all block entries.
     */
    public static void register() {
    }
}
