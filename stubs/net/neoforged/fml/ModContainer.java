// Stand-in for the host (see README).
package net.neoforged.fml;

public class ModContainer {
    public ModContainer(String modId) {
    }
}
