package za.co.sb.statements.client.export;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.border.EtchedBorder;

import za.co.sb.cashmanutils.common_utils.legacy.export.LegacyExportType;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.printingservice.export.ExportFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

public class ExportStatementsRangePopUp extends SBPanel {

	/** 
	 * statementExportTOList holds the statements to be exported
	 */
	List<StatementExportTO> statementExportTOList = null;
	StatementExportListTO statementExportTO = null;
	private static final long serialVersionUID = -2025011377995069781L;
	
	/** 
	 * Main panel.
	 * 
	 */
	private SBPanel pnlMain;
	
	/**
	 * Export Statements panel
	 */
	private SBPanel exportStatementpnlMain = null;
	
	/**
	 * Closing Balance Date Panel
	 */
	private SBPanel pnlClosingBalance = null;
	
	/**
	 * From And End Date Panel
	 */
	private SBPanel pnlFromToDate = null;
	
	/**
	 * Combo Box to select the type of Export
	 */
	private SBJComboBox cbxExportFormat = null;
	
	/**
	 * Defines the combo box dimensions
	 */
	private final static Dimension cmbBoxSize = new Dimension(180, 22);
	
	/**
	 * static final String represents the export of *.csv
	 */
	private static final String COMMA_FILE_DESCRIPTION = "Comma Delimited Value(*.csv)";
	
	/**
	 * static final String represents the export of PDF file
	 */
	private static final String PDF_FILE_DESCRIPTION = "Adobe PDF file (*.pdf)";
	
	/**
	 * static final String represents the export of *.txt
	 */
	private static final String SEMICOLON_FILE_DESCRIPTION = "Semicolon delimited (*.txt)";
	
	/**
	 * Whether the delimited export uses thousand separators.
	 */
	private boolean thousandSeparater = true;
	
	private int selectedExport = 0;
	
	/**
	 * From date of the exported statement range.
	 */
	private Date exportFromDate = null;
	
	/**
	 * To date of the exported statement range.
	 */
	private Date exportToDate = null;
	
	/**
	 * Sizes of the begininng and end date text fields.
	 */
	private Dimension fieldDimensions = new Dimension(120, 22);
	private Dimension maxFieldDimensions = new Dimension(120, 22);
	
	private SBTextField textPanelFromDate = null;
	private SBTextField textPanelToDate = null;

	
	/** Label for the export format combo box */
	private SBI18NLabel lblExportFormat;

	/**
	 * Creates the pop-up and sets up its components.
	 */
	public ExportStatementsRangePopUp() {
		super();
		setup();
	}

	/**
	 * Export statements panel
	 * 
	 * @return SBPanel
	 */
	private SBPanel getExportStatementPnlMain() {
		if (exportStatementpnlMain == null) {
			exportStatementpnlMain = new SBPanel();
			exportStatementpnlMain.setLayout(new GridBagLayout());
			exportStatementpnlMain.setBorder(new SBI18NMandatoryTitledBorder("INIStatementExport"));
			FluentGridBagHelper helper = new FluentGridBagHelper(exportStatementpnlMain);
			helper.add(getClosingPanel()).newRow().add(getLblExportFormat()).newRow().add(getCbxExportFormat());
		}
		return exportStatementpnlMain;
	}
	
	/**
	 * Panel showing the Closing Balance Date Range
	 * 
	 * @return SBPanel
	 */
	private SBPanel getClosingPanel() {
		if (pnlClosingBalance == null) {
			pnlClosingBalance = new SBPanel();
			pnlClosingBalance.setLayout(new GridBagLayout());
			pnlClosingBalance.setBorder(new SBI18NMandatoryTitledBorder("INIclosingBalanceDate"));
			FluentGridBagHelper helper = new FluentGridBagHelper(pnlClosingBalance);
			helper.add(getFromToPanel());
		}
		return pnlClosingBalance;
	}
	
	/**
	 * Get the Mandatory From And To Date Panel
	 * @return SBPanel
	 */
	 
