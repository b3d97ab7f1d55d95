/*
 * Receives a player's interaction with a multi-block core, with the level and the hand used.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface IInteractableCore {

    void interact(Level level, Player player, InteractionHand hand);
}
