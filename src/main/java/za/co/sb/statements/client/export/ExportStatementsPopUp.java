/*
 * Lets a user export a chosen set of account statements in one of several file formats, or send a
 * large PDF job off as a bulk download request. In the screen lifecycle, fetchInitializationData
 * loads the statements, the supported legacy formats and the custom templates through the flow
 * controller. setInitializationDataOnScreen then copies account details onto them and fills the
 * format combo boxes according to account type, BIC and core banking type. The export button's
 * ThreadedActionListener checks the choice, makes its flow-controller requests in the background
 * step, then asks for a file and calls export. export picks an exporter from the textType,
 * delimiter and selectedExport fields that getSelectedExportFormat sets as a side effect.
 * setStatementInfoForExport and setExportStatementQueryTO must be called before the panel is built
 * or loaded, because both objects are dereferenced without null checks.
 */
package za.co.sb.statements.client.export;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.cashmanutils.common_utils.ExtensionUtils;
import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.common_utils.legacy.export.LegacyExportType;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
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
import za.co.sb.core.client.printingservice.export.ExportFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.filemapper.to.FileMapperExportResultTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateRequestTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.util.StatementsUtil;
import za.co.sb.statements.client.utils.AWSLogsExporterUtil;
import za.co.sb.statements.common.client.export.ExportType;
import za.co.sb.statements.common.client.model.AWSExportLogModel;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.BulkReportAccountGeneralDataTO;
import za.co.sb.statements.cva.statementservice.to.BulkReportGeneralDataTO;
import za.co.sb.statements.cva.statementservice.to.ExportConfigurationCRUDTO;
import za.co.sb.statements.cva.statementservice.to.ExportConfigurationTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.LegacyExportStatementTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementBulkReportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;
import za.co.sb.statements.cva.statementservice.to.SwiftMessageTO;

public class ExportStatementsPopUp extends SBPanel implements ScreenComponent
{
  private static final long serialVersionUID = 5511290106664991347L;
  /**
   * These are the values getSelectedExportFormat stores in textType, and export compares against
   * them to choose an exporter. Standard and custom-template exports leave textType empty, so they
   * never match any of them.
   */
  private static final String DELIMITED_TEXTTYPE = "DELIMITED";
  private static final String CATS_TEXTTYPE = "CATS";
  private static final String PROPRIETARY_TEXTTYPE = "PROPRIETARY";
  private static final String MIGRATED_PROPRIETARY_TEXTTYPE = "MIGRATED_PROPRIETARY";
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

  private SBJComboBox cbxStandardExportOptions = null;

  private SBJComboBox cbxDelimitedExportOptions = null;

  private SBJComboBox cbxCATsExportOptions = null;

  private SBJComboBox cbxPropExportOptions = null;

  private SBJComboBox cbxMigratedPropExportOptions = null;

  private SBNavButton btnCustomizeMigrated = null;

  private SBFileChooser fileChooser;

  private SBI18NButton btnExport = null;

  private SBNavButton btnCancel = null;

  private SBNavButton btnCustomizeCATs = null;

  private SBNavButton btnCustomizeNBol = null;

  private SBI18NLabel lblSortBy = null;

  private SBJComboBox cbxSortBy = null;

  private SBI18NRadioButton rdoBtnAscending = null;

  private SBI18NRadioButton rdoBtnDescending = null;
  
  private SBI18NRadioButton radioBtnCustomTemplates;
  
  private SBJComboBox cbxCustomTemplatesOptions;

  private ButtonGroup btnGrpSortOrder = null;

  /**
   * Holds the statements loaded by fetchInitializationData. They are sorted in place before
   * export, and the version 2 delimited export replaces the list with a fresh fetch. Several
   * methods read the first element, so the list is expected to be non-empty once loaded.
   */
  private List<StatementExportTO> statementExportTOList = null;
  
  /**
   * Holds the templates offered in the custom template combo, taken from the fetch result; the
   * list may be null.
   */
  private List<FileMapperTemplateRequestTO> fileMapperTemplateRequestTOList;

  /**
   * Holds the compressed file returned by the GenerateExportStatements request; export
   * decompresses it into the file the user chose.
   */
  private byte[] exportResultBytes;

  /**
   * Holds account-level data supplied through setStatementInfoForExport. It is copied onto interim
   * entries, used to choose combo items, and sent with the audit and bulk requests.
   */
  private StatementExportTO statementInfo = null;

  /**
   * These are the sort codes produced by getSelectedSortByOption and getSelectedSortOrder; the
   * by-number code matches index 0 of cbxSortBy.
   */
  private static final int SORTBY_STATEMENTNUMBER = 0;

  private static final int SORTBY_STATEMENTDATE = 1;

  private static final int ASCENDING = 0;

  private static final int DESCENDING = 1;

  private static Logger logger = Logger.getLogger(ExportStatementsPopUp.class.getName());

  /**
   * These are the delimited combo captions. getDelimitedFormat matches them case-insensitively to
   * choose the delimiter, and the "new" captions switch the exporters to their new layout.
   */
  private static final String SEMICOLON_FILE_DESCRIPTION_NEW = "Semicolon delimited new (*.txt)";
  
  private static final String TABBED_FILE_DESCRIPTION_NEW = "Tab delimited new (*.txt)";
  
  private static final String COMMA_FILE_DESCRIPTION_NEW = "Comma delimited new (*.csv)";
  
  private static final String COMMA_FILE_DESCRIPTION1_NEW = "Comma delimited version1 new (*.csv)";
  
  private static final String COMMA_FILE_DESCRIPTION2_NEW = "Comma delimited version2 new (*.csv)";
  
  private static final String COMMA_FILE_DESCRIPTION_WTS_NEW = "Comma delimited WTS new (*.csv)";
  
  private static final String SEMICOLON_FILE_DESCRIPTION = "Semicolon delimited (*.txt)";

  private static final String TABBED_FILE_DESCRIPTION = "Tab delimited (*.txt)";

  private static final String COMMA_FILE_DESCRIPTION = "Comma delimited (*.csv)";

  private static final String COMMA_FILE_DESCRIPTION1 = "Comma delimited Version1 (*.csv)";

  private static final String COMMA_FILE_DESCRIPTION2 = "Comma delimited Version2 (*.csv)";
  
  private static final String COMMA_FILE_DESCRIPTION_WTS = "Comma delimited WTS (*.csv)";

  /**
   * These are the PDF captions for the standard list. export maps each one to a report template.
   * For any given BIC only one of the base pair and one of the version 1 pair are added.
   */
  public static final String PDF_FILE_DESCRIPTION = "Adope PDF file Version 1 (*.pdf)";
  
  public static final String PDF_FILE_DESCRIPTION1 = "Adope PDF file Version 2 (*.pdf)";
  
  public static final String PDF_FILE_DESCRIPTION_NEW = "PDF file new (*.pdf)";
  
  public static final String PDF_FILE_DESCRIPTION1_NEW = "PDF file Version 1 (*.pdf)";

  private static final String XML_FILE_DESCRIPTION = "Extensible Markup Language (*.xml)";
  
  private static final String XLS_FILE_DESCRIPTION = "Worksheet (MS Excel) (*.xls)";
  
  private static final String SWIFT_FILE_DESCRIPTION = "SWIFT standard (*.txt)";

  private static final String SAP_MULTICASH_FILE_DESCRIPTION = "SAP Multicash (*.txt)";
  
  /**
   * The two migrated proprietary captions below have their own exporters in export, and they keep
   * whatever delimiter was set last.
   */
  private static final String SINGLE_CCYYMMDD = "Single (CCYYMMDD)";

  private static final String CURRENT_DDMM = "Current (DDMM)";
  
  private static final String LEGACY_BOL_PROP_FILE_DESCRIPTION = "Legacy BOL Proprietary (*.txt)";

  private static final String NBOL_GENERIC_FILE_DESCRIPTION = "BOL Generic FormatTab delimited (*.txt)";

  /**
   * This fixed file name is offered by getDefaultFileName whenever the resolved format is
   * SAP_MULTICASH_FILE_DESCRIPTION, whether it comes from the proprietary list or the migrated
   * list.
   */
  private static final String SAP_MULTICASH_FILE_DEFAULT_NAME = "AUSZUG.txt";

  /**
   * Result code 2 for exportResultMessage, meaning the SWIFT file was written but has issues.
   * getDelimitedFormat also uses it as the base for the selectedExport codes 2, 3 and 4.
   */
  private static final int EXPORT_HAS_ISSUES = 2;
  
  private static final String CANCEL_INI = "INIcancel";

  private static final String PROCEED_INI = "INIproceed";

  private static final String WRN_ORDER_CONFIRM_INI = "STAT_WRNOrderConfirm";

  private static final String CUSTOMIZE_INI = "INIcustomize";

  /**
   * Holds the export family chosen by the last getSelectedExportFormat call. export reads it
   * without recomputing it, so a format lookup must happen first.
   */
  private String textType = "";

  /**
   * Holds the field separator for the text exporters, set by getDelimitedFormat and
   * getMigratedDelimitedFormat. It keeps its last value whenever the resolved caption does not set
   * it.
   */
  private String delimiter = ";";

  /**
   * Holds the export code: 0 for PDF, -1 for SWIFT, and 2, 3 or 4 for semicolon, tab or comma
   * layouts. export tests for -1 to pick SWIFT and passes the value on to the PDF report export.
   */
  private int selectedExport = 0;

  private ExportStatementQueryTO exportQueryTO = null;

  /**
   * Holds the SWIFT reply kept by updateScreen when the background result has this type; export
   * writes its message text.
   */
  private SwiftMessageTO swiftMessageTO = null;

  private static final String FIXED_DEPOSIT = "FIXED DEPOSIT";

  private static final String DAYS = "Days";

  private static final String MONTHS = "Months";

  /**
   * Holds the billing record sent on each completed export. exportResultMessage replaces it with
   * the flow controller's reply, and the date-range export receives the current instance.
   */
  AccountBillingTO accountBillingTo = new AccountBillingTO();

  private static final String EXPORT_STATEMENT = "ES";

  private static final String FINAL_STATEMENTS = "Final statements";

  private ExportConfigurationCRUDTO exportConfigurationCRUDTO = null;

  private ExportConfigurationTO exportConfigurationTO = null;

  private BigDecimal intradayBalanceAmount = null;

  /**
   * Holds the last result of the sequential-number check, which is copied onto every statement for
   * comma exports.
   */
  private boolean showBalance = false;
  
  /**
   * Holds the legacy format types returned with the statements. It is replaced by an empty array
   * when the statements mix interim and final ones.
   */
  private String[] supportedLegacyFormats;
  
  /**
   * Passed to the delimited exporters; getDelimitedFormat sets it to false for the two WTS
   * captions.
   */
  private boolean thousandSeparater = true;
  
  /**
   * When true, a PDF format is not exported locally; a bulk report request is sent instead.
   */
  private boolean movemetnsLimitExceed = false;

  private List<StringTO> selectedStatementKeysForBulkReport;

  private static final String FETCH_EXPORT_STATEMENTS = "FetchExportStatements";
  
  /**
   * The fixed size that setFixedSize applies to every combo box on the screen.
   */
  private static final Dimension cmbBoxSize = new Dimension(180, 22);
  
  private static final String SELECTED_STATEMENTS = "Selected statements";
  
  /**
   * Set by ChangeTabListener when the tab at index 1 is selected; updateScreen then routes the
   * export through statementRangeViewPanel.
   */
  private boolean tabbedDateRangeindex = false;
  
  private SBI18NTabbedPane tabbedPane = null;
  
  private ExportStatementsRangePopUp statementRangeViewPanel = null;
  
  private SBPanel exportStatementpnlMain = null;
  
  /**
   * The date range shown in statementRangeViewPanel; both dates must be non-null before that panel
   * is first requested.
   */
  private Date exportFromDate = null;
  
  private Date exportToDate = null;
  
  /**
   * The account screen configuration; only its service-fee flag is read, by the version 2
   * delimited export.
   */
  private StatmentAcntScreenConfigTO stmtAccntScrConfigTO;
  
  /**
   * Holds the core banking type of the account. A case-insensitive match with
   * CORE_BANKING_BRANCH_ACCOUNTING keeps the classic formats, just as a BIC in BIC_WITH_CD_OPTIONS
   * does. It is fetched only for NAMIBIA_BIC accounts when it was not set beforehand.
   */
  private String coreBankingName  = null;
  
  /**
   * The functions class name passed to ExportFactory with every PDF report export.
   */
  private static final String STATEMENT_REPORT_FUNC = "za.co.sb.statements.common.client.StatementsReportFunctions";
  
  // BICs that keep the legacy (non "new") export formats
  private static final Set<String> BIC_WITH_CD_OPTIONS; 
	static {
		// The set is built once when the class loads. Lookups compare the account BIC with equals,
		// so case matters, and a null BIC is never found in it.
		Set<String> availableBics = new HashSet<>();
		availableBics.add("SBZAZAJJ");
		availableBics.add("SBICKENX");
		availableBics.add("SBICSSJB");
	    BIC_WITH_CD_OPTIONS = availableBics;
	}
	
