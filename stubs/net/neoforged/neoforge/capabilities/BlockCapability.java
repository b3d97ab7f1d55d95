// Stand-in for NeoForge's BlockCapability: providers kept per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class BlockCapability<T, C> {
    // Host: all capabilities, and their providers by block entity type.
    public static final List<BlockCapability<?, ?>> ALL = new ArrayList<>();
    public final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new LinkedHashMap<>();
    private final ResourceLocation name;

    private BlockCapability(ResourceLocation name) {
        this.name = name;
        ALL.add(this);
    }

    /**
     * Each call makes and lists a new capability, whereas NeoForge returns the existing one for a
     * name already created.
     */
    public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return new BlockCapability<>(name);
    }

    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Direction.class);
    }

    public ResourceLocation name() {
        return name;
    }

    /**
     * Only block entity providers are asked here, and a null block entity gives null.
     */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        ICapabilityProvider<BlockEntity, C, T> provider = blockEntity == null ? null : providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }
}