	private SBPanel getFromToPanel() {
		if (pnlFromToDate == null) {
			pnlFromToDate = new SBPanel();
			pnlFromToDate.setLayout(new GridBagLayout());
			pnlFromToDate.setLayout(new GridLayout(1, 0, 15, 0));
			SBI18NLabel lblTo = new SBI18NLabel("INIto");
			SBI18NLabel lblFrom = new SBI18NLabel("INIfrom");
			
			SBPanel toPanel = new SBPanel();
			toPanel.setLayout(new GridLayout(2, 1));
			toPanel.add( lblTo);
			toPanel.add(getTextPanelToDate());
			
			SBPanel fromPanel = new SBPanel();
			fromPanel.setLayout(new GridLayout(2, 1));
			fromPanel.add(lblFrom);
			fromPanel.add(getTextPanelFromDate());
			pnlFromToDate.add(fromPanel);
			pnlFromToDate.add(toPanel);
		}
		return pnlFromToDate;
	}
	/**
	 * Gets the Export Format Combo Box
	 * @return SBJComboBox
	 */
	public SBJComboBox getCbxExportFormat() {
		if (cbxExportFormat == null) {
			cbxExportFormat = new SBJComboBox();
			setFixedSize(cbxExportFormat, cmbBoxSize);
			cbxExportFormat.addItem(COMMA_FILE_DESCRIPTION);
			cbxExportFormat.addItem(PDF_FILE_DESCRIPTION);
		}

		return cbxExportFormat;
	}
	/**
	 * Fixes the size of a component.
	 * 
	 * @param comp
	 * @param size
	 */
	private void setFixedSize(final Component comp, Dimension size) {
		comp.setSize(size);
		comp.setMinimumSize(size);
		comp.setMaximumSize(size);
		comp.setPreferredSize(size);
	}
	
	/**
	 * Set up components on pnlMain.
	 */
	private void setup() {
		add(getPnlMain());
		layoutComponents();

		setLayout(new GridLayout(1, 1));
		textPanelFromDate.setEnabled(false);
		textPanelToDate.setEnabled(false);
	}

