/*
 * Opens the keyboard GUI for a given keyboard block entity on the client, replacing the current
 * screen, with an empty literal as its title.
 */
package com.beldedor.void_power.client;

import com.beldedor.void_power.client.gui.KeyBoardGUI;
import com.beldedor.void_power.content.block.key_board.KeyBoardTE;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class ScreenManager {
    @OnlyIn(Dist.CLIENT)
    public static void openKeyBoardScreen(KeyBoardTE te){
        Minecraft.getInstance().setScreen(new KeyBoardGUI(Component.literal(""), te));
    }
}
