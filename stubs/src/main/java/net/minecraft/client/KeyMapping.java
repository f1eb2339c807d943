// Stand-in for the game's KeyMapping: a key bound to an action, counting the presses not yet
// consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final int key;
    private int clickCount;

    /**
     * Unlike the game's, name, type and category are dropped.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    /** Queues one press when the key pressed is the one this mapping is bound to. */
    public void press(int keyCode) {
        if (keyCode == key) {
            clickCount++;
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
