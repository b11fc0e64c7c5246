/*
 * Holds the sync mode enum, whose one value is ENABLED.
 */
package unnamed;

public final class SyncSettings {
    private SyncSettings() { }

    public enum SyncMode {
        ENABLED
    }
}
