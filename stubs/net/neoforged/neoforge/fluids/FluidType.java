// Stand-in for NeoForge's FluidType.
package net.neoforged.neoforge.fluids;

import java.util.function.*;

import net.neoforged.neoforge.client.extensions.common.*;

public class FluidType {
    public FluidType(Properties properties) {
    }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        public static Properties create() {
            return new Properties();
        }

        /**
         * Viscosity and density are discarded here, while NeoForge's builder stores them for the
         * FluidType.
         */
        public Properties viscosity(int viscosity) {
            return this;
        }

        public Properties density(int density) {
            return this;
        }
    }
}
