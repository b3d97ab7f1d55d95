// Stand-in for Minecraft's Property (plain host stub, not the real game).
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class Property<T extends Comparable<T>> {
    private final List<T> values;

    public Property(String name, List<T> values) { this.values = values; }

    public Collection<T> getPossibleValues() { return values; }
}
