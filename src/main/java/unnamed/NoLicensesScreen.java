/*
 * Builds the no-licenses step: a title, two paragraphs and a hyperlink, one per row. The hyperlink
 * gets no action here; it is passed with the navigation bar to a new PortalScreen stored in
 * RegistrationState. refresh binds both paragraphs' wrap widths and delegates to that controller.
 */
package unnamed;

import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.text.Text;

/**
 * No-licenses screen of the registration wizard.
 */
public class NoLicensesScreen extends RegistrationScreen {

    private final Label titleLabel = new Label();
    private final Text firstText = new Text();
    private final Text secondText = new Text();

    private final Hyperlink link = new Hyperlink();

    public NoLicensesScreen() {
        bindTexts();
        applyStyleClasses();
        layoutNodes();
        registerController();
    }

    private void bindTexts() {
        titleLabel.textProperty().bind(Messages.NO_LICENSES_TITLE.textBinding());
        firstText.textProperty().bind(Messages.NO_LICENSES_FIRST_TEXT.textBinding());
        secondText.textProperty().bind(Messages.NO_LICENSES_SECOND_TEXT.textBinding());
        link.textProperty().bind(Messages.NO_LICENSES_LINK.textBinding());
    }

    private void applyStyleClasses() {
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(firstText.getStyleClass());
        StyleClasses.addBodyTextStyle(secondText.getStyleClass());
        StyleClasses.addHyperlinkStyle(link.getStyleClass());
    }

    private void layoutNodes() {
        int gridRow = 0;
        // Rows 0 to 3 hold the title, the two texts and the link; the fifth constraint is the fill
        // row.
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(firstText, 0, gridRow++);
        getContentGrid().add(secondText, 0, gridRow++);
        getContentGrid().add(link, 0, gridRow++);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createFillRow());
    }
    
    private void registerController() {
        RegistrationState.INSTANCE.setNoLicensesScreenController(new PortalScreen(getNavigationBar(), link));
    }

    @Override
    public void refresh() {
        // The hyperlink is not wrapped; only the two Text nodes get wrapping bindings.
        WrappingWidthBinder.bindWrappingWidthMargin32(firstText);
        WrappingWidthBinder.bindWrappingWidthMargin32(secondText);
        RegistrationState.INSTANCE.getNoLicensesScreenController().handleNavigationAction();
    }
}
