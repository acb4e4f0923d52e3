/*
 * Builds and drives a pop-up that exports statements for several accounts at once, in standard,
 * legacy, delimited, CATS, proprietary and migrated proprietary formats. Callers set the statement
 * export list, balance list and query list before layout; fetchInitializationData and
 * setInitializationDataOnScreen then fill the format combos and restore any saved export
 * configuration. The Export button runs a threaded listener. Legacy formats are downloaded as one
 * zip of gzipped files, which is unpacked into the chosen folder. Every other format is sorted,
 * split per account and written by a format-specific exporter. Format choice is read through
 * getSelectedExportFormat, which also sets textType, delimiter and selectedExport for the export
 * branches that follow.
 */
package za.co.sb.statements.client.export;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;

import za.co.sb.cashmanutils.common_utils.legacy.export.LegacyExportType;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBDisplayDialog;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowController;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.printingservice.export.ExportFactory;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.utils.AWSLogsExporterUtil;
import za.co.sb.statements.common.client.model.AWSExportLogModel;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.ExportConfigurationCRUDTO;
import za.co.sb.statements.cva.statementservice.to.ExportConfigurationTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementH2hListTO;
import za.co.sb.statements.cva.statementservice.to.StatementH2hTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.SwiftMessageListTO;
import za.co.sb.statements.cva.statementservice.to.SwiftMessageTO;

public class MultipleExportStatementsPopUp extends SBPanel implements ScreenComponent{

	
    private static final String GZIP_FILE_SUFFIX = ".gzip";

	/**
	 * Result of the folder prompt. PROCEED carries the chosen directory in location and CANCEL
	 * carries none. setLocation writes into the PROCEED constant itself, so the last chosen folder
	 * stays on that shared constant until the next prompt replaces it.
	 */
	private enum SaveOption {
		PROCEED(null, true), CANCEL(null, false);
		
		/**
		 * Read directly by export() to decide whether to write files; only PROCEED has it set to
		 * true.
		 */
		private boolean proceed = false;
		private String location = null;
		
		SaveOption(String location, boolean option){
			this.location = location;
			this.proceed = option;
		}
		
		public String getLocation() {
			return this.location;
		}
		
		protected void setLocation(String directory) {
			this.location = directory;
		}
	}

