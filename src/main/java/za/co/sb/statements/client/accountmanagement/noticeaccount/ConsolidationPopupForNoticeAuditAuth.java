/*
 * Popup panel that lists the selected notice instructions in a table before they are approved or
 * declined. The caller sets the action, the selected rows and the notice action list, then the
 * screen lifecycle calls initializeAndLayoutComponents and setInitializationDataOnScreen. Rows
 * whose maturity date is in the past are cloned with a new date of today plus the account's notice
 * period, flagged as modified, and trigger a proceed/cancel warning. The shown rows are read back
 * with getSelectedNoticeInstructionsUpdated, and the clicked button key with getChoice.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObjectUtil;
import za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.UserAction;
import za.co.sb.statements.cva.statementservice.to.AuditAuthoriseNoticeActionsTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionListTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionTO;

public class ConsolidationPopupForNoticeAuditAuth extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 2761763807761269570L;

	/**
	 * Must be set before layout, because it supplies the border title and the submit button label.
	 */
	private UserAction action;

	private List<Data> selectedNoticeInstructions;

	private String userChoice;
	private SBTable3 detailsTable;
	private NoticeActionListTO noticeActionsTO;
	private ButtonsPanelLayoutHelper buttonsPanelHelper = new ButtonsPanelLayoutHelper();
	/**
	 * Overwritten for each row, so only the last row's date remains after a pass.
	 */
	private Date maturityDtVal = null;

	/**
	 * Appended to on each call of setInitializationDataOnScreen and never cleared here.
	 */
	private List<Data> selectedNoticeInstructionsUpdated = new ArrayList<Data>();

	private final Logger log = LoggerFactory.getLoggerComponent().getLogger(ConsolidationPopupForNoticeAuditAuth.class.getName());


	@Override
	public void initializeAndLayoutComponents() {

		// The table columns come from an XML resource loaded through the context class loader.
		detailsTable = new SBTable3(Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_noticeActionsConsolidation.xml"));
		SBScrollableTable3 scrollableTable = new SBScrollableTable3(detailsTable);
		scrollableTable.getTableScrollPanel().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollableTable.setPreferredSize(new Dimension(380, 120));

		SBPanel tablePanel = new SBPanel();
		// Title key INIconsolidatedDataBorderTitle takes the action name as its parameter, so
		// action must be non-null here.
		tablePanel.setBorder(new TitledBorder(null, Internationalizer.getInstance().retrieveValue("INIconsolidatedDataBorderTitle",
				new String[] { action.toString() }), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		FluentGridBagHelper tablePanelHelper = new FluentGridBagHelper(tablePanel);
		tablePanelHelper.insets(10, 10, 10, 10).weightX(1).weightY(1).add(scrollableTable);

		FluentGridBagHelper helper = new FluentGridBagHelper(this);
		helper.weightX(1).fillBoth().anchorN().insets(2, 5, 2, 5).add(tablePanel).newRow().fillHoriz()
				.add(buttonsPanelHelper.makePanel(new SBPanel(), action));
	}

	@Override
	public Object fetchInitializationData() {
		// Nothing is fetched; the rows and notice actions come from the setters.
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// With no selected rows, the table and the updated list stay unchanged.
		if(selectedNoticeInstructions !=null)
		{
			boolean warningRequired = false;
			for (int i = 0; i < selectedNoticeInstructions.size() ; i++) {
				Data data = selectedNoticeInstructions.get(i);
				AuditAuthoriseNoticeActionsTO to=new AuditAuthoriseNoticeActionsTO();
				// The row is converted to a transfer object to read its maturity date and account
				// key.
				to= (AuditAuthoriseNoticeActionsTO) TransferObjectUtil.returnInstanceFromData(to, data);			
				//A maturity date in the past is replaced by today plus the account's notice period
				maturityDtVal =new Date(to.getMaturityDate());
				if (DateUtilities.isDateInThePast(maturityDtVal)) 
				{
					Integer noticeDays=0;
					// noticeActionsTO must be set before this runs whenever a row has a past
					// maturity date.
					for (NoticeActionTO noticeActionTO : noticeActionsTO.getNoticeActionTOs()) 
					{
						// Matches the notice action's string key against the string form of the
						// row's account key.
						if(to!=null && to.getAccountKey()!=null && noticeActionTO!=null && noticeActionTO.getAccountKey()!=null &&
								noticeActionTO.getAccountKey().equals(to.getAccountKey().toString()))
						{
							// A null or "-" period counts as 0, so the date becomes now. For
							// example, "32" gives today plus 32 days. A non-numeric period makes
							// Integer.valueOf throw NumberFormatException.
							noticeDays=Integer.valueOf(noticeActionTO.getNoticePeriod()!=null &&!noticeActionTO.getNoticePeriod().equals("-")?noticeActionTO.getNoticePeriod():"0");	
							break;
						}
					}
					// Starts from the current time, so the new maturity keeps today's time of day.
					Calendar calendar = Calendar.getInstance();
					calendar.add(Calendar.DATE, noticeDays);

					Data dataclone = null;
					try {
						dataclone = (Data) data.clone();
					} catch (CloneNotSupportedException e) {
						log.warning(("Issue in setInitializationDataOnScreen : " + e.getMessage()));
					}

					// Stored as epoch milliseconds in string form. MaturityDateModified "true"
					// marks rows whose date was replaced.
					dataclone.addValue("MaturityDate", String.valueOf(calendar.getTimeInMillis()));
					dataclone.addValue("MaturityDateModified", Boolean.TRUE.toString());
					selectedNoticeInstructionsUpdated.add(dataclone);					
					warningRequired = true;
				}
				else
				{
					selectedNoticeInstructionsUpdated.add(data);
				}
			}

			// Shown at most once per call, however many rows were adjusted.
			if (warningRequired) 
			{
				//To show confirmation dialog				
				confirmMaturityDateDialog();				
			}			
			// The table shows the adjusted list, not the original selection.
			detailsTable.setData(selectedNoticeInstructionsUpdated);
		}
	}

	private void confirmMaturityDateDialog() {
		// Because the dialog is queued on the event thread, it appears only after setData below
		// has filled the table.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				int returnValue;

				// Option labels are i18n keys, and the first option maps to YES_OPTION.
				String[] options = new String[] { "INIproceed", "INIcancel" };
				String[] params = {};
				SBMessage messageTitle = new SBMessage(2, "WRNconfirmMaturityNotice", params);
				returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(
						messageTitle, 
						"INIwarning",
						params, 
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE, 
						options);
				// Any return value other than Proceed fires the Cancel flow action.
				if (returnValue == JOptionPane.YES_OPTION) {
					// Yes Action					
					return;
				}
				FlowFactory.getInstance().getFlowController().fireAction("Cancel");
			}
		});
	}

	@Override
	public void notifyAction(String actionKey) {
		// Only records the key for getChoice; no other handling happens here.
		this.userChoice = actionKey;
	}

	public void setConsolidatePopupAction(UserAction action) {
		this.action = action;
	}

	public UserAction getConsolidatePopupAction() {
		return this.action;
	}

	public String getChoice() {
		return this.userChoice;
	}

	public List<Data> getSelectedNoticeInstructionsUpdated() {
		return selectedNoticeInstructionsUpdated;
	}

	public void setSelectedNoticeInstructions(List<Data> selectedNoticeInstructions) {
		this.selectedNoticeInstructions = selectedNoticeInstructions;
	}

	public NoticeActionListTO getNoticeActionsTO() {
		return noticeActionsTO;
	}

	public void setNoticeActionsTO(NoticeActionListTO noticeActionsTO) {
		this.noticeActionsTO = noticeActionsTO;
	}

	/**
	 * Builds the bottom button row: submit on the left with action key "Submit", and cancel on the
	 * right with "Cancel".
	 */
	class ButtonsPanelLayoutHelper {
		private SBNavButton submitButton;
		private SBNavButton cancelButton = new SBNavButton("Cancel", "INIcancel");

		public SBPanel makePanel(SBPanel buttonsPanel, UserAction action) {
			String submitButtonText = "INIapprove";
			// Only DECLINE changes the label; any other action, including null, shows INIapprove.
			if (UserAction.DECLINE == action) {
				submitButtonText = "INIdecline";
			}

			FluentGridBagHelper helper = new FluentGridBagHelper(buttonsPanel);
			helper.weightX(1).anchorW().add(getSubmitButton(submitButtonText)).anchorE().add(cancelButton);
			return buttonsPanel;
		}

		/**
		 * Created on first use; later calls return that same button, even when given different
		 * text.
		 */
		private SBNavButton getSubmitButton(String buttonText) {
			if (submitButton == null) {
				submitButton = new SBNavButton("Submit", buttonText);
			}
			return submitButton;
		}
	}
}
