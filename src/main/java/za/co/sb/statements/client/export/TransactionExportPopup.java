/*
 * A Swing panel where the user picks an export format, a sort order and a sort key, then writes
 * the loaded statements to a file chosen in a save dialog. There are two kinds of format:
 * delimited (semicolon, tab or comma) and migrated proprietary (Current or Single Account). The
 * statement list arrives through setStatementExportListTO and is copied into statementExportTOList
 * by fetchInitializationData. The migrated choices are laid out only when the first statement
 * passes the BIC and account-type check. Pressing Export runs a ThreadedActionListener. It sorts
 * each statement's movements in place, proposes a file name, opens an SBFileChooser, hands the
 * chosen path to one of three exporter classes, and sends an AWSExportLogModel through
 * AWSLogsExporterUtil. The fields delimiter, selectedExport and textType are shared state that
 * getDelimitedFormat and getSelectedExportFormat set as side effects, so those calls must come
 * before export reads them.
 */
package za.co.sb.statements.client.export;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBDisplayDialog;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.utils.AWSLogsExporterUtil;
import za.co.sb.statements.common.client.model.AWSExportLogModel;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * Implements ScreenComponent so the navigation framework drives it: initializeAndLayoutComponents
 * builds the widgets and fetchInitializationData loads the list, while the CRUD and notify
 * callbacks below are left empty.
 */
public class TransactionExportPopup extends SBPanel implements ScreenComponent {

    private final String className = TransactionExportPopup.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private SBPanel pnlMain = null;
    private SBPanel pnlExportOptions = null;
    private SBPanel pnlSort = null;
    private SBPanel pnlSortOrder = null;
    private SBPanel btnPanel = null;
    private SBI18NRadioButton radioBtnDelimitedExports = null;
    private SBI18NRadioButton radioBtnMigratedProprietaryExports = null;
    private SBJComboBox cbxDelimitedExportOptions = null;
    private SBJComboBox cbxMigratedPropExportOptions = null;
    private SBFileChooser fileChooser;
    private SBI18NButton btnExport = null;
    private SBNavButton btnCancel = null;
    private SBNavButton btnCustomizeNBol = null;
    private SBNavButton btnCustomizeMigrated;
    private SBJComboBox cbxSortBy = null;
    private SBI18NRadioButton rdoBtnAscending = null;
    private SBI18NRadioButton rdoBtnDescending = null;
    /**
     * Filled by fetchInitializationData. The sorts reorder each statement's movement list in
     * place, and getDefaultFileName can remove the last entry, so every later reader sees those
     * changes.
     */
    private List<StatementExportTO> statementExportTOList;

    // Sort option variables
    private static final int SORTBY_VALUE_DATE = 0;
    /**
     * The sort-key codes, starting with SORTBY_VALUE_DATE at 0, equal the item indices of
     * cbxSortBy, because getCbxSortBy adds items in value date, amount, book date, transaction
     * type order; getSelectedSortByOption relies on that to compare indices directly.
     */
    private static final int SORTBY_AMOUNT = 1;
    private static final int SORTBY_BOOK_DATE = 2;
    private static final int SORTBY_TRANSACTION_TYPE = 3;
    /**
     * Sort-order codes returned by getSelectedSortOrder; the sorting methods test only for
     * ASCENDING, so any other value sorts descending.
     */
    private static final int ASCENDING = 0;
    private static final int DESCENDING = 1;

    /**
     * These descriptions serve as both the delimited combo items and the format keys passed to
     * SBFileChooser, and getDelimitedFormat matches them case-insensitively to choose the
     * delimiter.
     */
    private static final String SEMICOLON_FILE_DESCRIPTION = "Semicolon delimited (*.txt)";
    private static final String TABBED_FILE_DESCRIPTION = "Tab delimited (*.txt)";
    private static final String COMMA_FILE_DESCRIPTION = "Comma delimited (*.csv)";
    /**
     * Migrated proprietary combo items; export and getFileName compare the selected item against
     * them with equals, so the text must match exactly.
     */
    private static final String SINGLE_ACCOUNT = "Single Account (CCYYMMDD)";
    private static final String CURRENT = "Current (DDMM)";
    /**
     * Set to DELIMITED by getSelectedExportFormat when the delimited radio is selected and never
     * cleared afterwards; export only runs the delimited exporter while it holds that value.
     */
    private String textType = "";
    /**
     * Starts as a semicolon to match the default delimited combo selection; getDelimitedFormat
     * overwrites it and export passes it to whichever exporter it builds.
     */
    private String delimiter = ";";
    /**
     * Set to 2, 3 or 4 by getDelimitedFormat for the semicolon, tab and comma descriptions;
     * getDefaultFileName compares it with -1.
     */
    private int selectedExport = 0;
    private StatementExportListTO statementExportListTO = null;

    // Internationalized fields for sort options
    private static final String BOOK_DATE = Internationalizer.getInstance().retrieveValue("INIbookDate");
    /**
     * These sort-key labels are resolved once when the class loads, so they follow the locale
     * active at that moment.
     */
    private static final String AMOUNT = Internationalizer.getInstance().retrieveValue("INIamount");
    private static final String VALUE_DATE = Internationalizer.getInstance().retrieveValue("INIvalueDate");
    private static final String TRANSACTION_TYPE = Internationalizer.getInstance().retrieveValue("INItransactionType");
    /**
     * Fixed names proposed in the save dialog for migrated proprietary exports; getFileName picks
     * the single name only for the Single Account option.
     */
    public static final String  SINGLE_FILE_NAME = "singleSTATEMENT.TXT";
    public static final String  CURRENT_FILE_NAME = "currentSTATEMENT.TXT";
    private static final String INI_SELECTEXPORT_FORMAT = "INIselectExportFormat";

