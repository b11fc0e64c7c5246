package unnamed;

import java.util.regex.Pattern;

public final class InputValidator {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");
    // what a machine name may not hold: anything but letters, digits, spaces, dots, hyphens and underscores
    private static final Pattern MACHINE_NAME_FORBIDDEN = Pattern.compile("[^\\p{L}\\p{N} ._-]");

    private InputValidator() { }

    public static boolean isValidEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    public static String sanitizeMachineName(String machineName) {
        // Forbidden characters are dropped, not replaced: "my/pc#1" becomes "mypc1". An
        // all-forbidden name gives an empty string.
        return MACHINE_NAME_FORBIDDEN.matcher(machineName).replaceAll("");
    }
}
