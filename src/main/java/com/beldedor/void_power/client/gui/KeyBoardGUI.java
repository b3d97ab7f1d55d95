package com.beldedor.void_power.client.gui;

import com.beldedor.void_power.content.block.key_board.KeyBoardTE;

import lombok.Getter;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Screen of a keyboard block; it keeps the block entity it was opened for.
 */
public class KeyBoardGUI extends Screen {
    @Getter
    protected final KeyBoardTE blockEntity;

    public KeyBoardGUI(Component title, KeyBoardTE te) {
        super(title);
        this.blockEntity = te;
    }
}
