// Stand-in for the host (see README).
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only the config entry exists; FML also defines game, mods and other directories.
     */
    CONFIGDIR("config");

    private final String relative;
    private Path absolute;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path root) {
        for (FMLPaths path : values()) {
            path.absolute = root.resolve(path.relative).toAbsolutePath().normalize();
            try {
                Files.createDirectories(path.absolute);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Path get() {
        return absolute;
    }
}
