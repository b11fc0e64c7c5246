package unnamed;

import java.util.Locale;

/**
 * The FileHopper editions. The current one is named by the system property {@value #EDITION_PROPERTY}
 * (standard or companion); standard by default.
 */
public enum ProductEdition {
    STANDARD,
    // the Desktop Companion: no activation codes; it needs a FileHopper Mobile account
    COMPANION;

    public static final String EDITION_PROPERTY = "filehopper.edition";

    /**
     * Read once, when the class loads. An unknown value makes valueOf throw, which fails class
     * initialisation.
     */
    public static final ProductEdition CURRENT = valueOf(
            System.getProperty(EDITION_PROPERTY, STANDARD.name()).toUpperCase(Locale.ROOT));

    public boolean isActivationCodeEnabled() {
        // Only STANDARD accepts activation codes.
        return this == STANDARD;
    }
}
