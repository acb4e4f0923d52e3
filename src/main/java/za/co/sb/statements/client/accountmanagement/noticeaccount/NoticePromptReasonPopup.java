/*
 * Prompts for the reason behind a notice action, using a text area with Submit and Cancel buttons.
 * The caller must set the user action first, because layout reads it to choose the word inserted
 * into the prompt label. The screen framework then lays out the screen and validates on each
 * action, and the caller reads the typed reason.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.Dimension;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.UserAction;

public class NoticePromptReasonPopup extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = -378376364208279048L;
    private SBScrollableTextArea scrollableTextArea;
    private UserAction userAction;
    /**
     * The action keys "Submit" and "Cancel" are what `validateScreen` compares against.
     */
    private SBNavButton submitButton = new SBNavButton("Submit", "INIsubmit");
    private SBNavButton cancelButton = new SBNavButton("Cancel", "INIcancel");

	@Override
    public void initializeAndLayoutComponents() {
        scrollableTextArea = new SBScrollableTextArea();
        scrollableTextArea.getTextArea().setEditable(true);
        scrollableTextArea.setPreferredSize(new Dimension(300, 100));
        scrollableTextArea.setMinimumSize(new Dimension(300, 100));
        
        SBPanel buttonsPanel = new SBPanel();
        FluentGridBagHelper buttonsPanelHelper = new FluentGridBagHelper(buttonsPanel);
        buttonsPanelHelper.weightX(1.0F).insets(5, 5, 5, 5)
        .anchorW().add(submitButton)
        .anchorE().add(cancelButton);
        
        FluentGridBagHelper helper1 = new FluentGridBagHelper(this);
		String[] params = new String[1];
		// A cancel action inserts the localized "cancelling" text into the label. Any other
		// action, including none set, inserts the "declining" text.
		params[0] = UserAction.CANCEL == userAction ? Internationalizer.getInstance().retrieveValue("INIcancelling") : Internationalizer.getInstance().retrieveValue("INIdeclining") ;
		helper1.weightX(1.0F).weightY(1.0F).insets(20, 10, 10, 10)
        	.anchorN()	
        	.fillBoth()
            .addSimpleField("textArea", scrollableTextArea, true, FillBehavior.BOTH, "INIreasonNoticeAction", params).newRow()
            .fillHoriz().insetTop(5).add(buttonsPanel);
    }

    @Override
    public Object fetchInitializationData() {
        return null;
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    @Override
    public void notifyAction(String actionKey) {
    }

    /**
     * Only Submit is checked, and it passes when the text area is not empty; whitespace alone
     * passes because only emptiness is tested. Every other action passes.
     */
    @Override
    public boolean validateScreen(String action) {
        if ("Submit".equals(action)) {
            return !(scrollableTextArea.getText().isEmpty());
        }
        return true;
    }

    /**
     * Returns the text as typed, untrimmed. Valid only after layout has created the text area.
     */
    public String getReason() {
        return scrollableTextArea.getText();
    }

    /**
     * Affects the label only when called before `initializeAndLayoutComponents`.
     */
    public void setCancelPopupAction(UserAction action) {
        this.userAction = action;

    }

}
