// Stand-in for NeoForge's BaseFlowingFluid: a fluid built from suppliers.
package net.neoforged.neoforge.fluids;

import java.util.function.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected BaseFlowingFluid(Properties properties) {
        this.properties = properties;
    }

    @Override
    public Fluid getFlowing() {
        return properties.flowing.get();
    }

    @Override
    public Fluid getSource() {
        return properties.still.get();
    }

    @Override
    public Item getBucket() {
        return properties.bucket.get();
    }

    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        return properties.block.get().defaultBlockState();
    }

    @Override
    public boolean isSource(FluidState state) {
        return this == getSource();
    }

    @Override
    public int getAmount(FluidState state) {
        // Flowing fluid always reports 7 here, while NeoForge reads the amount from the state's
        // level.
        return isSource(state) ? 8 : 7;
    }

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }
    }

    public static class Properties {
        final Supplier<? extends Fluid> still;
        final Supplier<? extends Fluid> flowing;
        Supplier<? extends Item> bucket = () -> Items.AIR;
        Supplier<? extends Block> block = () -> Blocks.AIR;

        /**
         * The fluid type supplier is ignored here, whereas NeoForge keeps it for the fluid's type.
         */
        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            this.bucket = bucket;
            return this;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) {
            this.block = block;
            return this;
        }

        /**
         * This setter and the next three ignore their values, which NeoForge stores for spreading,
         * tick rate and explosion resistance.
         */
        public Properties slopeFindDistance(int slopeFindDistance) {
            return this;
        }

        public Properties levelDecreasePerBlock(int levelDecreasePerBlock) {
            return this;
        }

        public Properties explosionResistance(float explosionResistance) {
            return this;
        }

        public Properties tickRate(int tickRate) {
            return this;
        }
    }
}
