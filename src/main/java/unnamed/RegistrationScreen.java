/*
 * Base for wizard screens. It builds a root grid with the scrollable content grid in row 0, which
 * takes the fill row constraint, and a navigation bar in row 1. Subclasses fill getContentGrid and
 * implement refresh, which RegistrationWizard.showScreen calls after bringing the root forward.
 */
package unnamed;

import javafx.scene.control.ScrollPane;
import javafx.scene.layout.GridPane;

public abstract class RegistrationScreen {
	
	private final NavigationBar navigationBar = new NavigationBar();
	private final GridPane contentGrid;
	
	private final ScrollPane scrollPane;
	private final GridPane rootGrid = new GridPane();
	
	public RegistrationScreen() {
		contentGrid = new GridPane();
		LayoutStyles.applyGridStyle(contentGrid.getStyleClass());
		// requestFocus is overridden to do nothing, so focus requests never land on the scroll
		// pane itself.
		scrollPane = new ScrollPane(contentGrid) {
			@Override
			public void requestFocus() {
			}
		};
		LayoutStyles.applyScrollStyle(scrollPane.getStyleClass());
		rootGrid.add(scrollPane, 0, 0);
		rootGrid.add(navigationBar, 0, 1);
		rootGrid.getRowConstraints().add(LayoutConstraints.createFillRow());
		rootGrid.getColumnConstraints().add(LayoutConstraints.createColumn());
	}
	
	public NavigationBar getNavigationBar() {
		return navigationBar;
	}
	
	public GridPane getContentGrid() {
		return contentGrid;
	}
	
	public GridPane getRoot() {
		return rootGrid;
	}
	
	public abstract void refresh();
}