    @Override
    public void initializeAndLayoutComponents() {
        setup();
    }

    @Override
    public Object fetchInitializationData() {
        // statementExportListTO must be set through setStatementExportListTO before this runs, or
        // the call throws NullPointerException; the field then holds whatever list the transfer
        // object returns.
        statementExportTOList = statementExportListTO.getStatementExportListTO();
        return statementExportTOList;
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    @Override
    public void initializeScreen() {
    }

    private void setup() {
        // Components and listeners are created before the layout is built, so the button group,
        // combo items and listeners already exist when getPnlMain places them.
        initialiseComponents();
        log.logp(Level.FINE, className, "setup", "Entering into Setup method");
        this.setLayout(new GridLayout(1, 1));
        this.add(getPnlMain());
        log.logp(Level.FINE, className, "setup", "Exiting from Setup method");
    }

    protected void initialiseComponents() {
        // Building the group also creates both format radio buttons, so the listener methods that
        // follow have their targets.
        setupExportButtonGroup();
        getRadioBtnMigratedProprietaryExports();
        addRadioBtnListeners();
        addRadioBtnDelimitedExportsListeners();
        // The radio listeners read the combo fields only when fired, so creating and filling the
        // combos here, after those listeners were added, is still in time.
        populateCbxExportsOptions();
        // Added after population so the initial setSelectedIndex(0) calls do not fire
        // enableDisableBtnCustomizeMigrated.
        addCbxExportsOptionsListeners();
    }

    private void addCbxExportsOptionsListeners() {
        // Every change of migrated format re-evaluates the migrated customize button, which is
        // enabled only for the Current option.
        getCbxMigratedPropExportOptions().addActionListener(e -> enableDisableBtnCustomizeMigrated());
    }

    /**
     * This method initializes pnlMain
     *
     * @return SBPanel
     */
    private SBPanel getPnlMain() {
        // Built once and cached. Rows 0 to 2 hold the format options, sort options and buttons,
        // and row 3 is an empty label with BOTH fill that soaks up leftover space.
        if (pnlMain == null) {
            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());

            GridBagConstraints gbcPnlExportOptions =
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets(10, 10, 0, 10), 0, 3);

            GridBagConstraints gbcSortPanel =
                    new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets(10, 10, 0, 10), 0, 0);

