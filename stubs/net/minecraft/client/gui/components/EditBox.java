// Stand-in for the host (see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return value;
    }

    /**
     * Stored as given; the real setValue clips to max length.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
