/*
 * Back returns to the local settings screen. Finish marks the application busy and then starts
 * FinishRegistrationTask on a daemon thread.
 */
package unnamed;

/**
 * Finish registration screen.
 */
public class FinishScreen extends NavigationBarController {
	
	public FinishScreen(NavigationBar navigationBar) {
		super(navigationBar);
		initNavigationBar();
	}
	
	private void initNavigationBar() {
		getNavigationBar().setOnBack(event -> RegistrationScreens.showLocalSettingsScreen());
		getNavigationBar().setOnFinish(event -> {
			final Thread thread = new Thread(new FinishRegistrationTask(), "Finish Registration Task");
			thread.setDaemon(true);
			AppContext.INSTANCE.markBusy();
			thread.start();
		});
	}
}