	/**
	 * Audit file-format names keyed by migrated combo caption. updateScreen looks up the selected
	 * caption and stores the value on statementInfo; a caption without an entry yields null.
	 */
	private static final Map<String, String> MIGRATED_FORMAT_AUDIT_MESSAGES_MAP;
	static {
	   Map<String, String> aMap = new HashMap<>();
	   aMap.put(SAP_MULTICASH_FILE_DESCRIPTION, "Migrated Proprietary-SAP multicash");
	   aMap.put(LEGACY_BOL_PROP_FILE_DESCRIPTION, "Migrated Proprietary-Legacy BOL");
	   aMap.put(SINGLE_CCYYMMDD, "Migrated Proprietary-Single (CCYYMMDD)");
	   aMap.put(CURRENT_DDMM, "Migrated Proprietary-Current (DDMM)");
	   MIGRATED_FORMAT_AUDIT_MESSAGES_MAP = Collections.unmodifiableMap(aMap);
	}
	
	/**
	 * Accounts with this BIC fetch their core banking type in fetchInitializationData, and they
	 * enable the migrated customize button according to the selected caption.
	 */
	private static final String NAMIBIA_BIC = "SBNMNANX";
  
	private static final String CORE_BANKING_BRANCH_ACCOUNTING = "BranchAccounting";

  /**
   * Sets the size, minimum, maximum and preferred size to the same value, so GridBagLayout neither
   * stretches nor shrinks the component.
   */
  private void setFixedSize(Component comp, Dimension size)
  {
    comp.setSize(size);
    comp.setMinimumSize(size);
    comp.setMaximumSize(size);
    comp.setPreferredSize(size);
  }

  public ExportConfigurationCRUDTO getExportConfigurationCRUDTO()
  {
    return exportConfigurationCRUDTO;
  }

  public void setExportConfigurationCRUDTO(ExportConfigurationCRUDTO exportConfigurationCRUDTO)
  {
    this.exportConfigurationCRUDTO = exportConfigurationCRUDTO;
  }

  public ExportConfigurationTO getExportConfigurationTO()
  {
    return exportConfigurationTO;
  }

  public void setExportConfigurationTO(ExportConfigurationTO exportConfigurationTO)
  {
    this.exportConfigurationTO = exportConfigurationTO;
  }

  /**
   * Screen lifecycle hook that builds and lays out the components. statementInfo must already be
   * set, because building the export button reads it.
   */
  @Override
  public void initializeAndLayoutComponents()
  {
    setup();
  }

  /**
   * Loads the screen's data through the flow controller and keeps the statements, the supported
   * legacy formats and the custom templates in fields. exportQueryTO must be set and must carry a
   * RouterTO.
   */
  @Override
  public Object fetchInitializationData()
  {
  	// The page size is set to -1 on the shared query before fetching. The same query object is
  	// later reused for the SWIFT, template, bulk, legacy and version 2 requests.
  	exportQueryTO.setPageSize(-1);
    StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject.typeCast
    (FlowFactory.getInstance().getFlowController().getTO(FETCH_EXPORT_STATEMENTS, exportQueryTO));
    // Namibian accounts need the core banking type to decide on the export options
    if( NAMIBIA_BIC.equalsIgnoreCase(exportQueryTO.getRouterTO().getAccountSwiftBicCode()) && coreBankingName == null ) {
        // Only the returned router's account type is kept, as coreBankingName. A name set earlier
        // through setCoreBankingName skips this request.
        RouterTO routerTO =  (RouterTO) TypeCastTransferObject.typeCast
                                            (FlowFactory.getInstance().getFlowController().getTO("getCoreBankingTypeForAccount", exportQueryTO.getRouterTO()));
        coreBankingName = routerTO.getAccountType();
    }
    // getTemplates() must return a non-null holder; the template list inside it may be null, which
    // populateCbxExportsOptions tolerates.
    statementExportTOList = statementExportListTO.getStatementExportListTO();
    supportedLegacyFormats = statementExportListTO.getTypes();
    fileMapperTemplateRequestTOList =  statementExportListTO.getTemplates().getFileTemplateMapperRequestTOList();
    return statementExportTOList;
  }

  /**
   * Copies account details onto statementInfo and the statements, then fills the combo boxes.
   * statementExportTOList must hold at least one entry and statementInfo must be set, because both
   * are read before any null check.
   */
  @Override
  public void setInitializationDataOnScreen(Object dataFromFetch)
  {
	  // The account type and country come from the first fetched statement.
	  // populateCbxExportsOptions later reads this account type to decide whether SWIFT is
	  // offered.
	  statementInfo.setAccountType(statementExportTOList.get(0).getAccountType());
	  statementInfo.setCountryCode(statementExportTOList.get(0).getCountryCode());
	  if(statementInfo.getBankName() == null){
		  statementInfo.setBankName(statementExportTOList.get(0).getBankName());
	  }
	  populateStatementExportTOs();
    // For gendep accounts remove the PDF report versions that do not apply
    if(statementInfo != null && statementInfo.getAccountTypeShortDesc() != null && GendepAccountTypes.isGendepAccount(statementInfo.getAccountTypeShortDesc())){  	
    	//First check the Bics which not need version in the Export
    	if(!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && !CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
    		    getCbxStandardExportOptions().removeItem(PDF_FILE_DESCRIPTION_NEW);
    	}
    	    getCbxStandardExportOptions().removeItem(PDF_FILE_DESCRIPTION);        
    }
    
    if(statementInfo != null && statementInfo.getAccountTypeShortDesc() != null && GendepAccountTypes.isGendepAccount(statementInfo.getAccountTypeShortDesc())){  
    	//First check the Bics which not need version in the Export
    	if( !BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && !CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
    	  getCbxStandardExportOptions().removeItem(PDF_FILE_DESCRIPTION1_NEW);
    	}else{ 	
    	   getCbxStandardExportOptions().removeItem(PDF_FILE_DESCRIPTION1);
    	}
    }
    
    // Must run after the statements are loaded, because the legacy format choices depend on
    // whether the statements are interim or final.
    populateCbxExportsOptions();
  }

  @Override
  public void initializeScreen()
  {
  }

  /**
   * Populate the additional fields of the statementExportTO from the statementInfo TO.
   */
  private void populateStatementExportTOs()
  {
    // Without account info, the fetched statements are left exactly as they came back.
    if (statementInfo == null)
    {
      return;
    }

    // Every entry gets the account's show-balance and service-fee settings. Account fields are
    // copied only onto entries whose key or number is -1, while the branch name is copied onto all
    // of them.
    for (StatementExportTO statementExportTO : statementExportTOList) {
        // set whether the balance columns need to be set
      statementExportTO.setShowBalance(statementInfo.isShowBalance());
      if(statementInfo != null){
    	  statementExportTO.setServiceFeeRequired(statementInfo.getServiceFeeRequired());
    	  // A statement number of -1 is what getExportType counts as interim. Such entries take
    	  // every account field from statementInfo, including the intraday balance and the deposit
    	  // terms.
    	  if(statementExportTO.getStatementKey() == -1 || statementExportTO.getStatementNumber() == -1){
        	  statementExportTO.setAccountName(statementInfo.getAccountName());
          	  statementExportTO.setAccountNumber(statementInfo.getAccountNumber());
          	  statementExportTO.setAccountOwner(statementInfo.getAccountOwner());
          	  statementExportTO.setBankName(statementInfo.getBankName());
          	  statementExportTO.setBic(statementInfo.getBic());
          	  statementExportTO.setBranchCode(statementInfo.getBranchCode());
          	  statementExportTO.setIban(statementInfo.getIban());
          	  statementExportTO.setCurrency(statementInfo.getCurrency());
          	  statementExportTO.setCurrencyNameFirst(statementInfo.getCurrencyNameFirst());
          	  statementExportTO.setAccountType(statementInfo.getAccountType());
          	  statementExportTO.setIntradayBalance(statementInfo.getIntradayBalance());
          	  statementExportTO.setMaturityDate(statementInfo.getMaturityDate());
          	  statementExportTO.setInvestmentPeriod(statementInfo.getInvestmentPeriod());
          	  statementExportTO.setInterestRate(statementInfo.getInterestRate());
          }
          statementExportTO.setBranchName(statementInfo.getBranchName());
      }
    }
  }

  /**
   * initialize components - to be used to setup components
   */
  private void setup()
  {
    // The button groups and listeners are set up first. getPnlMain then builds the tabbed layout,
    // which creates tabbedPane, so the change listener can only be attached after that.
    initialiseComponents();
    setLayout(new GridLayout(1, 1));
    add(getPnlMain());   
    tabbedPane.addChangeListener(new ChangeTabListener());
  }

  /**
   * initialise all components used on this screen
   */
  protected void initialiseComponents()
  {
    // Each step goes through the lazy getters, so the buttons and combos created here are the same
    // instances that getExportOptionsPanel later places.
    setupExportButtonGroup();
    setupSortButtonGroups();
    addRadioBtnListeners();
    // This listener must be on the same standard combo that populateCbxExportsOptions later fills
    // with legacy items.
    addLegacyListeners();
    addCbxExportsOptionsListeners();
  }

