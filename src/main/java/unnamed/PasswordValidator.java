package unnamed;

public final class PasswordValidator {
    private static final int MINIMUM_LENGTH = 8;
    private static final int LONG_LENGTH = 12;

    private PasswordValidator() { }

    // non-blank, with no spaces
    public static boolean isValidInput(String input) {
        // Any whitespace, spaces or tabs alike, makes the input invalid. Null and empty are
        // invalid too.
        return input != null && !input.isEmpty() && input.chars().noneMatch(Character::isWhitespace);
    }

    // 0 for an empty password, else 1 (poor) to 4 (strong): one for each kind of character
    // (lower case, upper case, digit, other) and one for a long password; poor when too short
    public static int strength(String password) {
        if (password.isEmpty()) {
            return 0;
        }
        // A short password rates 1 whatever it mixes.
        if (password.length() < MINIMUM_LENGTH) {
            return 1;
        }
        final int kinds = (password.chars().anyMatch(Character::isLowerCase) ? 1 : 0)
                + (password.chars().anyMatch(Character::isUpperCase) ? 1 : 0)
                + (password.chars().anyMatch(Character::isDigit) ? 1 : 0)
                + (password.chars().anyMatch(c -> !Character.isLetterOrDigit(c)) ? 1 : 0);
        // Examples: "abcdefgh" gives 1, "Abcdefg1" gives 3, and "Abcdefg1!xyz" gives 4 + 1, capped
        // at 4.
        return Math.min(4, kinds + (password.length() >= LONG_LENGTH ? 1 : 0));
    }

    // long enough; a poor password can still be accepted
    public static boolean isAcceptable(String password) {
        // Length is the only test. Null throws.
        return password.length() >= MINIMUM_LENGTH;
    }
}
