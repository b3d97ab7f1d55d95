// Stand-in for Minecraft's UseOnContext (plain host stub, not the real game).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    final Level level;
    final Player player;
    final ItemStack itemStack;
    final BlockHitResult hitResult;

    /**
     * The hand is dropped here; Minecraft keeps it for getHand.
     */
    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    public ItemStack getItemInHand() { return itemStack; }
    public Player getPlayer() { return player; }
    public Level getLevel() { return level; }
    /**
     * A null player throws here, whereas Minecraft returns north.
     */
    public Direction getHorizontalDirection() { return player.getDirection(); }
}
