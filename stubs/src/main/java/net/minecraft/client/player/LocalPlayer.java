// Stand-in for the game's LocalPlayer: a message shown to the player prints as a chat line.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    /**
     * The action-bar flag is ignored here, unlike the game.
     */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[chat] " + message.getString());
    }
}
