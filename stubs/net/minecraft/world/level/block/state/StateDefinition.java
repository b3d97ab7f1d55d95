// Stand-in for Minecraft's StateDefinition (plain host stub, not the real game).
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        // Default values: each property's first.
        final Map<Property<?>, Object> values = new HashMap<>();

        public Builder(O owner) {}

        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> property : properties) values.put(property, property.getPossibleValues().iterator().next());
            return this;
        }
    }
}