            GridBagConstraints gbcBtnPanel =
                    new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets(10, 10, 10, 10), 0, 0);

            GridBagConstraints gbcFill =
                    new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0);

            // Both panel variants cache into pnlExportOptions, so whichever is built first is the
            // one kept for later calls.
            if (hasMigratedPropComBo()) {
                pnlMain.add(getExportOptionsPanelWithMigratedOption(), gbcPnlExportOptions);
            } else {
                pnlMain.add(getExportOptionsPanel(), gbcPnlExportOptions);
            }
            pnlMain.add(getSortPanel(), gbcSortPanel);
            pnlMain.add(getBtnPanel(), gbcBtnPanel);

            pnlMain.add(new SBLabel(""), gbcFill);
        }

        return pnlMain;
    }

    /**
     * This method initializes btnPanel
     *
     * @return SBPanel
     */
    private SBPanel getBtnPanel() {
        // Export sits in column 0 and cancel in column 2, with a weighted empty label between them
        // pushing the two buttons to opposite edges.
        if (btnPanel == null) {
            btnPanel = new SBPanel();
            btnPanel.setLayout(new GridBagLayout());

            GridBagConstraints gbcBtnExport =
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0);

            GridBagConstraints gbcFill =
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0);

            GridBagConstraints gbcBtnClose =
                    new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0);

            btnPanel.add(getBtnExport(), gbcBtnExport);
            btnPanel.add(new SBLabel(""), gbcFill);
            btnPanel.add(getBtnCancel(), gbcBtnClose);
        }

        return btnPanel;
    }

    /**
     * This method initializes pnlSortOrder
     *
     * @return SBPanel
     */
    private SBPanel getSortOrderPanel() {
        // Ascending and descending sit side by side. They are not in a ButtonGroup, so each one's
        // listener clears the other instead.
        if (pnlSortOrder == null) {
            pnlSortOrder = new SBPanel();
            pnlSortOrder.setLayout(new GridBagLayout());
            SBI18NTitledBorder border = new SBI18NTitledBorder("INIsortOrder");
            pnlSortOrder.setBorder(border);

            GridBagConstraints gbcRdoBtnAscending =
                    new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 10, 5, 0), 0, 0);

            GridBagConstraints gbcRdoBtnDescending =
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 18, 5, 0), 0, 0);

            GridBagConstraints gbcFiller =
                    new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 10), 0, 0);

            pnlSortOrder.add(getRdoBtnAscending(), gbcRdoBtnAscending);
            pnlSortOrder.add(getRdoBtnDescending(), gbcRdoBtnDescending);
            pnlSortOrder.add(new SBLabel(""), gbcFiller);
        }

        return pnlSortOrder;
    }

    /**
     * This method initializes pnlSort
     *
     * @return SBPanel
     */
    private SBPanel getSortPanel() {
        // Stacks the sort-order panel, the sort-by label and the sort-key combo in rows 0 to 2
        // inside a mandatory-titled border.
        if (pnlSort == null) {
            pnlSort = new SBPanel();
            pnlSort.setLayout(new GridBagLayout());
            pnlSort.setBorder(new SBI18NMandatoryTitledBorder("INIselectSortOptions"));

            SBI18NLabel lblSortBy = new SBI18NLabel("INIsortBy");

            GridBagConstraints gbcSortOrderPnl =
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 10, 0, 10), 0, 0);

            GridBagConstraints gbcLblSortBy =
                    new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(10, 10, 0, 0), 0, 0);

            GridBagConstraints gbcCbxSortBy =
                    new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(5, 10, 10, 0), 0, 0);

            pnlSort.add(getSortOrderPanel(), gbcSortOrderPnl);
            pnlSort.add(lblSortBy, gbcLblSortBy);
            pnlSort.add(getCbxSortBy(), gbcCbxSortBy);
        }

        return pnlSort;
    }

    /**
     * This method initializes pnlExportOptions
     *
     * @return SBPanel
     */
    private SBPanel getExportOptionsPanel() {
        // Delimited-only layout: the radio on row 0, and the delimited combo with its customize
        // button on row 1.
        if (pnlExportOptions == null) {
            pnlExportOptions = new SBPanel();
            pnlExportOptions.setLayout(new GridBagLayout());
            pnlExportOptions.setBorder(new SBI18NMandatoryTitledBorder(INI_SELECTEXPORT_FORMAT));

            GridBagConstraints gbcRadBtnDelimitedExports =
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);

            GridBagConstraints gbcCbxDelimitedExportOptions =
                    new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(5, 30, 0, 0), 0, 0);

            pnlExportOptions.setBorder(new SBI18NMandatoryTitledBorder(INI_SELECTEXPORT_FORMAT));
            GridBagConstraints gbcBtnCustomizeNBol =
                    new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(4, 10, 10, 0), 0, 0);

            pnlExportOptions.add(getRadioBtnDelimitedExports(), gbcRadBtnDelimitedExports);
            pnlExportOptions.add(getCbxDelimitedExportOptions(), gbcCbxDelimitedExportOptions);
            pnlExportOptions.add(getBtnCustomizeNBol(), gbcBtnCustomizeNBol);
        }

        return pnlExportOptions;
    }

    private SBPanel getExportOptionsPanelWithMigratedOption() {
        // Same rows as getExportOptionsPanel, plus the migrated radio on row 2 and its combo with
        // the migrated customize button on row 3.
        if (pnlExportOptions == null) {
            pnlExportOptions = new SBPanel();
            pnlExportOptions.setLayout(new GridBagLayout());
            pnlExportOptions.setBorder(new SBI18NMandatoryTitledBorder(INI_SELECTEXPORT_FORMAT));

            GridBagConstraints gbcRadBtnDelimitedExports =
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);

            GridBagConstraints gbcCbxDelimitedExportOptions =
                    new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(5, 30, 0, 0), 0, 0);

            GridBagConstraints gbcBtnCustomizeNBol =
                    new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(4, 10, 10, 0), 0, 0);

            pnlExportOptions.setBorder(new SBI18NMandatoryTitledBorder(INI_SELECTEXPORT_FORMAT));


            GridBagConstraints gbcRadBtnMigratedPropExports =
                    new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);

            // This is the only nonzero weighty in the panel, so this row takes all extra vertical
            // space and the rows above stay packed at the top.
            GridBagConstraints gbcCbxMigratedPropExportOptions =
                    new GridBagConstraints(0, 3, 2, 1, 1.0, 10.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(5, 30, 0, 0), 0, 5);

            GridBagConstraints gbcBtnCustomizeMigrated =
                    new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(4, 10, 10, 0), 0, 5);

            pnlExportOptions.add(getRadioBtnDelimitedExports(), gbcRadBtnDelimitedExports);
            pnlExportOptions.add(getCbxDelimitedExportOptions(), gbcCbxDelimitedExportOptions);
            pnlExportOptions.add(getRadioBtnMigratedProprietaryExports(), gbcRadBtnMigratedPropExports);
            pnlExportOptions.add(getCbxMigratedPropExportOptions(), gbcCbxMigratedPropExportOptions);
            pnlExportOptions.add(getBtnCustomizeNBol(), gbcBtnCustomizeNBol);
            pnlExportOptions.add(getBtnCustomizeMigrated(), gbcBtnCustomizeMigrated);
        }

        return pnlExportOptions;
    }


    /**
     * Creates the default file name based on the export
     *
     * @return String
     */
    private String getDefaultFileName() {
        // Returns an empty string when the list is null or empty. The pattern strips every '/',
        // ':' and '-' so the rendered date can sit in a file name; for example, a date rendered in
        // a dd/MM/yy shape becomes ddMMyy.
        String ret = null;
        Pattern pattern = Pattern.compile("[/:-]");
        Matcher matcher = null;

        if (statementExportTOList != null) {
            Date currentDate = new Date();
            String date1 = DateConverter2.renderDateAsString(currentDate, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER);
            String name = Internationalizer.getInstance().retrieveValue("INItransactions");

            // Single statement: localized label, a space and today's date in the server time zone.
            // The pattern runs over the whole string, so separators inside the label are removed
            // too.
            if (statementExportTOList.size() == 1) {
                ret = name + " " + date1;

                matcher = pattern.matcher(ret);
                ret = matcher.replaceAll("");

                return ret;
            } else if (statementExportTOList.size() > 1) {
                // Several statements: the name spans today's date and the date of the last
                // statement in the list.
                StatementExportTO lastStatementExportTO = statementExportTOList.get(statementExportTOList.size() - 1);
                // A trailing entry with statement number -1 is removed from the shared list when
                // selectedExport is -1. If one statement then remains, the single-statement name
                // is returned; otherwise the new last entry supplies the date.
                if (lastStatementExportTO.getStatementNumber() == -1 && selectedExport == -1) {
                    statementExportTOList.remove(statementExportTOList.size() - 1);
                    if (statementExportTOList.size() == 1) {
                        if (ret != null) {
                            return ret;
                        } else {
                            ret = name + " " + date1;

                            matcher = pattern.matcher(ret);
                            ret = matcher.replaceAll("");

                            return ret;
                        }
                    } else if (statementExportTOList.size() > 1) {
                        lastStatementExportTO = statementExportTOList.get(statementExportTOList.size() - 1);
                    }
                }
                // getStatementDate is passed to the Date constructor, so it is read as
                // milliseconds since the epoch.
                Date statementDate = new Date(lastStatementExportTO.getStatementDate());
                String date2 = DateConverter2.renderDateAsString(statementDate, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER);
                matcher = pattern.matcher(date1);
                date1 = matcher.replaceAll("");

                matcher = pattern.matcher(date2);
                date2 = matcher.replaceAll("");

                // The hyphen between the dates is added after stripping, so it survives. Ascending
                // gives label, space, today, hyphen, last statement date; any other order swaps
                // the two dates.
                if (getSelectedSortOrder() == ASCENDING) {
                    ret = name + " " + date1 + "-" + date2;
                } else {
                    ret = name + " " + date2 + "-" + date1;
                }
                return ret;
            }
        }

        return "";
    }

    /**
     * This method initializes btnExport
     *
     * @return SBI18NButton
     */
    private SBI18NButton getBtnExport() {
        // Created once. getUpdateScreenValues needs btnExport to be non-null, so it is called only
        // after the assignment, and this ties the export listener to the single button instance.
        if (btnExport == null) {
            btnExport = new SBI18NButton("INIexport");
            btnExport.setSize(new Dimension(70, 22));
            btnExport.setPreferredSize(new Dimension(70, 22));
            getUpdateScreenValues();
        }
        return btnExport;
    }

    /**
     * The main export function
     *
     * @param filePath String
     */
    private void export(String filePath) {

        // Log details come from the first statement only, even when several are exported, so the
        // list must hold at least one entry.
        AWSExportLogModel awsExportLogModel = new AWSExportLogModel();
        awsExportLogModel.setAccountNumber(Arrays.asList(statementExportTOList.get(0).getAccountNumber()));
        awsExportLogModel.setBic(statementExportTOList.get(0).getBic());
        awsExportLogModel.setAccountType( statementExportTOList.get(0).getAccountType());
        awsExportLogModel.setDescriptionOfExport("Export Transaction - Delimited Export");
        // Besides naming the report, this call sets delimiter and selectedExport from the
        // delimited combo, and that delimiter is also handed to the migrated exporters below.
        awsExportLogModel.setNameOfTheReport(getDelimitedFormat(getCbxDelimitedExportOptions().getSelectedItem().toString()));

        // For a migrated export, the description and report name are replaced with the migrated
        // choice.
        if (radioBtnMigratedProprietaryExports.isSelected()) {
            awsExportLogModel.setDescriptionOfExport("Export Transaction - Migrated Proprietary Export");
            awsExportLogModel.setNameOfTheReport(getCbxMigratedPropExportOptions().getSelectedItem().toString());
        }

        // Three paths follow. The Single Account and Current exporters each return the path they
        // wrote, which is shown to the user; the delimited path reports the path it was given.
        if (getRadioBtnMigratedProprietaryExports().isSelected() &&
                cbxMigratedPropExportOptions.getSelectedItem().equals(SINGLE_ACCOUNT)) {

            TransactionSingleStatementExporter tranSingleExport = new TransactionSingleStatementExporter(delimiter);
            tranSingleExport.setData(statementExportTOList);
            try {
                String filePathValues = tranSingleExport.exportReport(filePath);
                exportResultMessage(0, filePathValues);

            } catch (IOException ex) {
                // On an IOException the error is logged and shown in a dialog, and the method
                // returns before the log model is sent.
                Logger.getLogger(TransactionExportPopup.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, ex.getMessage(),
                        Internationalizer.getInstance().retrieveValue("INIexport"), JOptionPane.ERROR_MESSAGE);
                return;
            }

        } else if (getRadioBtnMigratedProprietaryExports().isSelected() &&
                cbxMigratedPropExportOptions.getSelectedItem().equals(CURRENT)) {

            TransactionCurrentStatementExporter tranCurrentExport = new TransactionCurrentStatementExporter(delimiter);
            tranCurrentExport.setData(statementExportTOList);
            try {
                String filePathValues = tranCurrentExport.exportReport(filePath);
                exportResultMessage(0, filePathValues);

            } catch (IOException ex) {
                Logger.getLogger(TransactionExportPopup.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, ex.getMessage(),
                        Internationalizer.getInstance().retrieveValue("INIexport"), JOptionPane.ERROR_MESSAGE);
                return;
            }

        } else {

            // Runs only once getSelectedExportFormat has set textType. If it has not, nothing is
            // written but the log model is still sent.
            if("DELIMITED".equals(textType)) {

                TransactionTextExporter tranTextExporter = new TransactionTextExporter(delimiter);
                tranTextExporter.setData(statementExportTOList);

                try {
                    tranTextExporter.exportReport(filePath);
                    exportResultMessage(0, filePath);

                } catch (IOException ex) {
                    Logger.getLogger(TransactionExportPopup.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(this, ex.getMessage(),
                            Internationalizer.getInstance().retrieveValue("INIexport"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        }

        // substring(21) drops the 21-character prefix "Export Transaction - ", leaving "Delimited
        // Export" or "Migrated Proprietary Export" as the third argument.
        awsExportLogModel.setScreenName("Account Detail View");
        AWSLogsExporterUtil.awsLogSenderWorker(awsExportLogModel,
                awsExportLogModel.getNameOfTheReport(),
                awsExportLogModel.getDescriptionOfExport().substring(21),
                "Thick");
    }

    private void exportResultMessage(int ret, String msg) {
        // Only a result of 0 produces a dialog, with the path as the single message parameter; any
        // other value shows nothing.
        if (ret == 0) {
            String[] params = new String[1];
            params[0] = msg;

            String message = Internationalizer.getInstance().retrieveValue("INIstatementSuccessfullyExported", params);
            String title = Internationalizer.getInstance().retrieveValue("INIexportSuccessful");

            SBDisplayDialog.showInformationDialog(this, message, title);
        }
    }

    private void enableDisableButtons(boolean state) {
        // Called with false when the migrated format is chosen and true for delimited, so the sort
        // controls and the delimited customize button follow the selected format.
        rdoBtnAscending.setEnabled(state);
        rdoBtnDescending.setEnabled(state);
        cbxSortBy.setEnabled(state);
        btnCustomizeNBol.setEnabled(state);
        // Recomputed rather than set from state, because the migrated button also depends on the
        // migrated combo's enabled state and its selection.
        enableDisableBtnCustomizeMigrated();
    }

    private void enableDisableBtnCustomizeMigrated() {
        // True only when the migrated combo is enabled and Current is selected. The combo must
        // already hold an item, since a null selected item would make equals throw.
        boolean btnCustomizeMigratedEnabled =
                cbxMigratedPropExportOptions.isEnabled() && cbxMigratedPropExportOptions.getSelectedItem().equals(CURRENT);
        getBtnCustomizeMigrated().setEnabled(btnCustomizeMigratedEnabled);
    }

    private SBJComboBox getCbxSortBy() {
        if (cbxSortBy == null) {
            // Items are added in the order of the SORTBY codes, and value date is preselected.
            cbxSortBy = new SBJComboBox();

            cbxSortBy.setSize(new Dimension(200, 22));
            cbxSortBy.setMinimumSize(new Dimension(200, 22));
            cbxSortBy.setMaximumSize(new Dimension(200, 22));
            cbxSortBy.setPreferredSize(new Dimension(200, 22));

            cbxSortBy.addItem(VALUE_DATE);
            cbxSortBy.addItem(AMOUNT);
            cbxSortBy.addItem(BOOK_DATE);
            cbxSortBy.addItem(TRANSACTION_TYPE);
            cbxSortBy.setSelectedIndex(SORTBY_VALUE_DATE);
        }
        return cbxSortBy;
    }

    /**
     * This method initializes rdoBtnAscending
     *
     * @return SBI18NRadioButton
     */
    public SBI18NRadioButton getRdoBtnAscending() {
        if (rdoBtnAscending == null) {
            // Starts selected; its listener clears descending because the pair is not grouped.
            rdoBtnAscending = new SBI18NRadioButton("INIascending", true);
            rdoBtnAscending.setSize(new Dimension(90, 22));
            rdoBtnAscending.setMinimumSize(new Dimension(90, 22));
            rdoBtnAscending.setMaximumSize(new Dimension(90, 22));
            rdoBtnAscending.setPreferredSize(new Dimension(90, 22));

            ActionListener actionListener =
                    e -> rdoBtnDescending.setSelected(false);
            rdoBtnAscending.addActionListener(actionListener);
        }

        return rdoBtnAscending;
    }

    /**
     * This method initializes rdoBtnDescending
     *
     * @return SBI18NRadioButton
     */
    public SBI18NRadioButton getRdoBtnDescending() {
        if (rdoBtnDescending == null) {
            // Starts unselected; its listener clears ascending.
            rdoBtnDescending = new SBI18NRadioButton("INIdescending", false);
            rdoBtnDescending.setSize(new Dimension(155, 22));
            rdoBtnDescending.setMinimumSize(new Dimension(155, 22));
            rdoBtnDescending.setMaximumSize(new Dimension(155, 22));
            rdoBtnDescending.setPreferredSize(new Dimension(155, 22));

            ActionListener actionListener =
                    e -> rdoBtnAscending.setSelected(false);
            rdoBtnDescending.addActionListener(actionListener);
        }

        return rdoBtnDescending;
    }

    private int getSelectedSortByOption() {
        // Maps the combo index to a sort code. An index of -1 (no selection) or any index above 2
        // falls through to transaction type.
        if (cbxSortBy.getSelectedIndex() == SORTBY_VALUE_DATE) {
            return SORTBY_VALUE_DATE;
        } else if (cbxSortBy.getSelectedIndex() == SORTBY_AMOUNT) {
            return SORTBY_AMOUNT;
        } else if (cbxSortBy.getSelectedIndex() == SORTBY_BOOK_DATE) {
            return SORTBY_BOOK_DATE;
        } else {
            return SORTBY_TRANSACTION_TYPE;
        }
    }

    private int getSelectedSortOrder() {
        // Anything other than ascending being selected counts as descending, including the case
        // where neither button is selected.
        if (rdoBtnAscending.isSelected()) {
            return ASCENDING;
        } else {
            return DESCENDING;
        }
    }

    /**
     * This method initializes btnCancel
     *
     * @return SBNavButton
     */
    private SBNavButton getBtnCancel() {
        if (btnCancel == null) {
            // Its Close navigation is fired through doClick in updateScreen after an export.
            btnCancel = new SBNavButton("Close", "INIcancel");
            btnCancel.setSize(new Dimension(70, 22));
            btnCancel.setPreferredSize(new Dimension(70, 22));
        }

        return btnCancel;
    }

    private SBNavButton getBtnCustomizeNBol() {
        if (btnCustomizeNBol == null) {
            btnCustomizeNBol = new SBNavButton("CustomizeNBol", "INIcustomize");
        }

        return btnCustomizeNBol;
    }

    private SBNavButton getBtnCustomizeMigrated() {
        if (btnCustomizeMigrated == null) {
            btnCustomizeMigrated = new SBNavButton("CustomizeMigrated", "INIcustomize");
            // Starts disabled because the migrated combo starts disabled;
            // enableDisableBtnCustomizeMigrated is what turns it on.
            btnCustomizeMigrated.setEnabled(false);
        }

        return btnCustomizeMigrated;
    }

    private void setupExportButtonGroup() {
        // Makes the two format radios mutually exclusive. The group stays in force after this
        // method returns because each button's model keeps a reference to it.
        ButtonGroup btnGrpExports = new ButtonGroup();
        btnGrpExports.add(getRadioBtnDelimitedExports());
        btnGrpExports.add(getRadioBtnMigratedProprietaryExports());
    }

    /**
     * This returns the comboBox containing the different delimited export options
     * If not initialized it is initialized and set up
     *
     * @return SBJComboBox
     */
    private SBJComboBox getCbxDelimitedExportOptions() {
        if (cbxDelimitedExportOptions == null) {
            cbxDelimitedExportOptions = new SBJComboBox();

            cbxDelimitedExportOptions.setSize(new Dimension(180, 22));
            cbxDelimitedExportOptions.setMinimumSize(new Dimension(180, 22));
            cbxDelimitedExportOptions.setMaximumSize(new Dimension(180, 22));
            cbxDelimitedExportOptions.setPreferredSize(new Dimension(180, 22));

        }
        return cbxDelimitedExportOptions;
    }

    private SBI18NRadioButton getRadioBtnMigratedProprietaryExports() {
        if (radioBtnMigratedProprietaryExports == null) {
            // Starts unselected, leaving delimited as the initial format.
            radioBtnMigratedProprietaryExports = new SBI18NRadioButton("STAT_INImigratedProprietaryExport", false);
            radioBtnMigratedProprietaryExports.setSelected(false);
        }
        return radioBtnMigratedProprietaryExports;
    }

    private void addRadioBtnListeners() {
        // Switching to migrated enables its combo and disables the delimited one, then turns off
        // the sort and delimited customize controls. The toggle runs first so that
        // enableDisableBtnCustomizeMigrated sees the new combo state.
        ActionListener actionListener = e -> {
            toggeleMigratedPropElements(radioBtnMigratedProprietaryExports.isSelected());
            enableDisableButtons(false);
        };
        getRadioBtnMigratedProprietaryExports().addActionListener(actionListener);
    }

    private void addRadioBtnDelimitedExportsListeners() {
        // Switching back to delimited reverses the combo states and turns the sort and delimited
        // customize controls back on.
        ActionListener actionListener = e -> {
            toggeleMigratedPropElements(radioBtnMigratedProprietaryExports.isSelected());
            enableDisableButtons(true);
        };
        getRadioBtnDelimitedExports().addActionListener(actionListener);
    }

    private void toggeleMigratedPropElements(boolean isMigratedRadioBtnSelected) {
        // Keeps exactly one of the two format combos enabled.
        cbxMigratedPropExportOptions.setEnabled(isMigratedRadioBtnSelected);
        cbxDelimitedExportOptions.setEnabled(!isMigratedRadioBtnSelected);
    }

    /**
     * This returns the comboBox containing the different migrated proprietary export options
     * If not initialized it is initialized and set up
     *
     * @return SBJComboBox
     */
    private SBJComboBox getCbxMigratedPropExportOptions() {
        if (cbxMigratedPropExportOptions == null) {
            cbxMigratedPropExportOptions = new SBJComboBox();

            cbxMigratedPropExportOptions.setSize(new Dimension(180, 22));
            cbxMigratedPropExportOptions.setMinimumSize(new Dimension(180, 22));
            cbxMigratedPropExportOptions.setMaximumSize(new Dimension(180, 22));
            cbxMigratedPropExportOptions.setPreferredSize(new Dimension(180, 22));

            // Disabled at start because the delimited radio starts selected.
            cbxMigratedPropExportOptions.setEnabled(false);

        }
        return cbxMigratedPropExportOptions;
    }

    /**
     * This method initializes radioBtnDelimitedExports
     *
     * @return SBI18NRadioButton
     */
    private SBI18NRadioButton getRadioBtnDelimitedExports() {
        if (radioBtnDelimitedExports == null) {
            radioBtnDelimitedExports = new SBI18NRadioButton("INIdelimitedExportFormats", false);
            // Preselected, so delimited is the default format and its combo starts enabled.
            radioBtnDelimitedExports.setSelected(true);
        }
        return radioBtnDelimitedExports;
    }

    /**
     * This populates the export option combo box
     */
    private void populateCbxExportsOptions() {
        // populate delimited export combo box
        getCbxDelimitedExportOptions().addItem(SEMICOLON_FILE_DESCRIPTION);
        // Item order gives semicolon index 0, tab index 1 and comma index 2.
        getCbxDelimitedExportOptions().addItem(TABBED_FILE_DESCRIPTION);
        getCbxDelimitedExportOptions().addItem(COMMA_FILE_DESCRIPTION);

        // set combo box to semi colon as the default delimiter selection
        getCbxDelimitedExportOptions().setSelectedIndex(0);

        // when migrated proprietary contains more options update this method

        // populate migrated proprietary export combo box
        getCbxMigratedPropExportOptions().addItem(CURRENT);
        getCbxMigratedPropExportOptions().addItem(SINGLE_ACCOUNT);
        // Current sits at index 0 and is preselected, so the migrated customize button becomes
        // enabled as soon as the migrated radio is chosen.
        getCbxMigratedPropExportOptions().setSelectedIndex(0);  // select the first index in the combo box

    }

    private boolean hasMigratedPropComBo() {
        // Either null check short-circuits to false, but a non-null empty list still throws on
        // get(0). Only the first statement is examined, and the cast assumes the list holds
        // StatementExportTO entries.
        return statementExportListTO != null && statementExportListTO.getList() != null &&
                checkBicAndAccountType((StatementExportTO) statementExportListTO.getList().get(0));
    }

    private boolean checkBicAndAccountType(StatementExportTO exportTO) {
        // The BIC must equal one of two fixed codes, and GendepAccountTypes must not class the
        // account type short description as gendep; a null BIC throws.
        return (exportTO.getBic().equals("SBNMNANX") || exportTO.getBic().equals("SBZAZAJJ")) &&
                !GendepAccountTypes.isGendepAccount(exportTO.getAccountTypeShortDesc());
    }

    private String getSelectedExportFormat() {
        // Side effects: marks textType as DELIMITED and, through getDelimitedFormat, sets
        // delimiter and selectedExport. The other branch returns the semicolon description without
        // touching that state.
        if (radioBtnDelimitedExports.isSelected()) {
            textType = "DELIMITED";
            return getDelimitedFormat(getCbxDelimitedExportOptions().getSelectedItem().toString());

        } else {
            return SEMICOLON_FILE_DESCRIPTION; // Default to Semi colon file type
        }
    }

    private String getDelimitedFormat(String format) {
        // The three delimited descriptions set delimiter and selectedExport; the two migrated
        // labels and any unknown text leave both unchanged, and unknown text maps to the semicolon
        // description. For example, the tab entry sets delimiter to a tab character and
        // selectedExport to 3.
        if (format.equalsIgnoreCase(SEMICOLON_FILE_DESCRIPTION)) {
            delimiter = ";";
            selectedExport = 2;
            return SEMICOLON_FILE_DESCRIPTION;
        }
        if (format.equalsIgnoreCase(TABBED_FILE_DESCRIPTION)) {
            delimiter = "\t";
            selectedExport = 3;
            return TABBED_FILE_DESCRIPTION;
        }

        if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION)) {
            delimiter = ",";
            selectedExport = 4;
            return COMMA_FILE_DESCRIPTION;
        }

        if (format.equalsIgnoreCase(SINGLE_ACCOUNT)) {
            return SINGLE_ACCOUNT;
        }

        if (format.equalsIgnoreCase(CURRENT)) {
            return CURRENT;
        }

        return SEMICOLON_FILE_DESCRIPTION;
    }

    private void sortStatementsForMultipleStatementReport(List<StatementExportTO> statementExportTOList, final int sortOrder,
                        final int sortBy) {
        // A null or empty list is left as it is. Each statement's movement list is sorted in place
        // and must be non-null; value date is handled here and the other three keys are delegated.
        if (statementExportTOList != null && !statementExportTOList.isEmpty()) {
            if (sortBy == SORTBY_VALUE_DATE) {
                for (StatementExportTO statementExportTO : statementExportTOList) {
                    List<MovementExportTO> movementExportTOList = statementExportTO.getDataList();
                    if (sortOrder == ASCENDING) {
                        // Sort requested by Value Date
                        movementExportTOList.sort((Object obj1, Object obj2) -> ((MovementExportTO) obj1).getValueDate()
                                .compareTo(((MovementExportTO) obj2).getValueDate()));
                    }
                    else {
                        // Descending multiplies the ascending comparison by -1, so the order
                        // reverses.
                        movementExportTOList.sort((Object obj1, Object obj2) -> -1 * ((MovementExportTO) obj1).getValueDate()
                                .compareTo(((MovementExportTO) obj2).getValueDate()));
                    }
                }
            }
            // Called for every key; for value date none of its branches match, so it changes
            // nothing.
            getSortStatementsForMultipleStatementReport(sortOrder, sortBy);
        }
    }

    @Override
    public AbstractCRUDTO getCRUDTO() {
        return null;
    }

    @Override
    public void setCRUDTO(TransferObject transferObject) {

    }

    @Override
    public void notifyAction(String action) {

    }

    @Override
    public void notifyReturn(String returnValue) {

    }

    public static void main(String[] args) {
        // Standalone preview: places the panel in a frame without calling
        // initializeAndLayoutComponents or setting a statement list.
        TransactionExportPopup main = new TransactionExportPopup();
        JFrame frame = new JFrame("Export Statements PopUp");
        Container contentPane = frame.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(main, BorderLayout.CENTER);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setSize(360, 460);
        frame.setVisible(true);
    }

    public StatementExportListTO getStatementExportListTO() {
        return statementExportListTO;
    }

    public void setStatementExportListTO(StatementExportListTO statementExportListTO) {
        this.statementExportListTO = statementExportListTO;
    }

    public String getSelectedSingleExportFormat() {
        String statementType = "";
        // Returns an empty string unless the migrated radio is selected. For the migrated labels,
        // getDelimitedFormat returns the label unchanged and leaves delimiter and selectedExport
        // alone.
        if (radioBtnMigratedProprietaryExports.isSelected()) {
            statementType = getDelimitedFormat(getCbxMigratedPropExportOptions().getSelectedItem().toString());
        }
        return statementType;
    }

    public String getFileName () {
        // Any selection other than Single Account, Current included, yields the current file name.
        if (cbxMigratedPropExportOptions.getSelectedItem().equals(SINGLE_ACCOUNT)) {
            return SINGLE_FILE_NAME;
        }
        else {
            return CURRENT_FILE_NAME;
        }
    }

    public void getSortStatementsForMultipleStatementReport(final int sortOrder,
                    final int sortBy) {
        // Reads the field statementExportTOList, not a parameter, so a null field throws for any
        // of these keys. Each block sorts every statement's movements in place, either ascending
        // or with the comparison negated.
        if (sortBy == SORTBY_AMOUNT) {
            for (StatementExportTO statementExportTO : statementExportTOList) {
                List<MovementExportTO> movementExportTOList = statementExportTO.getDataList();
                if (sortOrder == ASCENDING) {
                    // Sort requested by Amount
                    movementExportTOList.sort((Object obj1, Object obj2) -> ((MovementExportTO) obj1).getAmount().compareTo(((MovementExportTO) obj2).getAmount()));
                }
                else {
                    movementExportTOList.sort((Object obj1, Object obj2) -> -1 * ((MovementExportTO) obj1).getAmount().compareTo(((MovementExportTO) obj2).getAmount()));
                }
            }
        }
        // Book date sorts on getMovementDate.
        if (sortBy == SORTBY_BOOK_DATE) {
            for (StatementExportTO statementExportTO : statementExportTOList) {
                List<MovementExportTO> movementExportTOList = statementExportTO.getDataList();
                if (sortOrder == ASCENDING) {
                    // Sort requested by Book Date
                    movementExportTOList.sort((Object obj1, Object obj2) -> ((MovementExportTO) obj1).getMovementDate()
                            .compareTo(((MovementExportTO) obj2).getMovementDate()));
                }
                else {
                    movementExportTOList.sort((Object obj1, Object obj2) -> -1 * ((MovementExportTO) obj1).getMovementDate()
                            .compareTo(((MovementExportTO) obj2).getMovementDate()));
                }
            }
        }
        // Transaction type sorts on getType using its natural ordering.
        if (sortBy == SORTBY_TRANSACTION_TYPE) {
            for (StatementExportTO statementExportTO : statementExportTOList) {
                List<MovementExportTO> movementExportTOList = statementExportTO.getDataList();
                if (sortOrder == ASCENDING) {
                    // Sort requested by Transaction Type
                    movementExportTOList.sort((Object obj1, Object obj2) -> ((MovementExportTO) obj1)
                            .getType().compareTo(((MovementExportTO) obj2).getType()));
                }
                else {
                    movementExportTOList.sort((Object obj1, Object obj2) -> -1 * ((MovementExportTO) obj1)
                            .getType().compareTo(((MovementExportTO) obj2).getType()));
                }
            }
        }
    }

    public void getUpdateScreenValues() {
        // Each call registers one more listener; getBtnExport calls it once, right after creating
        // the button.
        btnExport.addActionListener(new ThreadedActionListener() {
            @Override
            public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                // First sort, using the order and key selected when Export is pressed.
                sortStatementsForMultipleStatementReport(statementExportTOList, getSelectedSortOrder(),
                        getSelectedSortByOption());
                return true;
            }

            @Override
            public Object performBackgroundTask(ThreadedActionContext actionContext) {
                // No background work is done here; the export runs in updateScreen.
                return null;
            }

            @Override
            public void updateScreen(ThreadedActionContext actionContext) {
                String defFileName = "";
                resetMessage();
                // The list is sorted again with the selections read at this point, and the glass
                // pane is lifted before the save dialog opens.
                sortStatementsForMultipleStatementReport(statementExportTOList, getSelectedSortOrder(),
                        getSelectedSortByOption());
                FlowFactory.getInstance().getFlowController().deactivateGlasspane();

                // Migrated exports propose a fixed file name with the migrated label as format.
                // Delimited ones use the date-based name and call getSelectedExportFormat, which
                // also sets textType and delimiter before export reads them.
                if (getRadioBtnMigratedProprietaryExports().isSelected()) {
                    defFileName = getFileName();
                    fileChooser = new SBFileChooser(defFileName, getSelectedSingleExportFormat());
                }
                else {
                    defFileName = getDefaultFileName();
                    fileChooser = new SBFileChooser(defFileName, getSelectedExportFormat());
                }
                // Any result other than approval leaves the popup open with nothing written.
                int ret = fileChooser.showSaveDialog(fileChooser);
                // 0: the save was approved
                if (ret == 0) {

                    File selectedFile = fileChooser.getSelectedFile();
                    // An existing file and a new path both go to export, after which the cancel
                    // button is clicked to fire its Close navigation. A directory or an empty name
                    // shows a prompt for a file name instead.
                    if(selectedFile.isFile()){
                        export(selectedFile.getAbsolutePath());
                        getBtnCancel().doClick();
                    }else if(selectedFile.isDirectory() || selectedFile.getName().isEmpty()){
                        setMessage(new SBMessage(0, "INIpleaseEnterFileName"));
                    } else{
                        export(selectedFile.getAbsolutePath());
                        getBtnCancel().doClick();
                    }

                }
            }
        });
    }
}
