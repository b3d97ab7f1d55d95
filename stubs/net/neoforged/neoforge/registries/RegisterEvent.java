// Stand-in for NeoForge's RegisterEvent: one event per registry.
package net.neoforged.neoforge.registries;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        // The target registry is looked up in BuiltInRegistries.REGISTRY each time instead of
        // being held by the event, as in NeoForge.
        if (registryKey.equals(key)) Registry.register((Registry) BuiltInRegistries.REGISTRY.get(key.location()), name, valueSupplier.get());
    }
}
