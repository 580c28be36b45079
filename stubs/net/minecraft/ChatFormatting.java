// Stand-in for the host (see README).
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, DARK_PURPLE, DARK_GRAY
}
