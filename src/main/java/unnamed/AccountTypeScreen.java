/*
 * Wires only the Finish action, which records AccountType.NO_ACCOUNT as the registration result
 * and then closes the registration window.
 */
package unnamed;

import com.ralvotec.model.AccountType;

public class AccountTypeScreen extends NavigationBarController {
	
	public AccountTypeScreen(NavigationBar navigationBar) {
		super(navigationBar);
		initNavigationBar();
	}
	
	private void initNavigationBar() {
		getNavigationBar().setOnFinish(event -> {
			RegistrationState.INSTANCE.setRegistrationResult(AccountType.NO_ACCOUNT);
			RegistrationScreens.closeRegistrationWindow();
		});
	}
}
