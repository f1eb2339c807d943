// Stand-in for the game's Font: the text renderer, handed to what draws text.
package net.minecraft.client.gui;

public class Font {
}
