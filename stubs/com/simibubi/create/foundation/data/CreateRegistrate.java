// Stand-in for Create's CreateRegistrate with Registrate's builders (plain host stub).
package com.simibubi.create.foundation.data;

import java.util.*;
import java.util.function.*;

import com.google.common.base.Suppliers;
import com.tterrag.registrate.util.entry.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.BaseFlowingFluid.Flowing;
import net.neoforged.neoforge.registries.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CreateRegistrate {
    private record Registration(RegistryEntry<?, ?> entry, Supplier<?> creator, Consumer onRegister) {
    }

    private final String modid;
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Consumer<RegisterRenderers>> renderers = new ArrayList<>();

    private CreateRegistrate(String modid) {
        this.modid = modid;
    }

    public static CreateRegistrate create(String modid) {
        return new CreateRegistrate(modid);
    }

    public CreateRegistrate registerEventListeners(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::onRegister);
        bus.addListener(RegisterRenderers.class, event -> renderers.forEach(r -> r.accept(event)));
        return this;
    }

    public <T extends Block> BlockBuilder<T, CreateRegistrate> block(String name, Function<Properties, T> factory) {
        return new BlockBuilder<>(this, name, factory);
    }

    public <T extends Item> ItemBuilder<T, CreateRegistrate> item(String name, Function<Item.Properties, T> factory) {
        return new ItemBuilder<>(this, name, factory);
    }

    public <T extends BlockEntity> BlockEntityBuilder<T, CreateRegistrate> blockEntity(String name, BlockEntityFactory<T> factory) {
        return new BlockEntityBuilder<>(this, name, factory);
    }

    public FluidBuilder<CreateRegistrate> standardFluid(String name, FluidTypeFactory typeFactory) {
        return new FluidBuilder<>(this, name, typeFactory);
    }

    public <R> Collection<RegistryEntry<R, R>> getAll(ResourceKey<? extends Registry<R>> type) {
        return (List) of(type).stream().map(Registration::entry).toList();
    }

    private List<Registration> of(ResourceKey<?> type) {
        return registrations.stream().filter(r -> r.entry.getKey().registry().equals(type.location())).toList();
    }

    // Registers in order, then runs the callbacks.
    private void onRegister(RegisterEvent event) {
        List<Registration> mine = of(event.getRegistryKey());
        mine.forEach(r -> event.register((ResourceKey) event.getRegistryKey(), r.entry.getKey().location(), (Supplier) r.creator));
        mine.forEach(r -> r.onRegister.accept(r.entry.get()));
    }

    private ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(modid, path);
    }

    public interface BlockEntityFactory<T extends BlockEntity> {
        T create(BlockEntityType<T> type, BlockPos pos, BlockState state);
    }

    public interface FluidTypeFactory {
        FluidType create(FluidType.Properties properties, ResourceLocation stillTexture, ResourceLocation flowingTexture);
    }

    public abstract class AbstractBuilder<R, T extends R, P, S extends AbstractBuilder<R, T, P, S, E>, E extends RegistryEntry<R, T>> {
        final P parent;
        final String name;
        final E entry;
        private Consumer<T> callbacks = t -> {
        };

        AbstractBuilder(P parent, String name, ResourceKey<? extends Registry<R>> type, Function<ResourceKey<R>, E> entryFactory) {
            this.parent = parent;
            this.name = name;
            entry = entryFactory.apply(ResourceKey.create(type, id(name)));
        }

        abstract T createEntry();

        public <X> X transform(Function<S, X> func) {
            return func.apply((S) this);
        }

        public S onRegister(Consumer<? super T> callback) {
            callbacks = callbacks.andThen(callback);
            return (S) this;
        }

        // Datagen: not used.
        public S lang(String name) {
            return (S) this;
        }

        @SafeVarargs
        public final S tag(TagKey<R>... tags) {
            return (S) this;
        }

        public E register() {
            registrations.add(new Registration(entry, this::createEntry, callbacks));
            return entry;
        }

        public P build() {
            register();
            return parent;
        }
    }

    public class BlockBuilder<T extends Block, P> extends AbstractBuilder<Block, T, P, BlockBuilder<T, P>, BlockEntry<T>> {
        private final Function<Properties, T> factory;
        private Supplier<? extends Block> initialProperties;

        BlockBuilder(P parent, String name, Function<Properties, T> factory) {
            super(parent, name, Registries.BLOCK, BlockEntry::new);
            this.factory = factory;
        }

        public BlockBuilder<T, P> initialProperties(Supplier<? extends Block> block) {
            initialProperties = block;
            return this;
        }

        // Datagen: not used.
        public BlockBuilder<T, P> blockstate(BiConsumer<?, ?> generator) {
            return this;
        }

        public ItemBuilder<BlockItem, BlockBuilder<T, P>> item() {
            return item(BlockItem::new);
        }

        // Made after the blocks are registered.
        public <I extends Item> ItemBuilder<I, BlockBuilder<T, P>> item(BiFunction<? super T, Item.Properties, ? extends I> factory) {
            return new ItemBuilder<>(this, name, p -> factory.apply(entry.get(), p));
        }

        @Override
        T createEntry() {
            return factory.apply(initialProperties == null ? Properties.of() : Properties.ofFullCopy(initialProperties.get()));
        }
    }

    public class ItemBuilder<T extends Item, P> extends AbstractBuilder<Item, T, P, ItemBuilder<T, P>, ItemEntry<T>> {
        private final Function<Item.Properties, ? extends T> factory;

        ItemBuilder(P parent, String name, Function<Item.Properties, ? extends T> factory) {
            super(parent, name, Registries.ITEM, ItemEntry::new);
            this.factory = factory;
        }

        @Override
        T createEntry() {
            return factory.apply(new Item.Properties());
        }
    }

    public class BlockEntityBuilder<T extends BlockEntity, P> extends AbstractBuilder<BlockEntityType<?>, BlockEntityType<T>, P, BlockEntityBuilder<T, P>, BlockEntityEntry<T>> {
        private final BlockEntityFactory<T> factory;
        private Supplier<? extends Block> validBlock;

        BlockEntityBuilder(P parent, String name, BlockEntityFactory<T> factory) {
            super(parent, name, Registries.BLOCK_ENTITY_TYPE, BlockEntityEntry::new);
            this.factory = factory;
        }

        public BlockEntityBuilder<T, P> validBlock(Supplier<? extends Block> block) {
            // Keeps only the last block given, and createEntry fails if none was set, unlike
            // Registrate, which collects every valid block.
            validBlock = block;
            return this;
        }

        public BlockEntityBuilder<T, P> renderer(Supplier<Function<BlockEntityRendererProvider.Context, BlockEntityRenderer<? super T>>> renderer) {
            renderers.add(event -> event.registerBlockEntityRenderer(entry.get(), ctx -> (BlockEntityRenderer<T>) renderer.get().apply(ctx)));
            return this;
        }

        @Override
        BlockEntityType<T> createEntry() {
            return BlockEntityType.Builder.<T>of((pos, state) -> factory.create(entry.get(), pos, state), validBlock.get()).build(null);
        }
    }

    // The entry holds the flowing fluid.
    public class FluidBuilder<P> extends AbstractBuilder<Fluid, Flowing, P, FluidBuilder<P>, FluidEntry<Flowing>> {
        private final String sourceName;
        private final FluidType.Properties typeProperties = FluidType.Properties.create();
        private BaseFlowingFluid.Properties properties;
        private Function<BaseFlowingFluid.Properties, ? extends BaseFlowingFluid> sourceFactory;
        // Made on first need: the liquid block needs it before fluids are registered.
        private final Supplier<BaseFlowingFluid> source = Suppliers.memoize(() -> sourceFactory.apply(properties));
        private final Supplier<Flowing> flowing = Suppliers.memoize(() -> new Flowing(properties));

        FluidBuilder(P parent, String name, FluidTypeFactory typeFactory) {
            super(parent, "flowing_" + name, Registries.FLUID, FluidEntry::new);
            sourceName = name;
            // The fluid type is built only when first asked for and is never registered, unlike
            // Registrate, which registers it in NeoForge's fluid type registry.
            properties = new BaseFlowingFluid.Properties(Suppliers.memoize(() -> typeFactory.create(typeProperties, id("block/" + name + "_still"),
                    id("block/" + name + "_flow"))), source, flowing);
        }

        public FluidBuilder<P> properties(Consumer<FluidType.Properties> cons) {
            cons.accept(typeProperties);
            return this;
        }

        public FluidBuilder<P> fluidProperties(Consumer<BaseFlowingFluid.Properties> cons) {
            cons.accept(properties);
            return this;
        }

        public FluidBuilder<P> source(Function<BaseFlowingFluid.Properties, ? extends BaseFlowingFluid> factory) {
            sourceFactory = factory;
            return this;
        }

        public BlockBuilder<LiquidBlock, FluidBuilder<P>> block() {
            properties.block(DeferredHolder.create(Registries.BLOCK, id(sourceName)));
            return new BlockBuilder<>(this, sourceName, p -> new LiquidBlock(source.get(), p));
        }

        public ItemBuilder<BucketItem, FluidBuilder<P>> bucket() {
            properties.bucket(DeferredHolder.create(Registries.ITEM, id(sourceName + "_bucket")));
            return new ItemBuilder<>(this, sourceName + "_bucket", p -> new BucketItem(source.get(), p.craftRemainder(Items.BUCKET).stacksTo(1)));
        }

        @Override
        Flowing createEntry() {
            return flowing.get();
        }

        @Override
        public FluidEntry<Flowing> register() {
            registrations.add(new Registration(new RegistryEntry<>(ResourceKey.create(Registries.FLUID, id(sourceName))), source, f -> {
            }));
            return super.register();
        }
    }
}
