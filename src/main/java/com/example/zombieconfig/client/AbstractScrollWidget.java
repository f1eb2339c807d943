/*
 * Provides a vertically scrolling panel: subclasses supply the content height and the drawing, and
 * this base keeps a clamped scroll offset and draws a 4-pixel scrollbar at the right edge when the
 * content is taller than f_93619_. m_6375_ sets the scrolling flag when x falls on that strip,
 * m_7979_ then moves the offset from the pointer's y, m_6348_ clears the flag, and m_6050_ shifts
 * the offset by its delta.
 */
package com.example.zombieconfig.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractScrollWidget extends AbstractWidget implements GuiEventListener {
    /**
     * Only setScrollAmount writes this, so it stays between 0 and max(0, getContentHeight() -
     * f_93619_) as of the last call.
     */
    private double scrollAmount;
    private boolean scrolling;

    public AbstractScrollWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    protected abstract int getContentHeight();
    protected abstract void renderContents(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    public double getScrollAmount() {
        return scrollAmount;
    }

    public void setScrollAmount(double amount) {
        // Clamps to the scrollable range: with content 300 and f_93619_ 100, an amount of 250
        // becomes 200 and -5 becomes 0; when the content fits, the only value is 0.
        this.scrollAmount = Math.max(0, Math.min(amount, Math.max(0, getContentHeight() - f_93619_)));
    }

    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;

        // Clip rendering to the widget bounds
        guiGraphics.m_280588_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_);
        
        // Render contents with mouse coordinates relative to the widget origin
        renderContents(guiGraphics, mouseX - m_252754_(), mouseY - m_252907_(), partialTick);
        
        guiGraphics.m_280618_();

        // Draw scrollbar if needed
        int contentHeight = getContentHeight();
        if (contentHeight > f_93619_) {
            // The handle is scaled to the visible share: f_93619_ 100 over content 400 gives a
            // height of 25, and a scroll amount of 150 out of the 300 range puts its top 150 * 75
            // / 300 = 37 pixels down.
            int scrollbarHeight = (int)((float)f_93619_ * f_93619_ / contentHeight);
            int scrollbarY = (int)((float)scrollAmount * (f_93619_ - scrollbarHeight) / (contentHeight - f_93619_));
            int scrollbarX = m_252754_() + f_93618_ - 5;
            int scrollbarTop = m_252907_() + scrollbarY;
            int scrollbarBottom = scrollbarTop + scrollbarHeight;

            // Draw scrollbar background
            guiGraphics.m_280509_(scrollbarX, m_252907_(), scrollbarX + 4, m_252907_() + f_93619_, 0xFF000000);
            // Draw scrollbar handle
            guiGraphics.m_280509_(scrollbarX, scrollbarTop, scrollbarX + 4, scrollbarBottom, 0xFF808080);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93624_ || !m_5953_(mouseX, mouseY)) return false;

        int contentHeight = getContentHeight();
        if (contentHeight > f_93619_) {
            int scrollbarX = m_252754_() + f_93618_ - 5;
            if (mouseX >= scrollbarX && mouseX <= scrollbarX + 4) {
                scrolling = true;
                return true;
            }
        }
        // Any other click is left to the content, so the panel itself takes none.
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        scrolling = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (scrolling) {
            int contentHeight = getContentHeight();
            if (contentHeight > f_93619_) {
                double relativeY = mouseY - m_252907_();
                double scrollPercentage = relativeY / f_93619_;
                // Maps the pointer's distance from the top onto the scroll range: 50 down with
                // f_93619_ 100 and content 400 gives 0.5 * 300 = 150; positions above or below the
                // panel are clamped by setScrollAmount.
                setScrollAmount(scrollPercentage * (contentHeight - f_93619_));
            }
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!f_93624_ || !m_5953_(mouseX, mouseY)) return false;
        // Each unit of delta moves 10 pixels, and a positive delta lowers the offset, so delta 1
        // at offset 30 gives 20.
        setScrollAmount(scrollAmount - delta * 10);
        return true;
    }

    public void m_168797_(NarrationElementOutput narrationElementOutput) {
        // No narration output
    }
}
