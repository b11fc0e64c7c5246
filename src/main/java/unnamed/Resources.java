package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Where the program's files are: those shipped with it, in its own folder (the working directory),
 * and its data folder, named by the system property {@value #DATA_FOLDER_PROPERTY}.
 */
public final class Resources {
    public static final String DATA_FOLDER_PROPERTY = "filehopper.data.dir";

    private Resources() { }

    /**
     * The system property wins; without it, .filehopper in the user's home is used.
     */
    public static File getDataFolder() {
        return new File(System.getProperty(DATA_FOLDER_PROPERTY,
                new File(System.getProperty("user.home"), ".filehopper").getPath()));
    }

    // removes the data folder, and with it the settings
    public static void uninstall() throws IOException {
        final Path dataFolder = getDataFolder().toPath();
        // A missing data folder is not an error; there is nothing to remove.
        if (!Files.exists(dataFolder)) {
            return;
        }
        final List<Path> paths;
        // The walk stream is closed before deleting, so it holds no folder open.
        try (Stream<Path> walk = Files.walk(dataFolder)) {
            // Reverse order puts every entry before its parent folder, so each folder is already
            // empty when deleted; Files.delete refuses a non-empty folder.
            paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
        }
        for (Path path : paths) {
            Files.delete(path);
        }
    }

    public static final class Locations {
        public static final Locations instance = new Locations();

        public final ProgramFiles files = new ProgramFiles();

        private Locations() { }
    }

    public static final class ProgramFiles {
        /**
         * A relative path, so it is resolved against the working directory.
         */
        public final File licenseFile = new File("license-agreement.txt");

        private ProgramFiles() { }
    }
}
