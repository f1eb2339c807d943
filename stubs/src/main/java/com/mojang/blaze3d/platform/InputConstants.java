// Stand-in for the game's InputConstants: the kind of input a key mapping is bound to.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * The game's Type also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }
}
