/*
 * Adds the wizard's CSS class names to a node's style class list; each call appends, so calling
 * twice adds the name twice.
 */
package unnamed;

import java.util.List;

public final class LayoutStyles {
    private LayoutStyles() { }

    public static void applyGridStyle(List<String> styleClass) {
        styleClass.add("wizard-grid");
    }

    public static void applyScrollStyle(List<String> styleClass) {
        styleClass.add("wizard-scroll-pane");
    }
}
