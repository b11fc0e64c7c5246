/*
 * Turns off the computer's sleep and hibernate by running the platform's power commands as child
 * processes, one after another. Support is decided on every call: Windows by the os.name property,
 * other systems by the directory systemd creates at runtime. When one command fails, the failure
 * is logged and the next command still runs. An interrupt stops the whole sequence.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The computer's sleep and hibernate, through the system's own power tool: powercfg on Windows,
 * systemd's systemctl on Linux, where systemd runs.
 */
public enum SystemInfo {
    INSTANCE;

    private static final Logger LOGGER = LogManager.getLogger(SystemInfo.class);

    private static final List<List<String>> WINDOWS_COMMANDS = Arrays.asList(
            Arrays.asList("powercfg", "/change", "standby-timeout-ac", "0"),
            Arrays.asList("powercfg", "/change", "standby-timeout-dc", "0"),
            Arrays.asList("powercfg", "/hibernate", "off"));
    private static final List<List<String>> SYSTEMD_COMMANDS = Arrays.asList(
            Arrays.asList("systemctl", "mask", "sleep.target", "suspend.target", "hibernate.target", "hybrid-sleep.target"));

    public boolean supportsSleepHibernate() {
        // Windows is matched by "win" anywhere in the lower-cased os.name.
        return isWindows() || new File("/run/systemd/system").isDirectory();
    }

    public void disableSleepAndHibernate() {
        if (!supportsSleepHibernate()) {
            LOGGER.warn("Sleep and hibernate can not be disabled on this system");
            return;
        }
        for (List<String> command : isWindows() ? WINDOWS_COMMANDS : SYSTEMD_COMMANDS) {
            try {
                // inheritIO sends the command's output to this process's console. waitFor blocks
                // until the command ends, so the commands run strictly in list order.
                final int exitCode = new ProcessBuilder(command).inheritIO().start().waitFor();
                if (exitCode != 0) {
                    LOGGER.error("{} failed with exit code {}", command, exitCode);
                }
            } catch (IOException ex) {
                LOGGER.error("Could not run " + command, ex);
            } catch (InterruptedException ex) {
                // Restores the interrupt flag for the caller and skips the remaining commands.
                Thread.currentThread().interrupt();
                LOGGER.error("Interrupted while running " + command, ex);
                return;
            }
        }
    }

    private static boolean isWindows() {
        return System.getProperty("os.name").toLowerCase(Locale.ROOT).contains("win");
    }
}
