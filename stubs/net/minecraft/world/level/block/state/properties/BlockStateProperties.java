// Stand-in for Minecraft's BlockStateProperties (plain host stub, not the real game).
package net.minecraft.world.level.block.state.properties;

import static net.minecraft.core.Direction.*;
import java.util.*;
import net.minecraft.core.*;

public class BlockStateProperties {
    public static final Property<Direction> FACING = new Property<>("facing", List.of(NORTH, EAST, SOUTH, WEST, UP, DOWN));
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing", List.of(NORTH, EAST, SOUTH, WEST));
}
