/*
 * Declares one fluid, void_fluid, through Registrate's standard fluid builder, which yields source
 * and flowing variants, a placed fluid block and a bucket. The fluid type is subclassed only to
 * give its still and flowing textures on the client. When the bucket registers, a dispenser
 * behaviour is attached to it. That behaviour pours the bucket into the block in front and leaves
 * an empty bucket, or ejects the item as a drop when pouring fails.
 */
package com.beldedor.void_power.registries;

import com.beldedor.void_power.VoidPower;
import com.tterrag.registrate.util.entry.FluidEntry;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.DispensibleContainerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;

public class VPFluids {
    public static final FluidEntry<BaseFlowingFluid.Flowing> VOID_FLUID =
            VoidPower.REGISTRATE.standardFluid("void_fluid",
                            (p, still, flowing) -> new FluidType(p){
                                @Override
                                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                                    consumer.accept(new IClientFluidTypeExtensions(){
                                        // The texture locations are built once per extension
                                        // instance and returned unchanged by both getters.
                                        final ResourceLocation STILL = VoidPower.RL("block/void_fluid/still");
                                        final ResourceLocation FLOWING = VoidPower.RL("block/void_fluid/flow");
                                        @NotNull
                                        @Override
                                        public ResourceLocation getStillTexture() {
                                            return STILL;
                                        }

                                        @NotNull
                                        @Override
                                        public ResourceLocation getFlowingTexture() {
                                            return FLOWING;
                                        }
                                    });
                                }
                            }).lang("VoidFluid")
                    .properties(b -> b.viscosity(1500).density(1400))
                    .fluidProperties(p -> p.levelDecreasePerBlock(2)
                            .tickRate(25)
                            .slopeFindDistance(3)
                            .explosionResistance(100f))
                    .source(BaseFlowingFluid.Source::new)
                    .block().build()
                    .bucket().onRegister(VPFluids::registerFluidDispenseBehavior).tag(Tags.Items.BUCKETS).build()
                    .register();

    private static void registerFluidDispenseBehavior(BucketItem item) {
        DispenserBlock.registerBehavior(item, DISPENSE_FLUID);
    }
    /**
     * Fallback used when pouring fails; it ejects the stack as a dropped item.
     */
    private static final DispenseItemBehavior DEFAULT = new DefaultDispenseItemBehavior();
    private static final DispenseItemBehavior DISPENSE_FLUID = new DefaultDispenseItemBehavior() {
        protected ItemStack execute(BlockSource pSource, ItemStack pStack) {
            // The cast holds because this behaviour is only registered for the void fluid bucket,
            // and BucketItem implements DispensibleContainerItem.
            DispensibleContainerItem containerItem = (DispensibleContainerItem)pStack.getItem();
            // Targets the block one step along the dispenser's facing; emptyContents gets no
            // player and no hit result because nothing was clicked.
            BlockPos blockPos = pSource.pos().relative(pSource.state().getValue(DispenserBlock.FACING));
            Level level = pSource.level();
            if (containerItem.emptyContents(null, level, blockPos, null, pStack)) {
                // The returned stack takes the dispensed one's place in the dispenser slot,
                // turning the filled bucket into an empty one.
                return new ItemStack(Items.BUCKET);
            }

            return DEFAULT.dispense(pSource, pStack);
        }
    };


    /**
     * Empty; calling it makes the class initialise so VOID_FLUID is built.
     */
    public static void register(){
    }
}
