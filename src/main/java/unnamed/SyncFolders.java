package unnamed;

import java.io.File;

public final class SyncFolders {
    private SyncFolders() { }

    // the user's own home when restricted to the current user, else the folder that holds every user's home
    public static String getSyncFolderParent(boolean restrictedToCurrentUser) {
        // For example, a home of /home/jane gives /home/jane when restricted, else /home.
        final File userHome = new File(System.getProperty("user.home"));
        // getParent gives null when the home is a root folder.
        return restrictedToCurrentUser ? userHome.getPath() : userHome.getParent();
    }
}
