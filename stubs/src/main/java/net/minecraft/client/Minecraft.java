// Stand-in for the game's Minecraft: the one game, with its player, its key mappings and the open
// screen, in a fixed scaled window of 480 x 270.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Font font = new Font();
    public final LocalPlayer f_91074_ = new LocalPlayer();
    public Screen f_91080_;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            // Always 480 x 270; the game passes its scaled window size.
            screen.init(this, 480, 270);
        }
    }
}
