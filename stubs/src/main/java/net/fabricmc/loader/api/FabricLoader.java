// Stand-in for Fabric Loader's FabricLoader: here only the config directory, taken from the system property
// "fabric.configDir", else "config" in the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of(System.getProperty("fabric.configDir", "config"));
    }

    Path getConfigDir();
}