	private static final String CLASS_NAME = MultipleExportStatementsPopUp.class.getName();
	private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CLASS_NAME);
	private SBPanel pnlMain = null;
	private SBPanel pnlExportOptions = null;
	private SBPanel pnlSort = null;
	private SBPanel pnlSortOrder = null;
	private SBPanel btnPanel = null;
	private ButtonGroup btnGrpExports = null;
	private SBI18NRadioButton radioBtnStandardExports = null;
	private SBI18NRadioButton radioBtnDelimitedExports = null;
	private SBI18NRadioButton radioBtnCATsExports = null;
	private SBI18NRadioButton radioBtnProprietaryExports = null;
	private SBI18NRadioButton radioBtnMigratedProprietaryExports = null;
	private SBJComboBox cbxPropExportOptions= null;
	private SBJComboBox cbxMigratedPropExportOptions= null;
	private SBJComboBox cbxStandardExportOptions= null;
	private SBJComboBox cbxDelimitedExportOptions= null;
	private SBJComboBox cbxCATsExportOptions= null;
	private SBI18NButton btnExport=null;
	private SBNavButton btnCancel = null;
	private SBNavButton btnCustomizeCATs= null;
	private SBNavButton btnCustomizeNBol= null;
	private SBNavButton btnCustomizeMultipleProp= null;
	private SBI18NLabel lblSortBy = null;
	private SBJComboBox cbxSortBy = null;
	private SBI18NRadioButton rdoBtnAscending = null;
	private SBI18NRadioButton rdoBtnDescending = null;

	private ButtonGroup btnGrpSortOrder = null;
	
	/**
	 * Statements to export, taken from statementExportListTO in fetchInitializationData. The sort
	 * methods reorder this list in place before any export.
	 */
	private List <StatementExportTO> statementExportTOList  = null;

	 /**
	  * Values returned by getSelectedSortByOption. They match the sort-by combo indexes 0 and 1.
	  */
	 private static final int SORTBY_STATEMENTNUMBER = 0;
	 private static final int SORTBY_STATEMENTDATE = 1;

	 /**
	  * Values returned by getSelectedSortOrder and tested inside the comparators.
	  */
	 private static final int ASCENDING = 0;
	 private static final int DESCENDING = 1;

	private static final String CUSTOMIZE_INI_CONST = "INIcustomize";

	private static final String SEMICOLON_FILE_DESCRIPTION =  Internationalizer.getInstance().retrieveValue("PAY_INIsemicolonDelimited");
	private static final String TABBED_FILE_DESCRIPTION =  Internationalizer.getInstance().retrieveValue("PAY_INItabDelimited");
	private static final String COMMA_FILE_DESCRIPTION =  Internationalizer.getInstance().retrieveValue("PAY_INIcommaDelimited");
	/**
	 * A literal rather than an internationalised value. getDelimitedFormat treats it like comma
	 * delimited, but it also switches thousandSeparater off for the delimited exporter.
	 */
	private static final String COMMA_FILE_DESCRIPTION_WTS =  "Comma delimited WTS (*.csv)";
	private static final String PDF_FILE_DESCRIPTION =  Internationalizer.getInstance().retrieveValue("PAY_INIadobePDFFile");
	private static final String SWIFT_FILE_DESCRIPTION =  Internationalizer.getInstance().retrieveValue("PAY_INIswiftStandard");
    private static final String SAP_MULTICASH_FILE_DESCRIPTION = Internationalizer.getInstance().retrieveValue("PAY_INIsAPMulticashFile");
    private static final String LEGACY_BOL_PROP_FILE_DESCRIPTION = "Legacy BOL Proprietary (*.txt)";
	private static final String NBOL_GENERIC_FILE_DESCRIPTION = "BOL Generic FormatTab delimited (*.txt)";
	/**
	 * Code passed to exportResultMessage when a SWIFT message reports issues. 0 means success and
	 * 1 means no SWIFT messages came back.
	 */
	private static final int EXPORT_HAS_ISSUES = 2;

	/**
	 * Used both as the textType for the migrated radio button and as the stdExportFormat value
	 * saved in, and matched from, the export configuration.
	 */
	private static final String MIGRATED_PROPRIETARY_TEXTTYPE = "MIGRATED_PROPRIETARY";
 	
	
	private static final String EXPORT_SWIFT_FORMAT_INI = "STAT_INIexportSwiftFormat";
	/**
	 * Extra migrated-proprietary option, added only when the balance list allows multiple
	 * accounts. Listeners compare the selected item to this constant by identity, which holds
	 * because the combo item is this same string object.
	 */
	private static final String MULTIPLE_ACCOUNT = "Multiple Account (CCYYMMDD)";
	
	/**
	 * Set as a side effect of getSelectedExportFormat ("DELIMITED", "CATS", "PROPRIETARY" or the
	 * migrated constant). export() branches on it after that call.
	 */
	private String textType = "";
    /**
     * Field separator handed to the text exporters. getDelimitedFormat and
     * getMigratedDelimitedFormat reset it to ";", tab or "," for the chosen format.
     */
    private String delimiter = ";";
	/**
	 * Export mode chosen by getSelectedExportFormat: 0 for PDF, -1 for SWIFT, and 2, 3 or 4 for
	 * semicolon, tab or comma. It is passed to ExportFactory as the report type, and -1 sends
	 * export() down the SWIFT branch.
	 */
	private int selectedExport = 0;
	private StatementQueryListTO statementQueryListTO = null;
	private SwiftMessageListTO swiftMessageListTO = null;
	private StatementExportListTO statementExportListTO = null;
	/**
	 * Keeps a reference to the panel so dialogs opened from the anonymous listener classes are
	 * parented to the pop-up and not to the listener object.
	 */
	private MultipleExportStatementsPopUp thisPopup = this;
	private AccountBalanceListTO accBalanceListTO = null;
	/**
	 * Lazily computed and cached by checkForFixedDepositAccount. null means the statements have
	 * not been scanned yet.
	 */
	private Boolean fdaFound = null;
	private String[] supportedLegacyFormats;
	private ExportStatementQueryTO exportQueryTO = null;
	/**
	 * Passed to CVATextExporter.exportReport. Only the WTS comma option sets it to false, and
	 * nothing shown sets it back to true.
	 */
	private boolean thousandSeparater = true;
	private SBJComboBox cbxDateFormate = null;
	private SBPanel pnlDateFormate = null;
	private SBI18NLabel lblDateFormat = null;
	private static final String DATE_FORMATE_ONE = Internationalizer.getInstance().retrieveValue("INIDDMMYYY");
	private static final String DATE_FORMATE_TWO = Internationalizer.getInstance().retrieveValue("INIDDMM");
	private static final String DATE_FORMATE_THREE = Internationalizer.getInstance().retrieveValue("INICCYYMMDD");
	protected boolean currentandSavingsAcct;
	/**
	 * Separator used to build the path of the previous multipleSTATEMENT.TXT that is deleted
	 * before a new multiple-account export.
	 */
	private String filePathValue = "/";
	protected boolean fileDeleted;
	/**
	 * Maps the migrated proprietary combo description to the file format text used in the audit
	 * record. A selection without a key yields a null format.
	 */
	private static final Map<String, String> MIGRATED_FORMAT_AUDIT_MESSAGES_MAP;
    
	static {
        Map<String, String> map = new HashMap<>();
        map.put(SAP_MULTICASH_FILE_DESCRIPTION, "Migrated Proprietary-SAP multicash");
        map.put(LEGACY_BOL_PROP_FILE_DESCRIPTION, "Migrated Proprietary-Legacy BOL");
        MIGRATED_FORMAT_AUDIT_MESSAGES_MAP = Collections.unmodifiableMap(map);
    }
	
	
	public AccountBalanceListTO getAccBalanceListTO() {
		return this.accBalanceListTO;
	}

	public void setAccBalanceListTO(AccountBalanceListTO accBalanceListTO) {
		this.accBalanceListTO = accBalanceListTO;
	}
	
	/**
	 * Builds the components and the layout; the component setup reads accBalanceListTO and
	 * statementExportListTO, so both must be set first.
	 */
	public void initializeAndLayoutComponents() {
		setup();

	}


	/**
	 * Pulls the statements and the list of supported legacy format types out of
	 * statementExportListTO. setInitializationDataOnScreen iterates supportedLegacyFormats, so
	 * this call must come first.
	 */
	public Object fetchInitializationData() {
		this.statementExportTOList = this.statementExportListTO.getStatementExportListTO();
		this.supportedLegacyFormats = statementExportListTO.getTypes();
		return statementExportTOList;
	}


	/**
	 * Appends one LegacyExportType per supported legacy format to the standard combo, labelled
	 * with a dash and the "final" text. It then restores the saved export configuration, if one
	 * was fetched: the radio button whose label matches, the file format, the sort order ('A' or
	 * 'D'), the date format and the sort key ('N' selects statement number, anything else
	 * statement date). doClick fires the radio listeners, which enable the Save Configuration
	 * button, so the button is disabled again at the end so a freshly loaded configuration does
	 * not look modified.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
        String uiFinal = Internationalizer.getInstance().retrieveValue("INIfinal");
        for (String format : this.supportedLegacyFormats) {
            // The anonymous subclass resolves its label keys through the Internationalizer.
            getCbxStandardExportOptions().addItem(new LegacyExportType(format, " \u2014 " + uiFinal) {
            	@Override
                public String getValue(String key, String ... args) {
                    return Internationalizer.getInstance().retrieveValue(key, args);
                }
            });
        }

        ExportConfigurationTO statementExportListTO = (ExportConfigurationTO) FlowFactory.getInstance().getFlowController().getTO("FetchExportConfiguration");
        
        if (statementExportListTO != null) {
        	if ("Standard export formats".equalsIgnoreCase(statementExportListTO.getStdExportFormat())) {
        		this.radioBtnStandardExports.doClick();
        		this.cbxStandardExportOptions.setSelectedItem(statementExportListTO.getFileFormat());
        	}

        	if ("Delimited export formats".equalsIgnoreCase(statementExportListTO.getStdExportFormat())) {
        		this.radioBtnDelimitedExports.doClick();
        		this.cbxDelimitedExportOptions.setSelectedItem(statementExportListTO.getFileFormat());
        	}

        	if ("CATS export formats".equalsIgnoreCase(statementExportListTO.getStdExportFormat())) {
        		this.radioBtnCATsExports.doClick();
        		this.cbxCATsExportOptions.setSelectedItem(statementExportListTO.getFileFormat());
        	}
        	
        	if ("Proprietary export formats".equalsIgnoreCase(statementExportListTO.getStdExportFormat())) {
        		this.radioBtnProprietaryExports.doClick();
        		this.cbxPropExportOptions.setSelectedItem(statementExportListTO.getFileFormat());
        	}
        	
        	if (MIGRATED_PROPRIETARY_TEXTTYPE.equalsIgnoreCase(statementExportListTO.getStdExportFormat())) {
        		this.radioBtnMigratedProprietaryExports.doClick();
        		this.cbxMigratedPropExportOptions.setSelectedItem(statementExportListTO.getFileFormat());
        	}

        	if (statementExportListTO.getSortOptions() == 'A') {
        		this.rdoBtnAscending.setSelected(true);
        	}

        	if (statementExportListTO.getSortOptions() == 'D') {
        		this.rdoBtnDescending.setSelected(true);
        	}

        	if(statementExportListTO.getDateFormat() != null) {
        		this.cbxDateFormate.setSelectedItem(statementExportListTO.getDateFormat());
        	}

        	if (statementExportListTO.getSortKey() == 'N') {
        		this.cbxSortBy.setSelectedIndex(0);
        	} else {
        		this.cbxSortBy.setSelectedIndex(1);
        	}
        }

		this.btnSaveConfiguration.setEnabled(false);
	}

	public void initializeScreen() {
	}
	
	private void setup() {
		initialiseComponents();
		LOG.logp(Level.FINE, CLASS_NAME, "setup", "Entering into Setup method");
		setLayout(new GridLayout(1, 1));
		this.add(getPnlMain());
		LOG.logp(Level.FINE, CLASS_NAME, "setup", "Exiting from Setup method");

	}


	/**
	 * Order matters: button groups and combos must exist and be filled before listeners are
	 * attached. Otherwise the initial addItem and setSelectedIndex calls would fire the Save
	 * Configuration listeners.
	 */
	protected void initialiseComponents() {
		setupExportButtonGroup();
		setupSortButtonGroups();
		addRadioBtnListeners();
		populateCbxExportsOptions();
		populateCbxDateFormate();
		addLegacyListeners();
		addDropDownListeners();
		addListeners();
	}
	
	/**
	 * Stacks export options, sort options, date format and buttons in rows 0 to 3, all anchored at
	 * 18 (GridBagConstraints.NORTHWEST). The empty label at row 8 with BOTH fill and full weight
	 * takes up the spare space, so the panels stay packed at the top.
	 */
	private SBPanel getPnlMain() {
		if(this.pnlMain == null) {
			this.pnlMain = new SBPanel ();
			this.pnlMain.setLayout(new GridBagLayout());
			GridBagConstraints gbcPnlExportOptions = new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
			GridBagConstraints gbcSortPanel = new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
			GridBagConstraints gbcDatePanel = new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
			GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0, 18, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0);
			GridBagConstraints gbcFill = new GridBagConstraints(0, 8, 2, 1, 1.0, 1.0, 18, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
			this.pnlMain.add(getExportOptionsPanel(), gbcPnlExportOptions);
			this.pnlMain.add(getSortPanel(), gbcSortPanel);
			this.pnlMain.add(getDatePanel(), gbcDatePanel);
			this.pnlMain.add(getBtnPanel(), gbcBtnPanel);
			this.pnlMain.add(new SBLabel(""), gbcFill);
		}
		return this.pnlMain;
	}

	/**
	 * Lays out Export, Save Configuration and Cancel in columns 0, 2 and 4. The weighted empty
	 * labels in columns 1 and 3 spread the buttons across the width.
	 */
	private SBPanel getBtnPanel() {
		if(this.btnPanel == null) {
			this.btnPanel = new SBPanel ();
			this.btnPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbcBtnExport = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFill1 = new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, 18, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcBtnSaveConfig = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 18, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFill = new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, 18, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcBtnClose = new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, 18, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			this.btnPanel.add(getBtnExport(), gbcBtnExport);
			this.btnPanel.add(new SBLabel(""), gbcFill1);
			this.btnPanel.add(getBtnSaveConfiguration(), gbcBtnSaveConfig);
			this.btnPanel.add(new SBLabel(""), gbcFill);
			this.btnPanel.add(getBtnCancel(), gbcBtnClose);
		}
		return this.btnPanel;
	}
	
	private SBPanel getSortOrderPanel() {
		if (this.pnlSortOrder == null) {

	        this.pnlSortOrder = new SBPanel();
	        this.pnlSortOrder.setLayout(new GridBagLayout());
	        SBI18NTitledBorder border = new SBI18NTitledBorder("INIsortOrder");
			this.pnlSortOrder.setBorder(border);

	        GridBagConstraints gbcRdoBtnAscending= new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 18, 0, new Insets(0, 10, 5, 0), 0, 0);
	        GridBagConstraints gbcRdoBtnDescending = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 18, 0, new Insets(0, 18, 5, 0), 0, 0);
	        GridBagConstraints gbcFiller = new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, 18, 2, new Insets(0, 0, 0, 10), 0, 0);
	        this.pnlSortOrder.add(getRdoBtnAscending(), gbcRdoBtnAscending);
			this.pnlSortOrder.add(getRdoBtnDescending(), gbcRdoBtnDescending);
			this.pnlSortOrder.add(new SBLabel (""), gbcFiller);
	    }

	    return this.pnlSortOrder;
	}


	private SBPanel getSortPanel() {
		if (this.pnlSort == null) {

	        this.pnlSort = new SBPanel();
			this.pnlSort.setLayout(new GridBagLayout());
			this.pnlSort.setBorder(new SBI18NMandatoryTitledBorder("INIselectSortOptions"));
			this.lblSortBy = new SBI18NLabel("INIsortBy");

			GridBagConstraints gbcSortOrderPnl = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, 18, 0, new Insets(0, 10, 0, 10), 0, 0);
			GridBagConstraints gbcLblSortBy = new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, 18, 0, new Insets(10, 10, 0, 0), 0, 0);
			GridBagConstraints gbcCbxSortBy = new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, 18, 0, new Insets(5, 10, 10, 0), 0, 0);

			this.pnlSort.add(getSortOrderPanel(), gbcSortOrderPnl);
			this.pnlSort.add(this.lblSortBy, gbcLblSortBy);
	        this.pnlSort.add(getCbxSortBy(), gbcCbxSortBy);
	    }
		return this.pnlSort;
	}

	/**
	 * Each radio button sits on its own row with its combo on the next row, indented 30 pixels.
	 * The customize buttons share column 1 on the delimited, CATS and migrated combo rows.
	 */
	private SBPanel getExportOptionsPanel(){
		if(this.pnlExportOptions == null){

			this.pnlExportOptions = new SBPanel ();
			this.pnlExportOptions.setLayout(new GridBagLayout());
			this.pnlExportOptions.setBorder(new SBI18NMandatoryTitledBorder("INIselectExportFormat"));
			
			GridBagConstraints gbcRadBtnStdExports = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, 18,  0, new Insets(0, 10, 0, 0), 0, 0);
			GridBagConstraints gbcCbxStandardExportOptions = new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, 18, 0, new Insets(5, 30, 0, 0), 0, 0);

			GridBagConstraints gbcRadBtnDelimitedExports = new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, 18, 0, new Insets(10, 10, 0, 0), 0, 0);
			GridBagConstraints gbcCbxDelimitedExportOptions = new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, 18, 0, new Insets(5, 30, 0, 0), 0, 0);
			GridBagConstraints gbcBtnCustomizeNBol = new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, 18, 0, new Insets(4, 10, 10, 0), 0, 0);
			
			GridBagConstraints gbcRadBtnCATsExportOptions = new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0, 18, 0, new Insets(10, 10, 0, 0), 0, 0);
			GridBagConstraints gbcCbxCATsExportOptions= new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, 18, 0, new Insets(5, 30, 10, 0), 0, 0);
			GridBagConstraints gbcBtnCustomizeCATs= new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0, 18, 0, new Insets(4, 10, 10, 0), 0, 0);
			GridBagConstraints gbcRadBtnPropExports = new GridBagConstraints(0, 6, 2, 1, 1.0, 0.0, 18, 0, new Insets(0, 10, 0, 0), 0, 0);
			GridBagConstraints gbcCbxPropExportOptions = new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0, 18, 0, new Insets(5, 30, 0, 0), 0, 0);
			
			GridBagConstraints gbcRadBtnMigratedPropExports = new GridBagConstraints(0, 8, 2, 1, 1.0, 0.0, 18, 0, new Insets(10, 10, 0, 0), 0, 0);
			GridBagConstraints gbcCbxMigratedPropExportOptions = new GridBagConstraints(0, 9, 2, 1, 1.0, 0.0, 18, 0, new Insets(5, 30, 0, 0), 0, 0);
			GridBagConstraints gbcBtnCustomizeMultipleProp= new GridBagConstraints(1, 9, 2, 1, 1.0, 0.0, 18, 0, new Insets(4, 10, 0, 0), 0, 0);
			
			this.pnlExportOptions.add(getRadioBtnStandardExports(),gbcRadBtnStdExports);
			this.pnlExportOptions.add(getCbxStandardExportOptions(),gbcCbxStandardExportOptions);
			
			this.pnlExportOptions.add(getRadioBtnDelimitedExports(), gbcRadBtnDelimitedExports);
			this.pnlExportOptions.add(getCbxDelimitedExportOptions(), gbcCbxDelimitedExportOptions);
			
			this.pnlExportOptions.add(getRadioBtnCATSExports(),gbcRadBtnCATsExportOptions);
			this.pnlExportOptions.add(getCbxCATsExportOptions(),gbcCbxCATsExportOptions);
			
			this.pnlExportOptions.add(getRadioBtnProprietaryExports(), gbcRadBtnPropExports);
			this.pnlExportOptions.add(getCbxPropExportOptions(), gbcCbxPropExportOptions);

			this.pnlExportOptions.add(getBtnCustomizeCATs(), gbcBtnCustomizeCATs);			
			this.pnlExportOptions.add(getBtnCustomizeNBol(), gbcBtnCustomizeNBol);
			
			this.pnlExportOptions.add(getRadioBtnMigratedProprietaryExports(), gbcRadBtnMigratedPropExports);
			this.pnlExportOptions.add(getCbxMigratedPropExportOptions(), gbcCbxMigratedPropExportOptions);
			this.pnlExportOptions.add(getBtnCustomizeMultipleProp(), gbcBtnCustomizeMultipleProp);
		}
		return this.pnlExportOptions;
		
	}

	private SBI18NButton getBtnExport(){

		if (this.btnExport == null){
			this.btnExport = new SBI18NButton("INIexport");
			// Export runs in three phases. setupForBackgroundTask prompts for a folder (legacy) or
			// sorts the statements (other formats). performBackgroundTask downloads and unpacks
			// legacy files, or fetches SWIFT messages. updateScreen writes the non-legacy files,
			// shows the result and closes the pop-up with the Cancel button.
			this.btnExport.addActionListener(new ThreadedActionListener() {
				// The folder prompt result from setupForBackgroundTask, read again in
				// performBackgroundTask and updateScreen for legacy exports.
				private SaveOption saveOption;
				private List<List<StatementExportTO>> exportStatements;

				@Override
				public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
					// Legacy path: statements are grouped per queried account, and the folder is
					// chosen using the first group for the audit record. The result is true only
					// when the user approved a folder.
					if (isLegacyExport()) {
						exportStatements = splitStatementsByAccountNumbers();
						FlowController controller = FlowFactory.getInstance().getFlowController();
						try {
							// The glasspane is lowered while the folder chooser is open and raised
							// again in finally, even if directory creation throws.
							controller.deactivateGlasspane();
							saveOption = getTargetFile("", exportStatements.get(0));
							return SaveOption.PROCEED == saveOption;
						} catch (IOException e) {
							LOG.logp(Level.SEVERE, CLASS_NAME, "export", "Can't create export directory", e);
							throw new IllegalStateException(e.getMessage(), e);
						} finally {
							controller.activateGlasspane();
						}
					} else {
						// Non-legacy exports are sorted here and sorted again in updateScreen,
						// using the sort controls' current values each time.
						sortStatementsForMultipleStatementReport(statementExportTOList, getSelectedSortOrder(), getSelectedSortByOption());
						return true;
					}
				}

				@Override
				public Object performBackgroundTask(ThreadedActionContext actionContext) {
					// For each non-empty account group this builds the download entry name (file
					// name plus ".gzip") and the final path (folder plus file name). The two lists
					// are added in the same order as statementsToExport, so exportLegacyFormats
					// can pair them by index. Every group writes the same temporary zip path, so
					// filePath stays null only when all groups are empty.
					if (isLegacyExport()) {
						String filePath = null;
						List<String> filePathesArr = new ArrayList<>();
						List<String> gzipedFiles = new ArrayList<>();
						List<List<StatementExportTO>> statementsToExport = new ArrayList<>();
						for (List<StatementExportTO> exportTOs : exportStatements) {
							if (exportTOs.isEmpty()) {
								continue;
							}
							statementsToExport.add(exportTOs);
							String accountNumber = exportTOs.get(0).getAccountNumber();

							List<StatementExportTO> statementsToSort = new ArrayList<>(exportTOs);
							filePath = saveOption.getLocation() + File.separator + "TempFileZip.zip";
							filePathesArr.add(getDefFileName(accountNumber, statementsToSort) + GZIP_FILE_SUFFIX);
							gzipedFiles.add(saveOption.getLocation() + File.separator + getDefFileName(accountNumber, statementsToSort));

						}

						try {
								// The server download lands as TempFileZip.zip. It is unpacked
								// into the chosen folder and deleted. Then each ".gzip" entry is
								// decompressed to its final name and its compressed copy removed.
								// Any IllegalArgumentException or IOException becomes a
								// download-failed message, which updateScreen shows.
								exportLegacyFormats(filePath, statementsToExport, filePathesArr);
								unZipArchive(filePath, saveOption.getLocation());
								deleteZip(filePath);
								for (String gziped : gzipedFiles) {
									unGZip(gziped + GZIP_FILE_SUFFIX, gziped);
									deleteZip(gziped + GZIP_FILE_SUFFIX);
								}
							return null;
						} catch (IllegalArgumentException | IOException e) {
							return new SBMessage(0, "gERRDOWNLOADFAIL");
						}
					} else {
						// Only the SWIFT format needs server data here. The typed result is handed
						// to updateScreen as the background result; every other case returns null.
						String selExprtFrmt = getSelectedExportFormat();
						if (selExprtFrmt.equalsIgnoreCase(SWIFT_FILE_DESCRIPTION)) {
							return TypeCastTransferObject.typeCast(
									FlowFactory.getInstance().getFlowController().getTO("GetSwiftStatementForMultipleAccounts", statementQueryListTO));
						}

					}


					return null;
				}

				// Builds "<account label> <number>(<statement label> <date>)" plus the legacy
				// suffix (empty for other formats) plus the extension. Dates are ddMMyyyy. For two
				// or more statements the range runs from the first to the last element in list
				// order, which follows the earlier sort. An empty list gives the name without
				// dates.
				private String getDefFileName(String accountNumber, List<StatementExportTO> exportTOList) {
	    			String acc = Internationalizer.getInstance().retrieveValue("STAT_INIaccount_ex");
	    			String stmt = Internationalizer.getInstance().retrieveValue("STAT_INIstatement_ex");
	    			int size = exportTOList.size();
					String suffix = isLegacyExport() ? ((LegacyExportType) getCbxStandardExportOptions().getSelectedItem()).getFileSuffix() : "";
	    	    	if (size == 1) {

	    	        	StatementExportTO stmtExprtTo = exportTOList.get(0);
	    	        	String stDate = getDateAsString(new Date(stmtExprtTo.getStatementDate()));
	    				return acc + " " + accountNumber + "(" + stmt+ " " + stDate +")" + suffix + getChosenExtension();
	    	    	} else if(size > 1) {
	    	    		List<StatementExportTO> sortedListStatementExportTOList = exportTOList;
	    	        	StatementExportTO to1 = sortedListStatementExportTOList.get(0);
	    	        	String stDate1 = getDateAsString(new Date(to1.getStatementDate()));
	    	        	StatementExportTO to2 = sortedListStatementExportTOList.get(size-1);
	    	        	String stDate2 = getDateAsString(new Date(to2.getStatementDate()));
	    	        	return acc + " " + accountNumber + "(" + stmt+ " " + stDate1 +"-" + stDate2+")" + suffix + getChosenExtension();
	    	    	} else {
	    	    		return acc + " " + accountNumber + "(" + stmt + ")" + suffix+ getChosenExtension();
			        }
			    }

			    private String getDateAsString(Date dateParam) {
			        return new SimpleDateFormat("ddMMyyyy").format(dateParam);
			    }

			    // Standard PDF gives ".pdf" and any other standard choice ".txt". Delimited and
			    // CATS choices map through getDelimitedExtension. Proprietary and migrated choices
			    // fall through to ".txt".
			    private String getChosenExtension(){
			    	if (radioBtnStandardExports.isSelected()) {
			    		String format = getCbxStandardExportOptions().getSelectedItem().toString();
						return PDF_FILE_DESCRIPTION.equalsIgnoreCase(format) ? ".pdf"
								: SWIFT_FILE_DESCRIPTION.equalsIgnoreCase(format) ? ".txt" : ".txt";
			    	} else if (radioBtnDelimitedExports.isSelected()) {
			    		return getDelimitedExtension(getCbxDelimitedExportOptions().getSelectedItem().toString());
			    	} else if(radioBtnCATsExports.isSelected()) {
		    			return getDelimitedExtension(getCbxCATsExportOptions().getSelectedItem().toString());
			    		}
					return ".txt";		    	
			    }
			    // Only the two comma descriptions give ".csv"; semicolon, tab and anything
			    // unmatched give ".txt".
			    private String getDelimitedExtension(String format) {
					return SEMICOLON_FILE_DESCRIPTION.equalsIgnoreCase(format) ? ".txt"
							: TABBED_FILE_DESCRIPTION.equalsIgnoreCase(format) ? ".txt"
							: COMMA_FILE_DESCRIPTION.equalsIgnoreCase(format) ? ".csv"
									: COMMA_FILE_DESCRIPTION_WTS.equalsIgnoreCase(format) ? ".csv" : ".txt";
			    }

			    // Opens a directory-only chooser. On approval it writes the audit record and
			    // creates the folder if missing. It returns PROCEED with the absolute path stored
			    // on it, or CANCEL if the dialog was dismissed. The defaultFileName argument is
			    // passed through to the chooser.
			    private SaveOption getTargetFile(String defaultFileName, List<StatementExportTO> exportTOList) throws IOException {
					File targetFile = null;
					SaveOption saveops = SaveOption.PROCEED;
					
					SBFileChooser fileChooser = new SBFileChooser(defaultFileName, getSelectedExportFormat());
					fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					

					if (JFileChooser.APPROVE_OPTION == fileChooser.showSaveDialog(null)) {

						targetFile = fileChooser.getSelectedFile();
						writeAuditRecord(exportTOList);
					}
					
			        if (targetFile != null) {
			        	if (!targetFile.exists()){
				    		targetFile.mkdir();
						}
			        	saveops.setLocation(targetFile.getAbsolutePath());
			        	return saveops; 
			        }
			         
					
					return SaveOption.CANCEL;
				}
			    
			    // Same as getTargetFile, except that when the chosen folder already exists it
			    // first removes any earlier multipleSTATEMENT.TXT inside it, so the
			    // multiple-account exporter starts from a fresh file.
			    private SaveOption getTargetFileForMultipleExport(String defaultFileName, List<StatementExportTO> exportTOList) throws IOException {
					File targetFile = null;
					SaveOption saveops = SaveOption.PROCEED;

						SBFileChooser fileChooser = new SBFileChooser(defaultFileName, getSelectedExportFormat());
						fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);


					if (JFileChooser.APPROVE_OPTION == fileChooser.showSaveDialog(null)) {

						targetFile = fileChooser.getSelectedFile();
						writeAuditRecord(exportTOList);
					}

			        if (targetFile != null) {
			        	if (!targetFile.exists()){
				    		targetFile.mkdir();
						} else {
							File oldFile = new File(targetFile + filePathValue + "multipleSTATEMENT.TXT");    
							Files.deleteIfExists(Paths.get(oldFile.getAbsolutePath()));
						}
			        	saveops.setLocation(targetFile.getAbsolutePath());
			        	return saveops; 
			        }


					return SaveOption.CANCEL;
				}
			    
			    // Derives an audit file format name from the active radio button and combo.
			    // Standard uses the three characters before the closing character of the
			    // description, so one ending "(*.pdf)" yields "pdf", and legacy uses the type's
			    // audit name. Delimited, CATS and proprietary use the first three characters of
			    // the description. Migrated uses MIGRATED_FORMAT_AUDIT_MESSAGES_MAP. One audit
			    // event is then sent per distinct account type plus country code; for example,
			    // three statements where two share type and country produce two events.
			    public void writeAuditRecord(List<StatementExportTO> exportTOList) {
			    	String fileFormat = null;
		    		// getSelectedObjects is non-null only while the button is selected, so this
		    		// acts as an isSelected test.
		    		if (radioBtnStandardExports.getSelectedObjects() != null) {
		    			fileFormat = cbxStandardExportOptions.getSelectedItem().toString().substring(cbxStandardExportOptions.getSelectedItem().toString().length()-4,cbxStandardExportOptions.getSelectedItem().toString().length()-1);
		    			if (fileFormat.equalsIgnoreCase("pdf")){
		    				fileFormat = "Standard-Pdf";
		    			}
		    			if (fileFormat.equalsIgnoreCase("txt")){
		    				fileFormat = "Standard-SWIFT";
		    			}
		    			// Legacy formats override the text-derived name, because their
		    			// descriptions do not follow the PDF/SWIFT pattern.
		    			if (isLegacyExport()) {
							fileFormat = ((LegacyExportType) getCbxStandardExportOptions().getSelectedItem()).getAuditName();
		    			}
		    			
		    		} else if (radioBtnDelimitedExports.getSelectedObjects() != null) {
		    			fileFormat = cbxDelimitedExportOptions.getSelectedItem().toString().substring(0, 3);
		    			if (fileFormat.equalsIgnoreCase("Sem")){
		    				fileFormat = "Delimited-Semicolon delimited";
		    			}
		    			if (fileFormat.equalsIgnoreCase("Tab")){
		    				fileFormat = "Delimited-Tab delimited";
		    			}
		    			if(fileFormat.equalsIgnoreCase("Com")){
		    				fileFormat = "Delimited-Comma delimited";
		    			}
		    		} else if (radioBtnCATsExports.getSelectedObjects() != null) {
		    			fileFormat = cbxCATsExportOptions.getSelectedItem().toString().substring(0, 3);
		    			if (fileFormat.equalsIgnoreCase("Sem")){
		    				fileFormat = "CATS-Semicolon delimited";
		    			}
		    			if (fileFormat.equalsIgnoreCase("Tab")){
		    				fileFormat = "CATS-Tab delimited";
		    			}
		    			if(fileFormat.equalsIgnoreCase("Com")){
		    				fileFormat = "CATS-Comma delimited";
		    			}
		    		} else if (radioBtnProprietaryExports.getSelectedObjects() != null) {
		    			fileFormat = cbxPropExportOptions.getSelectedItem().toString().substring(0,3);
		    			if (fileFormat.equalsIgnoreCase("SAP")){
		    				fileFormat = "Proprietary-SAP multicash";
		    			}
		    			if(fileFormat.equalsIgnoreCase("BOL")){
		    				fileFormat = "Proprietary-Bol generic";
		    			}
					} else if (radioBtnMigratedProprietaryExports.getSelectedObjects() != null) {
						fileFormat =  MIGRATED_FORMAT_AUDIT_MESSAGES_MAP.get(cbxMigratedPropExportOptions.getSelectedItem().toString());
					}

		    		// Keeps only the first statement seen for each type-plus-country key; the key
		    		// is the two values concatenated without a separator.
		    		Iterator iterator = exportTOList.iterator();
			    	Map map = new HashMap();
			    	while (iterator.hasNext()) {
		    			StatementExportTO statementExportTO = (StatementExportTO) iterator.next();
		    			if (!map.containsKey(statementExportTO.getAccountType() + statementExportTO.getCountryCode())) {
		    				map.put(statementExportTO.getAccountType() + statementExportTO.getCountryCode(), statementExportTO );
		    			}
		    		}
			    	List<StatementExportTO> statementExportTO = new ArrayList<StatementExportTO>(map.values());
		    		iterator = statementExportTO.iterator();
		    		while (iterator.hasNext()) {
		    			StatementExportTO finalstatementExportTO = (StatementExportTO) iterator.next();
		    			StatementExportTO statementInfo = new StatementExportTO();
		    			statementInfo.setFileFormat(fileFormat);
						statementInfo.setAccountType(finalstatementExportTO.getAccountType());
						statementInfo.setCountryCode(finalstatementExportTO.getCountryCode());
		    			FlowFactory.getInstance().getFlowController().getTO("createAuditEventForStmtExport", statementInfo);
		    		}
			    }

				// Deletes any existing file of that name and creates an empty one. The delete and
				// create results are not checked.
				private void createTargetFile(File targetFile) throws IOException
				{
					if (targetFile.exists()) {
						targetFile.delete();
					}
					targetFile.createNewFile();
				}
			    
				 @Override
				 public void updateScreen(ThreadedActionContext actionContext) {
					 // Legacy: a null result means the download succeeded, so the success dialog
					 // names the chosen folder before the pop-up closes. Otherwise the pop-up
					 // closes and the failure message goes to the flow controller.
					 if (isLegacyExport()) {
						if (actionContext.getResultOfBackgroundTask() == null) {
							FlowFactory.getInstance().getFlowController().deactivateGlasspane();
							exportResultMessage(0, saveOption.getLocation());
							getBtnCancel().doClick();
						} else {
							getBtnCancel().doClick();
							FlowFactory.getInstance().getFlowController().addMessage((SBMessage)actionContext.getResultOfBackgroundTask());
						}
					} else {
						// Non-legacy: a SWIFT result is stored and sorted with the same order and
						// key as the statements. Then the statements are resorted, the glasspane
						// is lowered so the folder prompt can be used, the files are written and
						// the pop-up is closed.
						if (actionContext.getResultOfBackgroundTask() != null) {
							swiftMessageListTO = (SwiftMessageListTO)actionContext.getResultOfBackgroundTask();
							sortSwiftStatementsForMultipleStatementReport(swiftMessageListTO.getSwiftMessageListTO(), getSelectedSortOrder(), getSelectedSortByOption());
						}

						resetMessage();
						sortStatementsForMultipleStatementReport(statementExportTOList, getSelectedSortOrder(), getSelectedSortByOption());
						FlowFactory.getInstance().getFlowController().deactivateGlasspane();
						export();
						getBtnCancel().doClick();
					}
				 }

				 // Returns, in list order, the statements whose account number equals the given
				 // one; it is used to name the SWIFT output file for an account.
				 private List<StatementExportTO> createStatementExportTOList(String accountNumber) {
					 List<StatementExportTO> exportTOList = new ArrayList<StatementExportTO>();
					 for (int j = 0; j < statementExportTOList.size(); j++) {
						 StatementExportTO statementExportTO = statementExportTOList.get(j);
						 String accNum = statementExportTO.getAccountNumber();
						 if (accountNumber.equals(accNum)) {
							 exportTOList.add(statementExportTO);
						 }
					 }
					 return exportTOList;
				 }

				// Returns one list per queried account, in query order. A list may be empty when
				// no statement matches that account. Each matched statement gets its branch name
				// filled from the balance list as a side effect. An account that appears in two
				// queries gets its statements twice.
				private List<List<StatementExportTO>> splitStatementsByAccountNumbers() {
					List<List<StatementExportTO>> result = new ArrayList<>();
					for (StatementQueryTO statementQuery : statementQueryListTO.getStatementQueryListTO()) {
						String accountNumber = statementQuery.getAccountNumber();
						List<StatementExportTO> statements = new ArrayList<>();
						for(StatementExportTO statement : statementExportTOList) {
							if (accountNumber.equals(statement.getAccountNumber())) {
								mapBranchNameToStatementExportTo(statement, accBalanceListTO);
							statements.add(statement);
							}
						}
						result.add(statements);
					}
					return result;
				}

				// Copies the branch name of the first balance entry with the same account number.
				// It does nothing when the balance list is null or has no match.
				public void mapBranchNameToStatementExportTo(StatementExportTO statement, AccountBalanceListTO accBalanceListTO) {
					if(accBalanceListTO != null) {
						for (AccountBalanceTO bTO : accBalanceListTO.getAccountBalances()) {
							if (statement.getAccountNumber().equals(bTO.getAccountNumber())) {
								statement.setBranchName(bTO.getBranchName());
								break;
							}
						}
					}

				}

				 // Dispatches on the state left by getSelectedExportFormat, which is called at the
				 // top for that reason. The folder prompt is shown once, on the first non-empty
				 // account group, and the same SaveOption is reused for every later group. Each
				 // written group is logged to the export log util. The success dialog appears only
				 // if at least one file was written. An IOException for one account is logged and
				 // the loop moves on to the next account.
				 private void export()
					{
						boolean somethingExported = false;
						String fileCreated = "";
						SaveOption saveOptions = null;
						String targetFile = null;
						String radioBtnDesc = getSelectedRadioBtn();
						String exportSelected = getSelectedExportFormat();
						// Migrated SAP multicash: one legacy SAP file per account, named by
						// getDefFileName without its extension and joined with a backslash to the
						// chosen folder.
						if(MIGRATED_PROPRIETARY_TEXTTYPE.equals(textType) && getCbxMigratedPropExportOptions().getSelectedItem().toString().equalsIgnoreCase(SAP_MULTICASH_FILE_DESCRIPTION)) {
							for (List<StatementExportTO> exportTOList : splitStatementsByAccountNumbers()) {
								try{
									if (!exportTOList.isEmpty()) {
										if (saveOptions == null) {
											saveOptions = getTargetFile("",exportTOList);
										}
										if (saveOptions.proceed) {
											String filename = getDefFileName(exportTOList.get(0).getAccountNumber(),exportTOList);
											filename = removeExtension(filename);
											targetFile = saveOptions.getLocation() +"\\"+ filename;
											SAPMultiCashLegacyExporter exporter = new SAPMultiCashLegacyExporter(delimiter);
											exporter.exportMultipleAccountReport(targetFile, exportTOList);
											somethingExported = true;
											sendDataToAWSLogsExportUtil(exportTOList.get(0).getAccountNumber(), exportTOList.get(0).getBic(), exportTOList.get(0).getAccountType(), radioBtnDesc, exportSelected);
										}
									}
								}
								catch (IOException ex) {
									Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
								}
							}
							if (somethingExported) {
								exportResultMessage(0, saveOptions.getLocation());
							}
							return;
						} else if(MIGRATED_PROPRIETARY_TEXTTYPE.equals(textType) && getCbxMigratedPropExportOptions().getSelectedItem().toString().equalsIgnoreCase(MULTIPLE_ACCOUNT)) {
								for (List<StatementExportTO> exportTOList : splitStatementsByAccountNumbers()) {
									try {
										if (!exportTOList.isEmpty()) {
											if (saveOptions == null) {
												saveOptions = getTargetFileForMultipleExport("", exportTOList);
											}
											if (saveOptions.proceed) {
												targetFile = saveOptions.getLocation() + "\\" ;
												MultipleAccountProprietaryExporter exporter = new MultipleAccountProprietaryExporter(delimiter);
												fileCreated = exporter.exportMultipleAccountReport(targetFile, exportTOList);
												somethingExported = true;
												sendDataToAWSLogsExportUtil(exportTOList.get(0).getAccountNumber(), exportTOList.get(0).getBic(), exportTOList.get(0).getAccountType(), radioBtnDesc, exportSelected);
											}
										}
									} catch (IOException ex) {
										Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
									}
								}
								if (somethingExported) {
									exportResultMessage(0, saveOptions.getLocation());
									File createdFile = new File(fileCreated);
									fileDeleted = createdFile.delete();
								}
								return;
						} else if("DELIMITED".equals(textType)) {
							for (List<StatementExportTO> exportTOList : splitStatementsByAccountNumbers()) {
								if (exportTOList.isEmpty()) {
									continue;
								}
								try {
                                        if (saveOptions == null) {
                                        	saveOptions = getTargetFile("", exportTOList);
                                        }
										if (saveOptions.proceed) {
											String accountNumber = exportTOList.get(0).getAccountNumber();
											targetFile = createFile(saveOptions.getLocation(), exportTOList, accountNumber);
											CVATextExporter txtExprtr = new CVATextExporter(delimiter);
											txtExprtr.setDateFormat(cbxDateFormate.getSelectedItem().toString());
											
											txtExprtr.setData(exportTOList);
											txtExprtr.exportReport(removeExtension(targetFile), thousandSeparater);
											somethingExported = true;
											sendDataToAWSLogsExportUtil(exportTOList.get(0).getAccountNumber(), exportTOList.get(0).getBic(), exportTOList.get(0).getAccountType(), radioBtnDesc, exportSelected);
										} else {
											break;
										}
								}
								catch (IOException ex) {
									Logger.getLogger(MultipleExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
								}
							}
							if (somethingExported) {
								exportResultMessage(0, saveOptions.getLocation());
							}
							return;

						}else if ("PROPRIETARY".equals(textType) && getCbxPropExportOptions().getSelectedItem().toString().equalsIgnoreCase(NBOL_GENERIC_FILE_DESCRIPTION)) {
							for (List<StatementExportTO> exportTOList : splitStatementsByAccountNumbers()) {
								if (exportTOList.isEmpty()) {
									continue;
								}
								try {
									if (saveOptions == null) {
										saveOptions = getTargetFile("", exportTOList);
									}
									if (saveOptions.proceed) {
										String accountNumber = exportTOList.get(0).getAccountNumber();
										targetFile = createFile(saveOptions.getLocation(), exportTOList, accountNumber);
										NBOLGenericExporter exporter = new NBOLGenericExporter(delimiter);
										exporter.exportCompleteReport(removeExtension(targetFile), exportTOList);
										somethingExported = true;
										sendDataToAWSLogsExportUtil(exportTOList.get(0).getAccountNumber(), exportTOList.get(0).getBic(), exportTOList.get(0).getAccountType(), radioBtnDesc, exportSelected);
									} else {
										break;
									}
								} catch (IOException e) {
								    Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, e);
								}
							}
							if (somethingExported) {
								exportResultMessage(0, saveOptions.getLocation());
							}
							return;
						} else if ("PROPRIETARY".equals(textType)) {
							// destination stays "" if nothing is written, but the success dialog
							// is only shown when somethingExported is true, so it always has the
							// chosen folder.
							String destination = "";
							for (List<StatementExportTO> exportTOList : splitStatementsByAccountNumbers()) {
								try {
									
									if (!exportTOList.isEmpty()) {
										if(saveOptions == null) {
											saveOptions = getTargetFile("", exportTOList);
										}
										if (saveOptions.proceed) {
											String accountNumber = exportTOList.get(0).getAccountNumber();
											destination = saveOptions.getLocation();
											String filename = getDefFileName(accountNumber,exportTOList);
											filename = removeExtension(filename);
											targetFile = destination +"\\"+ filename;
											SAPMultiCashExporter exporter = new SAPMultiCashExporter(delimiter);
											exporter.exportMultipleAccountReport(targetFile, exportTOList);
											somethingExported = true;
											sendDataToAWSLogsExportUtil(exportTOList.get(0).getAccountNumber(), exportTOList.get(0).getBic(), exportTOList.get(0).getAccountType(), radioBtnDesc, exportSelected);
										}
									}
								}
								catch (IOException ex) {
									Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
								}
							}
							if (somethingExported) {
								exportResultMessage(0, destination);
							}

						} else if("CATS".equals(textType)){
							CATsExporter catExp = null;

							for (List<StatementExportTO> exportTOList : splitStatementsByAccountNumbers()) {
								if (exportTOList.isEmpty()) {
									continue;
								}
								try {
                                        if (saveOptions == null) {
                                        	saveOptions = getTargetFile("", exportTOList);
                                        }
										if (saveOptions.proceed) {
											String accountNumber = exportTOList.get(0).getAccountNumber();
											targetFile = createFile(saveOptions.getLocation(), exportTOList, accountNumber);
											catExp = new CATsExporter(delimiter);
											catExp.setDateFormat(cbxDateFormate.getSelectedItem().toString());
											catExp.setData(exportTOList);
											catExp.exportReport(removeExtension(targetFile));
											somethingExported = true;
											sendDataToAWSLogsExportUtil(exportTOList.get(0).getAccountNumber(), exportTOList.get(0).getBic(), exportTOList.get(0).getAccountType(), radioBtnDesc, exportSelected);
										} else {
											break;
										}
								}
								catch (IOException ex) {
									Logger.getLogger(MultipleExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
								}
							}
							if (somethingExported) {
								exportResultMessage(0, targetFile.substring(0, targetFile.lastIndexOf('\\')));
							}
							return;
						} else if (selectedExport != -1) {

							 ExportFactory exportFactory = ExportFactory.getInstance();

						exportFactory.setIsCATsFormat(true);
						ArrayList exportTOList = new ArrayList();

						for(int i = 0; i < statementQueryListTO.getStatementQueryListTO().size(); i++) {
								StatementQueryTO queryTO = statementQueryListTO.getStatementQueryListTO().get(i);
								String accountNumber = queryTO.getAccountNumber();

								StatementExportTO statementExportTO = null;
								// exportTOList is reused across accounts, so it is cleared before
								// each account's statements are collected.
								exportTOList.clear();
								for (int j = 0; j < statementExportTOList.size(); j++) {
									statementExportTO = statementExportTOList.get(j);
									String accNum = statementExportTO.getAccountNumber();
									if (accountNumber.equals(accNum)) {

										List<MovementExportTO> movementExportTOList = statementExportTO.getDataList();

										for(MovementExportTO movementExportTO : movementExportTOList) {
											movementExportTO.setDateFormat(cbxDateFormate.getSelectedItem().toString());
										}
										exportTOList.add(statementExportTO);
									}
								}

								if(!exportTOList.isEmpty()) {
                                    try{
                                            if (saveOptions == null) {
                                                saveOptions = getTargetFile("", exportTOList);
                                            }
                                        if (saveOptions.proceed) {
                                                String destination = saveOptions.getLocation();
                                                targetFile = createFile(destination, exportTOList, accountNumber);
                                                exportFactory.exportMultipleRMReports("CustomisedBankStatementReport.rpt", exportTOList, removeExtension(targetFile), selectedExport, "za.co.sb.statements.common.client.StatementsReportFunctions");
                                                somethingExported = true;
                                                sendDataToAWSLogsExportUtil(queryTO.getAccountNumber(), queryTO.getBicCode(), queryTO.getAccountTypeDesc(), radioBtnDesc, exportSelected);
                                        }  else{
                                            break;
                                        }
									}catch(IOException e){
									    Logger.getLogger(MultipleExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, e);
									}
								}
							}
							if (somethingExported) {
								exportResultMessage(0, targetFile.substring(0, targetFile.lastIndexOf('\\')));
							}
							return;

						}
						else {
			    		// SWIFT branch (selectedExport -1): for each queried account, gathers
			    		// every message containing ":25:" followed by the account number,
			    		// separated by blank lines. Each group is written as plain text to a file
			    		// named from that account's statements. A null message list gives the
			    		// "unsuccessful" dialog; an empty list shows nothing.
			    		try{
							if(swiftMessageListTO.getSwiftMessageListTO() != null && !swiftMessageListTO.getSwiftMessageListTO().isEmpty()) {
								StringBuffer stringBuffer = new StringBuffer();
								for(int i = 0; i < statementQueryListTO.getStatementQueryListTO().size(); i++) {
									StatementQueryTO queryTO = statementQueryListTO.getStatementQueryListTO().get(i);
									String accountNumber = queryTO.getAccountNumber();

									stringBuffer = new StringBuffer();
										for(int j = 0; j < swiftMessageListTO.getSwiftMessageListTO().size(); j++) {
											SwiftMessageTO swiftMessageTO = (SwiftMessageTO)swiftMessageListTO.getSwiftMessageListTO().get(j);
											Pattern ptrn = Pattern.compile(":25:" + accountNumber);
										    Matcher mtchr = ptrn.matcher(swiftMessageTO.getMessage());

				    	    			if(mtchr.find()){
					    					stringBuffer.append(swiftMessageTO.getMessage());
					    					stringBuffer.append("\n\n");
		    							}
									// Issue lists are joined with ", " after the failure prefix
									// and shown as an error dialog.
									if (swiftMessageTO.hasIssues()) {
										String msg = Internationalizer.getInstance().retrieveValue("STAT_INIexportSwiftFail");
										List issues = swiftMessageTO.getIssues();
										if (!issues.isEmpty()) {
											msg += issues.get(0);
											for (int k = 1; k < issues.size(); k++) {
												String issue = (String)issues.get(k);
												msg += ", " + issue;
											}
										}
										exportResultMessage(EXPORT_HAS_ISSUES, msg);
									}
								}

										if(stringBuffer.length() > 0) {
											List<StatementExportTO> exportTOList = createStatementExportTOList(accountNumber);
											if (saveOptions == null) {
												saveOptions = getTargetFile("", exportTOList);
											}
											if (saveOptions.proceed) {
												targetFile = createFile(saveOptions.getLocation(), exportTOList, accountNumber);
												new CVATextExporter().exportText(removeExtension(targetFile), stringBuffer.toString());
												somethingExported = true;
												sendDataToAWSLogsExportUtil(queryTO.getAccountNumber(), queryTO.getBicCode(), queryTO.getAccountTypeDesc(), radioBtnDesc, exportSelected);
                                            } else {
                                                break;
                                            }
                                        }
								}
								if (somethingExported) {
									exportResultMessage(0, targetFile.substring(0, targetFile.lastIndexOf('\\')));
								}
								return;
							} else if (swiftMessageListTO.getSwiftMessageListTO() == null) {
								exportResultMessage(1, "");
							}
							}catch (IOException ex) {
							Logger.getLogger(MultipleExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
						}
					}

				}

			    // Joins the folder and getDefFileName with a backslash and pre-creates that file,
			    // returning the full path with its extension.
			    private String createFile(String location, List<StatementExportTO> exportTOList, String accountNumber) throws IOException{
					String filename = getDefFileName(accountNumber,exportTOList);
					String targetFile = location + "\\" + filename;
					createTargetFile(new File(targetFile));

					return targetFile;
			    }

				// Cuts at the last dot, so "dir\\name.txt" becomes "dir\\name". A name with no dot
				// would make lastIndexOf return -1 and substring throw.
				private String removeExtension(String file){
					return file.substring(0, file.lastIndexOf('.'));
				}
				
				// ret 0 shows the SWIFT success dialog or a generic success dialog with msg as the
				// folder. ret EXPORT_HAS_ISSUES shows msg as an error, and ret 1 shows the SWIFT
				// failure, but only while SWIFT is selected.
				private void exportResultMessage(int ret, String msg){
					
		    		if(ret == 0){
		    			
		    			if (getSelectedExportFormat().equalsIgnoreCase(SWIFT_FILE_DESCRIPTION)) {
		    				SBI18NDisplayDialog.showI18NInformationDialog(thisPopup, "STAT_MSGstatementSuccessfullyExportedSWIFT", "STAT_INIexportSwiftFormat");
		    			} else {
		    				String[] params = new String[1];
				            params[0] = msg;
							String message = Internationalizer.getInstance().retrieveValue("INIstatementSuccessfullyExported", params);
							String title = Internationalizer.getInstance().retrieveValue("INIexportSuccessful");
							SBDisplayDialog.showInformationDialog(thisPopup, message, title);
				           }
					}
		    		
		    		if(ret == EXPORT_HAS_ISSUES && 
		    				getSelectedExportFormat().equalsIgnoreCase(SWIFT_FILE_DESCRIPTION)) {
		    			String title =  Internationalizer.getInstance().retrieveValue(EXPORT_SWIFT_FORMAT_INI);
		    			SBDisplayDialog.showErrorDialog(thisPopup, msg, title);
		    		}
		    		
	    			if(ret == 1 && 
	    				getSelectedExportFormat().equalsIgnoreCase(SWIFT_FILE_DESCRIPTION)){
	    				SBI18NDisplayDialog.showI18NInformationDialog(thisPopup, "STAT_MSGstatementUnsuccessfullyExportedSWIFT", "STAT_INIexportSwiftFormat");
		    		}
				}
			 });
		}

		return this.btnExport;
	}
	
	/**
	 * Index 0 is statement number and index 1 is statement date, matching SORTBY_STATEMENTNUMBER
	 * and SORTBY_STATEMENTDATE and the 'N'/'D' sort key saved in the configuration.
	 */
	private SBJComboBox getCbxSortBy() {
		if(this.cbxSortBy == null) {
			this.cbxSortBy = new SBJComboBox();
			this.cbxSortBy.setSize(new java.awt.Dimension(200, 22));
			this.cbxSortBy.setMinimumSize(new java.awt.Dimension(200, 22));
			this.cbxSortBy.setMaximumSize(new java.awt.Dimension(200, 22));
			this.cbxSortBy.setPreferredSize(new java.awt.Dimension(200, 22));

			this.cbxSortBy.addItem(Internationalizer.getInstance().retrieveValue("INIstatementNumber"));
			this.cbxSortBy.addItem(Internationalizer.getInstance().retrieveValue("INIstatementDate"));
			this.cbxSortBy.setSelectedIndex(0);
		}
		return this.cbxSortBy;
	}
	
	public SBI18NRadioButton getRdoBtnAscending() {
		if(this.rdoBtnAscending == null) {
			rdoBtnAscending = new SBI18NRadioButton("INIascending", true);
			rdoBtnAscending.setSize(new java.awt.Dimension(90, 22));
			rdoBtnAscending.setMinimumSize(new java.awt.Dimension(90, 22));
			rdoBtnAscending.setMaximumSize(new java.awt.Dimension(90, 22));
			rdoBtnAscending.setPreferredSize(new java.awt.Dimension(90, 22));
		}
		return this.rdoBtnAscending;
	}
	
	public SBI18NRadioButton getRdoBtnDescending() {
		if(this.rdoBtnDescending == null) {
			rdoBtnDescending = new SBI18NRadioButton("INIdescending", false);
			rdoBtnDescending.setSize(new java.awt.Dimension(155, 22));
			rdoBtnDescending.setMinimumSize(new java.awt.Dimension(155, 22));
			rdoBtnDescending.setMaximumSize(new java.awt.Dimension(155, 22));
			rdoBtnDescending.setPreferredSize(new java.awt.Dimension(155, 22));
		}
		return this.rdoBtnDescending;
	}
 
	/**
	 * Any index other than 0, including -1 with no selection, sorts by date.
	 */
	private int getSelectedSortByOption() {
		if(this.cbxSortBy.getSelectedIndex() == 0) {
			return SORTBY_STATEMENTNUMBER;
		} else {
			return SORTBY_STATEMENTDATE;
		}
	}

	/**
	 * Descending is returned whenever Ascending is not selected.
	 */
	private int getSelectedSortOrder() {
		if(this.rdoBtnAscending.isSelected()) {
			return ASCENDING;
		} else {
			return DESCENDING;
		}
	}

	private void setupSortButtonGroups() {
		this.btnGrpSortOrder = new ButtonGroup();
		this.btnGrpSortOrder.add(getRdoBtnAscending());
		this.btnGrpSortOrder.add(getRdoBtnDescending());
		
	}
	
	private SBNavButton getBtnCancel(){
		if (this.btnCancel == null){
			this.btnCancel = new SBNavButton("Close", "INIcancel");
		}
		return this.btnCancel;
	}
	
	/**
	 * The customize buttons start disabled; the radio listeners enable the delimited and CATS ones
	 * while their format is selected.
	 */
	private SBNavButton getBtnCustomizeCATs(){
		if (this.btnCustomizeCATs == null){
			this.btnCustomizeCATs = new SBNavButton("CustomizeCATs", CUSTOMIZE_INI_CONST);
			btnCustomizeCATs.setEnabled(false);
		}
		return this.btnCustomizeCATs;
	}

	private SBNavButton getBtnCustomizeNBol() {
		if (this.btnCustomizeNBol == null){
			this.btnCustomizeNBol = new SBNavButton("CustomizeNBol", CUSTOMIZE_INI_CONST);
			btnCustomizeNBol.setEnabled(false);
		}
		return this.btnCustomizeNBol;
	}
	
	/**
	 * Hidden and disabled by default. setupExportButtonGroup shows it when the balance list allows
	 * multiple accounts, and the migrated listeners enable it only while the multiple-account
	 * option is chosen.
	 */
	private SBNavButton getBtnCustomizeMultipleProp() {
		if (this.btnCustomizeMultipleProp == null){
			this.btnCustomizeMultipleProp = new SBNavButton("MigratedPropFormatCustomizerPopUpCall", CUSTOMIZE_INI_CONST);
			btnCustomizeMultipleProp.setEnabled(false);
			btnCustomizeMultipleProp.setVisible(false);
		}
		return this.btnCustomizeMultipleProp;
	}



	/**
	 * Puts the five format radio buttons in one group. CATS and proprietary are disabled when any
	 * statement belongs to a fixed deposit account. accBalanceListTO must already be set, because
	 * its multiple-account flag is read here.
	 */
	private void setupExportButtonGroup(){
		this.btnGrpExports=new ButtonGroup();
		this.btnGrpExports.add(getRadioBtnStandardExports());
		this.btnGrpExports.add(getRadioBtnDelimitedExports());
		this.btnGrpExports.add(getRadioBtnCATSExports());
		this.btnGrpExports.add(getRadioBtnProprietaryExports());
		this.btnGrpExports.add(getRadioBtnMigratedProprietaryExports());
		
		if(checkForFixedDepositAccount()){
			getRadioBtnCATSExports().setEnabled(false);
			getRadioBtnProprietaryExports().setEnabled(false);
		}
		
		if(accBalanceListTO.isShowMultipleAccount()) {
			getBtnCustomizeMultipleProp().setVisible(true);
		}
		
	}
	
	private SBJComboBox getCbxPropExportOptions(){
		if(this.cbxPropExportOptions == null)
		{
			this.cbxPropExportOptions = new SBJComboBox();
			this.cbxPropExportOptions.setSize(new java.awt.Dimension(180, 22));
			this.cbxPropExportOptions.setMinimumSize(new java.awt.Dimension(180, 22));
			this.cbxPropExportOptions.setMaximumSize(new java.awt.Dimension(180, 22));
			this.cbxPropExportOptions.setPreferredSize(new java.awt.Dimension(180, 22));
			this.cbxPropExportOptions.setEnabled(false);
			
		}
		return this.cbxPropExportOptions;
	}
	
	private SBJComboBox getCbxStandardExportOptions(){
		if(this.cbxStandardExportOptions == null)
		{
			this.cbxStandardExportOptions = new SBJComboBox();
			this.cbxStandardExportOptions.setSize(new java.awt.Dimension(180, 22));
			this.cbxStandardExportOptions.setMinimumSize(new java.awt.Dimension(180, 22));
			this.cbxStandardExportOptions.setMaximumSize(new java.awt.Dimension(180, 22));
			this.cbxStandardExportOptions.setPreferredSize(new java.awt.Dimension(180, 22));
		}
		
		return this.cbxStandardExportOptions;
	}

	private SBJComboBox getCbxDelimitedExportOptions(){
		if(this.cbxDelimitedExportOptions == null)
		{
			this.cbxDelimitedExportOptions = new SBJComboBox();
			this.cbxDelimitedExportOptions.setSize(new java.awt.Dimension(180, 22));
			this.cbxDelimitedExportOptions.setMinimumSize(new java.awt.Dimension(180, 22));
			this.cbxDelimitedExportOptions.setMaximumSize(new java.awt.Dimension(180, 22));
			this.cbxDelimitedExportOptions.setPreferredSize(new java.awt.Dimension(180, 22));
			this.cbxDelimitedExportOptions.setEnabled(false);
		}
		
		return this.cbxDelimitedExportOptions;
	}
	
	private SBJComboBox getCbxCATsExportOptions(){
		if(this.cbxCATsExportOptions == null)
		{
			this.cbxCATsExportOptions = new SBJComboBox();
			this.cbxCATsExportOptions.setSize(new java.awt.Dimension(180, 22));
			this.cbxCATsExportOptions.setMinimumSize(new java.awt.Dimension(180, 22));
			this.cbxCATsExportOptions.setMaximumSize(new java.awt.Dimension(180, 22));
			this.cbxCATsExportOptions.setPreferredSize(new java.awt.Dimension(180, 22));
			this.cbxCATsExportOptions.setEnabled(false);
		}
		
		return this.cbxCATsExportOptions;
	}
	

	private SBJComboBox getCbxMigratedPropExportOptions(){
		if(this.cbxMigratedPropExportOptions == null)
		{
			this.cbxMigratedPropExportOptions = new SBJComboBox();
			this.cbxMigratedPropExportOptions.setSize(new java.awt.Dimension(180, 22));
			this.cbxMigratedPropExportOptions.setMinimumSize(new java.awt.Dimension(180, 22));
			this.cbxMigratedPropExportOptions.setMaximumSize(new java.awt.Dimension(180, 22));
			this.cbxMigratedPropExportOptions.setPreferredSize(new java.awt.Dimension(180, 22));
			this.cbxMigratedPropExportOptions.setEnabled(false);
		}
		
		return this.cbxMigratedPropExportOptions;
	}
	
	
	/**
	 * Standard is created selected, so standard is the default format.
	 */
	private SBI18NRadioButton getRadioBtnStandardExports(){
		if (this.radioBtnStandardExports == null){
			this.radioBtnStandardExports = new SBI18NRadioButton("INIstandardExportFormats",true);
		}
		return this.radioBtnStandardExports;
	}
	
	private SBI18NRadioButton getRadioBtnDelimitedExports(){
		if (this.radioBtnDelimitedExports == null){
			this.radioBtnDelimitedExports = new SBI18NRadioButton("INIdelimitedExportFormats",false);
		}
		return this.radioBtnDelimitedExports;
	}
	
	private SBI18NRadioButton getRadioBtnCATSExports(){
		if (this.radioBtnCATsExports == null){
			this.radioBtnCATsExports = new SBI18NRadioButton("INIcatsExportFormats",false);
		}
		return this.radioBtnCATsExports;
	}
	/**
	 * Each radio listener enables only its own combo (and customize button), disables the others,
	 * and turns on Save Configuration and the date combo. The standard listener also turns the
	 * sort controls off while a legacy format is chosen, because the legacy path never sorts.
	 */
	private void addRadioBtnListeners(){
		getRadioBtnStandardExports().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				boolean selected = radioBtnStandardExports.isSelected();
				boolean sortAvailable = !selected || !isLegacyExport();
				getCbxStandardExportOptions().setEnabled(selected);
				getCbxDelimitedExportOptions().setEnabled(false);
				getCbxCATsExportOptions().setEnabled(false);
				getCbxPropExportOptions().setEnabled(false);
				getCbxMigratedPropExportOptions().setEnabled(false);
				getBtnCustomizeMultipleProp().setEnabled(false);
				enableSortOptions(sortAvailable);
				btnSaveConfiguration.setEnabled(true);
				cbxDateFormate.setEnabled(true);
				enableButtons();
			}
		});

		getRadioBtnDelimitedExports().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent changeEvnt) {
				boolean selected = radioBtnDelimitedExports.isSelected();
				getCbxDelimitedExportOptions().setEnabled(selected);
				getCbxStandardExportOptions().setEnabled(false);
				getCbxCATsExportOptions().setEnabled(false);
				getCbxPropExportOptions().setEnabled(false);
				getCbxMigratedPropExportOptions().setEnabled(false);
				getBtnCustomizeMultipleProp().setEnabled(false);
				getBtnCustomizeNBol().setEnabled(selected);
				btnSaveConfiguration.setEnabled(true);
				cbxDateFormate.setEnabled(true);
				enableButtons();
			}
		});
		
		getRadioBtnCATSExports().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent changeEvnt) {
				boolean selected = radioBtnCATsExports.isSelected();
				getCbxCATsExportOptions().setEnabled(selected);
				getCbxStandardExportOptions().setEnabled(false);
				getCbxDelimitedExportOptions().setEnabled(false);
				getCbxPropExportOptions().setEnabled(false);
				getCbxMigratedPropExportOptions().setEnabled(false);
				getBtnCustomizeMultipleProp().setEnabled(false);
				getBtnCustomizeCATs().setEnabled(selected);
				btnSaveConfiguration.setEnabled(true);
				cbxDateFormate.setEnabled(true);
				enableButtons();
			}
		});
		getRadioBtnProprietaryExports().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent changeEvnt) {
				boolean selected = radioBtnProprietaryExports.isSelected();
				getCbxPropExportOptions().setEnabled(selected);
				getCbxStandardExportOptions().setEnabled(false);
				getCbxDelimitedExportOptions().setEnabled(false);
				getCbxCATsExportOptions().setEnabled(false);
				getCbxMigratedPropExportOptions().setEnabled(false);
				getBtnCustomizeMultipleProp().setEnabled(false);
				btnSaveConfiguration.setEnabled(true);
				cbxDateFormate.setEnabled(true);
				enableButtons();
			}
		});
	
	
		// The migrated radio button enables only the migrated combo, through
		// enablingExportFormatElements.
		getRadioBtnMigratedProprietaryExports().addActionListener(
				changeEvent -> enablingExportFormatElements(false, false, false, false, false, false, 
						radioBtnMigratedProprietaryExports.isSelected()));
	}
	
	/**
	 * Applies one enable flag per combo and customize button. The multiple-account customize
	 * button always starts disabled. For current-and-savings accounts it also registers another
	 * multiple-account listener, and, if that option is already chosen, disables the sort, date
	 * and save controls and enables the customize button.
	 */
	private void enablingExportFormatElements(boolean standard, boolean delimited, boolean delimitedCustomize, boolean cats, boolean catsCustomize, boolean prop, boolean migrated)
	{
		getCbxStandardExportOptions().setEnabled(standard);
		getCbxDelimitedExportOptions().setEnabled(delimited);
		getBtnCustomizeNBol().setEnabled(delimitedCustomize);
		getCbxCATsExportOptions().setEnabled(cats);
		getBtnCustomizeCATs().setEnabled(catsCustomize);
		getCbxPropExportOptions().setEnabled(prop);
		getCbxMigratedPropExportOptions().setEnabled(migrated);
		getBtnCustomizeMultipleProp().setEnabled(false);
		btnSaveConfiguration.setEnabled(true);
		if (currentandSavingsAcct) {
			addListeners();
		if (cbxMigratedPropExportOptions.getSelectedItem() == MULTIPLE_ACCOUNT) {
			disableButtons();
			getBtnCustomizeMultipleProp().setEnabled(true);
				}
	}
	}
	/**
	 * Switching the standard combo between a legacy and a non-legacy item toggles the sort
	 * controls to match.
	 */
	private void addLegacyListeners() {
		getCbxStandardExportOptions().addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (ItemEvent.SELECTED == e.getStateChange()) {
					enableSortOptions(!isLegacyExport());
				}
			}
		});
	}

    
	/**
	 * Fills every format combo and selects its first item. SWIFT is offered only when no fixed
	 * deposit account is present. The multiple-account option appears only when the balance list
	 * allows it.
	 */
	private void populateCbxExportsOptions() {

		getCbxDelimitedExportOptions().addItem(SEMICOLON_FILE_DESCRIPTION);
		getCbxDelimitedExportOptions().addItem(TABBED_FILE_DESCRIPTION);
		getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION);
		getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION_WTS);
		getCbxDelimitedExportOptions().setSelectedIndex(0);

		getCbxStandardExportOptions().addItem(PDF_FILE_DESCRIPTION);
		if(!checkForFixedDepositAccount())
		{
			getCbxStandardExportOptions().addItem(SWIFT_FILE_DESCRIPTION);
		}
		getCbxStandardExportOptions().setSelectedIndex(0);

		getCbxCATsExportOptions().addItem(SEMICOLON_FILE_DESCRIPTION);
		getCbxCATsExportOptions().addItem(TABBED_FILE_DESCRIPTION);
		getCbxCATsExportOptions().addItem(COMMA_FILE_DESCRIPTION);
		
		getCbxPropExportOptions().addItem(SAP_MULTICASH_FILE_DESCRIPTION);
		getCbxPropExportOptions().addItem(NBOL_GENERIC_FILE_DESCRIPTION);
		getCbxPropExportOptions().setSelectedIndex(0);
		getCbxCATsExportOptions().setSelectedIndex(0);

		getCbxMigratedPropExportOptions().addItem(SAP_MULTICASH_FILE_DESCRIPTION);
		if(accBalanceListTO.isShowMultipleAccount()) {
			getCbxMigratedPropExportOptions().addItem(MULTIPLE_ACCOUNT);
		}
		getCbxMigratedPropExportOptions().setSelectedIndex(0);
	}
	
	
	/**
	 * Scans the statements once for an account type equal to "FIXED DEPOSIT", stopping at the
	 * first hit. The result is cached in fdaFound, so later calls do not rescan.
	 */
	private Boolean checkForFixedDepositAccount(){			
		if(fdaFound == null){
			fdaFound = false;
			for(int i = 0;i < statementExportListTO.getStatementExportListTO().size();i++){
				if("FIXED DEPOSIT".equals(((StatementExportTO)statementExportListTO.getStatementExportListTO().get(i)).getAccountType())){
					fdaFound = true;
					break;
				}
			}
		}
		return fdaFound;
	}

	/**
	 * Returns the description of the chosen format and, as side effects, sets selectedExport,
	 * textType, delimiter and possibly thousandSeparater for export(). Standard PDF gives 0 and
	 * SWIFT gives -1. Other standard items, such as legacy types, return their own text and leave
	 * selectedExport and textType as they were. With no radio selected it falls back to the
	 * semicolon description.
	 */
	private String getSelectedExportFormat(){		
		if (radioBtnStandardExports.isSelected()){
			String format = getCbxStandardExportOptions().getSelectedItem().toString();
			if(PDF_FILE_DESCRIPTION.equalsIgnoreCase(format)) {
				selectedExport = 0;
				return PDF_FILE_DESCRIPTION;
			}
			if(SWIFT_FILE_DESCRIPTION.equalsIgnoreCase(format)){
				selectedExport = -1;
				return SWIFT_FILE_DESCRIPTION;
			}	
			return format;
		}
		if (radioBtnDelimitedExports.isSelected()){
			textType = "DELIMITED";
			return getDelimitedFormat(getCbxDelimitedExportOptions().getSelectedItem().toString());
		}
		if (radioBtnCATsExports.isSelected()) {
			textType = "CATS";
			return getDelimitedFormat(getCbxCATsExportOptions().getSelectedItem().toString());
		}
		if (radioBtnProprietaryExports.isSelected()) {
			textType = "PROPRIETARY";
			return getDelimitedFormat(getCbxPropExportOptions().getSelectedItem().toString());
		}
		if (radioBtnMigratedProprietaryExports.isSelected()) {
			textType =  MIGRATED_PROPRIETARY_TEXTTYPE;
			return getMigratedDelimitedFormat(getCbxMigratedPropExportOptions().getSelectedItem().toString());
		}

		return SEMICOLON_FILE_DESCRIPTION;
		
	}

	/**
	 * Both migrated options use ";" and mode 2. Any other text returns the legacy BOL description
	 * without touching the fields.
	 */
	private String getMigratedDelimitedFormat(String selectedExportOption) {			
    	if(SAP_MULTICASH_FILE_DESCRIPTION.equalsIgnoreCase(selectedExportOption)){
     		delimiter = ";";
     		selectedExport = 2;
     		return SAP_MULTICASH_FILE_DESCRIPTION;
    	}
		if(MULTIPLE_ACCOUNT.equalsIgnoreCase(selectedExportOption)){
			delimiter = ";";
			selectedExport = 2;
			return MULTIPLE_ACCOUNT;
		}
     	return LEGACY_BOL_PROP_FILE_DESCRIPTION;
	}

	/**
	 * Maps a description to its delimiter and mode: semicolon or SAP gives ";" and 2, tab or BOL
	 * generic gives tab and 3, comma gives "," and 4. WTS comma also sets thousandSeparater to
	 * false. Unknown text returns the semicolon description with the fields unchanged.
	 */
	private String getDelimitedFormat(String format) {
		
		if(SEMICOLON_FILE_DESCRIPTION.equalsIgnoreCase(format)){
     		delimiter = ";";
     		selectedExport = 2;
     		return SEMICOLON_FILE_DESCRIPTION;
    	}
    	if(TABBED_FILE_DESCRIPTION.equalsIgnoreCase(format)){
    		delimiter = "\t";
    		selectedExport = 3;
    		return TABBED_FILE_DESCRIPTION;
    	}
    	if(COMMA_FILE_DESCRIPTION.equalsIgnoreCase(format)){
    		delimiter = ",";
    		selectedExport = 4;
    		return COMMA_FILE_DESCRIPTION;
    	}
		if(COMMA_FILE_DESCRIPTION_WTS.equalsIgnoreCase(format)){
			delimiter = ",";
			selectedExport = 4;
			thousandSeparater = false; 
			return COMMA_FILE_DESCRIPTION_WTS;
		}
    	if(SAP_MULTICASH_FILE_DESCRIPTION.equalsIgnoreCase(format)){
     		delimiter = ";";
     		selectedExport = 2;
     		return SAP_MULTICASH_FILE_DESCRIPTION;
    	}
    	if(NBOL_GENERIC_FILE_DESCRIPTION.equalsIgnoreCase(format)){
    		delimiter = "\t";
    		selectedExport = 3;
    		return NBOL_GENERIC_FILE_DESCRIPTION;
    	}
		
     	return SEMICOLON_FILE_DESCRIPTION;
	}

	/**
	 * Builds one request entry per account group, with its download file name at the same index,
	 * the customer key and the statement keys as strings. It then asks the flow controller to
	 * download the selected legacy type for the whole batch into filePath. The two lists must be
	 * index-aligned and equal in length.
	 */
	private void exportLegacyFormats(String filePath, List<List<StatementExportTO>> exportStatements, List<String> filePathes) {
		List<StatementH2hTO> tos = new ArrayList<>();
		for (int index = 0; index < exportStatements.size(); index++) {
			StatementH2hTO to = new StatementH2hTO();
			to.setFileNameMultiple(filePathes.get(index));
			to.setCustomerKey(UserSingleton.getCustomerKey());
			to.setPersonKeyList(new ArrayList<>());
			to.setStatementList(new ArrayList<>());
			for (StatementExportTO statement : exportStatements.get(index)) {
				StatementTO statementTO = new StatementTO();
				statementTO.setStatementKey(String.valueOf(statement.getStatementKey()));
				to.getStatementList().add(statementTO);
			}
			tos.add(to);
		}
		StatementH2hListTO parameter = new StatementH2hListTO();
		String enumValue = ((LegacyExportType) getCbxStandardExportOptions().getSelectedItem()).getType();
		parameter.setFormat(enumValue);
		parameter.setPersonId(UserSingleton.getPersonId());
		parameter.setStatementH2hListTO(tos);
		FlowFactory.getInstance().getFlowController().download("DownloadLegacyExportActionForMultiple", parameter, filePath);
	}
    private SBI18NRadioButton getRadioBtnProprietaryExports() {
		if (radioBtnProprietaryExports == null){
			radioBtnProprietaryExports = new SBI18NRadioButton("STAT_INIproprietaryExport", false);
		}
		return radioBtnProprietaryExports;
	}

	private SBI18NRadioButton getRadioBtnMigratedProprietaryExports() {
		if (radioBtnMigratedProprietaryExports == null){
			radioBtnMigratedProprietaryExports = new SBI18NRadioButton("STAT_INImigratedProprietaryExport", false);
		}
		return radioBtnMigratedProprietaryExports;
	}
	  
	 /**
	  * Sorts the list in place by statement number or statement date. Descending negates the
	  * natural comparison. Lists of zero or one element are left alone. A null number or date in
	  * any element would throw inside compareTo.
	  */
	 private void sortStatementsForMultipleStatementReport(List<StatementExportTO> statementExportTOList, final int sortOrder,int sortBy) {
			if (statementExportTOList != null && statementExportTOList.size() > 1) {
				if (sortBy == SORTBY_STATEMENTNUMBER) {
					Collections.sort(statementExportTOList, new Comparator() {
						@Override
						public int compare(Object first, Object second) {
							StatementExportTO obj1 = (StatementExportTO) first;
							StatementExportTO obj2 = (StatementExportTO) second;
							if (sortOrder == ASCENDING) {
								return obj1.getStatementNumber().compareTo(obj2.getStatementNumber());
							} else {
								return -1 * obj1.getStatementNumber().compareTo(obj2.getStatementNumber());
							}
						}
					});
				}
				if (sortBy == SORTBY_STATEMENTDATE) {
					Collections.sort(statementExportTOList, new Comparator() {
						@Override
						public int compare(Object first, Object second) {
							StatementExportTO obj1 = (StatementExportTO) first;
							StatementExportTO obj2 = (StatementExportTO) second;
							if (sortOrder == ASCENDING) {
								return obj1.getStatementDate().compareTo(obj2.getStatementDate());
							} else {
								return -1 * obj1.getStatementDate().compareTo(obj2.getStatementDate());
							}
						}
					});
				}
			}
		}

    /**
     * Sorts SWIFT messages in place by statement number or date. Null messages and null keys go
     * last in both directions, and descending uses reverse order for the key only.
     */
    private void sortSwiftStatementsForMultipleStatementReport(List<SwiftMessageTO> swiftMessageListTO,
			final int sortOrder, int sortBy) {
		if (swiftMessageListTO != null && !swiftMessageListTO.isEmpty()) {
			if (sortBy == SORTBY_STATEMENTNUMBER) {
				if (sortOrder == ASCENDING) {
					Collections.sort(swiftMessageListTO,
							Comparator.nullsLast(Comparator.comparing(SwiftMessageTO::getStatementNumber,
									Comparator.nullsLast(Comparator.naturalOrder()))));
				} else {
					Collections.sort(swiftMessageListTO,
							Comparator.nullsLast(Comparator.comparing(SwiftMessageTO::getStatementNumber,
									Comparator.nullsLast(Comparator.reverseOrder()))));
				}
			}
			if (sortBy == SORTBY_STATEMENTDATE) {
				if (sortOrder == ASCENDING) {
					Collections.sort(swiftMessageListTO,
							Comparator.nullsLast(Comparator.comparing(SwiftMessageTO::getStatementDate,
									Comparator.nullsLast(Comparator.naturalOrder()))));
				} else {
					Collections.sort(swiftMessageListTO,
							Comparator.nullsLast(Comparator.comparing(SwiftMessageTO::getStatementDate,
									Comparator.nullsLast(Comparator.reverseOrder()))));
				}
			}
		}
	}
	
	public void setStatementQueryListTO(StatementQueryListTO statementQueryListTO) {
		this.statementQueryListTO = statementQueryListTO;
	}

	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	public void setCRUDTO(TransferObject transferObject) {
	}

	public void notifyAction(String actionArg0) {
	}

	public void notifyReturn(String notifierArg0) {
	}
	
	public StatementQueryListTO getStatementQueryListTO() {
		return this.statementQueryListTO;
	}
	
	 /**
	  * Enables or disables both sort-order radios and the sort-by combo together.
	  */
	 private void enableSortOptions(boolean enable) {
	        getRdoBtnAscending().setEnabled(enable);
	        getRdoBtnDescending().setEnabled(enable);
	        getCbxSortBy().setEnabled(enable);
	 }

	 /**
	  * True only when Standard is selected and its combo holds one of the LegacyExportType items
	  * added in setInitializationDataOnScreen; PDF and SWIFT are plain strings.
	  */
	 private boolean isLegacyExport() {
		return getRadioBtnStandardExports().isSelected() && getCbxStandardExportOptions().getSelectedItem() instanceof LegacyExportType;
	}

	public StatementExportListTO getStatementExportListTO() {
		return this.statementExportListTO;
	}
	
	public void setStatementExportListTO(StatementExportListTO statementExportListTO) {
		this.statementExportListTO=statementExportListTO;
	}

    /**
     * Copies each zip entry into outputFolder in 1024-byte chunks, creating parent folders as
     * needed.
     */
    private void unZipArchive(String zipFile, String outputFolder) throws IOException {
        byte[] buffer = new byte[1024];

        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        ZipEntry ze = zis.getNextEntry();
        while (ze != null) {
            String fileName = ze.getName();
            File newFile = new File(outputFolder + File.separator + fileName);
            // Reject entries that would be written outside the target folder
            if (!newFile.getCanonicalFile().toPath().startsWith(new File(outputFolder).getCanonicalFile().toPath())) {
                zis.close();
                throw new IOException("Zip entry outside of target folder: " + fileName);
            }
            new File(newFile.getParent()).mkdirs();
            FileOutputStream fos = new FileOutputStream(newFile);

            int len;
            while ((len = zis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            ze = zis.getNextEntry();
        }

        zis.closeEntry();
        zis.close();
    }

    /**
     * Removes the file, ignoring the boolean result; used for the temporary zip and each ".gzip"
     * copy.
     */
    private void deleteZip(String filePath) {
        File file = new File(filePath);
        file.delete();
    }


    /**
     * Streams the gzip file into decompressedFile in 1024-byte chunks. Any IOException is rethrown
     * unchecked with the same message. The input stream is closed through the gzip stream.
     */
    public void unGZip (String compressedFile, String decompressedFile) {
        byte[] buffer = new byte[1024];
        try {
            FileInputStream fileIn = new FileInputStream(compressedFile);
            GZIPInputStream gZIPInputStream = new GZIPInputStream(fileIn);
            FileOutputStream fileOutputStream = new FileOutputStream(decompressedFile);
            int bytesread; 
                while ((bytesread = gZIPInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesread);
                }

            gZIPInputStream.close();
            fileOutputStream.close();
         } catch(IOException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

	public ExportStatementQueryTO getExportQueryTO() {
		return exportQueryTO;
	}

	public void setExportQueryTO(ExportStatementQueryTO exportQueryTO) {
		this.exportQueryTO = exportQueryTO;
	}

	private SBJComboBox getCbxDateFormate() {
		if (cbxDateFormate == null) {
			cbxDateFormate = new SBJComboBox();
			cbxDateFormate.setSize(new java.awt.Dimension(180, 22));
			cbxDateFormate.setMinimumSize(new java.awt.Dimension(180, 22));
			cbxDateFormate.setMaximumSize(new java.awt.Dimension(180, 22));
			cbxDateFormate.setPreferredSize(new java.awt.Dimension(180, 22));
		}
		return cbxDateFormate;
	}
	
	
	private SBPanel getDatePanel() {
		if(this.pnlDateFormate == null) {
			this.pnlDateFormate = new SBPanel ();
			this.pnlDateFormate.setLayout(new GridBagLayout());
			this.pnlDateFormate.setBorder(new SBI18NMandatoryTitledBorder("INISelectDateFormat"));
			this.lblDateFormat = new SBI18NLabel("INIDateFormat");
			
			GridBagConstraints gbcLblDateFormat = new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, 18, 0, new Insets(10, 10, 0, 0), 0, 0);
			GridBagConstraints gbcCbxDateFormat = new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, 18, 0, new Insets(5, 10, 10, 0), 0, 0);

			this.pnlDateFormate.add(this.lblDateFormat, gbcLblDateFormat);
			this.pnlDateFormate.add(getCbxDateFormate(), gbcCbxDateFormat);
		}	
		return this.pnlDateFormate;
	}
	
	/**
	 * Adds the three date formats in a fixed order without selecting one, so the combo's own
	 * default selection applies until a saved configuration sets it.
	 */
	private void populateCbxDateFormate() {
		getCbxDateFormate().addItem(DATE_FORMATE_ONE);
		getCbxDateFormate().addItem(DATE_FORMATE_TWO);
		getCbxDateFormate().addItem(DATE_FORMATE_THREE);
	}

	private SBI18NButton btnSaveConfiguration = null;

	private ExportConfigurationCRUDTO exportConfigurationTO = null;

	private SBI18NButton getBtnSaveConfiguration(){
		if (this.btnSaveConfiguration == null){
			this.btnSaveConfiguration = new SBI18NButton("INISaveConfiguration");
			this.btnSaveConfiguration.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvnt) {
					createExportConfiguration();

				}
			});
		}
		return this.btnSaveConfiguration;
	}

	/**
	 * Records the selected radio label and file format (the migrated radio stores
	 * MIGRATED_PROPRIETARY_TEXTTYPE instead of its label), 'A' or 'D' for the sort order, the date
	 * format, and 'N' for sort-by index 0 or 'D' otherwise. It then sends the configuration to the
	 * server and closes the pop-up.
	 */
	private void createExportConfiguration()
	{
		exportConfigurationTO = new ExportConfigurationCRUDTO();
		
		if (radioBtnStandardExports.isSelected()) {
			exportConfigurationTO.setStdExportFormat(radioBtnStandardExports.getText());
			exportConfigurationTO.setFileFormat(cbxStandardExportOptions.getSelectedItem().toString());
		}

		if (radioBtnDelimitedExports.isSelected()) {
			exportConfigurationTO.setStdExportFormat(radioBtnDelimitedExports.getText());
			exportConfigurationTO.setFileFormat(cbxDelimitedExportOptions.getSelectedItem().toString());
		}

		if (radioBtnCATsExports.isSelected()) {
			exportConfigurationTO.setStdExportFormat(radioBtnCATsExports.getText());
			exportConfigurationTO.setFileFormat(cbxCATsExportOptions.getSelectedItem().toString());
		}
		
		if (radioBtnProprietaryExports.isSelected()) {
			exportConfigurationTO.setStdExportFormat(radioBtnProprietaryExports.getText());
			exportConfigurationTO.setFileFormat(cbxPropExportOptions.getSelectedItem().toString());
		}
		
		if (radioBtnMigratedProprietaryExports.isSelected()) {
			exportConfigurationTO.setStdExportFormat(MIGRATED_PROPRIETARY_TEXTTYPE);
			exportConfigurationTO.setFileFormat(cbxMigratedPropExportOptions.getSelectedItem().toString());
		}

		if (rdoBtnAscending.isSelected()) {
			exportConfigurationTO.setSortOptions('A');
		}

		if (rdoBtnDescending.isSelected()) {
			exportConfigurationTO.setSortOptions('D');
		}

		exportConfigurationTO.setDateFormat(cbxDateFormate.getSelectedItem().toString());

		if (cbxSortBy.getSelectedIndex() == 0) {
			exportConfigurationTO.setSortKey('N');
		} else {
			exportConfigurationTO.setSortKey('D');
		}


		TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("CreateExportConfiguration", exportConfigurationTO));
		getBtnCancel().doClick();
	}

	/**
	 * Any change to a combo, sort control or the standard radio enables Save Configuration. For
	 * current-and-savings accounts the migrated combo instead gets the multiple-account listener.
	 */
	private void addDropDownListeners() {
		getCbxDelimitedExportOptions().addItemListener(new EnableSaveConfigButton());
		getCbxCATsExportOptions().addItemListener(new EnableSaveConfigButton());
		getCbxStandardExportOptions().addItemListener(new EnableSaveConfigButton());
		getCbxPropExportOptions().addItemListener(new EnableSaveConfigButton());
		if(!currentandSavingsAcct) {
			getCbxMigratedPropExportOptions().addItemListener(new EnableSaveConfigButton());
		}else {
		addListeners();
		}
		getCbxDateFormate().addItemListener(new EnableSaveConfigButton());
		getCbxSortBy().addItemListener(new EnableSaveConfigButton());
		getRdoBtnAscending().addItemListener(new EnableSaveConfigButton());
		getRdoBtnDescending().addItemListener(new EnableSaveConfigButton());
		getRadioBtnStandardExports().addItemListener(new EnableSaveConfigButton());
	}

	class EnableSaveConfigButton implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			getBtnSaveConfiguration().setEnabled(true);
		}
	}
	/**
	 * Choosing the multiple-account option either shows the current-and-savings notice (when that
	 * flag is false) or disables the sort, date and save controls and enables its customize
	 * button. Any other option re-enables the controls and disables the customize button.
	 */
	protected void addListeners() {
		ItemListener itemListener = e -> {
			if(cbxMigratedPropExportOptions.getSelectedItem() == MULTIPLE_ACCOUNT) {
				if(!currentandSavingsAcct) {
				getInformationMessage();
			}else {
			disableButtons();
			getBtnCustomizeMultipleProp().setEnabled(true);
			}
			}else {
				getBtnCustomizeMultipleProp().setEnabled(false);
				enableButtons();
			}
		};
		cbxMigratedPropExportOptions.addItemListener(itemListener);
	}

	/**
	 * On OK or when the dialog is closed (-1), this closes the pop-up and removes every item
	 * listener from the migrated combo, so no further change events fire from it.
	 */
	private void getInformationMessage() {
		SBMessage informationMessage = new SBMessage(1, "STAT_INIcurrentandsavingsAccount");
		String[] options = {"INIok"};
		int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(informationMessage, "INInewBusinessOnline", 0, 1, options);
		if(returnValue == 0 || returnValue == -1) {
			getBtnCancel().doClick();
			ItemListener[] actionListeners = getCbxMigratedPropExportOptions().getItemListeners();
			for(ItemListener listener: actionListeners) {
				getCbxMigratedPropExportOptions().removeItemListener(listener);
			}
		}
	}

	/**
	 * Enables sort order, sort key, date format and Save Configuration as a set; disableButtons
	 * reverses the same four groups of controls.
	 */
	private void enableButtons() {
		rdoBtnAscending.setEnabled(true);
		rdoBtnDescending.setEnabled(true);
		cbxDateFormate.setEnabled(true);
		cbxSortBy.setEnabled(true);
		btnSaveConfiguration.setEnabled(true);
	}

	private void disableButtons() {
		rdoBtnAscending.setEnabled(false);
		rdoBtnDescending.setEnabled(false);
		cbxDateFormate.setEnabled(false);
		cbxSortBy.setEnabled(false);
		btnSaveConfiguration.setEnabled(false);
	}

	public boolean isCurrentandSavingsAcct() {
		return currentandSavingsAcct;
	}

	public void setCurrentandSavingsAcct(boolean currentandSavingsAcct) {
		this.currentandSavingsAcct = currentandSavingsAcct;
	}
	/**
	 * Sends one log record per exported account, with the report name, radio description and
	 * screen name. substring(26) drops the 26-character "Multiple Account Export - " prefix, so
	 * "Multiple Account Export - CATs Export" passes "CATs Export".
	 */
	public void sendDataToAWSLogsExportUtil(String accNumber, String bic, String accType, String radioBtn, String exportSelected) {
		AWSExportLogModel awsExportLogModel = new AWSExportLogModel();
		awsExportLogModel.setNameOfTheReport(exportSelected);
		awsExportLogModel.setDescriptionOfExport(radioBtn);
		awsExportLogModel.setScreenName("Multiple Account Export");
		awsExportLogModel.setAccountNumber(Arrays.asList(accNumber));
		awsExportLogModel.setBic(bic);
		awsExportLogModel.setAccountType(accType);
		AWSLogsExporterUtil.awsLogSenderWorker(awsExportLogModel, exportSelected, radioBtn.substring(26), "Thick");
	}
	
	/**
	 * Falls back to the standard description when no other radio is selected; every returned value
	 * starts with the prefix that sendDataToAWSLogsExportUtil strips.
	 */
	public String getSelectedRadioBtn() {
		if (radioBtnDelimitedExports.isSelected()){
			return "Multiple Account Export - Delimited Export";
		}
		if (radioBtnCATsExports.isSelected()) {
			return "Multiple Account Export - CATs Export";
		}
		if (radioBtnProprietaryExports.isSelected()) {
			return "Multiple Account Export - Proprietary Export";
		}
		if (radioBtnMigratedProprietaryExports.isSelected()) {
			return "Multiple Account Export - Migrated Proprietary Export";
		}
		return "Multiple Account Export - Standard Export";
	}
}
