// Stand-in for the game's GuiGraphics: instead of drawing, it prints each text and fill with its
// position, and skips what lies outside the clip.
package net.minecraft.client.gui;

public class GuiGraphics {
    private int[] clip;

    public void m_280588_(int x1, int y1, int x2, int y2) {
        clip = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        clip = null;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        if (clip == null || x1 < clip[2] && x2 > clip[0] && y1 < clip[3] && y2 > clip[1]) {
            System.out.printf("fill %d,%d %d,%d #%08x%n", x1, y1, x2, y2, color);
        }
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        print("centred ", text, x, y);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        print("", text, x, y);
    }

    private void print(String how, String text, int x, int y) {
        // Only the anchor point is tested; the game clips drawn pixels.
        if (clip == null || x >= clip[0] && x < clip[2] && y >= clip[1] && y < clip[3]) {
            System.out.printf("text %s%d,%d %s%n", how, x, y, text);
        }
    }
}
