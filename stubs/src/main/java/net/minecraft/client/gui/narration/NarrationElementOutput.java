// Stand-in for the game's NarrationElementOutput: where a widget tells the screen reader about itself.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
