// Stand-in for the host (see README).
package net.minecraft.client.gui;

public class Font {
    private final int glyphWidth;

    public Font(int glyphWidth) {
        this.glyphWidth = glyphWidth;
    }

    public int width(String text) {
        return text.length() * glyphWidth;
    }
}
