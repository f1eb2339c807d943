// Stand-in for the game's EditBox: a click on it focuses it; while focused it takes typed
// characters and Backspace; it draws its value.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String value) {
        this.value = value;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        focused = super.m_6375_(mouseX, mouseY, button);
        return focused;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (focused) {
            // This stub always appends at the end with no length limit, while the game's box
            // inserts at the cursor and caps input at 32 characters by default.
            value += codePoint;
        }
        return focused;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!focused || keyCode != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) {
            return false;
        }
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280488_(font, value, m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, 0xE0E0E0);
    }
}
