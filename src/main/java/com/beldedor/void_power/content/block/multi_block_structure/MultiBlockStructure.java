package com.beldedor.void_power.content.block.multi_block_structure;

import com.beldedor.void_power.registries.VPBlocks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;

/**
 * Cells of a multiblock as offsets from its core, given for the default direction. Every query
 * turns them about Y to the facing asked for; port faces turn with them.
 */
public class MultiBlockStructure {
    public enum PortType {FE, FLUID, PERIPHERAL}

    public record Port(PortType type, int capIdx, Direction face) {}

    // Insertion ordered, so cells are always visited in the order they were added.
    protected final Map<BlockPos, Port> cells;
    protected final Direction defaultDirection;

    protected MultiBlockStructure(Map<BlockPos, Port> cells, Direction defaultDirection) {
        this.cells = cells;
        this.defaultDirection = defaultDirection;
    }

    /**
     * Quarter turns clockwise, seen from above, that take the default direction to facing.
     */
    protected int turns(Direction facing) {
        int n = 0;
        for (Direction d = defaultDirection; d != facing && n < 4; d = d.getClockWise()) n++;
        return n % 4;
    }

    protected static BlockPos turn(BlockPos off, int turns) {
        int x = off.getX(), z = off.getZ();
        for (int i = 0; i < turns; i++) {
            // One clockwise quarter turn: NORTH (0,0,-1) goes to EAST (1,0,0).
            int t = x;
            x = -z;
            z = t;
        }
        return new BlockPos(x, off.getY(), z);
    }

    protected static Direction turn(Direction face, int turns) {
        if (face == Direction.UP || face == Direction.DOWN) return face;
        for (int i = 0; i < turns; i++) face = face.getClockWise();
        return face;
    }

    /**
     * World positions of every cell, the core included, for the given facing.
     */
    public List<BlockPos> getCells(BlockPos core, Direction facing) {
        int t = turns(facing);
        List<BlockPos> list = new ArrayList<>();
        for (BlockPos off : cells.keySet()) {
            list.add(core.offset(turn(off, t)));
        }
        return list;
    }

    /**
     * True when every cell, the core included, can be replaced.
     */
    public boolean canPlace(LevelReader level, BlockPos core, Direction facing) {
        for (BlockPos pos : getCells(core, facing)) {
            if (!level.getBlockState(pos).canBeReplaced()) return false;
        }
        return true;
    }

    /**
     * Fills every cell but the core with stuffing or the port block. A cell that already holds the
     * right block keeps it and only gets its data set again, so this may run over a standing
     * structure. New blocks go in with the piston flag, so replacing a part never tears it down.
     */
    public void place(LevelAccessor level, BlockPos core, Direction facing) {
        int t = turns(facing);
        for (Map.Entry<BlockPos, Port> e : cells.entrySet()) {
            if (e.getKey().equals(BlockPos.ZERO)) continue;
            BlockPos pos = core.offset(turn(e.getKey(), t));
            Port port = e.getValue();
            Block block = port == null ? VPBlocks.MULTI_BLOCK_STUFFING_BLOCK.get() : switch (port.type()) {
                case FE -> VPBlocks.MULTI_BLOCK_FE_PORT_BLOCK.get();
                case FLUID -> VPBlocks.MULTI_BLOCK_FLUID_PORT_BLOCK.get();
                case PERIPHERAL -> VPBlocks.MULTI_BLOCK_PERIPHERAL_PROXY_BLOCK.get();
            };
            if (level.getBlockState(pos).getBlock() != block) {
                level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_MOVE_BY_PISTON);
            }
            if (level.getBlockEntity(pos) instanceof MultiBlockStuffingTE te) {
                te.setCorePos(core);
                if (port != null && te instanceof MultiBlockPortHolderTE holder) {
                    holder.setFaces(MultiBlockStuffingProperties.getPortFace(turn(port.face(), t)));
                    holder.setCapIdx(port.capIdx());
                }
            }
        }
    }

    /**
     * Removes, without drops, every cell whose part points at this core. The core is left alone.
     * Each removal may re-enter through the core; a cell already gone has no part and is skipped.
     */
    public void destroy(LevelAccessor level, BlockPos core, Direction facing) {
        for (BlockPos pos : getCells(core, facing)) {
            if (pos.equals(core)) continue;
            if (level.getBlockEntity(pos) instanceof MultiBlockStuffingTE te && te.getCorePos().equals(core)) {
                level.destroyBlock(pos, false);
            }
        }
    }

    public static class Builder {
        protected final Map<BlockPos, Port> cells = new LinkedHashMap<>();
        protected Direction defaultDirection = Direction.NORTH;

        /**
         * Adds every cell of the box between the two corners, both included. Cells already added
         * keep their port.
         */
        public Builder addCube(int x0, int y0, int z0, int x1, int y1, int z1) {
            for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++)
                for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++)
                    for (int z = Math.min(z0, z1); z <= Math.max(z0, z1); z++)
                        cells.putIfAbsent(new BlockPos(x, y, z), null);
            return this;
        }

        public Builder addPort(int x, int y, int z, PortType type, int capIdx, Direction face) {
            cells.put(new BlockPos(x, y, z), new Port(type, capIdx, face));
            return this;
        }

        public Builder setDefaultDirection(Direction direction) {
            this.defaultDirection = direction;
            return this;
        }

        public MultiBlockStructure build() {
            // The core cell is always part of the structure.
            Map<BlockPos, Port> map = new LinkedHashMap<>();
            map.put(BlockPos.ZERO, null);
            cells.forEach((k, v) -> { if (!k.equals(BlockPos.ZERO)) map.put(k, v); });
            return new MultiBlockStructure(map, defaultDirection);
        }
    }
}
