// Stand-in for Forge's Dist: the side a class is loaded on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    /**
     * Forge's Dist also has DEDICATED_SERVER.
     */
    CLIENT
}
