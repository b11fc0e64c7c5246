/*
 * Creates grid constraints for the wizard's layouts, a new object on each call, so no two rows or
 * columns share one instance.
 */
package unnamed;

import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;

public final class LayoutConstraints {
    /**
     * Height in pixels; the constructor that takes it fixes the row at exactly this height.
     */
    private static final double TITLE_BAR_HEIGHT = 32.0;

    private LayoutConstraints() { }

    public static RowConstraints createTitleBarRow() {
        final RowConstraints row = new RowConstraints(TITLE_BAR_HEIGHT);
        // Never grows, so when the window is resized all extra height goes to fill rows.
        row.setVgrow(Priority.NEVER);
        return row;
    }

    // fills the width
    public static ColumnConstraints createColumn() {
        final ColumnConstraints column = new ColumnConstraints();
        column.setHgrow(Priority.ALWAYS);
        column.setFillWidth(true);
        return column;
    }

    // sized to its content
    public static RowConstraints createRow() {
        final RowConstraints row = new RowConstraints();
        row.setVgrow(Priority.NEVER);
        return row;
    }

    // takes the rest of the height
    public static RowConstraints createFillRow() {
        final RowConstraints row = new RowConstraints();
        row.setVgrow(Priority.ALWAYS);
        row.setFillHeight(true);
        return row;
    }
}
