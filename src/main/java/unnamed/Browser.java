/*
 * Starts the platform's own address opener as a separate process, chosen by the os.name property:
 * rundll32 on Windows, open on macOS and xdg-open for anything else.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Opens addresses in the system's browser.
 */
public final class Browser {
    private static final Logger LOGGER = LogManager.getLogger(Browser.class);

    private Browser() { }

    public static void open(String url) {
        final String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        final ProcessBuilder browser;
        if (os.contains("win")) {
            browser = new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url);
        } else if (os.contains("mac")) {
            browser = new ProcessBuilder("open", url);
        } else {
            browser = new ProcessBuilder("xdg-open", url);
        }
        LOGGER.info("Opening {} in the browser", url);
        try {
            // Does not wait for the process; only a failure to start it is logged, so an opener
            // that starts but then fails goes unnoticed.
            browser.inheritIO().start();
        } catch (IOException ex) {
            LOGGER.error("Could not open " + url + " in the browser", ex);
        }
    }
}
