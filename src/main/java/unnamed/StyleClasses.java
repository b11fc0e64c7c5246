/*
 * Adds fixed style class names to a node's style-class list. Each helper passes its one name to a
 * shared toggle that adds or removes it. Adding checks for the name first, so calling a helper
 * again leaves the class in the list once.
 */
package unnamed;

import java.util.List;

/**
 * The style classes of the wizard's nodes (see wizard.css).
 */
public final class StyleClasses {
    /**
     * No instances are made; only the static helpers are used.
     */
    private StyleClasses() { }

    public static void addFormGridStyle(List<String> styleClass) {
        setStyleClass(styleClass, "form-grid", true);
    }

    public static void addPaddedGridStyle(List<String> styleClass) {
        setStyleClass(styleClass, "padded-grid", true);
    }

    public static void addTitleStyle(List<String> styleClass) {
        setStyleClass(styleClass, "wizard-title", true);
    }

    public static void addBodyTextStyle(List<String> styleClass) {
        setStyleClass(styleClass, "body-text", true);
    }

    public static void addFieldLabelStyle(List<String> styleClass) {
        setStyleClass(styleClass, "field-label", true);
    }

    public static void addLoginLabelStyle(List<String> styleClass) {
        setStyleClass(styleClass, "login-label", true);
    }

    public static void addTextFieldStyle(List<String> styleClass) {
        setStyleClass(styleClass, "wizard-text-field", true);
    }

    public static void addTextAreaStyle(List<String> styleClass) {
        setStyleClass(styleClass, "wizard-text-area", true);
    }

    public static void addCheckBoxStyle(List<String> styleClass) {
        setStyleClass(styleClass, "wizard-check-box", true);
    }

    public static void addHyperlinkStyle(List<String> styleClass) {
        setStyleClass(styleClass, "wizard-link", true);
    }

    public static void addErrorLabelStyle(List<String> styleClass) {
        setStyleClass(styleClass, "error-label", true);
    }

    public static void addStatusStyle(List<String> styleClass) {
        setStyleClass(styleClass, "status-label", true);
    }

    public static void addBackupTextStyle(List<String> styleClass) {
        setStyleClass(styleClass, "backup-text", true);
    }

    public static void addBackupPrefixStyle(List<String> styleClass) {
        setStyleClass(styleClass, "backup-prefix", true);
    }

    // adds the style class when enabled, else removes it
    public static void setStyleClass(List<String> styleClass, String name, boolean enabled) {
        // Removing a name that is absent leaves the list unchanged. List.remove drops only the
        // first matching entry, so a name listed twice keeps one copy.
        if (!enabled) {
            styleClass.remove(name);
        } else if (!styleClass.contains(name)) {
            styleClass.add(name);
        }
    }
}