  /**
   * This method initializes pnlMain
   */
  private SBPanel getPnlMain()
  {
    if (pnlMain == null)
    {
      pnlMain = new SBPanel();
      pnlMain.setLayout(new GridBagLayout());
      
      // The tabs at row 1 take all the spare space; the button row below is anchored north-west
      // and fills horizontally.
      GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0);
      
      GridBagConstraints gbcPnlTabs = new GridBagConstraints();
      gbcPnlTabs.insets = new Insets(5,5,5,5);
      gbcPnlTabs.gridy = 1;
      gbcPnlTabs.anchor = GridBagConstraints.NORTHWEST;
      
      gbcPnlTabs.gridx = 0;
      gbcPnlTabs.weightx = 1.0d;
      gbcPnlTabs.weighty = 1.0d;
      gbcPnlTabs.fill = GridBagConstraints.BOTH;
      
      pnlMain.add(getTabPane(),gbcPnlTabs);
      pnlMain.add(getBtnPanel(), gbcBtnPanel);
    }
    return pnlMain;
  }

  /**
   * This method initializes btnPanel
   */
  private SBPanel getBtnPanel()
  {
    if (btnPanel == null)
    {
      btnPanel = new SBPanel();
      btnPanel.setLayout(new GridBagLayout());
      GridBagConstraints gbcBtnExport = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
      GridBagConstraints gbcFill = new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
      GridBagConstraints gbcBtnClose = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);

      btnPanel.add(getBtnExport(), gbcBtnExport);
      // The empty label has weight 1, so it absorbs the spare width and pushes the close button to
      // the right edge.
      btnPanel.add(new SBLabel(""), gbcFill);
      btnPanel.add(getBtnCancel(), gbcBtnClose);      
    }
    return btnPanel;
  }

  /**
   * This method initializes pnlSortOrder
   */
  private SBPanel getSortOrderPanel()
  {
    if (pnlSortOrder == null)
    {
      pnlSortOrder = new SBPanel();
      pnlSortOrder.setLayout(new GridBagLayout());
      SBI18NTitledBorder border = new SBI18NTitledBorder("INIsortOrder");
      pnlSortOrder.setBorder(border);
      GridBagConstraints gbcRdoBtnAscending = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0);
      GridBagConstraints gbcRdoBtnDescending = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 18, 5, 0), 0, 0);
      GridBagConstraints gbcFiller = new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0);
      pnlSortOrder.add(getRdoBtnAscending(), gbcRdoBtnAscending);
      pnlSortOrder.add(getRdoBtnDescending(), gbcRdoBtnDescending);
      pnlSortOrder.add(new SBLabel(""), gbcFiller);
    }
    return pnlSortOrder;
  }

  /**
   * This method initializes pnlSort
   */
  private SBPanel getSortPanel()
  {
    if (pnlSort == null)
    {
      pnlSort = new SBPanel();
      pnlSort.setLayout(new GridBagLayout());
      pnlSort.setBorder(new SBI18NMandatoryTitledBorder("INIselectSortOptions"));
      lblSortBy = new SBI18NLabel("INIsortBy");

      GridBagConstraints gbcSortOrderPnl = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0);
      GridBagConstraints gbcLblSortBy = new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
      GridBagConstraints gbcCbxSortBy = new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(5, 10, 10, 0), 0, 0);

      pnlSort.add(getSortOrderPanel(), gbcSortOrderPnl);
      pnlSort.add(lblSortBy, gbcLblSortBy);
      pnlSort.add(getCbxSortBy(), gbcCbxSortBy);
    }
    return pnlSort;
  }

  /**
   * This method initializes pnlExportOptions
   */
  private SBPanel getExportOptionsPanel()
  {
    if (pnlExportOptions == null)
    {
      pnlExportOptions = new SBPanel();
      pnlExportOptions.setLayout(new GridBagLayout());

      pnlExportOptions.setBorder(new SBI18NMandatoryTitledBorder("INIselectExportFormat"));
      // Rows 0 to 11 alternate each radio button with its combo, and each combo is indented 30
      // pixels. The three customize buttons sit in column 1 beside the delimited, CATS and
      // migrated combos, at rows 3, 5 and 9.
      GridBagConstraints gbcRadBtnStdExports = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
      GridBagConstraints gbcCbxStandardExportOptions = new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
          GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), 0, 0);
      GridBagConstraints gbcRadBtnDelimitedExports = new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
          GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
      GridBagConstraints gbcCbxDelimitedExportOptions = new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0,
          GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), 0, 0);
      GridBagConstraints gbcBtnCustomizeNBol = new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(4, 10, 0, 0), 0, 0);
      GridBagConstraints gbcRadBtnCATsExportOptions = new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0,
          GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
      GridBagConstraints gbcCbxCATsExportOptions = new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0,
          GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 30, 10, 0), 0, 0);
      GridBagConstraints gbcBtnCustomizeCATs = new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(4, 10, 10, 0), 0, 0);
      GridBagConstraints gbcRadBtnPropExports = new GridBagConstraints(0, 6, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
      GridBagConstraints gbcCbxPropExportOptions = new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0,
          GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 30, 10, 0), 0, 0);
      GridBagConstraints gbcRadBtnMigratedPropExports = new GridBagConstraints(0, 8, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
      GridBagConstraints gbcCbxMigratedPropExportOptions = new GridBagConstraints(0, 9, 2, 1, 1.0, 0.0,
          GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 30, 10, 0), 0, 0);
      GridBagConstraints gbcBtnCustomizeMigrated = new GridBagConstraints(1, 9, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(4, 10, 10, 0), 0, 0);
      GridBagConstraints gbcRadBtnTemplateExports = new GridBagConstraints(0, 10, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
      GridBagConstraints gbcCbxTemplateOptions = new GridBagConstraints(0, 11, 2, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), 0, 0);

      pnlExportOptions.add(getRadioBtnStandardExports(), gbcRadBtnStdExports);
      pnlExportOptions.add(getCbxStandardExportOptions(), gbcCbxStandardExportOptions);
      pnlExportOptions.add(getRadioBtnDelimitedExports(), gbcRadBtnDelimitedExports);
      pnlExportOptions.add(getCbxDelimitedExportOptions(), gbcCbxDelimitedExportOptions);
      pnlExportOptions.add(getRadioBtnCATSExports(), gbcRadBtnCATsExportOptions);
      pnlExportOptions.add(getCbxCATsExportOptions(), gbcCbxCATsExportOptions);
      pnlExportOptions.add(getRadioBtnProprietaryExports(), gbcRadBtnPropExports);
      pnlExportOptions.add(getCbxProprietaryExportOptions(), gbcCbxPropExportOptions);
      pnlExportOptions.add(getRadioBtnMigratedProprietaryExports(), gbcRadBtnMigratedPropExports);
      pnlExportOptions.add(getCbxMigratedPropExportOptions(), gbcCbxMigratedPropExportOptions);
      pnlExportOptions.add(getRadioBtnCustomTemplate(), gbcRadBtnTemplateExports);
      pnlExportOptions.add(getCbxCustomTemplateOptions(), gbcCbxTemplateOptions);
      pnlExportOptions.add(getBtnCustomizeCATs(), gbcBtnCustomizeCATs);
      pnlExportOptions.add(getBtnCustomizeNBol(), gbcBtnCustomizeNBol);
      pnlExportOptions.add(getBtnCustomizeMigrated(), gbcBtnCustomizeMigrated);
    }
    return pnlExportOptions;
  }

  private SBNavButton getBtnCustomizeMigrated()
  {
    if (btnCustomizeMigrated == null)
    {
      btnCustomizeMigrated = new SBNavButton("CustomizeStmMigrated", CUSTOMIZE_INI);
      // Starts disabled; the migrated radio listener and enableDisableBtnCustomizeMigrated enable
      // it only while CURRENT_DDMM is selected.
      btnCustomizeMigrated.setEnabled(false);
    }
    return btnCustomizeMigrated;
  }

  /**
   * gets the default file name to save in
   */
  private String getDefaultFileName()
  {
    String ret = null;
    // Slashes, colons and hyphens are stripped so the name works as a file name. For example, a
    // date rendered as 12/34/56 becomes 123456.
    Pattern pattern = Pattern.compile("[/:-]");
    Matcher matcher = null;
    // A legacy item appends its own file suffix; every other format gets no suffix here.
    String suffix = isLegacyExport() ? ((LegacyExportType) getCbxStandardExportOptions().getSelectedItem()).getFileSuffix() : "";
    // This call also updates textType, delimiter and selectedExport as a side effect.
    if (SAP_MULTICASH_FILE_DESCRIPTION.equalsIgnoreCase(this.getSelectedExportFormat()))
      return SAP_MULTICASH_FILE_DEFAULT_NAME;

    // A null list gives an empty name. A non-null list must be non-empty, because its first entry
    // is read before the size is checked.
    if (statementExportTOList != null)
    {
      StatementExportTO stmtExprtTo1 = statementExportTOList.get(0);

      Date s1d = new Date(stmtExprtTo1.getStatementDate().longValue());
      String date1 = DateConverter2.renderDateAsString(s1d, SBDateFormats.SHORT, SBDateFormats.NONE,
          SBTimeZones.SERVER);
      String name = Internationalizer.getInstance().retrieveValue("INIstatement");

      // For a single statement, the name and date are joined with a space and the whole string is
      // stripped, so separators inside the localized name are removed too.
      if (this.statementExportTOList.size() == 1)
      {

        ret = name + " " + date1;
        matcher = pattern.matcher(ret);
        ret = matcher.replaceAll("");
        return ret + suffix;

      } else if (this.statementExportTOList.size() > 1)
      {

        // For several statements, the first and last list entries supply the two dates, so the
        // list order decides the range.
        StatementExportTO stmtExprtTo2 = statementExportTOList.get(statementExportTOList.size() - 1);
        Date s2d = new Date(stmtExprtTo2.getStatementDate().longValue());
        String date2 = DateConverter2.renderDateAsString(s2d, SBDateFormats.SHORT, SBDateFormats.NONE,
            SBTimeZones.SERVER);

        // strip the separators from both dates
        matcher = pattern.matcher(date1);
        date1 = matcher.replaceAll("");

        matcher = pattern.matcher(date2);
        date2 = matcher.replaceAll("");

        // Callers sort by date in the selected order first. Ascending then yields first-last and
        // descending yields last-first, so either way the name reads "N A-B", with A the earlier
        // date.
        if (this.getSelectedSortOrder() == ASCENDING)
          ret = name + " " + date1 + "-" + date2;
        else
          ret = name + " " + date2 + "-" + date1;

        return ret + suffix;
      }
      return "";
    }
    return "";

  }

  /**
   * Rewrites the query's statement keys in the order of statementExportTOList, keeping only
   * entries whose key appears in the query. Interim entries (type "I") match the key -1 but are
   * written with their own key. The new array keeps the original length, so any unmatched slots
   * stay null. For example, keys [7, -1] with a sorted list of interim 9 followed by statement 7
   * become [9, 7].
   */
  private void sortExportQueryTO()
  {
    String keys[] = new String[exportQueryTO.getStatementKeys().length];
    ArrayList<String> keyList = new ArrayList<String>(Arrays.asList(exportQueryTO.getStatementKeys()));
    int inctr = 0;
    for (int i = 0; i < this.statementExportTOList.size(); i++)
    {
      StatementExportTO statementExportTO = statementExportTOList.get(i);
      String key = statementExportTO.getStatementKey().toString();

      String statementKey = "I".equals(statementExportTO.getStatementType()) ? "-1" : statementExportTO
          .getStatementKey().toString();
      if (keyList.contains(statementKey))
      {
        keys[inctr] = key;
        inctr++;
      }
    }

    exportQueryTO.setStatementKeys(keys);
  }

  /**
   * This method initializes btnExport
   */
  private SBI18NButton getBtnExport()
  {
	// A new audit model is built on each call, but only the one from the call that creates the
	// button is captured by the listener. statementInfo must be non-null whenever this getter
	// runs.
	AWSExportLogModel awsExportLogModel = new AWSExportLogModel();
    awsExportLogModel.setAccountNumber(Arrays.asList(statementInfo.getAccountNumber()));
    awsExportLogModel.setBic(statementInfo.getBic());
    awsExportLogModel.setAccountType(statementInfo.getAccountType());
    if (btnExport == null)
    {
      btnExport = new SBI18NButton("INIexport");
      btnExport.addActionListener(new ThreadedActionListener()
      {
        // The target file chosen for a legacy export; it is set in the setup step and read in the
        // background and update steps.
        File file;
        // The default name computed for a legacy export or by the date-range path; it is also sent
        // as the statement file name of a custom template request.
        String defFileName;
        // Runs the checks and dialogs that come before the background step. It returns false when
        // the user cancels the save dialog or the balance warning, and true otherwise.
        @Override
        public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
        {
          // Legacy exports take priority.
          if (isLegacyExport())
          {
            defFileName = getDefaultFileName();
            SBFileChooser fileChooserValues = new SBFileChooser(defFileName, getSelectedExportFormat());
            FlowController controller = FlowFactory.getInstance().getFlowController();
            try
            {
              // The glass pane is lifted while the save dialog is shown and restored in finally,
              // whether the dialog is approved or cancelled.
              controller.deactivateGlasspane();
              if (fileChooserValues.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
              {
                return false;
              }
              file = fileChooserValues.getSelectedFile();
              return true;
            } finally
            {
              controller.activateGlasspane();
            }
          }

            String exportFormat = getSelectedExportFormat();
            // A bulk PDF job needs no sorting or dialogs here, because the background step builds
            // its request.
            if( isMovemetnsLimitExceed() && ExportStatementsUtil.pdfFormat(exportFormat)) {
            	return true;
            }
            // Sort by date first, then by number if that is the selected sort option
            sortStatementsForMultipleStatementReport(statementExportTOList, getSelectedSortOrder(), SORTBY_STATEMENTDATE);
            
            // Collections.sort is stable, so sorting by number after the date sort keeps
            // statements with equal numbers in date order.
            if (getSelectedSortByOption() == SORTBY_STATEMENTNUMBER) {
            	sortStatementsForMultipleStatementReport(statementExportTOList, getSelectedSortOrder(), getSelectedSortByOption()); // leave this order otherwise adding this line will override the above default sorting
            }   
            // A check for SWIFT Standard Exports so sort of statements can happen
            if ("SWIFT standard (*.txt)".equalsIgnoreCase(exportFormat))
            {
              // Puts the query keys in the same order as the sorted list, because the SWIFT
              // request is built from the query.
              sortExportQueryTO();
            }
			// getSelectedObjects returns non-null only while the radio button is selected.
			if (radioBtnCATsExports.getSelectedObjects() != null) {
				awsExportLogModel.setDescriptionOfExport(
						"Export Selected Statement-" + radioBtnCATsExports.getName());

				// Only the first three characters of the caption are compared, so "Com" matches
				// every comma caption, new or classic.
				String fileFormat = cbxCATsExportOptions.getSelectedItem().toString().substring(0, 3);
				if ("Com".equalsIgnoreCase(fileFormat))
				{
					 fileFormat = "CATS-Comma delimited";
					// Balances are shown only when isSequentialNumber accepts the statements.
					// Every entry is flagged as CSV and given that result.
					showBalance = StatementsUtil.isSequentialNumber(statementExportTOList, exportQueryTO);
					Iterator<StatementExportTO> iter = statementExportTOList.iterator();
					while (iter.hasNext())
					{
						StatementExportTO element = iter.next();
						if (statementInfo != null)
						{
							element.setCsv(true);
							element.setShowBalance(showBalance);
						}
					}
					// When balances cannot be shown the user must confirm; any answer other than
					// OK makes this step return false.
					if (!showBalance)
					{
						String[] options = { PROCEED_INI, CANCEL_INI };
						FlowFactory.getInstance().getFlowController().deactivateGlasspane();
						boolean isReply = SBI18NDisplayDialog.showI18NOptionsDialog(WRN_ORDER_CONFIRM_INI,
								"INIwarning", JOptionPane.ERROR_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
								options) != JOptionPane.OK_OPTION;
						FlowFactory.getInstance().getFlowController().activateGlasspane();
						if (isReply)
							return false;
					}
				}
			}
			
			// This is the same comma check as the CATS branch; in the delimited list "Com" also
			// matches the version 1, version 2 and WTS captions.
			if (radioBtnDelimitedExports.getSelectedObjects() != null) {
				awsExportLogModel.setDescriptionOfExport(
						"Export Selected Statement-" + radioBtnDelimitedExports.getName());
				
				String fileFormat = cbxDelimitedExportOptions.getSelectedItem().toString().substring(0, 3);
				if (fileFormat.equalsIgnoreCase("Com"))
				{
					 fileFormat = "Delimited-Comma delimited";
					showBalance = StatementsUtil.isSequentialNumber(statementExportTOList, exportQueryTO);
					Iterator<StatementExportTO> iter = statementExportTOList.iterator();
					while (iter.hasNext())
					{
						StatementExportTO element = iter.next();
						if (statementInfo != null)
						{
							element.setCsv(true);
							element.setShowBalance(showBalance);
						}
					}
					if (!showBalance)
					{
						String[] options = { PROCEED_INI, CANCEL_INI };
						FlowFactory.getInstance().getFlowController().deactivateGlasspane();
						boolean isReply = SBI18NDisplayDialog.showI18NOptionsDialog(WRN_ORDER_CONFIRM_INI,
								"INIwarning", JOptionPane.ERROR_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
								options) != JOptionPane.OK_OPTION;
						FlowFactory.getInstance().getFlowController().activateGlasspane();
						if (isReply)
							return false;
					}
				}
			}
          
          return true;
        }

        // updateScreen reads this result through getResultOfBackgroundTask. It is null, an
        // SBMessage for a failed legacy download, or the SWIFT reply object.
        @Override
        public Object performBackgroundTask(ThreadedActionContext actionContext)
        {
          if (isLegacyExport())
          {
            // User wants Legacy Export, so handle here
            try
            {
              // The legacy download writes the file itself. An IllegalArgumentException becomes
              // the download-failure message, which updateScreen adds to the flow controller.
              exportLegacyFormat(file.getAbsolutePath());
              return null;
            } catch (IllegalArgumentException e)
            {
              return new SBMessage(0, "gERRDOWNLOADFAIL");
            }
          }
          String selExprtFrmt = getSelectedExportFormat();
			awsExportLogModel.setNameOfTheReport(selExprtFrmt);
          // Bulk PDF report: send a bulk download request with all required data instead of exporting here
    	  if( isMovemetnsLimitExceed() && ExportStatementsUtil.pdfFormat(selExprtFrmt)) {
    		  // The bulk request carries the account details and the selected sort choices,
    		  // because the statements themselves are not exported here.
    		  BulkReportAccountGeneralDataTO additionalDataTO = new BulkReportAccountGeneralDataTO();
    		  additionalDataTO.setDaysOfNotice(statementInfo.getNoticePeriod());
    		  additionalDataTO.setInterestRate(statementInfo.getInterestRate());
    		  additionalDataTO.setInvestmentPeriod(statementInfo.getInvestmentPeriod());
    		  additionalDataTO.setMaturityDate(statementInfo.getMaturityDate());
    		  additionalDataTO.setServiceFeeRequired(statementInfo.getServiceFeeRequired());
    		  additionalDataTO.setTotalAvailableBalance(statementInfo.getAvailableBalance());
    		  additionalDataTO.setIntradayBalanceAmount(statementInfo.getIntradayBalance());
    		  additionalDataTO.setBranchName(statementInfo.getBranchName());
    		  BulkReportGeneralDataTO bulkReportGeneralDataTO = new BulkReportGeneralDataTO();
    		  // The report type and report file are looked up in the ExportStatementsUtil maps, by
    		  // "PDF" and by the selected caption.
    		  bulkReportGeneralDataTO.setBulkReportType(ExportStatementsUtil.BULK_DOWNLOAD_REPORT_TYPE_MAP.get("PDF"));
      		  bulkReportGeneralDataTO.setAscSortOrder(ASCENDING == getSelectedSortOrder());
      		  bulkReportGeneralDataTO.setSortByStatementNumber(SORTBY_STATEMENTNUMBER == getSelectedSortByOption());
      		  StatementBulkReportTO statementBulkReportTO = ExportStatementsUtil.getBulkDownloadRequestTO(exportQueryTO, "PDF", ExportStatementsUtil.BULK_DOWNLOAD_ACTION_RPT_FILE_MAP.get(selExprtFrmt), additionalDataTO, bulkReportGeneralDataTO);
      		  FlowFactory.getInstance().getFlowController().getTO("sendBulkReportRequest", statementBulkReportTO);
      		  // Opens the bulk download info popup; when it returns, notifyReturn closes this
      		  // panel.
      		  FlowFactory.getInstance().getFlowController().fireAction("BulkDownloadInfoPopUpCall");
      		  return null;
    	  }
          
          // The template request sends the sorted statements and the chosen template's key; the
          // result is kept as compressed bytes for export.
          if(radioBtnCustomTemplates.isSelected())
          {
        	  exportQueryTO.setStatementFileName(defFileName);
        	  exportQueryTO.setStatementExportTOList(statementExportTOList);
        	  exportQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
        	  exportQueryTO.setTemplateKey(((FileMapperTemplateRequestTO)getCbxCustomTemplateOptions().getSelectedItem()).getEntityKey().toString());
        	  FileMapperExportResultTO exportResultTO = (FileMapperExportResultTO) 
    				  TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("GenerateExportStatements", exportQueryTO));
        	  exportResultBytes = exportResultTO.getResult();
          }
          
          // The SWIFT message is fetched and returned here, and updateScreen keeps it when it is a
          // SwiftMessageTO.
          if ("SWIFT standard (*.txt)".equalsIgnoreCase(selExprtFrmt))
          {
            Object obj = FlowFactory.getInstance().getFlowController().getTO("GetSwiftStatement", exportQueryTO);
            return obj;
          }

          return null;
        }

        // Finishes the export after the background step: it shows the save dialog, writes the
        // file, closes the panel, and records the audit and log entries.
        @Override
        public void updateScreen(ThreadedActionContext actionContext)
        {
          Object resultOfBackgroundTask = actionContext.getResultOfBackgroundTask();
          String defFileNameValues = null;
          String fileFormat= null;
          // On the date-range tab, the range panel receives the sorted statements, supplies the
          // file name and format, and writes the file itself.
          if(tabbedDateRangeindex){
        	  statementRangeViewPanel.setStatementExportTOList(statementExportTOList);
        	  defFileName = statementRangeViewPanel.getDefaultFileName();
        	  showBalance = StatementsUtil.isSequentialNumber(statementExportTOList, exportQueryTO);
        	  // Shows the same balance warning as the setup step, for the range panel's comma
        	  // caption; a non-OK answer returns without exporting.
        	  if (statementRangeViewPanel.getSelectedExportFormat().equalsIgnoreCase("Comma Delimited Value(*.csv)")){
        		  showBalance = StatementsUtil.isSequentialNumber(statementExportTOList, exportQueryTO);
        		  if(!showBalance){
        			  String[] options = {PROCEED_INI, CANCEL_INI};
      	           	
      	              FlowFactory.getInstance().getFlowController().deactivateGlasspane();
      	              boolean isReply = (JOptionPane.OK_OPTION != SBI18NDisplayDialog.showI18NOptionsDialog(WRN_ORDER_CONFIRM_INI, "INIwarning", 
      		          JOptionPane.ERROR_MESSAGE, JOptionPane.OK_CANCEL_OPTION, options));
      	              FlowFactory.getInstance().getFlowController().activateGlasspane();
      	              if (isReply)
      	            	  return;
        		  }
        	  }
        	  
              SBFileChooser fileChooserValues = new SBFileChooser(defFileName, statementRangeViewPanel.getSelectedExportFormat());

              FlowController controller = FlowFactory.getInstance().getFlowController();
              try
              {
                controller.deactivateGlasspane();
                if (fileChooserValues.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
                {

                  File selectedFile = fileChooserValues.getSelectedFile();
                  // Both an existing file and a new non-empty name are exported, but only the
                  // new-file branch creates the export audit event. A directory or a blank name
                  // just asks for a file name.
                  if (selectedFile.isFile())
                  {
                	 statementRangeViewPanel.export(selectedFile, accountBillingTo);
                	 getBtnCancel().doClick();
                  } else if (!selectedFile.isDirectory() && (!selectedFile.getName().isEmpty()))
                  {
                	  statementRangeViewPanel.export(selectedFile, accountBillingTo);
                	  statementInfo.setFileFormat(fileFormat);
                	  FlowFactory.getInstance().getFlowController().getTO("createAuditEventForStmtExport", statementInfo);
                	  getBtnCancel().doClick();
                  } else
                  {
                    setMessage(new SBMessage(0, "INIpleaseEnterFileName"));
                  }
                }
              } finally
              {
                controller.activateGlasspane();
              }
          }
          else{
          if (isLegacyExport())
          {
            // A null legacy result means the download succeeded.
            if (resultOfBackgroundTask == null)
            {
              exportResultMessage(0, file.getAbsolutePath());
              // Close screen after successful export
              getBtnCancel().doClick();
            } else
            {
              getBtnCancel().doClick();
              FlowFactory.getInstance().getFlowController().addMessage((SBMessage) resultOfBackgroundTask);
            }
            return;
          }

     	 // The bulk PDF report was already requested in the background task
      	  if( isMovemetnsLimitExceed() && ExportStatementsUtil.pdfFormat(getSelectedExportFormat())) { 		 
      		  return;
      	  }
          
          if (resultOfBackgroundTask instanceof SwiftMessageTO)
          {
            swiftMessageTO = (SwiftMessageTO) resultOfBackgroundTask;
          }

          if (resultOfBackgroundTask instanceof FileMapperExportResultTO)
          {
        	  FileMapperExportResultTO fileMapperExportResultTO = (FileMapperExportResultTO) resultOfBackgroundTask;
        	  exportResultBytes = fileMapperExportResultTO.getResult();
          }          
          
          resetMessage();

          // The list is sorted by date before naming, so getDefaultFileName finds the earliest and
          // latest dates at the two ends of the list.
          sortStatementsForMultipleStatementReport(statementExportTOList, getSelectedSortOrder(), SORTBY_STATEMENTDATE);
          defFileNameValues = getDefaultFileName();
          FlowFactory.getInstance().getFlowController().deactivateGlasspane();
          fileChooser = new SBFileChooser(defFileNameValues, getSelectedExportFormat());

          int ret = fileChooser.showSaveDialog(null);
          if (ret == JFileChooser.APPROVE_OPTION)
          {
            File selectedFile = fileChooser.getSelectedFile();
            // Both an existing file and a new non-directory name with text are exported, and then
            // the panel closes; a directory or a blank name only shows a prompt.
            if (selectedFile.isFile())
            {
              export(selectedFile);
              getBtnCancel().doClick();
            } else if (!selectedFile.isDirectory() && (!selectedFile.getName().isEmpty()))
            {
              export(selectedFile);
              getBtnCancel().doClick();
            } else
            {
              setMessage(new SBMessage(0, "INIpleaseEnterFileName"));
            }
            
            // Audit names come from the selected caption. For the standard list, the three
            // characters before the closing parenthesis are used: "(*.pdf)" gives pdf and so
            // Standard-Pdf, and "(*.txt)" gives txt and so Standard-SWIFT.
            if ( radioBtnStandardExports.getSelectedObjects() != null ) {
 				awsExportLogModel.setDescriptionOfExport("Export Selected - Standard Export");
 				fileFormat = cbxStandardExportOptions.getSelectedItem().toString()
 						.substring(cbxStandardExportOptions.getSelectedItem().toString().length() - 4,
 								cbxStandardExportOptions.getSelectedItem().toString().length() - 1);
 				
 				if ("pdf".equalsIgnoreCase(fileFormat))
 					fileFormat = "Standard-Pdf";
 				if ("txt".equalsIgnoreCase(fileFormat))
 					fileFormat = "Standard-SWIFT";
 				if (isLegacyExport())
					fileFormat = ((LegacyExportType) getCbxStandardExportOptions().getSelectedItem()).getAuditName();

 			}
  			
 			if (radioBtnDelimitedExports.getSelectedObjects() != null) {
 				awsExportLogModel.setDescriptionOfExport("Export Selected - Delimited Export");
 				// Delimited and CATS captions are told apart by their first three characters: Sem,
 				// Tab or Com.
 				fileFormat = cbxDelimitedExportOptions.getSelectedItem().toString().substring(0, 3);
 				if ("Sem".equalsIgnoreCase(fileFormat))
 					fileFormat = "Delimited-Semicolon delimited";
 				if ("Tab".equalsIgnoreCase(fileFormat))
 					fileFormat = "Delimited-Tab delimited";
 				if ("Com".equalsIgnoreCase(fileFormat))
 					fileFormat = "Delimited-Comma delimited";
 				
 			}
 			if (radioBtnCATsExports.getSelectedObjects() != null) {
 				awsExportLogModel.setDescriptionOfExport("Export Selected - CATs Export");
 				fileFormat = cbxCATsExportOptions.getSelectedItem().toString().substring(0, 3);
 				if ("Sem".equalsIgnoreCase(fileFormat))
 					fileFormat = "CATS-Semicolon delimited";
 				if ("Tab".equalsIgnoreCase(fileFormat))
 					fileFormat = "CATS-Tab delimited";
 				if ("Com".equalsIgnoreCase(fileFormat))
 					fileFormat = "CATS-Comma delimited";
 				
 			}
 			if (radioBtnProprietaryExports.getSelectedObjects() != null) {
 				awsExportLogModel.setDescriptionOfExport("Export Selected - Proprietary Export");
 				// Proprietary captions are also told apart by their first three characters.
 				fileFormat = cbxPropExportOptions.getSelectedItem().toString().substring(0, 3);
 				if ("SAP".equalsIgnoreCase(fileFormat))
 					fileFormat = "Proprietary-SAP multicash";
 				if ("BOL".equalsIgnoreCase(fileFormat))
 					fileFormat = "Proprietary-Bol generic";
 				
 			}
 			if (radioBtnMigratedProprietaryExports.getSelectedObjects() != null) {
        awsExportLogModel.setDescriptionOfExport("Export Selected - Migrated Proprietary Export");
        // Migrated captions are mapped through MIGRATED_FORMAT_AUDIT_MESSAGES_MAP instead.
        fileFormat = MIGRATED_FORMAT_AUDIT_MESSAGES_MAP.get(cbxMigratedPropExportOptions.getSelectedItem().toString());
 			}
 			if (radioBtnCustomTemplates.getSelectedObjects() != null) {
 				awsExportLogModel.setDescriptionOfExport("Export Selected - Custom Export");
 				
 			}
 			
         awsExportLogModel.setScreenName("Account Detail View");
			// substring(18) drops the "Export Selected - " prefix, which is 18 characters long, so
			// "Export Selected - CATs Export" is logged as "CATs Export".
			AWSLogsExporterUtil.awsLogSenderWorker(awsExportLogModel, awsExportLogModel.getNameOfTheReport(), 
					awsExportLogModel.getDescriptionOfExport().substring(18), "Thick");
			
            // The derived format name is put on statementInfo before the audit event is created
            // from it.
            statementInfo.setFileFormat(fileFormat);
            FlowFactory.getInstance().getFlowController().getTO("createAuditEventForStmtExport", statementInfo);
          }
          }
        }
      });
    }
    return btnExport;
  }

  /**
   * Invokes the appropriate exporter (based on the selected item)
   * 
   * @param file
   *          the file to be exported to
   */
  private void export(File file)
  {
    // textType and the other format fields were set by the getSelectedExportFormat calls in
    // updateScreen, which must come before this method. Migrated captions are checked first, and
    // each has its own exporter using the current delimiter.
    if (MIGRATED_PROPRIETARY_TEXTTYPE.equals(textType) &&
    		getCbxMigratedPropExportOptions().getSelectedItem().toString().equalsIgnoreCase(SAP_MULTICASH_FILE_DESCRIPTION))
    {
    	SAPMultiCashLegacyExporter exporter = new SAPMultiCashLegacyExporter(delimiter);
    	try{
    		// The exporter returns the path it wrote, and that path becomes the success message.
    		exportResultMessage(0, exporter.exportCompleteReport(file.getAbsolutePath(), statementExportTOList));
    	}catch (IOException ex){
    		logger.log(Level.SEVERE, null, ex);
    	}

    }
    else if (MIGRATED_PROPRIETARY_TEXTTYPE.equals(textType) &&
    		getCbxMigratedPropExportOptions().getSelectedItem().toString().equalsIgnoreCase(CURRENT_DDMM))
    {
      CurrentStatementExporter exporter = new CurrentStatementExporter(delimiter);
      try
      {
        exporter.setData(statementExportTOList);
        String filePathValues = exporter.exportReport(file.getAbsolutePath());
        exportResultMessage(0,filePathValues);
      }
      catch (IOException ex)
      {
        logger.log(Level.SEVERE, null, ex);
      } 
    } 
    else if (MIGRATED_PROPRIETARY_TEXTTYPE.equals(textType) &&
    		getCbxMigratedPropExportOptions().getSelectedItem().toString().equalsIgnoreCase(SINGLE_CCYYMMDD))
    {
      SingleStatementExporter exporter = new SingleStatementExporter(delimiter);
      try
      {
        exporter.setData(statementExportTOList);
        String filePathValues = exporter.exportReport(file.getAbsolutePath());
        exportResultMessage(0, filePathValues);
      }
      catch (IOException ex)
      {
        logger.log(Level.SEVERE, null, ex);
      }
    }
    else if (this.radioBtnCustomTemplates.isSelected())
    {
    	String filePath = "";
    	// The generated export arrives gzip compressed
    	try (GZIPInputStream gzipInput = new GZIPInputStream(new ByteArrayInputStream(exportResultBytes));) {
    	    String extension = "." + ((FileMapperTemplateRequestTO)getCbxCustomTemplateOptions().getSelectedItem()).getInputFileFormat().toLowerCase();
    	    filePath = file.getAbsolutePath() + extension;
		    Files.copy(gzipInput, (new File(filePath)).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
			// Write failures are rethrown unchecked after logging, so no success message is shown.
			throw new RuntimeException(ex);
		}
    	exportResultMessage(0, filePath);
    }
    else
    {
    		String filePath = file.getAbsolutePath();
    		// Delimited layouts other than version 2 go to CVATextExporter; the four new captions
    		// listed below switch it to the new layout.
    		if (DELIMITED_TEXTTYPE.equals(textType) && !COMMA_FILE_DESCRIPTION2.equalsIgnoreCase(getSelectedExportFormat()) &&
    				!COMMA_FILE_DESCRIPTION2_NEW.equalsIgnoreCase(getSelectedExportFormat()))
    		{
    			CVATextExporter txtExprtr = new CVATextExporter(delimiter);
    			// Use the new layout for the new delimited formats
    			if (SEMICOLON_FILE_DESCRIPTION_NEW.equalsIgnoreCase(getSelectedExportFormat()) ||
    					TABBED_FILE_DESCRIPTION_NEW.equalsIgnoreCase(getSelectedExportFormat())
    					|| COMMA_FILE_DESCRIPTION1_NEW.equalsIgnoreCase(getSelectedExportFormat())
    					|| COMMA_FILE_DESCRIPTION_WTS_NEW.equalsIgnoreCase(getSelectedExportFormat()) )
    			{
    				txtExprtr.setSelectedExportNewFormat(true);
    			}
    			txtExprtr.setData(statementExportTOList);
					try {
						txtExprtr.exportReport(file.getAbsolutePath(), thousandSeparater);
						exportResultMessage(0, filePath);
					} catch (IOException ex) {
						Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
					}
    		}
    		if(DELIMITED_TEXTTYPE.equals(textType) && (COMMA_FILE_DESCRIPTION2.equalsIgnoreCase(getSelectedExportFormat()) || 
					COMMA_FILE_DESCRIPTION2_NEW.equalsIgnoreCase(getSelectedExportFormat()))){
				boolean statementDateEnabler=false;
				// Version 2 refetches the statements with the same query, reapplies the account
				// details and sorts them by date, replacing the list the panel holds.
				StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO(FETCH_EXPORT_STATEMENTS, exportQueryTO));
				statementExportTOList = statementExportListTO.getStatementExportListTO();  						
				populateStatementExportTOs();
				sortStatementsForMultipleStatementReport(statementExportTOList, getSelectedSortOrder(), SORTBY_STATEMENTDATE);
    			if(COMMA_FILE_DESCRIPTION2.equalsIgnoreCase(getSelectedExportFormat()) || COMMA_FILE_DESCRIPTION2_NEW.equalsIgnoreCase(getSelectedExportFormat())){
    			statementDateEnabler = true;}
				// Options for whether particular fields are shown in the export
				Map<String, String> enableDisableMap = new HashMap<String, String>();
				// The service-fee flag is added only when the account screen configuration is
				// present; otherwise the map stays empty.
				if (getStmtAccntScrConfigTO() != null && getStmtAccntScrConfigTO().getStmtAccTypeConfig() != null) {
					enableDisableMap.put("IS_SERVICE_FEE_REQUIRED",
							String.valueOf(getStmtAccntScrConfigTO().getStmtAccTypeConfig().isServiceFee()));
				}
				BankStatementExporter txtExprtr = new BankStatementExporter(delimiter, enableDisableMap);
				txtExprtr.setStatementDateEnabler(statementDateEnabler);
				// Use the new layout for the new version2 format
				if(COMMA_FILE_DESCRIPTION2_NEW.equalsIgnoreCase(getSelectedExportFormat()))
				{
					txtExprtr.setSelectedExportNewFormat(true);
				}
				txtExprtr.setData(statementExportTOList);
						
					try {
						txtExprtr.exportReport(file.getAbsolutePath(), thousandSeparater);
						exportResultMessage(0, filePath);
					} catch (IOException ex) {
						Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
					}			
    		}
    		else if (PROPRIETARY_TEXTTYPE.equals(textType))
    		{
    			// The BOL generic caption uses NBOLGenericExporter; every other proprietary
    			// caption uses SAPMultiCashExporter.
    			if(getCbxProprietaryExportOptions().getSelectedItem().toString().equalsIgnoreCase(NBOL_GENERIC_FILE_DESCRIPTION)){
    			NBOLGenericExporter exporter = new NBOLGenericExporter(delimiter);
    			try
    			{
    				exportResultMessage(0,exporter.exportCompleteReport(filePath, statementExportTOList));
    			} catch (IOException ex)
    			{
    				Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
    			}
    		}else{
    			SAPMultiCashExporter exporter = new SAPMultiCashExporter(delimiter);
    			try
    			{   
    				exportResultMessage(0,exporter.exportCompleteReport(filePath, statementExportTOList));
    			} catch (IOException ex)
    			{
    				Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
    			} 
    		
    		
    		} }
    		else if (CATS_TEXTTYPE.equals(textType))
    		{
    			// CATS layouts use CATsExporter; the new captions turn off composite descriptions
    			// and turn on the new CSV layout.
    			CATsExporter catExp = new CATsExporter(delimiter);
    			// Use the new layout for the new CATS formats
    			if (SEMICOLON_FILE_DESCRIPTION_NEW.equalsIgnoreCase(getSelectedExportFormat()) ||
    					TABBED_FILE_DESCRIPTION_NEW.equalsIgnoreCase(getSelectedExportFormat()) ||
    					COMMA_FILE_DESCRIPTION_NEW.equalsIgnoreCase(getSelectedExportFormat()))
    			{
    				catExp.setCompositeDescription(false);
    				catExp.setNewCSV(true);
    			}
    			catExp.setData(statementExportTOList);
    			try
    			{
    				catExp.exportReport(filePath);
    				exportResultMessage(0, filePath);
    			} catch (IOException ex)
    			{
    				Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
    			}
    		} else if (selectedExport == -1)
    			{
    			// SWIFT standard export
    				CVATextExporter txtExprtr = new CVATextExporter();

    				try
    				{
    					// A null SWIFT reply reports code 1, which shows the unsuccessful-export
    					// dialog. Otherwise the message text is written even when it has issues.
    					if(swiftMessageTO != null){
    						txtExprtr.exportText(filePath, swiftMessageTO.getMessage());
    						if(swiftMessageTO.hasIssues()){
    							String msg = Internationalizer.getInstance().retrieveValue("STAT_INIexportSwiftFail");
    							ArrayList issues = (ArrayList) swiftMessageTO.getIssues();
    							// With two or more issues, they are appended to the prefix as a
    							// comma list; for example, issues a, b and c give prefix + "a, b,
    							// c".
    							if(issues.size()>1){
    								msg += issues.get(0);
    								for(int i = 1; i < issues.size(); i++){
    									String issue  = (String)issues.get(i);
    									msg += ", "+issue;
    								}
    							}
    							exportResultMessage(EXPORT_HAS_ISSUES, msg);
    						}else{
    							exportResultMessage(0, filePath);
    						}

    					}
    					else if(swiftMessageTO == null){
    						exportResultMessage(1, "");
    					}

    				} catch (IOException ex)
    				{
    					Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null,
    							ex);

    				}

    			}else
    			{
    				// PDF path: the factory is a shared instance, and its CATs flag is set before
    				// each report export.
    				ExportFactory exportFactory = ExportFactory.getInstance();
    				exportFactory.setIsCATsFormat(true);
    				ArrayList<TransferObject> stupitListConversion = new ArrayList<TransferObject>(statementExportTOList);
    				String investmentPeriodInd = null;
    				String investmentPeriod = null;
    				StatementExportTO statementExportTO = new StatementExportTO();
    				for(Object statementExportObject:stupitListConversion){
    					statementExportTO = (StatementExportTO) statementExportObject;
    					// Fixed deposits are recognised either by their account type text or by
    					// their short description, and their investment period is rewritten for
    					// display.
    					if (((statementExportTO.getAccountType() != null) &&
    							statementExportTO.getAccountType().toUpperCase().contains(FIXED_DEPOSIT)) || 
    							((statementExportTO.getAccountTypeShortDesc() != null) && GendepAccountTypes.FIXEDDEPOSIT.equals(statementExportTO.getAccountTypeShortDesc()))) 
    					{
    						statementExportTO.setFixedDeposit(true);
    					    if(statementExportTO.getInvestmentPeriod() != null){
    					    	// A leading 0 means months and any other first character means
    					    	// days. The rest loses its leading zeros but keeps a lone zero, so
    					    	// 0012 gives 12 Months and 1090 gives 90 Days.
    					    	investmentPeriodInd = statementExportTO.getInvestmentPeriod().substring(0, 1).equals("0") ? MONTHS : DAYS;
    					    	investmentPeriod = statementExportTO.getInvestmentPeriod().substring(1).replaceFirst("^0+(?!$)", "")+" "+investmentPeriodInd;
    					    }
    					    statementExportTO.setInvestmentPeriod(investmentPeriod);
    					}
    				}
    				// Each PDF caption maps to its own report template, and the factory's return
    				// code is passed on as the result code.
    				if( PDF_FILE_DESCRIPTION_NEW.equalsIgnoreCase(getSelectedExportFormat())){
    					int ret = exportFactory.exportMultipleRMReports("BankStatementReport_New_D.rpt", stupitListConversion, filePath, selectedExport, STATEMENT_REPORT_FUNC);
    					exportResultMessage(ret, filePath);
    				}else{
    					if (PDF_FILE_DESCRIPTION.equalsIgnoreCase(getSelectedExportFormat())){
    						int ret = exportFactory.exportMultipleRMReports("BankStatementReport_New_CD.rpt", stupitListConversion, filePath,
    								selectedExport, STATEMENT_REPORT_FUNC);
    						exportResultMessage(ret, filePath);
    					}else if (PDF_FILE_DESCRIPTION1.equalsIgnoreCase(getSelectedExportFormat()) || PDF_FILE_DESCRIPTION1_NEW.equalsIgnoreCase(getSelectedExportFormat())){
    						int ret = exportFactory.exportMultipleRMReports("BankStatementReport_V1_CD.rpt", stupitListConversion, filePath,
    								selectedExport, STATEMENT_REPORT_FUNC);
    						exportResultMessage(ret, filePath); 
    					}
    				}
    			}
    		}
  }

  /**
   * Exports a legacy format through the legacy download action
   * 
   * @param filePath
   */
  private void exportLegacyFormat(String filePath)
  {
    // Get TO's and set required data
    LegacyExportStatementTO to = new LegacyExportStatementTO();
    // Every statement key in the query becomes a StatementTO, and the format is the selected
    // legacy item's type.
    to.setCustomerKey(UserSingleton.getCustomerKey());
    String enumValue = ((LegacyExportType) getCbxStandardExportOptions().getSelectedItem()).getType();
    to.setFormat(enumValue);
    to.setPersonId(UserSingleton.getPersonId());
    to.setPersonKeyList(new ArrayList<>());
    to.setStatementList(new ArrayList<>());
    for (String statementKey : this.exportQueryTO.getStatementKeys())
    {
      StatementTO statementTO = new StatementTO();
      statementTO.setStatementKey(statementKey);
      to.getStatementList().add(statementTO);
    }

    // The flow controller downloads to the path after it has been passed through
    // ExtensionUtils.addExtension with txt.
    FlowFactory.getInstance().getFlowController()
        .download("DownloadLegacyExportAction", to, ExtensionUtils.addExtension(filePath, "txt"));
  }

  /**
   * @param ret
   *          the export result: 0 success, 1 SWIFT export failed, 2 SWIFT export has issues
   * @param msg
   *          the file path or the message to show
   */
  private void exportResultMessage(int ret, String msg)
  {
    // Every call, whatever the result, first records a billing entry and replaces accountBillingTo
    // with the reply; statementExportTOList must be non-empty.
    accountBillingTo.setEntityType(FINAL_STATEMENTS);
    accountBillingTo.setAction(EXPORT_STATEMENT);
    accountBillingTo.setAccountType(statementExportTOList.get(0).getAccountType());
    accountBillingTo = (AccountBillingTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController()
        .getTO("setAccountBillingTable", accountBillingTo));
    // 0 means export has succeeded

    if (ret == 0)
    {
      String[] params = new String[1];
      params[0] = msg;
      String message = Internationalizer.getInstance().retrieveValue("INIstatementSuccessfullyExported", params);
      String title = Internationalizer.getInstance().retrieveValue("INIexportSuccessful");
      SBDisplayDialog.showInformationDialog(this, message, title);

    }
    // Codes 2 and 1 show dialogs only when the selected caption is the SWIFT one; any other
    // non-zero code shows nothing.
    if (ret == EXPORT_HAS_ISSUES && SWIFT_FILE_DESCRIPTION.equalsIgnoreCase(getSelectedExportFormat()))
    {

      String title = Internationalizer.getInstance().retrieveValue("STAT_INIexportSwiftFormat");
      SBDisplayDialog.showErrorDialog(this, msg, title);
    }
    
    if (ret == 1 && SWIFT_FILE_DESCRIPTION.equalsIgnoreCase(getSelectedExportFormat()))
    {
      SBI18NDisplayDialog.showI18NInformationDialog(this, "STAT_MSGstatementUnsuccessfullyExportedSWIFT", "STAT_INIexportSwiftFormat");
    }
  }

  /**
   * This method initializes cbxSortBy
   */
  private SBJComboBox getCbxSortBy()
  {
    if (cbxSortBy == null)
    {
      cbxSortBy = new SBJComboBox();
      setFixedSize(cbxSortBy, cmbBoxSize);
      // Item order matters, because getSelectedSortByOption reads index 0 as sorting by number.
      cbxSortBy.addItem(Internationalizer.getInstance().retrieveValue("INIstatementNumber"));
      cbxSortBy.addItem(Internationalizer.getInstance().retrieveValue("INIstatementDate"));
      cbxSortBy.setSelectedIndex(0);

    }
    return cbxSortBy;
  }

  /**
   * This method initializes rdoBtnAscending
   */
  public SBI18NRadioButton getRdoBtnAscending()
  {
    if (rdoBtnAscending == null)
    {
      rdoBtnAscending = new SBI18NRadioButton("INIascending", true);
      setFixedSize(rdoBtnAscending, new Dimension(90, 22));
    }
    return rdoBtnAscending;
  }

  /**
   * This method initializes rdoBtnDescending
   */
  public SBI18NRadioButton getRdoBtnDescending()
  {
    if (rdoBtnDescending == null)
    {
      rdoBtnDescending = new SBI18NRadioButton("INIdescending", false);
      setFixedSize(rdoBtnDescending, new Dimension(155, 22));
    }
    return rdoBtnDescending;
  }
  
  private SBJComboBox getCbxCustomTemplateOptions()
  {
    if (cbxCustomTemplatesOptions == null)
    {
      cbxCustomTemplatesOptions = new SBJComboBox();
      setFixedSize(cbxCustomTemplatesOptions, cmbBoxSize);
      // Stays disabled until the custom template radio is selected.
      cbxCustomTemplatesOptions.setEnabled(false);
    }
    return cbxCustomTemplatesOptions;
  }
  
  private SBI18NRadioButton getRadioBtnCustomTemplate()
  {
    if (radioBtnCustomTemplates == null)
    {
      radioBtnCustomTemplates = new SBI18NRadioButton("STAT_INIcustomTemplate");
    }
    return radioBtnCustomTemplates;
  }

  /**
   * Any index other than 0 means sorting by date.
   */
  private int getSelectedSortByOption()
  {
    return this.cbxSortBy.getSelectedIndex() == 0 ? SORTBY_STATEMENTNUMBER : SORTBY_STATEMENTDATE;
  }

  private int getSelectedSortOrder()
  {
    return this.rdoBtnAscending.isSelected() ? ASCENDING : DESCENDING;
  }

  /**
   * Setup the button groups for sort order
   */
  private void setupSortButtonGroups()
  {
    // The group keeps ascending and descending mutually exclusive; ascending starts selected.
    btnGrpSortOrder = new ButtonGroup();
    btnGrpSortOrder.add(getRdoBtnAscending());
    btnGrpSortOrder.add(getRdoBtnDescending());
  }

  /**
   * This method initializes btnCancel
   */
  private SBNavButton getBtnCancel()
  {
    if (btnCancel != null)
      return btnCancel;

    // Clicked programmatically to close the panel after exports and bulk requests.
    btnCancel = new SBNavButton("Close", CANCEL_INI);
    return btnCancel;
  }

  private SBNavButton getBtnCustomizeCATs()
  {
    if (btnCustomizeCATs == null)
    {
      btnCustomizeCATs = new SBNavButton("CustomizeCATs", CUSTOMIZE_INI);
      // Enabled by the CATS radio listener only while that radio is selected.
      btnCustomizeCATs.setEnabled(false);
    }
    return btnCustomizeCATs;
  }

  private SBNavButton getBtnCustomizeNBol()
  {
    if (btnCustomizeNBol == null)
    {
      btnCustomizeNBol = new SBNavButton("CustomizeNBol", CUSTOMIZE_INI);
      btnCustomizeNBol.setEnabled(false);
    }
    return btnCustomizeNBol;
  }

  /**
   * Setup the button groups for export format
   */
  private void setupExportButtonGroup()
  {
    // All six format radios share one group, so selecting one deselects the previous one, and both
    // of their item listeners fire.
    btnGrpExports = new ButtonGroup();
    btnGrpExports.add(getRadioBtnStandardExports());
    btnGrpExports.add(getRadioBtnDelimitedExports());
    btnGrpExports.add(getRadioBtnCATSExports());
    btnGrpExports.add(getRadioBtnProprietaryExports());
    btnGrpExports.add(getRadioBtnMigratedProprietaryExports());
    btnGrpExports.add(getRadioBtnCustomTemplate());
  }

  /**
   * This method initializes cbxStandardExportOptions
   */
  private SBJComboBox getCbxStandardExportOptions()
  {
    if (cbxStandardExportOptions == null)
    {
      // Unlike the other combos, this one starts enabled, to match the standard radio, which
      // starts selected.
      cbxStandardExportOptions = new SBJComboBox();
      setFixedSize(cbxStandardExportOptions, cmbBoxSize);
    }
    return cbxStandardExportOptions;
  }

  /**
   * This method initializes cbxDelimitedExportOptions
   */
  private SBJComboBox getCbxDelimitedExportOptions()
  {
    if (cbxDelimitedExportOptions == null)
    {
      cbxDelimitedExportOptions = new SBJComboBox();
      setFixedSize(cbxDelimitedExportOptions, cmbBoxSize);
      cbxDelimitedExportOptions.setEnabled(false);
      // Reacts only while the delimited radio is selected: the customize button is turned off for
      // both version 2 captions and on for every other caption.
      cbxDelimitedExportOptions.addItemListener(new ItemListener()
      {
        @Override
        public void itemStateChanged(ItemEvent event)
        {
          if (getRadioBtnDelimitedExports().isSelected())
          {
        	if (COMMA_FILE_DESCRIPTION2.equalsIgnoreCase(event.getItem().toString()) || COMMA_FILE_DESCRIPTION2_NEW.equalsIgnoreCase(event.getItem().toString()))
            {
              getBtnCustomizeNBol().setEnabled(false);
            }
            else
            {
              getBtnCustomizeNBol().setEnabled(true);
            }
          }
        }
      });
    }

    return cbxDelimitedExportOptions;
  }

  /**
   * This method initializes cbxCATsExportOptions
   */
  private SBJComboBox getCbxCATsExportOptions()
  {
    if (cbxCATsExportOptions == null)
    {
      cbxCATsExportOptions = new SBJComboBox();
      setFixedSize(cbxCATsExportOptions, cmbBoxSize);
      cbxCATsExportOptions.setEnabled(false);
    }
    return cbxCATsExportOptions;
  }

  /**
   * This method initializes cbxPropExportOptions
   */
  private SBJComboBox getCbxProprietaryExportOptions()
  {
    if (cbxPropExportOptions == null)
    {
      cbxPropExportOptions = new SBJComboBox();
      setFixedSize(cbxPropExportOptions, cmbBoxSize);
      cbxPropExportOptions.setEnabled(false);
    }
    return cbxPropExportOptions;
  }

  /**
   * This method initializes radioBtnStandardExports
   */
  private SBI18NRadioButton getRadioBtnStandardExports()
  {
    if (radioBtnStandardExports == null)
    {
      radioBtnStandardExports = new SBI18NRadioButton("INIstandardExportFormats", true);
    }
    return radioBtnStandardExports;
  }

  /**
   * This method initializes radioBtnDelimitedExports
   */
  private SBI18NRadioButton getRadioBtnDelimitedExports()
  {
    if (radioBtnDelimitedExports == null)
    {
      radioBtnDelimitedExports = new SBI18NRadioButton("INIdelimitedExportFormats", false);
    }
    return radioBtnDelimitedExports;
  }

  /**
   * This method initializes radioBtnCATsExports
   */
  private SBI18NRadioButton getRadioBtnCATSExports()
  {
    if (radioBtnCATsExports == null)
    {
      radioBtnCATsExports = new SBI18NRadioButton("INIcatsExportFormats", false);
    }
    // Not available for fixed deposit accounts
    if(statementInfo != null  &&  statementInfo.getAccountType() != null && statementInfo.getAccountType().toUpperCase().contains(FIXED_DEPOSIT))
    	radioBtnCATsExports.setEnabled(false);
    // The fixed-deposit check above runs on every call, not only when the button is created.
    return radioBtnCATsExports;
  }

  /**
   * determines if the item changed event is a selected event
   * 
   * @param event
   */
  private boolean isSelected(ItemEvent event)
  {
    return event.getStateChange() == ItemEvent.SELECTED;
  }

  private void addRadioBtnListeners()
  {
    // Each radio listener receives both DESELECTED and SELECTED events, disabling its controls on
    // the first and enabling them on the second.
    getRadioBtnStandardExports().addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent event)
      {
        getCbxStandardExportOptions().setEnabled(isSelected(event));
        // Sort options stay enabled unless the standard radio is selected with a legacy item,
        // because the legacy path returns before any local sort.
        enableSortOptions(!isSelected(event) || !isLegacyExport());
      }
    });

    getRadioBtnDelimitedExports().addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent event)
      {
        getCbxDelimitedExportOptions().setEnabled(isSelected(event));
        // The delimited combo must already hold items here, because its selected item is
        // dereferenced.
        if (COMMA_FILE_DESCRIPTION2.equalsIgnoreCase(getCbxDelimitedExportOptions().getSelectedItem().toString()))
        {
          getBtnCustomizeNBol().setEnabled(false);
        }
        else
        {
          getBtnCustomizeNBol().setEnabled(isSelected(event));
        }
      }
    });

    getRadioBtnCATSExports().addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent event)
      {
        getCbxCATsExportOptions().setEnabled(isSelected(event));
        getBtnCustomizeCATs().setEnabled(isSelected(event));
      }
    });

    getRadioBtnProprietaryExports().addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent event)
      {
        getCbxProprietaryExportOptions().setEnabled(isSelected(event));
      }
    });

    getRadioBtnMigratedProprietaryExports().addItemListener(event ->
    {
      getCbxMigratedPropExportOptions().setEnabled(isSelected(event));
      // The migrated customize button needs both the radio to be selected and CURRENT_DDMM to be
      // chosen.
      getBtnCustomizeMigrated().setEnabled(isSelected(event) && CURRENT_DDMM.equals(getCbxMigratedPropExportOptions().getSelectedItem()));
    });
    
    getRadioBtnCustomTemplate().addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent event)
      {
        getCbxCustomTemplateOptions().setEnabled(isSelected(event));
        // While the template radio is selected, export is allowed only if at least one template
        // was loaded.
        getBtnExport().setEnabled(!isSelected(event) || getCbxCustomTemplateOptions().getItemCount() > 0);
      }
    });  
  }

  private void addLegacyListeners()
  {
    getCbxStandardExportOptions().addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent event)
      {
        // A combo change fires DESELECTED and then SELECTED. The SELECTED event decides the final
        // state, enabling sort options only for non-legacy items.
        enableSortOptions(isSelected(event) && !isLegacyExport());
      }
    });

  }

  /**
   * Populate the export option combo boxes according to the account's type and BIC
   */
  private void populateCbxExportsOptions()
  {
    // This pattern repeats throughout: for a BIC outside BIC_WITH_CD_OPTIONS and a core banking
    // name other than CORE_BANKING_BRANCH_ACCOUNTING, each "new" caption is added just before its
    // classic one. statementInfo must be non-null here.
    if(!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && 
    		!CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
   	 getCbxDelimitedExportOptions().addItem(SEMICOLON_FILE_DESCRIPTION_NEW);
    }
	 getCbxDelimitedExportOptions().addItem(SEMICOLON_FILE_DESCRIPTION);
	 
   if(!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && 
		   !CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
	   getCbxDelimitedExportOptions().addItem(TABBED_FILE_DESCRIPTION_NEW);
   } 
   getCbxDelimitedExportOptions().addItem(TABBED_FILE_DESCRIPTION);
   
   if(!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && 
		   !CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
	   getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION1_NEW);
   }
   getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION1);
   // These account types (gendep or business, CFC, VOSTRO, FCA, home loans and loan accounts) are
   // not given the classic version 2 caption; all other types get it, after the new one where that
   // applies.
   if (statementInfo != null && statementInfo.getAccountTypeShortDesc() != null && (GendepAccountTypes.isGendepAccountsAndBusinessAccount(statementInfo.getAccountTypeShortDesc()) || statementInfo.getAccountTypeShortDesc().toUpperCase().contains("CFC")
			|| statementInfo.getAccountTypeShortDesc().toUpperCase().contains("VOSTRO") || statementInfo.getAccountTypeShortDesc().toUpperCase().contains("FCA")
			|| statementInfo.getAccountTypeShortDesc().equalsIgnoreCase("HOME LOANS") || statementInfo.getAccountTypeShortDesc().equalsIgnoreCase("LOANACCOUNTS")))
	   {
			if (!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) &&
					!CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
				getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION2_NEW);
			}
			getCbxDelimitedExportOptions().removeItem(COMMA_FILE_DESCRIPTION2);
		} else {
			if (!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) &&
					!CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
				getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION2_NEW);
			} 
			getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION2);
		}
   // Formats without thousand separators
   if (!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && 
			!CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
	   getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION_WTS_NEW);
   }
   getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION_WTS);
		// Example for a BIC outside the set and another account type: Semicolon new, Semicolon,
		// Tab new, Tab, Comma v1 new, Comma v1, Comma v2 new, Comma v2, WTS new, WTS, with the
		// first one selected.
		getCbxDelimitedExportOptions().setSelectedIndex(0);
	   
	   // The standard list gets exactly one base PDF caption, either new or classic, then one
	   // version 1 caption for account types outside the list above.
	   if (!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic())&&
			   !CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
		   getCbxStandardExportOptions().addItem(PDF_FILE_DESCRIPTION_NEW);
	   }else {
		   getCbxStandardExportOptions().addItem(PDF_FILE_DESCRIPTION);
	   }
   
   if (statementInfo != null && statementInfo.getAccountTypeShortDesc() != null
			&& (GendepAccountTypes.isGendepAccountsAndBusinessAccount(statementInfo.getAccountTypeShortDesc())
					|| statementInfo.getAccountTypeShortDesc().toUpperCase().contains("CFC")
					|| statementInfo.getAccountTypeShortDesc().toUpperCase().contains("VOSTRO")
					|| statementInfo.getAccountTypeShortDesc().toUpperCase().contains("FCA")
					|| statementInfo.getAccountTypeShortDesc().equalsIgnoreCase("HOME LOANS")
					|| statementInfo.getAccountTypeShortDesc().equalsIgnoreCase("LOANACCOUNTS"))) {
		if (!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) &&
				!CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
			getCbxStandardExportOptions().removeItem(PDF_FILE_DESCRIPTION1_NEW);
		} else {
			getCbxStandardExportOptions().removeItem(PDF_FILE_DESCRIPTION1);
		}
	} else {
		if (!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) &&
				!CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
			getCbxStandardExportOptions().addItem(PDF_FILE_DESCRIPTION1_NEW);
		} else {
			getCbxStandardExportOptions().addItem(PDF_FILE_DESCRIPTION1);
		}
	}

	// SWIFT is offered only when the account type is known and is not a fixed deposit.
	if (statementInfo != null && statementInfo.getAccountType() != null
			&& !statementInfo.getAccountType().toUpperCase().contains(FIXED_DEPOSIT)) {
		getCbxStandardExportOptions().addItem(SWIFT_FILE_DESCRIPTION);
	}
	getCbxStandardExportOptions().setSelectedIndex(0);
    
	final ExportType exportType = getExportType(statementExportTOList);
	// Legacy formats are offered only when the statements are all interim or all final; a mix, or
	// no statements at all, drops them.
	supportedLegacyFormats = exportType == ExportType.BOTH ? new String[0] : supportedLegacyFormats;
    for (String format : supportedLegacyFormats)
    {
    	String caption = Internationalizer.getInstance().retrieveValue(exportType.getI18nKey());
      // Each legacy item is captioned with its export type's i18n text after a dash, and it
      // resolves its own keys through Internationalizer.
      getCbxStandardExportOptions().addItem(new LegacyExportType(format, " — " + caption)
      {
        @Override
        public String getValue(String key, String... args)
        {
          return Internationalizer.getInstance().retrieveValue(key, args);
        }
      });
    }
       
    if(!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && 
			   !CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
      getCbxCATsExportOptions().addItem(SEMICOLON_FILE_DESCRIPTION_NEW);
    }
    	getCbxCATsExportOptions().addItem(SEMICOLON_FILE_DESCRIPTION);
    
    if(!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && 
 			   !CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
    	getCbxCATsExportOptions().addItem(TABBED_FILE_DESCRIPTION_NEW);
    }
    	getCbxCATsExportOptions().addItem(TABBED_FILE_DESCRIPTION);
    
    if(!BIC_WITH_CD_OPTIONS.contains(statementInfo.getBic()) && 
  			   !CORE_BANKING_BRANCH_ACCOUNTING.equalsIgnoreCase(coreBankingName)) {
    	getCbxCATsExportOptions().addItem(COMMA_FILE_DESCRIPTION_NEW);
    }
    	getCbxCATsExportOptions().addItem(COMMA_FILE_DESCRIPTION);
    	
    	getCbxCATsExportOptions().setSelectedIndex(0);
    	    	
    	getCbxProprietaryExportOptions().addItem(SAP_MULTICASH_FILE_DESCRIPTION);
    	getCbxProprietaryExportOptions().addItem(NBOL_GENERIC_FILE_DESCRIPTION);
    	getCbxProprietaryExportOptions().setSelectedIndex(0);
    	   
    	getCbxMigratedPropExportOptions().addItem(SAP_MULTICASH_FILE_DESCRIPTION);
    	getCbxMigratedPropExportOptions().addItem(SINGLE_CCYYMMDD);
    	getCbxMigratedPropExportOptions().addItem(CURRENT_DDMM);
    	getCbxMigratedPropExportOptions().setSelectedIndex(0);
    	// A null template list leaves the template combo empty, which keeps export disabled while
    	// the template radio is selected.
    	if (fileMapperTemplateRequestTOList != null) {
    		for(FileMapperTemplateRequestTO fileMapperTemplateRequestTO: fileMapperTemplateRequestTOList) {
    			getCbxCustomTemplateOptions().addItem(fileMapperTemplateRequestTO);
    		}
    	}
  }

  /**
   * Returns the selected export format and assigns textType, delimiter and selectedExport accordingly
   */
  private String getSelectedExportFormat()
  {
    // Every format query overwrites textType and usually delimiter and selectedExport too; the
    // radios are checked in on-screen order.
    if (radioBtnStandardExports.isSelected())
    {
      // Standard exports clear textType so that export reaches its SWIFT or PDF branches.
      this.textType = "";
      String format = getCbxStandardExportOptions().getSelectedItem().toString();
      if (PDF_FILE_DESCRIPTION.equalsIgnoreCase(format))
      {
        selectedExport = 0;
        return PDF_FILE_DESCRIPTION;
      } else if (PDF_FILE_DESCRIPTION_NEW.equalsIgnoreCase(format))
      {
        selectedExport = 0;
        return PDF_FILE_DESCRIPTION_NEW;
      } else if (SWIFT_FILE_DESCRIPTION.equalsIgnoreCase(format))
      {
        selectedExport = -1;
        return SWIFT_FILE_DESCRIPTION;
      } else
      {
        // Legacy items and any other captions are returned as their text, leaving selectedExport
        // unchanged.
        return format;
      }

    } else if (radioBtnDelimitedExports.isSelected())
    {
      this.textType = DELIMITED_TEXTTYPE;
      return getDelimitedFormat(this.getCbxDelimitedExportOptions().getSelectedItem().toString());
    } else if (radioBtnCATsExports.isSelected())
    {
      this.textType = CATS_TEXTTYPE;
      return getDelimitedFormat(this.getCbxCATsExportOptions().getSelectedItem().toString());
    } else if (radioBtnProprietaryExports.isSelected())
    {
      this.textType = PROPRIETARY_TEXTTYPE;
      return getDelimitedFormat(this.getCbxProprietaryExportOptions().getSelectedItem().toString());
    }
    else if (radioBtnMigratedProprietaryExports.isSelected())
    {
      this.textType = MIGRATED_PROPRIETARY_TEXTTYPE;
      return getMigratedDelimitedFormat(this.getCbxMigratedPropExportOptions().getSelectedItem().toString());
    }
    
    else if (radioBtnCustomTemplates.isSelected()) {
    	this.textType = "";
    	String inputFileFormat = ((FileMapperTemplateRequestTO)getCbxCustomTemplateOptions().getSelectedItem()).getInputFileFormat();
    	// Custom templates borrow a delimited caption for CSV or TXT, which also sets the
    	// delimiter. They use fixed captions for XML and XLS, and return null for any other input
    	// format.
    	return  "CSV".equalsIgnoreCase(inputFileFormat) ? getDelimitedFormat(COMMA_FILE_DESCRIPTION) :
				("TXT".equalsIgnoreCase(inputFileFormat) ? getDelimitedFormat(TABBED_FILE_DESCRIPTION) : 
				("XML".equalsIgnoreCase(inputFileFormat) ? XML_FILE_DESCRIPTION :
				("XLS".equalsIgnoreCase(inputFileFormat) ? XLS_FILE_DESCRIPTION : null)));
    	}

    // With no radio selected, the semicolon caption is returned without touching any field.
    return SEMICOLON_FILE_DESCRIPTION;
  }

  /**
   * 
   * @param selectedExportOption
   */
  private String getMigratedDelimitedFormat(String selectedExportOption)
  {
	  // Only the multicash caption sets the delimiter and the code. The two date captions are
	  // returned unchanged and keep the previous delimiter, and any other caption maps to
	  // LEGACY_BOL_PROP_FILE_DESCRIPTION.
	  if (selectedExportOption.equalsIgnoreCase(SAP_MULTICASH_FILE_DESCRIPTION))
	  {
		  delimiter = ";";
		  selectedExport = EXPORT_HAS_ISSUES;
		  return SAP_MULTICASH_FILE_DESCRIPTION;
	  } else if(selectedExportOption.equalsIgnoreCase(CURRENT_DDMM) || 
			  selectedExportOption.equalsIgnoreCase(SINGLE_CCYYMMDD)){
	  return selectedExportOption;
	  	}else
	  {
	  return LEGACY_BOL_PROP_FILE_DESCRIPTION;

	  }	 
  }
  
  private String getDelimitedFormat(String format)
  {
    // Maps a caption to its delimiter and export code, with codes built on EXPORT_HAS_ISSUES:
    // semicolon 2, tab 2 + 1 = 3, comma 2 + 2 = 4. An unknown caption returns the classic
    // semicolon caption and changes nothing.
    if (format.equalsIgnoreCase(SEMICOLON_FILE_DESCRIPTION_NEW))
    {
      delimiter = ";";
      selectedExport = EXPORT_HAS_ISSUES;
      return SEMICOLON_FILE_DESCRIPTION_NEW;
    } else if (format.equalsIgnoreCase(SEMICOLON_FILE_DESCRIPTION))
    {
      delimiter = ";";
      selectedExport = EXPORT_HAS_ISSUES;
      return SEMICOLON_FILE_DESCRIPTION;
    } else if (format.equalsIgnoreCase(TABBED_FILE_DESCRIPTION_NEW))
    {
      delimiter = "\t";
      selectedExport = EXPORT_HAS_ISSUES + 1;
      return TABBED_FILE_DESCRIPTION_NEW;
    } else if (format.equalsIgnoreCase(TABBED_FILE_DESCRIPTION))
    {
      delimiter = "\t";
      selectedExport = EXPORT_HAS_ISSUES + 1;
      return TABBED_FILE_DESCRIPTION;
    } 
    else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION_NEW))
    {
      delimiter = ",";
      selectedExport = EXPORT_HAS_ISSUES + 2;
      return COMMA_FILE_DESCRIPTION_NEW;
    } 
    else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION))
    {
      delimiter = ",";
      selectedExport = EXPORT_HAS_ISSUES + 2;
      return COMMA_FILE_DESCRIPTION;
    }
    else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION1_NEW))
    {
      delimiter = ",";
      selectedExport = EXPORT_HAS_ISSUES + 2;
      return COMMA_FILE_DESCRIPTION1_NEW;
    }
    else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION1))
    {
      delimiter = ",";
      selectedExport = EXPORT_HAS_ISSUES + 2;
      return COMMA_FILE_DESCRIPTION1;
    }
    else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION2_NEW))
    {
    	delimiter = ",";
        selectedExport = EXPORT_HAS_ISSUES + 2;
        return COMMA_FILE_DESCRIPTION2_NEW;
    } else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION2))
    {
      delimiter = ",";
      selectedExport = EXPORT_HAS_ISSUES + 2;
      return COMMA_FILE_DESCRIPTION2;
    }
    else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION_WTS_NEW))
    {
      delimiter = ",";
      // WTS formats are written without thousand separators
      thousandSeparater = false;
      selectedExport = EXPORT_HAS_ISSUES + 2;
      return COMMA_FILE_DESCRIPTION_WTS_NEW;
    }
    else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION_WTS))
    {
      delimiter = ",";
      // WTS formats are written without thousand separators
      thousandSeparater = false;
      selectedExport = EXPORT_HAS_ISSUES + 2;
      return COMMA_FILE_DESCRIPTION_WTS;
    }
    else if (format.equalsIgnoreCase(SAP_MULTICASH_FILE_DESCRIPTION))
    {
      delimiter = ";";
      selectedExport = EXPORT_HAS_ISSUES;
      return SAP_MULTICASH_FILE_DESCRIPTION;
    }
    else if (format.equalsIgnoreCase(NBOL_GENERIC_FILE_DESCRIPTION))
    {
      delimiter = "\t";
      selectedExport = EXPORT_HAS_ISSUES + 1;
      return NBOL_GENERIC_FILE_DESCRIPTION;
    }	  
    else
    {
      return SEMICOLON_FILE_DESCRIPTION;
    }

  }

  /**
   * Sorts the list in place by number or by date, in the given order; a null list and lists of
   * zero or one entries are left alone. Descending negates the ascending comparison, so numbers 1,
   * 3, 2 become 3, 2, 1. Every entry needs a non-null number or date for the chosen key.
   */
  private void sortStatementsForMultipleStatementReport(List<StatementExportTO> statementExportTOList, final int sortOrder,
      final int sortBy)
  {
    if (statementExportTOList != null && statementExportTOList.size() > 1)
    {
      // sort the exportAccountStatements by number or date
      if (sortBy == SORTBY_STATEMENTNUMBER)
      {
        Collections.sort(statementExportTOList, new Comparator<StatementExportTO>()
        {
          @Override
          public int compare(StatementExportTO obj1, StatementExportTO obj2)
          {
            if (sortOrder == ASCENDING)
              return obj1.getStatementNumber().compareTo(obj2.getStatementNumber());
            else
              return -1 * obj1.getStatementNumber().compareTo(obj2.getStatementNumber());
          }
        });

      }

      if (sortBy == SORTBY_STATEMENTDATE)
      {
        Collections.sort(statementExportTOList, new Comparator<StatementExportTO>()
        {
          @Override
          public int compare(StatementExportTO obj1, StatementExportTO obj2)
          {
            if (sortOrder == ASCENDING)
              return obj1.getStatementDate().compareTo(obj2.getStatementDate());
            else
              return -1 * obj1.getStatementDate().compareTo(obj2.getStatementDate());
          }
        });
      }

    }

  }

  /**
   * @param exportStatementQueryTO
   *          the exportQueryTO to set
   */
  public void setExportStatementQueryTO(ExportStatementQueryTO exportStatementQueryTO)
  {
    // The query drives the fetch, the SWIFT, template and bulk requests, and the legacy key list,
    // and it must carry a RouterTO.
    this.exportQueryTO = exportStatementQueryTO;
  }

  /**
   * @return the exportQueryTO
   */
  public ExportStatementQueryTO getExportStatementQueryTO()
  {
    return exportQueryTO;
  }

  /**
   * accountInfo property setter
   */
  public void setStatementInfoForExport(StatementExportTO statementExportTO)
  {
    // Must be set before the panel is built, because getBtnExport and populateCbxExportsOptions
    // read it without a null check.
    this.statementInfo = statementExportTO;
  }

  /*
   * (non-Javadoc)
   * 
   * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
   */
  @Override
  public AbstractCRUDTO getCRUDTO()
  {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see za.co.sb.core.client.components.navigation.ScreenComponent#setCRUDTO(za.co.sb.core.to.TransferObject)
   */
  @Override
  public void setCRUDTO(TransferObject transferObject)
  {

  }

  /*
   * (non-Javadoc)
   * 
   * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
   */
  @Override
  public void notifyAction(String action)
  {
  }

  /*
   * (non-Javadoc)
   * 
   * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyReturn(java.lang.String)
   */
  @Override
  public void notifyReturn(String returnValue)
  {
    // Returning from the bulk download info popup also closes this panel.
    if ("BulkDownloadInfoPopUpCall".equals(returnValue)) {
    	this.getBtnCancel().doClick();
    }
  }

  /**
   * testing purposes
   * 
   * @param args
   */
  public static void main(String[] args)
  {
    // A test frame for the panel; no statementInfo or query is set here.
    ExportStatementsPopUp main = new ExportStatementsPopUp();
    JFrame frame = new JFrame("Export Statements PopUp");
    Container contentPane = frame.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(main, BorderLayout.CENTER);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setSize(360, 460);
    frame.setVisible(true);
  }

  /**
   * This method initializes radioBtnProprietaryExports
   */
  private SBI18NRadioButton getRadioBtnProprietaryExports()
  {
    if (radioBtnProprietaryExports == null)
    {
      radioBtnProprietaryExports = new SBI18NRadioButton("STAT_INIproprietaryExport", false);
    }
    // Not available for fixed deposit accounts
    if(statementInfo != null  &&  statementInfo.getAccountType() != null && statementInfo.getAccountType().toUpperCase().contains(FIXED_DEPOSIT))
    	radioBtnProprietaryExports.setEnabled(false);
    return radioBtnProprietaryExports;
  }

  /**
   * This method initializes radioBtnMigratedProprietaryExports
   */
  private SBI18NRadioButton getRadioBtnMigratedProprietaryExports()
  {
    if (radioBtnMigratedProprietaryExports == null)
    {
      radioBtnMigratedProprietaryExports = new SBI18NRadioButton("STAT_INImigratedProprietaryExport", false);
    }
    return radioBtnMigratedProprietaryExports;
  }

  /**
   * This method initializes cbxMigratedPropExportOptions
   */
  private SBJComboBox getCbxMigratedPropExportOptions()
  {
    if (cbxMigratedPropExportOptions == null)
    {
      cbxMigratedPropExportOptions = new SBJComboBox();
      setFixedSize(cbxMigratedPropExportOptions, cmbBoxSize);
      cbxMigratedPropExportOptions.setEnabled(false);
    }
    return cbxMigratedPropExportOptions;
  }

  /**
   * @param enable
   */
  private void enableSortOptions(boolean enable)
  {
    getRdoBtnAscending().setEnabled(enable);
    getRdoBtnDescending().setEnabled(enable);
    getCbxSortBy().setEnabled(enable);
  }

  /**
   * Returns {@code true} if the selected export is a legacy export
   */
  private boolean isLegacyExport()
  {
    // Legacy items are LegacyExportType objects mixed in with the plain caption strings of the
    // standard combo, and only they satisfy this check.
    return getRadioBtnStandardExports().isSelected() && getCbxStandardExportOptions().getSelectedItem() instanceof LegacyExportType;
  }

  /**
   * @return the intradayBalanceAmount
   */
  public BigDecimal getIntradayBalanceAmount()
  {
    return intradayBalanceAmount;
  }

  /**
   * @param intradayBalanceAmount
   *          the intradayBalanceAmount to set
   */
  public void setIntradayBalanceAmount(BigDecimal intradayBalanceAmount)
  {
    this.intradayBalanceAmount = intradayBalanceAmount;
  }

  private ExportType getExportType(List<StatementExportTO> statementExportTOList)
  {
    // Returns BOTH when there are no statements. Otherwise a number of -1 counts as interim and
    // any other number as final, stopping as soon as both have been seen: numbers 4, -1 give BOTH,
    // and 4, 5 give FINAL.
    if (CollectionUtils.isEmpty(statementExportTOList)) { return ExportType.BOTH; }

    boolean hasInterim = false;
    boolean hasFinal = false;
    for (StatementExportTO statement : statementExportTOList)
    {
      if (statement.getStatementNumber() == -1)
      {
        hasInterim = true;
      } else
      {
        hasFinal = true;
      }

      if (hasInterim && hasFinal) { return ExportType.BOTH; }
    }

    return hasInterim ? ExportType.INTERIM : ExportType.FINAL;
  }
  
  public SBI18NTabbedPane getTabPane()
  {
	  if(tabbedPane == null)
	  {
		  tabbedPane = new SBI18NTabbedPane();
	  }
	    
     tabbedPane.add(SELECTED_STATEMENTS,getExportStatementPnlMain());
    
      
    return tabbedPane;
  }

	public ExportStatementsRangePopUp getStatementRangeViewPanel()
	{
		if (statementRangeViewPanel == null)
		{
			statementRangeViewPanel = new ExportStatementsRangePopUp();
			// exportFromDate and exportToDate must be set before the first call; both are shown as
			// yyyy/MM/dd and also passed on as dates.
			DateFormat dt = new SimpleDateFormat("yyyy/MM/dd");
			statementRangeViewPanel.getTextPanelFromDate().setText(dt.format(exportFromDate));
			statementRangeViewPanel.getTextPanelToDate().setText(dt.format(exportToDate));
			statementRangeViewPanel.setExportFromDate(exportFromDate);
			statementRangeViewPanel.setExportToDate(exportToDate);

		}
		return statementRangeViewPanel;
	}
  
  private SBPanel getExportStatementPnlMain()
  {
    if (exportStatementpnlMain == null)
    {
      exportStatementpnlMain = new SBPanel();
      exportStatementpnlMain.setLayout(new GridBagLayout());
 
     
      // Format options go above and sort options below, both stretched across the tab.
      GridBagConstraints gbcPnlExportOptions = new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
      GridBagConstraints gbcSortPanel = new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);

      exportStatementpnlMain.add(getExportOptionsPanel(), gbcPnlExportOptions);
      exportStatementpnlMain.add(getSortPanel(), gbcSortPanel);

    }
    return exportStatementpnlMain;
  }
  
  /**
   * Clears the message on every tab switch, and flags the date-range export when the tab at index
   * 1 is selected.
   */
  class ChangeTabListener implements ChangeListener
  {
    public void stateChanged(ChangeEvent changeEvnt)
    {

      resetMessage();
      int selectedIndex = tabbedPane.getSelectedIndex();
      if (selectedIndex == 1)
      {
    	  tabbedDateRangeindex = true;
      }
    }

  }

  // Getter and Setter methods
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
  
  public StatmentAcntScreenConfigTO getStmtAccntScrConfigTO() {
		return stmtAccntScrConfigTO;
	}

  public void setStmtAccntScrConfigTO(
			StatmentAcntScreenConfigTO stmtAccntScrConfigTO) {
		this.stmtAccntScrConfigTO = stmtAccntScrConfigTO;
 }
  
  public String getCoreBankingName() {
		return coreBankingName;
	}

 public void setCoreBankingName(String coreBankingName) {
		this.coreBankingName = coreBankingName;
  }

