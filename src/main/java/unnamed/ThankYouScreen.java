/*
 * Builds the final thank-you step: a title and body, a flowing line made of lead-in text, a help
 * hyperlink and a period, then two more labels. Unlike NoLicensesScreen, it wires the hyperlink
 * action itself, opening RegistrationConstants.HOWTO_URL through Browser. The registered
 * FinishScreen receives only the navigation bar, and refresh simply delegates to it.
 */
package unnamed;

import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.text.TextFlow;

/**
 * Thank-you screen of the registration wizard.
 */
public class ThankYouScreen extends RegistrationScreen {

    private final Label titleLabel = new Label();
    private final Label bodyLabel = new Label();
    private final TextFlow linkFlow = new TextFlow();
    private final Label beforeLinkLabel = new Label();
    /**
     * A fixed period followed by two spaces, not a localized message; it closes the sentence after
     * the link inside linkFlow.
     */
    private final Label periodLabel = new Label(".  ");
    private final Label afterLinkLabel = new Label();
    private final Label footerLabel = new Label();

    private final Hyperlink helpLink = new Hyperlink();

    public ThankYouScreen() {
        bindTexts();
        applyStyleClasses();
        layoutNodes();
        registerController();
    }

    private void bindTexts() {
        titleLabel.textProperty().bind(Messages.THANK_YOU_TITLE.textBinding());
        bodyLabel.textProperty().bind(Messages.THANK_YOU_BODY.textBinding());
        beforeLinkLabel.textProperty().bind(Messages.THANK_YOU_BEFORE_LINK.textBinding());
        afterLinkLabel.textProperty().bind(Messages.THANK_YOU_AFTER_LINK.textBinding());
        footerLabel.textProperty().bind(Messages.THANK_YOU_FOOTER.textBinding());
        helpLink.textProperty().bind(Messages.THANK_YOU_LINK.textBinding());
        // The handler ignores the event and opens the same constant address on every click.
        helpLink.setOnAction(event -> {
            Browser.open(RegistrationConstants.HOWTO_URL);
        });
    }

    private void applyStyleClasses() {
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(bodyLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(beforeLinkLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(periodLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(afterLinkLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(footerLabel.getStyleClass());
        StyleClasses.addHyperlinkStyle(helpLink.getStyleClass());
    }

    private void layoutNodes() {
        // The order of the children sets the reading order in the TextFlow: lead-in text, link,
        // then period.
        linkFlow.getChildren().addAll(beforeLinkLabel, helpLink, periodLabel);
        // Rows 0 to 4: title, body, link line, after-link text, footer; the sixth constraint is
        // the fill row. afterLinkLabel sits in its own row below the flow, not inside it.
        int gridRow = 0;
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(bodyLabel, 0, gridRow++);
        getContentGrid().add(linkFlow, 0, gridRow++);
        getContentGrid().add(afterLinkLabel, 0, gridRow++);
        getContentGrid().add(footerLabel, 0, gridRow++);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createFillRow());
    }

    private void registerController() {
        RegistrationState.INSTANCE.setThankYouScreenController(new FinishScreen(getNavigationBar()));
    }

    @Override
    public void refresh() {
        // Unlike the other screens, no wrapping widths are bound before delegating.
        RegistrationState.INSTANCE.getThankYouScreenController().handleNavigationAction();
    }

}
