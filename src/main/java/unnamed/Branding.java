package unnamed;

import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;

/**
 * The product's name as the windows show it.
 */
public enum Branding {
    INSTANCE;

    private final ReadOnlyStringWrapper title = new ReadOnlyStringWrapper("FileHopper Setup");

    public ReadOnlyStringProperty titleProperty() {
        // A read-only view, so dialogs can bind their titles to it but cannot change it.
        return title.getReadOnlyProperty();
    }
}