public boolean isMovemetnsLimitExceed() {
	return movemetnsLimitExceed;
}

/**
 * Set before exporting so that PDF formats are routed to the bulk report request.
 */
public void setMovemetnsLimitExceed(boolean movemetnsLimitExceed) {
	this.movemetnsLimitExceed = movemetnsLimitExceed;
}

private void addCbxExportsOptionsListeners()
  {
    // Action events on the migrated combo, including selections made while it is being filled,
    // re-evaluate the customize button, so exportQueryTO must be set by then.
    getCbxMigratedPropExportOptions().addActionListener(e -> enableDisableBtnCustomizeMigrated());
  }
  
  private void enableDisableBtnCustomizeMigrated()
  {
    // Applies only to NAMIBIA_BIC and the other BIC literal, read from the query's router. For any
    // other BIC the button keeps the state the radio listener gave it.
    if(NAMIBIA_BIC.equalsIgnoreCase(exportQueryTO.getRouterTO().getAccountSwiftBicCode()) ||
	  "SBZAZAJJ".equalsIgnoreCase(exportQueryTO.getRouterTO().getAccountSwiftBicCode())) {
    	  boolean btnCustomizeMigratedEnabled = cbxMigratedPropExportOptions.isEnabled() && cbxMigratedPropExportOptions.getSelectedItem().equals(CURRENT_DDMM);
    	  btnCustomizeMigrated.setEnabled(btnCustomizeMigratedEnabled);
    	}
  }

public List<StringTO> getSelectedStatementKeysForBulkReport() {
	return selectedStatementKeysForBulkReport;
}

public void setSelectedStatementKeysForBulkReport(List<StringTO> selectedStatementKeysForBulkReport) {
	this.selectedStatementKeysForBulkReport = selectedStatementKeysForBulkReport;
}

}