	/**
	 * Detail panel.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlMain() {
		if (pnlMain == null) {
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			FluentGridBagHelper helper = new FluentGridBagHelper(pnlMain);
			helper.add(getExportStatementPnlMain());
		}
		return pnlMain;
	}
	
	private void layoutComponents() {
		pnlMain.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		GridBagConstraints gbcPnlExportOptions = new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
		pnlMain.setLayout(new GridBagLayout());
		pnlMain.add(getExportStatementPnlMain(), gbcPnlExportOptions);
	}
	
	/**
	 * Prepares the default file name to be used by the export file
	 * chooser.
	 * 
	 * @return the default file name for the statements export
	 */
	public String getDefaultFileName() {
		
		String ret = null;
		
		Pattern pattern = Pattern.compile("[/:-]");
		Matcher matcher = null;
		
		String suffix = isLegacyExport() ? ((LegacyExportType) getCbxExportFormat().getSelectedItem()).getFileSuffix() : "";		
		
		//reference for manipulated date on list object
		StatementExportTO stmtExprtTo1;
		StatementExportTO stmtExprtTo2;
		
		//raw server dates
		Date s1d;
		Date s2d;
		
		//manipulated dates to String
		String date1;
		String date2;
		
		if (statementExportTOList != null && !statementExportTOList.isEmpty()) {
			stmtExprtTo1 = (StatementExportTO)statementExportTOList.get(0);
			s1d = new Date(stmtExprtTo1.getStatementDate());
			date1 = DateConverter2.renderDateAsString(s1d, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER);
			
			String name = Internationalizer.getInstance().retrieveValue("INIstatement");
			
			// If we only have one statement to select set the name to the date
			if (statementExportTOList.size() == 1) {
				ret = name + " "+ date1;				
				matcher = pattern.matcher(ret);
				ret = matcher.replaceAll("");
				return ret + suffix;
			}			
			// Otherwise we've got more than one statement, so we need to set 
			// the start and end date as the name
			else if (statementExportTOList.size() > 1) {
				stmtExprtTo2 = (StatementExportTO)statementExportTOList.get(statementExportTOList.size() - 1);
				s2d = new Date(stmtExprtTo2.getStatementDate());
				date2 = DateConverter2.renderDateAsString(s2d, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER);
				
				matcher = pattern.matcher(date1);
				date1 = matcher.replaceAll("");
				matcher = pattern.matcher(date2);
				date2 = matcher.replaceAll("");
				
				ret = name + " "+ date1 + "-" + date2;				
				return ret + suffix;
			}
			else {
				return "";
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Checks if the currently selected export format is of type <code>LegacyExportType</code>.
	 * @return boolean value representing whether the currently selected export format
	 * 			is of type <code>LegacyExportType</code>.
	 */
	private boolean isLegacyExport() {
		return getCbxExportFormat().getSelectedItem() instanceof LegacyExportType;
	}
	
	/**
	 * Gets the selected Format
	 * @return the description of the selected export format
	 */
	public String getSelectedExportFormat() {
		if (PDF_FILE_DESCRIPTION.equalsIgnoreCase((String) cbxExportFormat.getSelectedItem())) {
			selectedExport = 0;
			return PDF_FILE_DESCRIPTION;
		} else if (COMMA_FILE_DESCRIPTION.equalsIgnoreCase((String) cbxExportFormat.getSelectedItem())) {
			return COMMA_FILE_DESCRIPTION;
		} else {
			return SEMICOLON_FILE_DESCRIPTION;
		}
		
	}
		
	public void export(File file, AccountBillingTO accountBillingToFromExport) {

		String filePath = file.getAbsolutePath();
		ArrayList<TransferObject> stupitListConversion = new ArrayList<TransferObject>(statementExportTOList);
		ExportFactory exportFactory = ExportFactory.getInstance();
		int ret;
		//Check if its a PDF or a comma delimited export
		if (cbxExportFormat.getSelectedItem().toString().equalsIgnoreCase(PDF_FILE_DESCRIPTION)) {
			//The report to be used
			String reportName = "BankStatementReport_New_D.rpt";
			//The Report data Generator
			ret = exportFactory.exportMultipleRMReports(reportName, stupitListConversion, filePath, selectedExport, "za.co.sb.statements.common.client.StatementsReportFunctions");
			exportResultMessage(ret, filePath);
			}
		else {
			BankStatementExporter txtExprtr = new BankStatementExporter(",");	
			txtExprtr.setStatementRangeFromDate(getExportFromDate());
			txtExprtr.setStatementRangeToDate(getExportToDate());
			txtExprtr.setData(statementExportTOList);
			try {
				txtExprtr.exportReport(file.getAbsolutePath(), thousandSeparater);
				exportResultMessage(0, filePath);
			} catch (IOException e) {
				Logger.getLogger(ExportStatementsRangePopUp.class.getName()).log(Level.SEVERE, null, e);
			}
		}
		
	}

	private void exportResultMessage(int ret, String msg) {

		// a result of 0 means the export succeeded
		if (ret == 0) {
			String[] params = new String[1];
			params[0] = msg;
			String message = Internationalizer.getInstance().retrieveValue("INIstatementSuccessfullyExported", params);
			String title = Internationalizer.getInstance().retrieveValue("INIexportSuccessful");
			SBDisplayDialog.showInformationDialog(ExportStatementsRangePopUp.this, message, title);
		}
	}
	
	/**
	 * Gets the from date text panel
	 * @return the from date text field
	 */
	public SBTextField getTextPanelFromDate() {
		if (textPanelFromDate == null) {
			textPanelFromDate = new SBTextField();
			textPanelFromDate.setSize(fieldDimensions);
			textPanelFromDate.setMinimumSize(fieldDimensions);
			textPanelFromDate.setMaximumSize(maxFieldDimensions);
			textPanelFromDate.setPreferredSize(fieldDimensions);
			textPanelFromDate.setEnabled(false);
		}
		return textPanelFromDate;
	}
	/**
	 * Gets the to date text panel
	 * @return the to date text field
	 */
	
	public SBTextField getTextPanelToDate() {
		if (textPanelToDate == null) {
			textPanelToDate = new SBTextField();
			textPanelToDate.setSize(fieldDimensions);
			textPanelToDate.setMinimumSize(fieldDimensions);
			textPanelToDate.setMaximumSize(maxFieldDimensions);
			textPanelToDate.setPreferredSize(fieldDimensions);
			textPanelToDate.setEnabled(false);
		}
		return textPanelToDate;
	}

	/**
	 * @param statementExportTOList the statementExportTOList to set
	 */
	public void setStatementExportTOList(List<StatementExportTO> statementExportTOList) {
		this.statementExportTOList = statementExportTOList;
	}

	/**
	 * @return the statementExportTO
	 */
	public StatementExportListTO getStatementExportTO() {
		return statementExportTO;
	}

	/**
	 * @param statementExportTO the statementExportTO to set
	 */
	public void setStatementExportTO(StatementExportListTO statementExportTO) {
		this.statementExportTO = statementExportTO;
	}
	
	public Date getExportFromDate() {
		return exportFromDate;
	}
	
	public Date getExportToDate() {
		return exportToDate;
	}
	
	public void setExportFromDate(Date exportFromDate) {
		this.exportFromDate = exportFromDate;
	}
	
	public void setExportToDate(Date exportToDate) {
		this.exportToDate = exportToDate;
	}
	
	/**
	 * @return lbl Export Format
	 */
	public SBI18NLabel getLblExportFormat() {
		if (lblExportFormat == null) {
			lblExportFormat = new SBI18NLabel("INIexportFormat");
		}
		return lblExportFormat;
	}
	
	
	
}
