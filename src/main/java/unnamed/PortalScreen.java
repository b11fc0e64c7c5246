/*
 * Shows a link that opens the portal address in a browser, with Back returning to the
 * identification screen; no Next action is set here.
 */
package unnamed;

import javafx.scene.control.Hyperlink;

public class PortalScreen extends NavigationBarController {
	
	private final Hyperlink portalLink;
	
	public PortalScreen(NavigationBar navigationBar, Hyperlink myPortalLink) {
		super(navigationBar);
		this.portalLink = myPortalLink;
		initNavigationBar();
	}
	
	private void initNavigationBar() {
		getNavigationBar().setOnBack(event -> RegistrationScreens.showIdentificationScreen());
		portalLink.setOnAction(event -> Browser.open(RegistrationConstants.PORTAL_URL));
	}
}
