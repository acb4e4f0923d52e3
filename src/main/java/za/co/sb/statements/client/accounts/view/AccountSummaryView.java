/*
 * Shows one account's details and balances by arranging a fixed pool of caption and value labels
 * into one of several GridBagLayout grids. The grid is chosen from the account type short
 * description: a loan grid with a simpler LOAN_DEFAULT variant, a business credit card grid,
 * fixed, notice and call deposit grids, and a general grid with a nested balances panel. Callers
 * fill values through setters, and amount setters format them using the first three characters of
 * the currency text. Flags and descriptions take effect only when layoutComponents runs again.
 * Shared width fields and constraint fields are rewritten during each pass, so the order of calls
 * matters.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.Date;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.statements.cva.statementservice.to.RealTimeBalanceTO;

/**
 Displays account details including available,cleared, final closing and interim balances
 */
public class AccountSummaryView extends SBPanel
{
    /**
     * The grid that every layout branch of layoutComponents clears with removeAll and then
     * refills. setup places it in the centre of this panel. Its border is reset to whatever
     * borderFilter holds each time layoutComponents runs.
     */
    private SBPanel pnlCriteriaMain = new SBPanel();
    /**
     * Returned by subPnlFixedDeposits(). That method adds the eight header captions and values to
     * this panel right after adding them to pnlCriteriaMain.
     */
    private SBPanel subPnlFixedDeposits = new SBPanel();
    private SBLabel accountNumber = new SBLabel();
    private SBLabel accountNumberRef = new SBLabel();  // used by the loan account panel
    private SBLabel valueDate = new SBLabel();  // used by the loan account panel
    /**
     * A separate account number label that the fixed, notice and call deposit grids place instead
     * of accountNumber. For those grids it has to be filled through setAccountNumberGendep;
     * setAccountNumber does not reach it.
     */
    private SBLabel accountNumberGendep = new SBLabel();
    private SBI18NLabel lblAccountNumber = new SBI18NLabel("INIaccountNumber");
    private SBLabel accountName = new SBLabel();
    private SBI18NLabel lblAccountName = new SBI18NLabel("INIaccountName");
    private SBLabel accountType = new SBLabel();
    /**
     * Only stored and returned through its accessors. No layout or balance code reads it.
     */
    protected String selectedAccountType = null;
    private SBI18NLabel lblAccountType = new SBI18NLabel("INIaccountType");
    private SBLabel bic = new SBLabel();
    private SBI18NLabel lblBic = new SBI18NLabel("INIbicCodeSwift");
    private SBLabel iban = new SBLabel();
    private SBI18NLabel lblIban = new SBI18NLabel("INIibanNumber");
    private SBLabel currencyCode = new SBLabel();
    private SBI18NLabel lblCurrencyCode = new SBI18NLabel("INIcurrency");
    private SBLabel branchCode = new SBLabel();
    private SBI18NLabel lblBranchCode = new SBI18NLabel("INIsortCode");
    private SBLabel accountOwner = new SBLabel();
    private SBI18NLabel lblAccountOwner = new SBI18NLabel("INIaccountOwner");
    private SBLabel clearedBalance = new SBLabel("", 2);
    private SBLabel openingBalance = new SBLabel("", 2);
    private SBI18NLabel lblOpeningBalance = new SBI18NLabel("INIopeningBalance");
    private SBI18NLabel lblClosingBalance = new SBI18NLabel("INIclosingBalance");
    private SBLabel availableBalance = new SBLabel("", 2);
    private SBI18NLabel lblAvailableBalance = new SBI18NLabel("STAT_INIavailableBalance");
    private SBLabel intradayBalance = new SBLabel("", 2);
    /**
     * A plain SBLabel with empty text rather than an i18n caption. Its text comes from
     * setIntradayBalanceDate, which fills the STAT_INIinterimBalanceAsAt template with a date.
     * Until that call the interim column has a blank caption.
     */
    private SBLabel lblIntradayBalance = new SBLabel("");
    private String intradayBalanceDate = null;
    /**
     * tempOpeningBalance and tempClosingBalance are only held for callers through their accessors.
     * No label shows them and no formatting is applied.
     */
    private String tempOpeningBalance = null;
    private String tempClosingBalance = null;
    private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIaccountDetails");
    private SBI18NTitledBorder accountBalancesTitledBorder = new SBI18NTitledBorder("INIaccountBalances");
    /**
     * Kept alongside the balances border. setAccountBalancesDate stores the raw date string here
     * and also uses it to retitle accountBalancesTitledBorder.
     */
    private String accountBalancesDate = null;
    /**
     * An identifier held for callers. It is not shown in any grid.
     */
    private String accountKey;
    /**
     * Selects the layout branch. It is compared to LOANACCOUNTS and the business credit card value
     * ignoring case, and to the three deposit values exactly. A null value, as right after
     * construction, matches none of them and gives the general grid.
     */
    private String accountTypeShortDesc;
    /**
     * Only stored and returned. Layout selection uses accountTypeShortDesc, not this code.
     */
    private String accountTypeCode;
    private SBI18NLabel lblFinalbalance = new SBI18NLabel("STAT_INIfinalbalance");
    /**
     * Value for the final balance. In the general grid it appears only when isFinalBalanceReq is
     * set and the account type text matches neither CFC nor FCA.
     */
    private SBLabel lblFinalbalanceValue = new SBLabel("", 2);
    /**
     * The general grid's fixed-deposit column shows interestRate. The three deposit grids show
     * interestRateValue instead, so each needs its own setter.
     */
    private SBLabel interestRate = new SBLabel();
    private SBLabel interestRateValue = new SBLabel();
    private SBLabel serialNumber = new SBLabel();
    private SBI18NLabel lblInterestRate = new SBI18NLabel("STAT_INIinterestRateLabel");
    private SBLabel maturityDate = new SBLabel();
    private SBI18NLabel lblPrincipleAmount = new SBI18NLabel("STAT_INIprincipleAmount");
    private SBI18NLabel lblValueDate = new SBI18NLabel("STAT_INIvalueDateFormat");
    private SBI18NLabel lblMaturityDate = new SBI18NLabel("STAT_INImaturityDateFormat");
    private SBLabel investmentPeriod = new SBLabel();
    private SBI18NLabel lblInvestmentPeriod = new SBI18NLabel("STAT_INIinvestmentPeriod");

    /**
     * Compared case-insensitively with accountTypeShortDesc to choose the loan branch of
     * layoutComponents. The same comparison decides interim visibility in
     * availableIntraFinalColumnPosition.
     */
    private static final String LOANACCOUNTS = "Loan Account";
    /**
     * When summaryPanelType equals this, ignoring case, on a loan account, setupDefaultLAPanel
     * builds the grid and no interim balance is placed.
     */
    public static final String LOAN_DEFAULT_PANEL = "LOAN_DEFAULT";

    /**
     * The three deposit flags are read only in layoutComponents. Any one of them narrows fieldSize
     * from 230 to 192. isFixedDepositData also adds the interest rate, maturity date and
     * investment period column to the general grid. They are independent of the
     * accountTypeShortDesc branches.
     */
    private boolean isFixedDepositData = false;
    private boolean isNoticeDepositData = false;
    private boolean isCallDepositData = false;
    /**
     * When true, and the account is neither CFC nor FCA, the general grid gets a final balance
     * column. Otherwise a blank placeholder takes column 3.
     */
    private boolean isFinalBalanceReq = false;
    /**
     * Controls whether the available balance caption and value are added. It also shifts the
     * interim and final columns through availableIntraFinalColumnPosition.
     */
    private boolean isAvailableBalanceReq = false;
    private String summaryPanelType; // Summary panel type, e.g. LOAN_DEFAULT

    /**
     * Base width for captions and values. layoutComponents overwrites it with 192 or 230 at its
     * start, so a value from setFieldSize lasts only until the next layout. The balance setters
     * also read it for their shrink rule.
     */
    private int fieldSize = 240;
    /**
     * Scratch width read by setLabelSizesG. The card and deposit branches reassign it between
     * calls, so each label keeps the width that was current when it was sized.
     */
    private int fieldSizeG = 100;
    /**
     * Width applied by setBigLabelSizesG, mainly to account type and owner. Branches set it to
     * 230, 285 or 200 when the account type text is longer than 20 characters, and to 100
     * otherwise.
     */
    private int fieldSizeBigG = 180;

    /**
     * Resolved once, when the class is initialized, from the i18n key. The amount setters compare
     * incoming text with exactly this string to skip currency formatting, so callers should pass
     * getNotAvailable() rather than their own wording.
     */
    private static final String NOT_AVAILABLE =
        Internationalizer.getInstance().retrieveValue("STAT_INInotAvailable");

    // For CFC and FCA account types
    private SBLabel lblPledjedAmountValue = new SBLabel("", 2);
    /**
     * Caption for the pledged amount. For CFC and FCA types, the general grid and
     * subPnlFixedDeposits place it where the final balance would otherwise go.
     */
    private SBI18NLabel lblPledjedAmount = new SBI18NLabel("STAT_INIpledgedAmount");
    /**
     * Numeric copy of the last available balance, parsed from the raw string given to
     * setAvailableBalance. It is null after the not-available text or an empty string.
     */
    private BigDecimal availableBalanceAmount = null;

    /**
     * accountBalance and AccountLimit are placed only in the business credit card grid. Their
     * setters store text as given, without currency formatting.
     */
    protected SBLabel accountBalance = new SBLabel();
    protected SBLabel AccountLimit = new SBLabel();
    protected SBLabel MasterAccountNumber = new SBLabel();
    protected SBLabel TotalFixedDeposit = new SBLabel();
    /**
     * Distinct from branchCode even though both captions use the INIsortCode key. The deposit
     * grids show SortCode, while the general and loan default grids show branchCode.
     */
    protected SBLabel SortCode = new SBLabel();
    /**
     * Distinct from clearedBalance. The balance setter, getClearedBalance and the grids all use
     * the lower-case field, not this one.
     */
    protected SBLabel ClearedBalance = new SBLabel();
    protected SBLabel branchName = new SBLabel();
    /**
     * Value placed under the closing balance caption in the fixed, notice and call deposit grids.
     * setBalance formats it as a currency amount.
     */
    protected SBLabel balance = new SBLabel();
    /**
     * Distinct from branchName. The deposit grids and setBranchName use the lower-case field.
     */
    protected SBLabel BranchName = new SBLabel();
    protected SBLabel FinalBalance = new SBLabel();
    protected SBLabel TotalAvailableBalance = new SBLabel();
    /**
     * Value placed under the notice period caption (lbltotalNoticePeriod) in the notice deposit
     * grid.
     */
    protected SBLabel DaysofNotice = new SBLabel();
    protected SBLabel TotalFinalBalance = new SBLabel();
    protected SBLabel Totaldepositsexcludingundernotice = new SBLabel();
    protected SBLabel TotaldepositsexcludingundernoticeValue = new SBLabel();
    protected SBLabel totalNoticePeriod = new SBLabel();
    protected SBLabel CapitalIncludingInterest = new SBLabel();
    protected SBLabel TotalCapitalAmount = new SBLabel();
    /**
     * A second caption object using the same key as lblAvailableBalance. The grids place
     * lblAvailableBalance, so changing this one does not change the shown caption.
     */
    protected SBI18NLabel lblAvailableBalance1 = new SBI18NLabel("STAT_INIavailableBalance");
    protected SBI18NLabel lblTotalAvailableBalance = new SBI18NLabel("STAT_INItotalAvailableBalance");
    protected SBI18NLabel lblDaysofNotice = new SBI18NLabel("STAT_INIDaysOfNotice");
    protected SBI18NLabel lblClearedBalance = new SBI18NLabel("STAT_INIclearedBalance");
    protected SBI18NLabel lblTotaldepositsexcludingundernotice = new SBI18NLabel("STAT_INItotaldespositsexcludingundernotice");
    protected SBI18NLabel lblbalance = new SBI18NLabel("STAT_INIBalance");
    protected SBI18NLabel lblBranchName = new SBI18NLabel("STAT_INIBranchName");
    /**
     * lblBalance and lblbalance are separate objects built from the same key, and each has its own
     * accessor pair.
     */
    protected SBI18NLabel lblBalance = new SBI18NLabel("STAT_INIBalance");
    protected SBI18NLabel lbltotalNoticePeriod = new SBI18NLabel("STAT_INInoticePeriod");
    protected SBI18NLabel lblTotalFinalBalance = new SBI18NLabel("STAT_INITotalFinalBalance");
    protected SBI18NLabel lblFinalBalance = new SBI18NLabel("STAT_INIFinalBalance");
    protected SBI18NLabel lblAccountBalance = new SBI18NLabel("STAT_INIaccountBalance");
    protected SBI18NLabel lblMasterAccountNumber = new SBI18NLabel("STAT_INIMasterAccountNumber");
    /**
     * Caption placed over accountNumberRef in column 0 of the loan grid that is used when
     * summaryPanelType is not LOAN_DEFAULT.
     */
    protected SBI18NLabel lblAccountReferenceNumber = new SBI18NLabel("STAT_INIAccountReferenceNumber");
    protected SBI18NLabel lblTotalFixedDeposit = new SBI18NLabel("STAT_INItotalFixedDeposit");
    protected SBI18NLabel LblAccountLimit = new SBI18NLabel("STAT_INIaccountLimit");
    protected SBI18NLabel LblSwiftBic = new SBI18NLabel("STAT_INIswiftBic");
    protected SBI18NLabel lblSortCode = new SBI18NLabel("INIsortCode");
    protected SBI18NLabel lblCapitalIncludingInterest = new SBI18NLabel("STAT_INICapitalIncludingInterest");
    protected SBI18NLabel lblTotalCapitalAmount = new SBI18NLabel("STAT_INITotalCapitalAmount");
    protected SBI18NLabel lblSerialNumber = new SBI18NLabel("STAT_INISerialNumber");

    /**
     * These constraint fields are package-visible and are reassigned by whichever layout branch
     * last ran. subPnlFixedDeposits and the final-balance and fixed-deposit blocks declare locals
     * with the same names, which shadow these fields and leave them unchanged.
     */
    GridBagConstraints gbcLblAccountReferenceNumber;
    GridBagConstraints gbcAccountReferenceNumber;
    GridBagConstraints gbcLblAccountType;
    GridBagConstraints gbcLblMasterAccountNumber;
    GridBagConstraints gbcAccountType;
    GridBagConstraints gbcMasterAccountNumber;
    GridBagConstraints gbcLblAccountName;
    GridBagConstraints gbcLblAccountLimit;
    GridBagConstraints gbcLblSwiftbic;
    GridBagConstraints gbcSwiftbic;
    GridBagConstraints gbcAccountLimit;
    GridBagConstraints gbcAccountBalance;
    GridBagConstraints gbcLblAccountBalance;
    GridBagConstraints gbcAccountName;
    GridBagConstraints gbcLblCurrencyCode;
    GridBagConstraints gbcCurrencyCode;
    GridBagConstraints gbcLblAccountNumber;
    GridBagConstraints gbcAccountNumber;
    GridBagConstraints gbcLblAccountOwner;
    GridBagConstraints gbcAccountOwner;
    GridBagConstraints gbcLblInterestRate;
    GridBagConstraints gbcInterestRate;
    GridBagConstraints gbcLblBranchName;
    GridBagConstraints gbcBranchName;
    GridBagConstraints gbcLblOpeningBalance;
    GridBagConstraints gbcLblClosingBalance;
    GridBagConstraints gbcOpeningBalance;
    GridBagConstraints gbcPnlAccBalances;
    GridBagConstraints gbcLblBalance;
    GridBagConstraints gbcBalance;
    GridBagConstraints gbcLblDaysofNotice;
    GridBagConstraints gbcDaysofNotice;
    GridBagConstraints gbcLblTotaldepositsexcludingundernotice;
    GridBagConstraints gbcTotaldepositsexcludingundernotice;
    GridBagConstraints gbcLbltotalNoticePeriod;
    GridBagConstraints gbctotalNoticePeriod;
    GridBagConstraints gbcLblAvailableBalance;
    GridBagConstraints gbcAvailableBalance;
    GridBagConstraints gbcLblBranchCode;
    GridBagConstraints gbcBranchCode;
    GridBagConstraints gbcLblIntradayBalance;
    GridBagConstraints gbcIntradayBalance;
    GridBagConstraints gbcLblPrincipleAmount;
    GridBagConstraints gbcPrincipleAmount;
    GridBagConstraints gbcLblMaturityDate;
    GridBagConstraints gbcLblValueDate;
    GridBagConstraints gbcValueDate;
    GridBagConstraints gbcMaturityDate;
    GridBagConstraints gbcLblIban;
    GridBagConstraints gbcIban;
    GridBagConstraints gbcLblBic;
    GridBagConstraints gbcBic;
    GridBagConstraints gbcLblSortCode;
    GridBagConstraints gbcSortCode;
    GridBagConstraints gbcLblClearedBalance;
    GridBagConstraints gbcClearedBalance;
    GridBagConstraints gbcLblTotalFixedDeposit;
    GridBagConstraints gbcTotalFixedDeposit;
    GridBagConstraints gbcLblTotalAvailableBalance;
    GridBagConstraints gbcLblFinalBalance;
    GridBagConstraints gbcLblTotalFinalBalance;
    GridBagConstraints gbcTotalAvailableBalance;
    GridBagConstraints gbcFinalBalance;
    GridBagConstraints gbcTotalFinalBalance;
    GridBagConstraints gbcLblInvPeriod;
    GridBagConstraints gbcInvPeriod;
    /**
     * Numeric copy of the last interim balance, parsed in setIntradayBalance. It is null when the
     * value was the not-available text or empty.
     */
    private BigDecimal intradayBalanceAmount = null;
    GridBagConstraints gbcCapitalIncludingInterest;
    GridBagConstraints gbcTotalCapitalAmount;
    GridBagConstraints gbcClosingBalance;
    GridBagConstraints gbcSerialNumber;
    GridBagConstraints gbcLblCapitalIncludingInterest;
    GridBagConstraints gbcLblTotalCapitalAmount;
    GridBagConstraints gbcLblSerialNumber;

    /**
     Creates a new <code>AccountSummaryView</code> instance.
     */
    public AccountSummaryView()
    {
        super();
        // accountTypeShortDesc is still null at this point, so the general grid is built. To
        // switch grids, set the description, panel type and flags, then call layoutComponents
        // again.
        setup();
    }

    /**
     Creates a new <code>AccountSummaryView</code> instance.
     @param accountNumber The number of the account to display.
     @param accountType The type of the account to display.
     @param accountName The name of the account to display.
     @param bic The bic of the account to display.
     @param iban The iban value of the account to display.
     @param currencyCode The currency of the account to display.
     @param branchCode The branch code of the account to display.
     @param accountOwner The owner of the account to display.
     @param accountKey The key of the account to display.
     @param serialNumber The serial number of the account to display.
     @param branchName The branch name of the account to display.
     */
    public AccountSummaryView(String accountNumber, String accountType, String accountName,
                          String bic, String iban, String currencyCode, String branchCode,
                          String accountOwner, String accountKey, String serialNumber, String branchName)
    {
        // Texts are written into the labels before setup. That way the first layout pass already
        // sees the account type text, which decides CFC/FCA handling and the pledged versus final
        // column. The general grid still results, because accountTypeShortDesc is unset.
        super();
        setAccountNumber(accountNumber);
        setAccountType(accountType);
        setAccountName(accountName);
        setBic(bic);
        setIban(iban);
        setCurrencyCode(currencyCode);
        setBranchCode(branchCode);
        setAccountOwner(accountOwner);
        setAccountKey(accountKey);
        setSerialNumber(serialNumber);
        setBranchName(branchName);

        // setup runs last so that layout and tooltips apply to labels that already hold the
        // constructor values.
        setup();
    }

    /**
     * Builds the grid, mounts it in this panel, then attaches tooltips to the balance captions. A
     * subclass that overrides setup takes over this sequence for both constructors.
     */
    protected void setup()
    {
        layoutComponents();
        // The BorderLayout is set before add so that the CENTER constraint reaches the layout
        // manager that will lay out pnlCriteriaMain. Added under the previous manager, the
        // constraint would not be recorded by BorderLayout.
        setLayout(new BorderLayout());
        add(pnlCriteriaMain, BorderLayout.CENTER);

        // Tooltips are looked up through Internationalizer each time setup runs.
        // setIntradayBalanceDate sets the interim caption tooltip again when it replaces that
        // caption's text.
        lblClearedBalance.setToolTipText(Internationalizer.getInstance().retrieveValue("INIclearedBalanceToolTip"));
        lblOpeningBalance.setToolTipText(Internationalizer.getInstance().retrieveValue("INIopeningBalanceStmtToolTip"));
        lblIntradayBalance.setToolTipText(Internationalizer.getInstance().retrieveValue("INIinterimBalanceToolTip"));
        lblAvailableBalance.setToolTipText(Internationalizer.getInstance().retrieveValue("INIavailableBalanceToolTip"));
        lblFinalbalance.setToolTipText(Internationalizer.getInstance().retrieveValue("INIfinalBalanceToolTip"));
        // Matches the interim value to the opening balance caption's font for now.
        // setIntradayBalance later switches it to the font of the openingBalance value label.
        intradayBalance.setFont(lblOpeningBalance.getFont());
        setVisible(true);
        repaint();
    }

    /**
     * Pins current, preferred, maximum and minimum size to fieldSizeG by 22. GridBagLayout then
     * neither stretches nor squeezes the label, and its column width follows fieldSizeG at call
     * time, e.g. 150 gives 150x22.
     */
    private void setLabelSizesG(SBLabel label)
    {
        label.setSize(fieldSizeG, 22);
        label.setPreferredSize(new Dimension(fieldSizeG, 22));
        label.setMaximumSize(new Dimension(fieldSizeG, 22));
        label.setMinimumSize(new Dimension(fieldSizeG, 22));
    }

    /**
     * Same pinning as setLabelSizesG but with fieldSizeBigG. For example, an account type text of
     * 24 characters in the loan branch gives 230x22.
     */
    private void setBigLabelSizesG(SBLabel label)
    {
        label.setSize(fieldSizeBigG, 22);
        label.setPreferredSize(new Dimension(fieldSizeBigG, 22));
        label.setMaximumSize(new Dimension(fieldSizeBigG, 22));
        label.setMinimumSize(new Dimension(fieldSizeBigG, 22));
    }

    /**
     * Pins the label to fieldSize by 22, e.g. 230x22 normally or 192x22 when a deposit flag is
     * set.
     */
    private void setLabelSizes(SBLabel label)
    {
        label.setSize(fieldSize, 22);
        label.setPreferredSize(new Dimension(fieldSize, 22));
        label.setMaximumSize(new Dimension(fieldSize, 22));
        label.setMinimumSize(new Dimension(fieldSize, 22));
    }

    /**
     * Value labels use height 17 instead of the 22 used for captions, so a caption and its value
     * stack with little gap.
     */
    private void setValueLabelSizes(SBLabel label)
    {
        label.setSize(fieldSize, 17);
        label.setPreferredSize(new Dimension(fieldSize, 17));
        label.setMaximumSize(new Dimension(fieldSize, 17));
        label.setMinimumSize(new Dimension(fieldSize, 17));
    }

    /**
     * Used where the width is derived from fieldSize, e.g. fieldSize-10 for the fixed-deposit
     * column or the reduced widths in the balance setters.
     */
    private void setCustomLabelSizes(SBLabel label, int width, int height)
    {
        label.setSize(width, height);
        label.setPreferredSize(new Dimension(width, height));
        label.setMaximumSize(new Dimension(width, height));
        label.setMinimumSize(new Dimension(width, height));
    }

    /**
     * Captions inside the nested balances panel sit within its titled border, so they are 5
     * narrower: 225 at fieldSize 230, or 187 at 192.
     */
    private void setPnlLabelSizes(SBLabel label)
    {
        int newFieldSize = fieldSize - 5;
        label.setSize(newFieldSize, 22);
        label.setPreferredSize(new Dimension(newFieldSize, 22));
        label.setMaximumSize(new Dimension(newFieldSize, 22));
        label.setMinimumSize(new Dimension(newFieldSize, 22));
    }

    /**
     * Amount values are 20 narrower than fieldSize: 210 at 230, or 172 at 192. The balance setters
     * may narrow them further.
     */
    private void setPnlAmountLabelSizes(SBLabel label)
    {
        int newFieldSize = fieldSize - 20;
        label.setSize(newFieldSize, 17);
        label.setPreferredSize(new Dimension(newFieldSize, 17));
        label.setMaximumSize(new Dimension(newFieldSize, 17));
        label.setMinimumSize(new Dimension(newFieldSize, 17));
    }

    /**
     * Matches on the displayed account type text, not on accountTypeShortDesc, after upper-casing.
     * For example "cfc Savings" is CFC. A null type gives false.
     */
    private boolean isCFCAccount()
    {
        return getAccountType() == null ? false : getAccountType().toUpperCase().contains("CFC");
    }

    /**
     * Same test as isCFCAccount but for FCA. A type text containing both substrings, such as
     * "CFCA", satisfies both checks.
     */
    private boolean isFCAAccount()
    {
        return getAccountType() == null ? false : getAccountType().toUpperCase().contains("FCA");
    }

    /**
     Lays out the visual components on the panel.
     */
    protected void layoutComponents()
    {
        // Everything here reads current state (flags, accountTypeShortDesc, summaryPanelType,
        // account type text), so the grid reflects the values set before the call. Each branch
        // starts with removeAll, so calling again replaces the grid rather than adding to it.
        if ((isFixedDepositData || isNoticeDepositData) || isCallDepositData)
            fieldSize = 192;
        else
            fieldSize = 230;

        // Setting label sizes
        setLabelSizes(lblAccountNumber);
        setLabelSizes(lblAccountType);
        setLabelSizes(lblMasterAccountNumber);
        setLabelSizes(lblAccountName);
        setLabelSizes(lblAccountBalance);
        setLabelSizes(LblAccountLimit);
        setLabelSizes(lblAccountOwner);
        setLabelSizes(lblIban);
        setLabelSizes(lblBic);
        setLabelSizes(lblCurrencyCode);
        setLabelSizes(lblBranchCode);
        setLabelSizes(lblSortCode);
        setLabelSizes(lblBranchName);
        setLabelSizes(lblBalance);

        // The four captions placed inside the nested balances panel get the narrower panel width,
        // while the interim, interest, total and final captions get the full width.
        setPnlLabelSizes(lblOpeningBalance);
        setPnlLabelSizes(lblClosingBalance);
        setPnlLabelSizes(lblClearedBalance);
        setPnlLabelSizes(lblAvailableBalance);
        setLabelSizes(lblIntradayBalance);
        setLabelSizes(lblInterestRate);
        setLabelSizes(lblTotalAvailableBalance);
        setLabelSizes(lblFinalbalance);
        setLabelSizes(lblTotalFinalBalance);

        // Amount values inside or beside the balances panel are sized 20 below fieldSize.
        // setOpeningBalance and setClearedBalance may later resize them once their text is known.
        setPnlAmountLabelSizes(openingBalance);
        setPnlAmountLabelSizes(availableBalance);
        setPnlAmountLabelSizes(clearedBalance);
        setPnlAmountLabelSizes(intradayBalance);

        // Setting field sizes
        setValueLabelSizes(accountNumber);
        setValueLabelSizes(accountBalance);
        setValueLabelSizes(MasterAccountNumber);
        setValueLabelSizes(accountType);
        setValueLabelSizes(accountName);
        setValueLabelSizes(accountOwner);
        setValueLabelSizes(iban);
        setValueLabelSizes(bic);
        setValueLabelSizes(currencyCode);
        setValueLabelSizes(branchCode);
        setValueLabelSizes(interestRateValue);
        setValueLabelSizes(TotalAvailableBalance);
        setValueLabelSizes(FinalBalance);
        setLabelSizes(lblSerialNumber);
        setValueLabelSizes(serialNumber);

        // An empty label given weightx 1.0 in the grids. It absorbs spare horizontal space to the
        // right, so the real columns stay packed at the left edge.
        final SBLabel spacer = new SBLabel("");
        pnlCriteriaMain.setLayout(new GridBagLayout());
        pnlCriteriaMain.setBorder(borderFilter);

        // Insets used by the loan and general grids: 10 left for the first column, 10 top for each
        // second caption row, and 5 right after wider values. Here nextRowCustomInsets equals
        // nextRowInsets, unlike in subPnlFixedDeposits.
        final Insets defaultInsets = new Insets(0, 0, 0, 0);
        final Insets largeTextInsets = new Insets(0, 0, 0, 5);
        final Insets customInsets = new Insets(0, 10, 0, 5);
        final Insets nextRowInsets = new Insets(10, 0, 0, 0);
        final Insets nextRowCustomInsets = new Insets(10, 0, 0, 0);
        final Insets firstColInsets = new Insets(0, 10, 0, 0);
        final Insets firstColNextRowInsets = new Insets(10, 10, 0, 0);

        SBPanel pnlAccBalances = new SBPanel(new GridBagLayout());
        pnlAccBalances.setBorder(accountBalancesTitledBorder);

        // Case-insensitive, so "loan account" also selects this branch, whereas the three deposit
        // branches below need an exact match.
        if (LOANACCOUNTS.equalsIgnoreCase(getAccountTypeShortDesc()))
        {
            // LOAN_DEFAULT hands the build to setupDefaultLAPanel. Any other panel type, including
            // null, uses the four-column reference-number grid below.
            if (LOAN_DEFAULT_PANEL.equalsIgnoreCase(getSummaryPanelType()))
            {
                setupDefaultLAPanel(firstColInsets, nextRowCustomInsets, largeTextInsets, defaultInsets,
                        firstColNextRowInsets, nextRowInsets);
            }
            else
            {
                // Cleared here because this branch builds the grid inline instead of delegating.
                pnlCriteriaMain.removeAll();
                // Requires non-null account type text, since length() is called on it. A type of
                // 24 characters sets fieldSizeBigG to 230, and one of 12 characters sets it to
                // 100.
                if ((getAccountType().length() > 20))
                    fieldSizeBigG = 230;
                else
                    fieldSizeBigG = 100;

                // Captions fill row 0 and values row 1 across four columns: reference number,
                // account number, type and name. The name column uses customInsets for a 10-pixel
                // left gap.
                gbcLblAccountReferenceNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColInsets, 0, 0);
                gbcLblAccountNumber = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
                gbcLblAccountType = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
                gbcLblAccountName = new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, customInsets, 0, 0);
                gbcAccountReferenceNumber = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColInsets, 0, 0);
                gbcAccountNumber = new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeTextInsets, 0, 0);
                gbcAccountType = new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeTextInsets, 0, 0);
                gbcAccountName = new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, customInsets, 0, 0);

                pnlCriteriaMain.add(lblAccountReferenceNumber, gbcLblAccountReferenceNumber);
                pnlCriteriaMain.add(lblAccountNumber, gbcLblAccountNumber);
                pnlCriteriaMain.add(lblAccountType, gbcLblAccountType);
                pnlCriteriaMain.add(lblAccountName, gbcLblAccountName);
                // accountNumberRef sits under the reference number caption. It is filled through
                // setAccountNumberRef, separately from accountNumber.
                pnlCriteriaMain.add(accountNumberRef, gbcAccountReferenceNumber);
                pnlCriteriaMain.add(accountNumber, gbcAccountNumber);
                pnlCriteriaMain.add(accountType, gbcAccountType);
                pnlCriteriaMain.add(accountName, gbcAccountName);

                // IBAN, BIC and currency take rows 2 and 3 in columns 0 to 2. The captions carry
                // the 10-pixel top gap that separates them from the first block.
                gbcLblIban = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColNextRowInsets, 0, 0);
                gbcLblBic = new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, nextRowInsets, 0, 0);
                gbcLblCurrencyCode = new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, nextRowInsets, 0, 0);
                gbcIban = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColInsets, 0, 0);
                gbcBic = new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
                gbcCurrencyCode = new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeTextInsets, 0, 0);

                pnlCriteriaMain.add(lblIban, gbcLblIban);
                pnlCriteriaMain.add(lblBic, gbcLblBic);
                pnlCriteriaMain.add(lblCurrencyCode, gbcLblCurrencyCode);
                pnlCriteriaMain.add(iban, gbcIban);
                pnlCriteriaMain.add(bic, gbcBic);
                pnlCriteriaMain.add(currencyCode, gbcCurrencyCode);

                // Row 4 holds the principal, maturity and value date captions. The openingBalance
                // label is reused as the principal amount value, so setOpeningBalance feeds this
                // cell.
                gbcLblPrincipleAmount = new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColNextRowInsets, 0, 0);
                gbcLblMaturityDate = new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, nextRowInsets, 0, 0);
                gbcLblValueDate = new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, nextRowInsets, 0, 0);
                gbcPrincipleAmount = new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColNextRowInsets, 0, 0);
                gbcMaturityDate = new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
                gbcValueDate = new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeTextInsets, 0, 0);

                pnlCriteriaMain.add(lblPrincipleAmount, gbcLblPrincipleAmount);
                pnlCriteriaMain.add(lblMaturityDate, gbcLblMaturityDate);
                pnlCriteriaMain.add(lblValueDate, gbcLblValueDate);
                pnlCriteriaMain.add(openingBalance, gbcPrincipleAmount);
                pnlCriteriaMain.add(maturityDate, gbcMaturityDate);
                pnlCriteriaMain.add(valueDate, gbcValueDate);

                // The spacer takes column 4 with weight 1.0 both ways. Extra width and height go
                // there, and the grid stays anchored at the top left.
                GridBagConstraints gbcLblSpacer = new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0);
                pnlCriteriaMain.add(spacer, gbcLblSpacer);
            }
        }
        else if (GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase(getAccountTypeShortDesc()))
        {
            // Cleared here because this branch builds the grid inline, replacing whatever the last
            // layout pass placed.
            pnlCriteriaMain.removeAll();

            if ((getAccountType().length() > 20))
                fieldSizeBigG = 230;
            else
                fieldSizeBigG = 100;
            // Width for the master account number caption and value, wider than the 100 used for
            // the other columns here.
            int BIG = 150;

            // Column 0 is fixed and later cells use RELATIVE. GridBagLayout places each after the
            // rightmost cell already in that row, so within a row the add order sets the columns.
            gbcLblMasterAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 10), 0, 0);
            gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 10), 0, 0);
            gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 10), 0, 0);
            gbcLblAccountBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 10), 0, 0);
            gbcLblCurrencyCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 10), 0, 0);
            gbcLblAccountOwner = new GridBagConstraints(0, 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 10), 0, 0);
            gbcLblAccountLimit = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 10), 0, 0);
            GridBagConstraints gbcLblSpacer3 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 10), 0, 0);

            gbcMasterAccountNumber = new GridBagConstraints(0, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 10), 0, 0);
            gbcAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 20, 5, 10), 0, 0);
            gbcAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 20, 5, 10), 0, 0);
            gbcAccountBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 20, 5, 10), 0, 0);
            gbcCurrencyCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 20, 5, 10), 0, 0);
            gbcAccountOwner = new GridBagConstraints(0, 3, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 10), 0, 0);
            GridBagConstraints gbcLblSpacer4 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 20, 5, 10), 0, 0);
            gbcAccountLimit = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 10), 0, 0);

            // fieldSizeG is swapped around each call because setLabelSizesG reads it when called.
            // The master account number caption and value get 150, type gets fieldSizeBigG, and
            // the rest get 100. It is left at 100 for later branches.
            fieldSizeG = BIG;
            setLabelSizesG(lblMasterAccountNumber);
            setBigLabelSizesG(lblAccountType);
            fieldSizeG = 100;
            setLabelSizesG(lblAccountName);
            setLabelSizesG(lblAccountBalance);
            setLabelSizesG(lblCurrencyCode);
            setLabelSizesG(lblAccountOwner);
            setLabelSizesG(LblAccountLimit);
            fieldSizeG = BIG;
            setLabelSizesG(MasterAccountNumber);
            setBigLabelSizesG(accountType);
            fieldSizeG = 100;
            setLabelSizesG(accountName);
            setLabelSizesG(accountBalance);
            setLabelSizesG(currencyCode);
            setLabelSizesG(accountOwner);
            setLabelSizesG(AccountLimit);

            // Resulting columns: row 0 holds master number 0, type 1, name 2, balance 3, currency
            // 4, then the spacer. Row 1 mirrors it with the values. Rows 2 and 3 hold owner in
            // column 0 and limit in column 1.
            pnlCriteriaMain.add(lblMasterAccountNumber, gbcLblMasterAccountNumber);
            pnlCriteriaMain.add(MasterAccountNumber, gbcMasterAccountNumber);
            pnlCriteriaMain.add(lblAccountType, gbcLblAccountType);
            pnlCriteriaMain.add(accountType, gbcAccountType);
            pnlCriteriaMain.add(lblAccountName, gbcLblAccountName);
            pnlCriteriaMain.add(accountName, gbcAccountName);
            pnlCriteriaMain.add(lblAccountBalance, gbcLblAccountBalance);
            pnlCriteriaMain.add(accountBalance, gbcAccountBalance);
            pnlCriteriaMain.add(lblCurrencyCode, gbcLblCurrencyCode);
            pnlCriteriaMain.add(currencyCode, gbcCurrencyCode);
            pnlCriteriaMain.add(lblAccountOwner, gbcLblAccountOwner);
            pnlCriteriaMain.add(accountOwner, gbcAccountOwner);
            pnlCriteriaMain.add(LblAccountLimit, gbcLblAccountLimit);
            pnlCriteriaMain.add(AccountLimit, gbcAccountLimit);
            pnlCriteriaMain.add(spacer, gbcLblSpacer3);
            pnlCriteriaMain.add(spacer, gbcLblSpacer4);
        }
        else if (GendepAccountTypes.FIXEDDEPOSIT.toString().equals(getAccountTypeShortDesc()))
        {
            // Cleared here, as in each branch, so a repeated layout replaces the grid instead of
            // appending to it.
            pnlCriteriaMain.removeAll();
            int left = 0;
            int right = 0;
            // A long account type text widens the type and owner cells to 285 and tightens the
            // side gaps to 5. A short one keeps width 100 with gaps of 25 on the left and 15 on
            // the right.
            if ((getAccountType().length() > 20))
            {
                fieldSizeBigG = 285;
                left = 5;
                right = 5;
            }
            else
            {
                left = 25;
                right = 15;
                fieldSizeBigG = 100;
            }

            // Rows 0 and 1 carry account number, type, name, branch name, sort code, interest rate
            // and BIC in columns 0 to 6. Rows 2 and 3 carry currency, owner, investment period,
            // maturity, closing and opening balance.
            gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 1), 0, 0);
            gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblInterestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblBic = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            GridBagConstraints gbcLblSpacer0 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);

            gbcAccountNumber = new GridBagConstraints(0, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 1), 0, 0);
            gbcAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcInterestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcBic = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            GridBagConstraints gbcLblSpacer1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);

            gbcLblCurrencyCode = new GridBagConstraints(0, 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 1), 0, 0);
            gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblInvPeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblMaturityDate = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblClosingBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblOpeningBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            GridBagConstraints gbcLblSpacer2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);

            gbcCurrencyCode = new GridBagConstraints(0, 3, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 1), 0, 0);
            gbcIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcInvPeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcMaturityDate = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcClosingBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcOpeningBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            GridBagConstraints gbcLblSpacer3 = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);

            // Each caption and its value get matching widths so the columns line up. Name, sort
            // code, investment period and closing balance get 150, type and owner get
            // fieldSizeBigG, and the rest get 100.
            setLabelSizesG(lblAccountNumber);
            setBigLabelSizesG(lblAccountType);
            fieldSizeG = 150;
            setLabelSizesG(lblAccountName);
            fieldSizeG = 100;
            setLabelSizesG(lblBranchName);
            fieldSizeG = 150;
            setLabelSizesG(lblSortCode);
            fieldSizeG = 100;
            setLabelSizesG(lblInterestRate);
            setLabelSizesG(lblBic);
            setLabelSizesG(lblCurrencyCode);
            setBigLabelSizesG(lblAccountOwner);
            fieldSizeG = 150;
            setLabelSizesG(investmentPeriod);
            fieldSizeG = 100;
            setLabelSizesG(lblMaturityDate);
            fieldSizeG = 150;
            setLabelSizesG(lblClosingBalance);
            fieldSizeG = 100;
            setLabelSizesG(lblOpeningBalance);

            setLabelSizesG(accountNumber);
            setBigLabelSizesG(accountType);
            fieldSizeG = 150;
            setLabelSizesG(accountName);
            fieldSizeG = 100;
            setLabelSizesG(branchName);
            fieldSizeG = 150;
            setLabelSizesG(SortCode);
            fieldSizeG = 100;
            setLabelSizesG(interestRateValue);
            setLabelSizesG(bic);
            setLabelSizesG(currencyCode);
            setBigLabelSizesG(accountOwner);
            fieldSizeG = 150;
            setLabelSizesG(lblInvestmentPeriod);
            fieldSizeG = 100;
            setLabelSizesG(maturityDate);
            fieldSizeG = 150;
            setLabelSizesG(balance);
            fieldSizeG = 100;
            setLabelSizesG(openingBalance);

            // Components are added in this order because the RELATIVE columns follow insertion order
            pnlCriteriaMain.add(lblAccountNumber, gbcLblAccountNumber);
            pnlCriteriaMain.add(accountNumberGendep, gbcAccountNumber);
            pnlCriteriaMain.add(lblAccountType, gbcLblAccountType);
            pnlCriteriaMain.add(accountType, gbcAccountType);
            pnlCriteriaMain.add(lblAccountName, gbcLblAccountName);
            pnlCriteriaMain.add(accountName, gbcAccountName);
            pnlCriteriaMain.add(lblBranchName, gbcLblBranchName);
            pnlCriteriaMain.add(branchName, gbcBranchName);
            pnlCriteriaMain.add(lblSortCode, gbcLblSortCode);
            pnlCriteriaMain.add(SortCode, gbcSortCode);
            pnlCriteriaMain.add(lblInterestRate, gbcLblInterestRate);
            pnlCriteriaMain.add(interestRateValue, gbcInterestRate);
            pnlCriteriaMain.add(lblBic, gbcLblBic);
            pnlCriteriaMain.add(bic, gbcBic);
            // The row 0 and row 1 spacers land in column 7 with weightx 1.0 and take the leftover
            // width.
            pnlCriteriaMain.add(new SBLabel(), gbcLblSpacer0);
            pnlCriteriaMain.add(new SBLabel(), gbcLblSpacer1);
            pnlCriteriaMain.add(lblCurrencyCode, gbcLblCurrencyCode);
            pnlCriteriaMain.add(currencyCode, gbcCurrencyCode);
            // The owner caption and value use the constraints named for IBAN. That puts owner in
            // column 1 of rows 2 and 3; IBAN itself is not placed in this grid.
            pnlCriteriaMain.add(lblAccountOwner, gbcLblIban);
            pnlCriteriaMain.add(accountOwner, gbcIban);
            // The value is added before its caption, which is harmless: RELATIVE placement is
            // tracked per row, so row 3 and row 2 each assign column 2.
            pnlCriteriaMain.add(investmentPeriod, gbcInvPeriod);
            pnlCriteriaMain.add(lblInvestmentPeriod, gbcLblInvPeriod);
            pnlCriteriaMain.add(lblMaturityDate, gbcLblMaturityDate);
            pnlCriteriaMain.add(maturityDate, gbcMaturityDate);
            // The closing balance caption sits over the balance label (setBalance), and the
            // opening caption over openingBalance (setOpeningBalance).
            pnlCriteriaMain.add(lblClosingBalance, gbcLblClosingBalance);
            pnlCriteriaMain.add(balance, gbcClosingBalance);
            pnlCriteriaMain.add(lblOpeningBalance, gbcLblOpeningBalance);
            pnlCriteriaMain.add(openingBalance, gbcOpeningBalance);
            pnlCriteriaMain.add(new SBLabel(), gbcLblSpacer2);
            pnlCriteriaMain.add(new SBLabel(), gbcLblSpacer3);
        }
        else if (GendepAccountTypes.NOTICEDEPOSIT.toString().equals(getAccountTypeShortDesc()))
        {
            // Exact, case-sensitive match, like the fixed deposit branch. This grid swaps
            // investment period and maturity for a notice period column.
            pnlCriteriaMain.removeAll();
            int left = 0;
            int right = 0;
            // A long type text gives width 285 with gaps of 18 and 1. A short one gives 100 with
            // gaps of 20 and 10. The first column uses the right gap too.
            if ((getAccountType().length() > 20))
            {
                fieldSizeBigG = 285;
                left = 18;
                right = 1;
            }
            else
            {
                left = 20;
                right = 10;
                fieldSizeBigG = 100;
            }

            gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, right), 0, 0);
            gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblInterestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblBic = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            GridBagConstraints gbcLblSpacer3 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);

            gbcAccountNumber = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, right), 0, 0);
            gbcAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcInterestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcBic = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            GridBagConstraints gbcLblSpacer4 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);

            gbcLblCurrencyCode = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, right), 0, 0);
            gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLbltotalNoticePeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblClosingBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            GridBagConstraints gbcLblSpacer5 = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);

            gbcCurrencyCode = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, right), 0, 0);
            gbcIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbctotalNoticePeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcClosingBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            GridBagConstraints gbcLblSpacer6 = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);

            // The sort code caption and value get 190. Type and owner get fieldSizeBigG, and
            // everything else 100.
            setLabelSizesG(lblAccountNumber);
            setBigLabelSizesG(lblAccountType);
            setLabelSizesG(lblAccountName);
            setLabelSizesG(lblBranchName);
            fieldSizeG = 190;
            setLabelSizesG(lblSortCode);
            fieldSizeG = 100;
            setLabelSizesG(lblInterestRate);
            setLabelSizesG(lblBic);
            setLabelSizesG(lblCurrencyCode);
            setBigLabelSizesG(lblAccountOwner);
            setLabelSizesG(lblOpeningBalance);
            setLabelSizesG(lbltotalNoticePeriod);
            fieldSizeG = 190;
            fieldSizeG = 100;
            setLabelSizesG(lblClosingBalance);

            setLabelSizesG(accountNumber);
            setBigLabelSizesG(accountType);
            setLabelSizesG(accountName);
            setLabelSizesG(branchName);
            fieldSizeG = 190;
            setLabelSizesG(SortCode);
            fieldSizeG = 100;
            setLabelSizesG(interestRateValue);
            setLabelSizesG(bic);
            setLabelSizesG(currencyCode);
            setBigLabelSizesG(accountOwner);
            setLabelSizesG(openingBalance);
            setLabelSizesG(DaysofNotice);
            fieldSizeG = 190;
            fieldSizeG = 100;
            setLabelSizesG(balance);

            pnlCriteriaMain.add(lblAccountNumber, gbcLblAccountNumber);
            pnlCriteriaMain.add(accountNumberGendep, gbcAccountNumber);
            pnlCriteriaMain.add(lblAccountType, gbcLblAccountType);
            pnlCriteriaMain.add(accountType, gbcAccountType);
            pnlCriteriaMain.add(lblAccountName, gbcLblAccountName);
            pnlCriteriaMain.add(accountName, gbcAccountName);
            pnlCriteriaMain.add(lblBranchName, gbcLblBranchName);
            pnlCriteriaMain.add(branchName, gbcBranchName);
            pnlCriteriaMain.add(lblSortCode, gbcLblSortCode);
            pnlCriteriaMain.add(SortCode, gbcSortCode);
            pnlCriteriaMain.add(lblInterestRate, gbcLblInterestRate);
            pnlCriteriaMain.add(interestRateValue, gbcInterestRate);
            pnlCriteriaMain.add(lblBic, gbcLblBic);
            pnlCriteriaMain.add(bic, gbcBic);
            pnlCriteriaMain.add(new SBLabel(), gbcLblSpacer3);
            pnlCriteriaMain.add(new SBLabel(), gbcLblSpacer4);
            pnlCriteriaMain.add(lblCurrencyCode, gbcLblCurrencyCode);
            pnlCriteriaMain.add(currencyCode, gbcCurrencyCode);
            // As in the fixed deposit grid, the owner reuses the IBAN constraints and so sits in
            // column 1 of rows 2 and 3.
            pnlCriteriaMain.add(lblAccountOwner, gbcLblIban);
            pnlCriteriaMain.add(accountOwner, gbcIban);
            // Row 2 resolves to currency 0, owner 1, opening 2, notice period 3, closing 4, then a
            // spacer with weight 1.0 at 5.
            pnlCriteriaMain.add(lblOpeningBalance, gbcLblBalance);
            pnlCriteriaMain.add(openingBalance, gbcBalance);
            // The notice period caption heads the DaysofNotice value, filled through
            // setDaysofNotice.
            pnlCriteriaMain.add(lbltotalNoticePeriod, gbcLbltotalNoticePeriod);
            pnlCriteriaMain.add(DaysofNotice, gbctotalNoticePeriod);
            pnlCriteriaMain.add(lblClosingBalance, gbcLblClosingBalance);
            pnlCriteriaMain.add(balance, gbcClosingBalance);
            pnlCriteriaMain.add(new SBLabel(), gbcLblSpacer5);
            pnlCriteriaMain.add(new SBLabel(), gbcLblSpacer6);
        }
        else if (GendepAccountTypes.CALLDEPOSIT.toString().equals(getAccountTypeShortDesc()))
        {
            // Cleared here, as in each branch, before building the call deposit grid.
            pnlCriteriaMain.removeAll();
            int left = 0;
            int right = 0;
            // A long type text gives width 200 with gaps of 18 and 5. A short one gives 100 with
            // gaps of 20 and 15.
            if ((getAccountType().length() > 20))
            {
                fieldSizeBigG = 200;
                left = 18;
                right = 5;
            }
            else
            {
                left = 20;
                right = 15;
                fieldSizeBigG = 100;
            }

            gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, right), 0, 0);
            gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblInterestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblBic = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);

            gbcAccountNumber = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, right), 0, 0);
            gbcAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcInterestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcBic = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);

            gbcLblCurrencyCode = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, right), 0, 0);
            gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblTotalAvailableBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            gbcLblClosingBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            GridBagConstraints gbcLblSpacer = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            GridBagConstraints gbcLblSpacer5 = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);
            GridBagConstraints gbcLblSpacer7 = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, left, 0, right), 0, 0);

            gbcCurrencyCode = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, right), 0, 0);
            gbcIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcTotalAvailableBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            gbcClosingBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            GridBagConstraints gbcLblSpacer1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            GridBagConstraints gbcLblSpacer6 = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);
            GridBagConstraints gbcLblSpacer8 = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, left, 5, right), 0, 0);

            // Branch name and closing balance get 130 for both caption and value. Type and owner
            // get fieldSizeBigG, and others 100.
            setLabelSizesG(lblAccountNumber);
            setBigLabelSizesG(lblAccountType);
            setLabelSizesG(lblAccountName);
            fieldSizeG = 130;
            setLabelSizesG(lblBranchName);
            fieldSizeG = 100;
            setLabelSizesG(lblSortCode);
            setLabelSizesG(lblInterestRate);
            setLabelSizesG(lblBic);
            setLabelSizesG(lblCurrencyCode);
            setBigLabelSizesG(lblAccountOwner);
            setLabelSizesG(lblOpeningBalance);
            fieldSizeG = 130;
            setLabelSizesG(lblClosingBalance);
            fieldSizeG = 100;
            setLabelSizesG(spacer);
            setLabelSizesG(spacer);
            setLabelSizesG(spacer);

            setLabelSizesG(accountNumber);
            setBigLabelSizesG(accountType);
            setLabelSizesG(accountName);
            fieldSizeG = 130;
            setLabelSizesG(branchName);
            fieldSizeG = 100;
            setLabelSizesG(SortCode);
            setLabelSizesG(interestRateValue);
            setLabelSizesG(bic);
            setLabelSizesG(currencyCode);
            setBigLabelSizesG(accountOwner);
            setLabelSizesG(openingBalance);
            fieldSizeG = 130;
            setLabelSizesG(balance);
            fieldSizeG = 100;
            setLabelSizesG(spacer);
            setLabelSizesG(spacer);
            setLabelSizesG(spacer);

            // Rows 0 and 1 fill columns 0 to 6. Rows 2 and 3 hold currency, owner, opening and
            // closing balance in columns 0 to 3.
            pnlCriteriaMain.add(lblAccountNumber, gbcLblAccountNumber);
            pnlCriteriaMain.add(accountNumberGendep, gbcAccountNumber);
            pnlCriteriaMain.add(lblAccountType, gbcLblAccountType);
            pnlCriteriaMain.add(accountType, gbcAccountType);
            pnlCriteriaMain.add(lblAccountName, gbcLblAccountName);
            pnlCriteriaMain.add(accountName, gbcAccountName);
            pnlCriteriaMain.add(lblBranchName, gbcLblBranchName);
            pnlCriteriaMain.add(branchName, gbcBranchName);
            pnlCriteriaMain.add(lblSortCode, gbcLblSortCode);
            pnlCriteriaMain.add(SortCode, gbcSortCode);
            pnlCriteriaMain.add(lblInterestRate, gbcLblInterestRate);
            pnlCriteriaMain.add(interestRateValue, gbcInterestRate);
            pnlCriteriaMain.add(lblBic, gbcLblBic);
            pnlCriteriaMain.add(bic, gbcBic);
            pnlCriteriaMain.add(lblCurrencyCode, gbcLblCurrencyCode);
            pnlCriteriaMain.add(currencyCode, gbcCurrencyCode);
            pnlCriteriaMain.add(lblAccountOwner, gbcLblIban);
            pnlCriteriaMain.add(accountOwner, gbcIban);
            pnlCriteriaMain.add(lblOpeningBalance, gbcLblBalance);
            pnlCriteriaMain.add(openingBalance, gbcBalance);
            pnlCriteriaMain.add(lblClosingBalance, gbcLblClosingBalance);
            pnlCriteriaMain.add(balance, gbcClosingBalance);
            // Each of rows 2 and 3 receives three spacer labels, at columns 4, 5 and 6. Only the
            // one in column 6 has weightx 1.0, so it takes the spare width.
            pnlCriteriaMain.add(new SBLabel("  "), gbcLblSpacer);
            pnlCriteriaMain.add(new SBLabel("  "), gbcLblSpacer1);
            pnlCriteriaMain.add(new SBLabel("  "), gbcLblSpacer5);
            pnlCriteriaMain.add(new SBLabel("  "), gbcLblSpacer6);
            pnlCriteriaMain.add(new SBLabel("  "), gbcLblSpacer7);
            pnlCriteriaMain.add(new SBLabel("  "), gbcLblSpacer8);
        }
        else
        {
            // General grid, used for any other short description, including null. It has four
            // detail columns, a nested balances panel, then up to three balance columns.
            pnlCriteriaMain.removeAll();

            gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColInsets, 0, 0);
            gbcLblAccountType = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
            gbcLblAccountName = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
            gbcLblAccountOwner = new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);
            // Values carry weightx 1.0, so each of columns 0 to 3 gets a weight and spare width is
            // shared among them rather than pushed right.
            gbcAccountNumber = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColInsets, 0, 0);
            gbcAccountType = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeTextInsets, 0, 0);
            gbcAccountName = new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeTextInsets, 0, 0);
            gbcAccountOwner = new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);

            pnlCriteriaMain.add(lblAccountNumber, gbcLblAccountNumber);
            pnlCriteriaMain.add(lblAccountType, gbcLblAccountType);
            pnlCriteriaMain.add(lblAccountName, gbcLblAccountName);
            pnlCriteriaMain.add(lblAccountOwner, gbcLblAccountOwner);
            pnlCriteriaMain.add(accountNumber, gbcAccountNumber);
            pnlCriteriaMain.add(accountType, gbcAccountType);
            pnlCriteriaMain.add(accountName, gbcAccountName);
            pnlCriteriaMain.add(accountOwner, gbcAccountOwner);

            gbcLblIban = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColNextRowInsets, 0, 0);
            gbcLblBic = new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, nextRowInsets, 0, 0);
            gbcLblCurrencyCode = new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, nextRowInsets, 0, 0);
            gbcLblBranchCode = new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, nextRowCustomInsets, 0, 0);
            gbcIban = new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, firstColInsets, 0, 0);
            gbcBic = new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
            gbcCurrencyCode = new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeTextInsets, 0, 0);
            gbcBranchCode = new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);

            pnlCriteriaMain.add(lblIban, gbcLblIban);
            pnlCriteriaMain.add(lblBic, gbcLblBic);
            pnlCriteriaMain.add(lblCurrencyCode, gbcLblCurrencyCode);
            pnlCriteriaMain.add(lblBranchCode, gbcLblBranchCode);
            pnlCriteriaMain.add(iban, gbcIban);
            pnlCriteriaMain.add(bic, gbcBic);
            pnlCriteriaMain.add(currencyCode, gbcCurrencyCode);
            pnlCriteriaMain.add(branchCode, gbcBranchCode);

            pnlAccBalances = new SBPanel(new GridBagLayout());
            pnlAccBalances.setBorder(accountBalancesTitledBorder);

            // The nested panel has its own two-by-two grid: opening and cleared captions on top,
            // values below.
            gbcLblOpeningBalance = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0);
            gbcLblClearedBalance = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0);
            gbcOpeningBalance = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 5), 0, 0);
            gbcClearedBalance = new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0);
            // The nested panel occupies columns 0 and 1 over rows 4 and 5. That leaves columns 2
            // onward for available, interim and final or pledged values.
            gbcPnlAccBalances = new GridBagConstraints(0, 4, 2, 2, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0);

            pnlAccBalances.add(lblOpeningBalance, gbcLblOpeningBalance);
            pnlAccBalances.add(lblClearedBalance, gbcLblClearedBalance);
            pnlAccBalances.add(openingBalance, gbcOpeningBalance);
            pnlAccBalances.add(clearedBalance, gbcClearedBalance);
            pnlCriteriaMain.add(pnlAccBalances, gbcPnlAccBalances);

            // Only the indexes for visible cells are used below. Entries set to 0 by the helper
            // belong to hidden cells.
            int[] columnXPosition = availableIntraFinalColumnPosition();

            // Available balance is only placed when requested. Without it, the helper moves
            // interim to column 2.
            if (isAvailableBalanceReq())
            {
                gbcLblAvailableBalance = new GridBagConstraints(columnXPosition[0], 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(21, 0, 0, 0), 0, 0);
                gbcAvailableBalance = new GridBagConstraints(columnXPosition[0], 5, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
                pnlCriteriaMain.add(lblAvailableBalance, gbcLblAvailableBalance);
                pnlCriteriaMain.add(availableBalance, gbcAvailableBalance);
            }

            // The interim caption and value are always placed in this grid. The 21-pixel top inset
            // brings the caption level with the captions inside the nested panel.
            gbcLblIntradayBalance = new GridBagConstraints(columnXPosition[1], 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(21, 0, 0, 0), 0, 0);
            gbcIntradayBalance = new GridBagConstraints(columnXPosition[1], 5, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);
            pnlCriteriaMain.add(lblIntradayBalance, gbcLblIntradayBalance);
            pnlCriteriaMain.add(intradayBalance, gbcIntradayBalance);

            // CFC or FCA type text gives a pledged amount column instead of the final balance
            // column.
            if (!isCFCAccount() && !isFCAAccount())
            {
                if (isFinalBalanceReq)
                {
                    GridBagConstraints gbcLblFinalBalance = new GridBagConstraints(columnXPosition[2], 4, 1, 1, 0.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(21, 0, 0, 0), 0, 0);
                    GridBagConstraints gbcFinalBalance = new GridBagConstraints(columnXPosition[2], 5, 1, 1, 0.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);
                    setLabelSizes(lblFinalbalance);
                    setValueLabelSizes(lblFinalbalanceValue);
                    pnlCriteriaMain.add(lblFinalbalance, gbcLblFinalBalance);
                    pnlCriteriaMain.add(lblFinalbalanceValue, gbcFinalBalance);
                }
                else
                {
                    // Without a final balance, a blank label with full caption width fills column
                    // 3 over rows 4 and 5. It keeps that column's width from collapsing.
                    GridBagConstraints gbcBlankSpace = new GridBagConstraints(3, 4, 1, 2, 0.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0);
                    SBLabel lblBlank = new SBLabel("");
                    setLabelSizes(lblBlank);
                    pnlCriteriaMain.add(lblBlank, gbcBlankSpace);
                }
            }
            else
            {
                GridBagConstraints gbcLblPledgedAmount = new GridBagConstraints(columnXPosition[2], 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(21, 0, 0, 0), 0, 0);
                GridBagConstraints gbcPledgedAmount = new GridBagConstraints(columnXPosition[2], 5, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0);
                setLabelSizes(lblPledjedAmount);
                setValueLabelSizes(lblPledjedAmountValue);
                pnlCriteriaMain.add(lblPledjedAmount, gbcLblPledgedAmount);
                pnlCriteriaMain.add(lblPledjedAmountValue, gbcPledgedAmount);
            }

            // For fixed deposits, a fifth column holds interest rate, maturity date and investment
            // period down rows 0 to 5, and the stretch spacer moves to column 5.
            if (isFixedDepositData)
            {
                // fieldSize is 192 whenever isFixedDepositData is set, so these cells are 182
                // wide.
                setCustomLabelSizes(lblInterestRate, fieldSize - 10, 22);
                setCustomLabelSizes(lblMaturityDate, fieldSize - 10, 22);
                setCustomLabelSizes(lblInvestmentPeriod, fieldSize - 10, 22);
                setCustomLabelSizes(interestRate, fieldSize - 10, 17);
                setCustomLabelSizes(maturityDate, fieldSize - 10, 17);
                setCustomLabelSizes(investmentPeriod, fieldSize - 10, 17);

                GridBagConstraints gbcLblInterestRate = new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
                GridBagConstraints gbcInterestRate = new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
                GridBagConstraints gbcLblMaturityDate = new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, nextRowInsets, 0, 0);
                GridBagConstraints gbcMaturityDate = new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
                GridBagConstraints gbcLblInvPeriod = new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(21, 0, 0, 0), 0, 0);
                GridBagConstraints gbcInvPeriod = new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
                GridBagConstraints gbcLblSpacer = new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0);

                pnlCriteriaMain.add(lblInterestRate, gbcLblInterestRate);
                pnlCriteriaMain.add(spacer, gbcLblSpacer);
                pnlCriteriaMain.add(interestRate, gbcInterestRate);
                pnlCriteriaMain.add(lblMaturityDate, gbcLblMaturityDate);
                pnlCriteriaMain.add(maturityDate, gbcMaturityDate);
                pnlCriteriaMain.add(lblInvestmentPeriod, gbcLblInvPeriod);
                pnlCriteriaMain.add(investmentPeriod, gbcInvPeriod);
            }
            else
            {
                // Without the fixed deposit column, the spacer in column 4 takes the spare width.
                GridBagConstraints gbcLblSpacer = new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0);
                pnlCriteriaMain.add(spacer, gbcLblSpacer);
            }
        }
    }

    /**
     * Builds the LOAN_DEFAULT grid. It has number, type, name and owner, then BIC, currency and
     * branch code (no IBAN), a nested panel holding only the opening balance, and, if requested,
     * the available balance. No interim or final balance is placed.
     */
    private void setupDefaultLAPanel(Insets firstColInsets, Insets nextRowCustomInsets, Insets largeTextInsets,
                                     Insets defaultInsets, Insets firstColNextRowInsets, Insets nextRowInsets) {
        pnlCriteriaMain.removeAll();
        // Requires non-null account type text, because length() is called on it.
        if ((getAccountType().length() > 20))
            fieldSizeBigG = 230;
        else
            fieldSizeBigG = 100;

        gbcLblAccountNumber =
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    firstColInsets, 0, 0);

        gbcLblAccountType =
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    defaultInsets, 0, 0);

        gbcLblAccountName =
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    defaultInsets, 0, 0);

        gbcLblAccountOwner =
                new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 5), 0, 0);

        gbcAccountNumber =
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    firstColInsets, 0, 0);

        gbcAccountType =
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    largeTextInsets, 0, 0);

        gbcAccountName =
                new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    largeTextInsets, 0, 0);

        gbcAccountOwner =
                new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 5), 0, 0);

        pnlCriteriaMain.add(lblAccountNumber, gbcLblAccountNumber);
        pnlCriteriaMain.add(lblAccountType, gbcLblAccountType);
        pnlCriteriaMain.add(lblAccountName, gbcLblAccountName);
        pnlCriteriaMain.add(lblAccountOwner, gbcLblAccountOwner);

        pnlCriteriaMain.add(accountNumber, gbcAccountNumber);
        pnlCriteriaMain.add(accountType, gbcAccountType);
        pnlCriteriaMain.add(accountName, gbcAccountName);
        pnlCriteriaMain.add(accountOwner, gbcAccountOwner);

        // Without IBAN, BIC moves into column 0 of rows 2 and 3, and currency and branch code
        // follow in columns 1 and 2.
        gbcLblBic =
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    firstColNextRowInsets, 0, 0);

        gbcLblCurrencyCode =
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    nextRowInsets, 0, 0);

        gbcLblBranchCode =
                new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    nextRowCustomInsets, 0, 0);

        gbcBic =
                new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    firstColInsets, 0, 0);

        gbcCurrencyCode =
                new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    largeTextInsets, 0, 0);

        gbcBranchCode =
                new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 5), 0, 0);

        pnlCriteriaMain.add(lblBic, gbcLblBic);
        pnlCriteriaMain.add(lblCurrencyCode, gbcLblCurrencyCode);
        pnlCriteriaMain.add(lblBranchCode, gbcLblBranchCode);
        pnlCriteriaMain.add(bic, gbcBic);
        pnlCriteriaMain.add(currencyCode, gbcCurrencyCode);
        pnlCriteriaMain.add(branchCode, gbcBranchCode);

        SBPanel pnlAccBalances = new SBPanel(new GridBagLayout());
        pnlAccBalances.setBorder(accountBalancesTitledBorder);

        gbcLblOpeningBalance =
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 3, 0, 0), 0, 0);

        // The opening value is the only cell in this nested panel, so a 60-pixel right inset
        // widens the panel.
        gbcOpeningBalance =
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 3, 0, 60), 0, 0);

        gbcPnlAccBalances =
                new GridBagConstraints(0, 4, 2, 2, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(5, 0, 5, 5), 0, 0);

        pnlAccBalances.add(lblOpeningBalance, gbcLblOpeningBalance);
        pnlAccBalances.add(openingBalance, gbcOpeningBalance);

        pnlCriteriaMain.add(pnlAccBalances, gbcPnlAccBalances);

        // The available balance goes in column 2, right of the nested panel, which spans columns 0
        // and 1.
        if (isAvailableBalanceReq())
        {
            gbcLblAvailableBalance =
                new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(21, 0, 0, 0), 0, 0);

            gbcAvailableBalance =
                new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    defaultInsets, 0, 0);

            pnlCriteriaMain.add(lblAvailableBalance, gbcLblAvailableBalance);
            pnlCriteriaMain.add(availableBalance, gbcAvailableBalance);
        }
    }

    /**
     * Returns the grid columns of the available, interim and final (or pledged) balances,
     * depending on which of them are shown.
     */
    private int[] availableIntraFinalColumnPosition() {

        // Works out three visibility flags, then picks the columns for available, interim and
        // final or pledged. Visible cells are packed from column 2, and hidden ones get 0, which
        // the callers skip.
        boolean availableBalVisibility = false;
        boolean indradayBalVisibility = false;
        boolean finalORPledgedBalVisibility = false;

        // A new array is built on each call, so overwriting its entries below cannot affect later
        // calls.
        int[] DEFAULT_POSITION = {2, 3, 4};

        if (isAvailableBalanceReq()) {
            availableBalVisibility = true;
        }
        // Interim is hidden only for a loan account with the LOAN_DEFAULT panel. layoutComponents
        // calls this helper only in its non-loan branch, where this flag is always true.
        if (!LOANACCOUNTS.equalsIgnoreCase(getAccountTypeShortDesc())
                || !LOAN_DEFAULT_PANEL.equalsIgnoreCase(getSummaryPanelType())) {
            indradayBalVisibility = true;
        }

        // Set for CFC or FCA type text, because the pledged amount then occupies this column, or
        // when a final balance is required.
        if (isCFCAccount() || isFCAAccount() || isFinalBalanceReq) {
            finalORPledgedBalVisibility = true;
        }

        // All three visible: available in 2, interim in 3, final or pledged in 4.
        if (availableBalVisibility && indradayBalVisibility && finalORPledgedBalVisibility) {
            return DEFAULT_POSITION;
        } else if (!availableBalVisibility && indradayBalVisibility && finalORPledgedBalVisibility) {
            // No available balance: interim moves to 2 and final or pledged to 3.
            DEFAULT_POSITION[0] = 0;
            DEFAULT_POSITION[1] = 2;
            DEFAULT_POSITION[2] = 3;
        } else if (!availableBalVisibility && !indradayBalVisibility && finalORPledgedBalVisibility) {
            // Only final or pledged is visible, so it takes column 2.
            DEFAULT_POSITION[0] = 0;
            DEFAULT_POSITION[1] = 0;
            DEFAULT_POSITION[2] = 2;
        } else if (!availableBalVisibility && indradayBalVisibility && !finalORPledgedBalVisibility) {
            // Only interim is visible: {0, 2, 0}.
            DEFAULT_POSITION[0] = 0;
            DEFAULT_POSITION[1] = 2;
            DEFAULT_POSITION[2] = 0;
        } else if (availableBalVisibility && !indradayBalVisibility && !finalORPledgedBalVisibility) {
            // Only available is visible: {2, 0, 0}.
            DEFAULT_POSITION[0] = 2;
            DEFAULT_POSITION[1] = 0;
            DEFAULT_POSITION[2] = 0;
        } else if (availableBalVisibility && indradayBalVisibility && !finalORPledgedBalVisibility) {
            // No final or pledged: available in 2, interim in 3.
            DEFAULT_POSITION[0] = 2;
            DEFAULT_POSITION[1] = 3;
            DEFAULT_POSITION[2] = 0;
        } else if (availableBalVisibility && !indradayBalVisibility && finalORPledgedBalVisibility) {
            // Interim hidden: available in 2, final or pledged in 3.
            DEFAULT_POSITION[0] = 2;
            DEFAULT_POSITION[1] = 0;
            DEFAULT_POSITION[2] = 3;
        }

        // The one combination not matched above, with nothing visible, falls through with the
        // original {2, 3, 4}.
        return DEFAULT_POSITION;
    }

    /**
     * Adds a general-style grid to pnlCriteriaMain with fixed columns: interim in 2, and final or
     * pledged in 3. Unlike layoutComponents it does not call removeAll first and never places the
     * available balance. It then returns subPnlFixedDeposits, after adding the header captions and
     * values to it as well.
     */
    protected SBPanel subPnlFixedDeposits()
    {
        // The field is initialized at declaration, so this branch only matters if something sets
        // it to null.
        if (subPnlFixedDeposits == null)
        {
            subPnlFixedDeposits = new SBPanel();
        }
        final Insets defaultInsets = new Insets(0, 0, 0, 0);
        final Insets largeTextInsets = new Insets(0, 0, 0, 5);
        final Insets customInsets = new Insets(0, 10, 0, 5);
        final Insets nextRowInsets = new Insets(10, 0, 0, 0);
        final Insets nextRowCustomInsets = new Insets(10, 10, 0, 0);
        final Insets firstColInsets = new Insets(0, 10, 0, 0);
        final Insets firstColNextRowInsets = new Insets(10, 10, 0, 0);

        final SBLabel spacer = new SBLabel("");

        // These locals shadow the same-named fields, so this method leaves the constraints stored
        // by layoutComponents untouched.
        GridBagConstraints
            gbcLblAccountNumber, gbcLblAccountType, gbcLblAccountName, gbcLblAccountOwner,
            gbcAccountNumber, gbcAccountType, gbcAccountName, gbcAccountOwner;

        gbcLblAccountNumber =
              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              firstColInsets, 0, 0);

        gbcLblAccountType =
              new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              defaultInsets, 0, 0);

        gbcLblAccountName =
              new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              defaultInsets, 0, 0);

        gbcLblAccountOwner =
              new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              customInsets, 0, 0);

        gbcAccountNumber =
              new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              firstColInsets, 0, 0);

        gbcAccountType =
              new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              largeTextInsets, 0, 0);

        gbcAccountName =
              new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              largeTextInsets, 0, 0);

        gbcAccountOwner =
              new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              customInsets, 0, 0);

        // The same constraint objects serve both panels. GridBagLayout copies constraints when a
        // component is added, so sharing them is harmless.
        pnlCriteriaMain.add(lblAccountNumber, gbcLblAccountNumber);
        pnlCriteriaMain.add(lblAccountType, gbcLblAccountType);
        pnlCriteriaMain.add(lblAccountName, gbcLblAccountName);
        pnlCriteriaMain.add(lblAccountOwner, gbcLblAccountOwner);
        pnlCriteriaMain.add(accountNumber, gbcAccountNumber);
        pnlCriteriaMain.add(accountType, gbcAccountType);
        pnlCriteriaMain.add(accountName, gbcAccountName);
        pnlCriteriaMain.add(accountOwner, gbcAccountOwner);

        // Each component is added to pnlCriteriaMain first and then to subPnlFixedDeposits.
        subPnlFixedDeposits.add(lblAccountNumber, gbcLblAccountNumber);
        subPnlFixedDeposits.add(lblAccountType, gbcLblAccountType);
        subPnlFixedDeposits.add(lblAccountName, gbcLblAccountName);
        subPnlFixedDeposits.add(lblAccountOwner, gbcLblAccountOwner);
        subPnlFixedDeposits.add(accountNumber, gbcAccountNumber);
        subPnlFixedDeposits.add(accountType, gbcAccountType);
        subPnlFixedDeposits.add(accountName, gbcAccountName);
        subPnlFixedDeposits.add(accountOwner, gbcAccountOwner);

        GridBagConstraints gbcLblIban =
              new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              firstColNextRowInsets, 0, 0);

        GridBagConstraints gbcLblBic =
              new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              nextRowInsets, 0, 0);

        GridBagConstraints gbcLblCurrencyCode =
              new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              nextRowInsets, 0, 0);

        GridBagConstraints gbcLblBranchCode =
              new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              nextRowCustomInsets, 0, 0);

        GridBagConstraints gbcIban =
              new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              firstColInsets, 0, 0);

        GridBagConstraints gbcBic =
              new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              defaultInsets, 0, 0);

        GridBagConstraints gbcCurrencyCode =
              new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              largeTextInsets, 0, 0);

        GridBagConstraints gbcBranchCode =
              new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              customInsets, 0, 0);

        pnlCriteriaMain.add(lblIban, gbcLblIban);
        pnlCriteriaMain.add(lblBic, gbcLblBic);
        pnlCriteriaMain.add(lblCurrencyCode, gbcLblCurrencyCode);
        pnlCriteriaMain.add(lblBranchCode, gbcLblBranchCode);
        pnlCriteriaMain.add(iban, gbcIban);
        pnlCriteriaMain.add(bic, gbcBic);
        pnlCriteriaMain.add(currencyCode, gbcCurrencyCode);
        pnlCriteriaMain.add(branchCode, gbcBranchCode);

        SBPanel pnlAccBalances = new SBPanel(new GridBagLayout());
        pnlAccBalances.setBorder(accountBalancesTitledBorder);

        GridBagConstraints gbcLblOpeningBalance =
              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              new Insets(0, 3, 0, 0), 0, 0);

        GridBagConstraints gbcLblClearedBalance =
              new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              new Insets(0, 5, 0, 0), 0, 0);

        GridBagConstraints gbcOpeningBalance =
              new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              new Insets(0, 3, 0, 5), 0, 0);

        GridBagConstraints gbcClearedBalance =
              new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              new Insets(0, 5, 0, 5), 0, 0);

        // Interim is fixed at column 2, rows 4 and 5, next to the nested panel.
        // availableIntraFinalColumnPosition is not consulted here.
        GridBagConstraints gbcLblIntradayBalance =
              new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              new Insets(21, 0, 0, 0), 0, 0);

        GridBagConstraints gbcIntradayBalance =
              new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              defaultInsets, 0, 0);

        GridBagConstraints gbcPnlAccBalances =
              new GridBagConstraints(0, 4, 2, 2, 0.0, 0.0,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE,
              new Insets(5, 0, 5, 5), 0, 0);

        pnlAccBalances.add(lblOpeningBalance, gbcLblOpeningBalance);
        pnlAccBalances.add(lblClearedBalance, gbcLblClearedBalance);
        pnlAccBalances.add(openingBalance, gbcOpeningBalance);
        pnlAccBalances.add(clearedBalance, gbcClearedBalance);

        pnlCriteriaMain.add(pnlAccBalances, gbcPnlAccBalances);
        pnlCriteriaMain.add(lblIntradayBalance, gbcLblIntradayBalance);
        pnlCriteriaMain.add(intradayBalance, gbcIntradayBalance);

        // As in layoutComponents, CFC or FCA type text chooses the pledged column over the final
        // balance column.
        if (!isCFCAccount() && !isFCAAccount())
        {
            if (isFinalBalanceReq)
            {
                // The final balance caption uses a 10-pixel left gap here. The general grid uses
                // none.
                GridBagConstraints gbcLblFinalBalance =
                      new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0,
                      GridBagConstraints.NORTHWEST,
                      GridBagConstraints.NONE,
                      new Insets(21, 10, 0, 0), 0, 0);

                GridBagConstraints gbcFinalBalance =
                      new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0,
                      GridBagConstraints.NORTHWEST,
                      GridBagConstraints.NONE,
                      new Insets(0, 10, 0, 5), 0, 0);
                setLabelSizes(lblFinalbalance);
                setValueLabelSizes(lblFinalbalanceValue);
                pnlCriteriaMain.add(lblFinalbalance, gbcLblFinalBalance);
                pnlCriteriaMain.add(lblFinalbalanceValue, gbcFinalBalance);
            }
            else
            {
                GridBagConstraints gbcBlankSpace =
                      new GridBagConstraints(3, 4, 1, 2, 0, 0,
                      GridBagConstraints.NORTHWEST,
                      GridBagConstraints.NONE,
                      new Insets(5, 5, 0, 0), 0, 0);

                SBLabel lblBlank = new SBLabel("");
                setLabelSizes(lblBlank);
                pnlCriteriaMain.add(lblBlank, gbcBlankSpace);
            }
        }
        else
        {
            GridBagConstraints gbcLblPledgedAmount =
                  new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  new Insets(21, 10, 0, 0), 0, 0);

            GridBagConstraints gbcPledgedAmount =
                  new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  new Insets(0, 10, 0, 5), 0, 0);

            setLabelSizes(lblPledjedAmount);
            setValueLabelSizes(lblPledjedAmountValue);
            pnlCriteriaMain.add(lblPledjedAmount, gbcLblPledgedAmount);
            pnlCriteriaMain.add(lblPledjedAmountValue, gbcPledgedAmount);
        }

        // The same fixed deposit column as in the general grid: column 4 rows 0 to 5, with the
        // spacer in column 5.
        if (isFixedDepositData)
        {
            setCustomLabelSizes(lblInterestRate, fieldSize - 10, 22);
            setCustomLabelSizes(lblMaturityDate, fieldSize - 10, 22);
            setCustomLabelSizes(lblInvestmentPeriod, fieldSize - 10, 22);
            setCustomLabelSizes(interestRate, fieldSize - 10, 17);
            setCustomLabelSizes(maturityDate, fieldSize - 10, 17);
            setCustomLabelSizes(investmentPeriod, fieldSize - 10, 17);
            final GridBagConstraints
                gbcLblInterestRate,
                gbcInterestRate,
                gbcLblMaturityDate, gbcMaturityDate,
                gbcLblInvPeriod, gbcInvPeriod;

            gbcLblInterestRate =
                  new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  defaultInsets, 0, 0);

            gbcInterestRate =
                  new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  defaultInsets, 0, 0);

            gbcLblMaturityDate =
                  new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  nextRowInsets, 0, 0);

            gbcMaturityDate =
                  new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  defaultInsets, 0, 0);

            gbcLblInvPeriod =
                  new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  new Insets(21, 0, 0, 0), 0, 0);

            gbcInvPeriod =
                  new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  new Insets(0, 0, 0, 0), 0, 0);

            GridBagConstraints gbcLblSpacer =
                  new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL,
                  defaultInsets, 0, 0);

            pnlCriteriaMain.add(lblInterestRate, gbcLblInterestRate);
            pnlCriteriaMain.add(spacer, gbcLblSpacer);
            pnlCriteriaMain.add(interestRate, gbcInterestRate);
            pnlCriteriaMain.add(lblMaturityDate, gbcLblMaturityDate);
            pnlCriteriaMain.add(maturityDate, gbcMaturityDate);
            pnlCriteriaMain.add(lblInvestmentPeriod, gbcLblInvPeriod);
            pnlCriteriaMain.add(investmentPeriod, gbcInvPeriod);
        }
        else
        {
            GridBagConstraints gbcLblSpacer =
                  new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL,
                  defaultInsets, 0, 0);

            pnlCriteriaMain.add(spacer, gbcLblSpacer);
        }

        return subPnlFixedDeposits;
    }

    /**
    *Sets the default size of field sizes.
    */
    public void setFieldSize(int newFieldSize) {
        // layoutComponents resets fieldSize to 192 or 230 on entry, so this value only affects
        // sizing done before the next layout pass, such as the shrink rule in the balance setters.
        this.fieldSize = newFieldSize;
    }

    /**
     Returns the account name for the account.
     @return The account name for the account.
     */
    public String getAccountName()
    {
        return accountName.getText();
    }

    /**
     Sets the account name for the account card.
     @param accountNameValue The account name under the account card.
     */
    public void setAccountName(String accountNameValue)
    {
        accountName.setText(accountNameValue);
    }

    /**
     Returns the account number for the account.
     @return The account number for the account.
     */
    public String getAccountNumber()
    {
        return (accountNumber.getText());
    }

    /**
     Sets the account number for the account card.
     @param accountNumberValue The account number under the account card.
     */
    public void setAccountNumber(String accountNumberValue)
    {
        // Feeds the label used by the general and loan grids. The deposit grids show
        // accountNumberGendep and the card grid shows MasterAccountNumber.
        accountNumber.setText(accountNumberValue);
    }

    public String getAccountNumberGendep()
    {
        return (accountNumberGendep.getText());
    }

    public void setAccountNumberGendep(String accountNumberValue)
    {
        // Required for the fixed, notice and call deposit grids, which place this label in column
        // 0 instead of accountNumber.
        accountNumberGendep.setText(accountNumberValue);
    }

    /**
     Returns the account owner for the account.
     @return The account owner for the account.
     */
    public String getAccountOwner()
    {
        return accountOwner.getText();
    }

    /**
     Sets the account owner for the account card.
     @param accountOwnerValue The account owner under the account card.
     */
    public void setAccountOwner(String accountOwnerValue)
    {
        accountOwner.setText(accountOwnerValue);
    }

    /**
     Returns the bic value for the account card.
     @return The bic value for the account card.
     */
    public String getBic()
    {
        return bic.getText();
    }

    /**
     Sets the bic value for the account card.
     @param bicValue The BIC (SWIFT code) under the account card.
     */
    public void setBic(String bicValue)
    {
        bic.setText(bicValue);
    }

    /**
     * Returns the branch code of the account.
     * @return The branch code of the account.
     */
    public String getBranchCode()
    {
        return branchCode.getText();
    }

    /**
     * Sets the branch code of the account.
     * @param branchCodeValue The branch code of the account.
     */
    public void setBranchCode(String branchCodeValue)
    {
        // Shown by the general and LOAN_DEFAULT grids. The deposit grids read SortCode through
        // setSortCode.
        branchCode.setText(branchCodeValue);
    }

    /**
     Returns the currency value for the account card.
     @return The currency value for the account card.
     */
    public String getCurrencyCode()
    {
        return currencyCode.getText();
    }

    /**
     Sets the currency value for the account card.
     @param currencyValue The currency value for the account card.
     */
    public void setCurrencyCode(String currencyValue)
    {
        // Every formatting amount setter passes the first three characters of this text to
        // CurrencyDetails, e.g. "USD account" gives "USD". Set it before any amount, because text
        // shorter than three characters makes substring throw StringIndexOutOfBoundsException.
        currencyCode.setText(currencyValue);
    }

    /**
     Returns the iban value for the account card.
     @return The iban value for the account card.
     */
    public String getIban()
    {
        return iban.getText();
    }

    public String getInterestRate()
    {
        return interestRate.getText();
    }

    public void setInterestRate(String interestRate)
    {
        // This label is shown only in the general grid's fixed-deposit column. The deposit grids
        // use interestRateValue instead.
        this.interestRate.setText(interestRate);
    }

    public String getInterestRateValue()
    {
        return interestRateValue.getText();
    }

    public void setInterestRateValue(String interestRateValue)
    {
        // Value under the interest rate caption in the fixed, notice and call deposit grids.
        this.interestRateValue.setText(interestRateValue);
    }

    public String getMaturityDate()
    {
        return maturityDate.getText();
    }

    public void setMaturityDate(String maturityDate)
    {
        this.maturityDate.setText(maturityDate);
    }

    public String getInvestmentPeriod()
    {
        return investmentPeriod.getText();
    }

    public void setInvestmentPeriod(String investmentPeriod)
    {
        this.investmentPeriod.setText(investmentPeriod);
    }

    public String getSerialNumber()
    {
        return serialNumber.getText();
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber.setText(serialNumber);
    }

    /**
     Sets the iban value for the account card.
     @param ibanValue The ibanValue value for the account card.
     */
    public void setIban(String ibanValue)
    {
        // IBAN appears in the general grid and the non-default loan grid only. The LOAN_DEFAULT
        // grid and the deposit grids leave it out.
        iban.setText(ibanValue);
    }

    /**
     * Returns the accountKey for the account card.
     * @return accountKey The accountKey for the account card.
     */
    public String getAccountKey()
    {
        return accountKey;
    }

    /**
     * Sets the accountKey for the account card.
     * @param accountKey The accountKey for the account card.
     */
    public void setAccountKey(String accountKey)
    {
        // Only stored. Nothing in this panel displays it.
        this.accountKey = accountKey;
    }

    public String getAvailableBalance()
    {
        return availableBalance.getText();
    }

    public void setAvailableBalance(String availableBalanceValue)
    {
        // The value must not be null, because equals is called on it first. The exact
        // not-available text is shown as is and clears the numeric copy.
        if (availableBalanceValue.equals(NOT_AVAILABLE))
        {
            availableBalance.setText(availableBalanceValue);
            availableBalanceAmount = null;
        } else
        {
            // Other text is formatted for display, then parsed into availableBalanceAmount. For
            // example, "1234.50" becomes BigDecimal 1234.50. A non-numeric, non-empty string makes
            // the BigDecimal constructor throw NumberFormatException after the label text is
            // already set.
            availableBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(
                    availableBalanceValue, getCurrencyCode().substring(0, 3)));
            if (availableBalanceValue != null && !"".equals(availableBalanceValue))
                availableBalanceAmount = new BigDecimal(availableBalanceValue);
            else
                availableBalanceAmount = null;
        }
        // Copies the font of the openingBalance value so all amount values match.
        availableBalance.setFont(openingBalance.getFont());
    }

    public String getOpeningBalance()
    {
        return openingBalance.getText();
    }

    public void setOpeningBalance(String openingBalanceValue)
    {
        // Not-available text and the empty string are shown as given. Anything else goes through
        // CurrencyDetails with the three-character currency prefix.
        if (!NOT_AVAILABLE.equals(openingBalanceValue) && !"".equals(openingBalanceValue))
            openingBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(
                    openingBalanceValue, getCurrencyCode().substring(0, 3)));
        else
            openingBalance.setText(openingBalanceValue);
        //Set the opening balance label its actual size if balance text is only a small string.
        if (openingBalance.getText() != null && !openingBalance.getText().equals("")
                && openingBalance.getText().length() + 2 < lblOpeningBalance.getText().length()
                && openingBalance.getText().length() < fieldSize / 2) {
            // The shrink applies only to short values. The text must be non-empty, at least three
            // characters shorter than the caption, and under fieldSize/2. Example: fieldSize 230
            // gives 230 - 57 = 173 wide; at 192 it gives 144. Nothing in this setter widens the
            // label again for a later, longer value.
            int size = fieldSize - (fieldSize / 4);
            this.setCustomLabelSizes(openingBalance, size, 17);
        }
    }

    public String getIntradayBalance()
    {
        return intradayBalance.getText();
    }

    public void setIntradayBalance(String intradayBalanceValue)
    {
        // Same handling as setAvailableBalance, including the non-null requirement, but it fills
        // the interim value and intradayBalanceAmount.
        if (intradayBalanceValue.equals(NOT_AVAILABLE))
        {
            intradayBalance.setText(intradayBalanceValue);
            intradayBalanceAmount = null;
        } else
        {
            intradayBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(
                    intradayBalanceValue, getCurrencyCode().substring(0, 3)));
            if (intradayBalanceValue != null && !"".equals(intradayBalanceValue))
                intradayBalanceAmount = new BigDecimal(intradayBalanceValue);
            else
                intradayBalanceAmount = null;
        }
        // The font is reset on each call. The setup call made earlier used the caption font
        // instead.
        intradayBalance.setFont(openingBalance.getFont());
    }

    public String getFinalBalance()
    {
        return lblFinalbalanceValue.getText();
    }

    public void setFinalBalance(String finalBalance)
    {
        // Formats unless the text is the not-available string or empty, as setOpeningBalance does,
        // but writes to lblFinalbalanceValue.
        if (!NOT_AVAILABLE.equals(finalBalance) && !"".equals(finalBalance))
            lblFinalbalanceValue.setText(CurrencyDetails.getInstance().getFormattedAmount(
                    finalBalance, getCurrencyCode().substring(0, 3)));
        else
            lblFinalbalanceValue.setText(finalBalance);
        //Set the final balance label its actual size if balance text is only a small string.
        if (lblFinalbalanceValue.getText() != null && !lblFinalbalanceValue.getText().equals("")
                && lblFinalbalanceValue.getText().length() + 2 < lblFinalbalance.getText().length()
                && lblFinalbalanceValue.getText().length() < fieldSize / 2) {
            // This setter narrows by a third rather than a quarter. fieldSize 230 gives 230 - 76 =
            // 154, and 192 gives 192 - 64 = 128.
            int size = fieldSize - (fieldSize / 3);
            this.setCustomLabelSizes(lblFinalbalanceValue, size, 17);
        }
    }

    public String getAccountBalancesDate()
    {
        return accountBalancesDate;
    }

    public void setAccountBalancesDate(String accountBalancesDate)
    {
        // Retitles whatever border object accountBalancesTitledBorder holds at the moment. The
        // date is substituted as the single parameter of the INIaccountBalancesAsAt template.
        this.accountBalancesDate = accountBalancesDate;
        String params[] = new String[1];
        params[0] = accountBalancesDate;
        String val = Internationalizer.getInstance().retrieveValue("INIaccountBalancesAsAt", params);
        accountBalancesTitledBorder.setTitle(val);
    }

    public String getIntradayBalanceDate()
    {
        return intradayBalanceDate;
    }

    public void setTempOpeningBalance(String tempOpeningBalance)
    {
        this.tempOpeningBalance = tempOpeningBalance;
    }

    public String getTempOpeningBalance()
    {
        return tempOpeningBalance;
    }

    public void setTempClosingBalance(String tempClosingBalance)
    {
        this.tempClosingBalance = tempClosingBalance;
    }

    public String getTempClosingBalance()
    {
        return tempClosingBalance;
    }

    public void setIntradayBalanceDate(String intradayBalanceDate)
    {
        // Replaces the interim caption's text with the date-filled template, and reapplies the
        // caption font and tooltip that the empty SBLabel lacked.
        this.intradayBalanceDate = intradayBalanceDate;
        String params[] = new String[1];
        params[0] = intradayBalanceDate;
        String val = Internationalizer.getInstance().retrieveValue("STAT_INIinterimBalanceAsAt", params);
        lblIntradayBalance.setText(val);
        lblIntradayBalance.setFont(lblOpeningBalance.getFont());
        lblIntradayBalance.setToolTipText(Internationalizer.getInstance().retrieveValue("INIinterimBalanceToolTip"));
    }

    public String getAccountType()
    {
        return accountType.getText();
    }

    public void setAccountType(String accountType)
    {
        // The text drives isCFCAccount, isFCAAccount and the length-over-20 width rule. Changes
        // reach the grid only at the next layoutComponents call.
        this.accountType.setText(accountType);
    }

    public void isFixedDeposit(boolean isFixedDepositAcc)
    {
        // Named like a query but it sets the flag. It takes effect at the next layoutComponents
        // call, which narrows fieldSize and adds the fixed-deposit column.
        isFixedDepositData = isFixedDepositAcc;
    }

    public void isNoticeDeposit(boolean isNoticeDepositAcc)
    {
        isNoticeDepositData = isNoticeDepositAcc;
    }

    public void isCallDeposit(boolean isCallDepositAcc)
    {
        isCallDepositData = isCallDepositAcc;
    }

    public void setPledgedAmount(String amount)
    {
        // Always formats, with no not-available bypass, so it needs currency text of at least
        // three characters. The value is visible only for CFC or FCA types.
        lblPledjedAmountValue.setText(CurrencyDetails.getInstance().getFormattedAmount(
                amount, getCurrencyCode().substring(0, 3)));
    }

    public void isFinalBalanceRequired(boolean isFinalBalanceRequired)
    {
        // Setter despite the is prefix. It is read by layoutComponents, subPnlFixedDeposits and
        // availableIntraFinalColumnPosition.
        this.isFinalBalanceReq = isFinalBalanceRequired;
    }

    public boolean isAvailableBalanceReq()
    {
        return isAvailableBalanceReq;
    }

    public void setAvailableBalanceReq(boolean isAvailableBalanceReq)
    {
        // Read at the next layout pass. It decides whether the available balance cells are added
        // and shifts the other balance columns.
        this.isAvailableBalanceReq = isAvailableBalanceReq;
    }

    public void updateAccountBalances(RealTimeBalanceTO realTimeBalanceTO)
    {
        // A null transfer object or a null status leaves every label unchanged.
        if (realTimeBalanceTO != null && realTimeBalanceTO.getBalanceStatus() != null)
        {
            String balanceStatus = realTimeBalanceTO.getBalanceStatus();

            // Any status other than "NotAvailable", compared ignoring case, is treated as having
            // balances. Each balance field is then applied only when it is non-null.
            if (!balanceStatus.equalsIgnoreCase("NotAvailable"))
            {
                if (realTimeBalanceTO.getClearedBalance() != null)
                {
                    if (isCFCAccount())
                    {
                        // For CFC types the interim equals the cleared balance plus zero, e.g.
                        // cleared 1500.25 gives interim "1500.25". The cleared balance is also
                        // shown as available.
                        BigDecimal anyMovementsBalance = BigDecimal.ZERO;
                        BigDecimal interimBalance = realTimeBalanceTO.getClearedBalance().add(anyMovementsBalance);
                        setIntradayBalance(interimBalance.toString());
                    }
                    setAvailableBalance(realTimeBalanceTO.getClearedBalance().toString());
                }
                if (realTimeBalanceTO.getFinalBalance() != null)
                {
                    setFinalBalance(realTimeBalanceTO.getFinalBalance().toString());
                    if (isCFCAccount())
                    {
                        // A CFC opening balance is derived from the final balance plus zero.
                        // Because the opening step runs later, a non-null opening balance in the
                        // transfer object overwrites it.
                        BigDecimal unclereadDebitAmount = BigDecimal.ZERO;
                        setOpeningBalance(realTimeBalanceTO.getFinalBalance().add(unclereadDebitAmount).toString());
                    }
                }
                // Non-CFC accounts take the interim value from the transfer object. CFC accounts
                // already got it from the cleared balance above.
                if (realTimeBalanceTO.getIntradayBalance() != null && !isCFCAccount())
                {
                    setIntradayBalance(realTimeBalanceTO.getIntradayBalance().toString());
                }
                if (realTimeBalanceTO.getOpeningBalance() != null)
                {
                    setOpeningBalance(realTimeBalanceTO.getOpeningBalance().toString());
                }
                // The interim date is held as epoch milliseconds. It is rendered through
                // DateConverter2 with SBDateFormats.SHORT for both arguments and
                // SBTimeZones.SERVER, then becomes the interim caption.
                if (realTimeBalanceTO.getIntradayBalanceDate() != null)
                {
                    setIntradayBalanceDate(DateConverter2.renderDateAsString(new Date(realTimeBalanceTO.getIntradayBalanceDate().longValue()), SBDateFormats.SHORT,
                            SBDateFormats.SHORT, SBTimeZones.SERVER));
                }
            } else
            {
                // With no balances, the four value labels show the not-available text and the
                // interim caption is dated with the current time. Cleared and pledged values are
                // left as they were.
                setAvailableBalance(NOT_AVAILABLE);
                setFinalBalance(NOT_AVAILABLE);
                setIntradayBalance(NOT_AVAILABLE);
                setOpeningBalance(NOT_AVAILABLE);
                setIntradayBalanceDate(DateConverter2.renderDateAsString(new Date(), SBDateFormats.SHORT,
                        SBDateFormats.SHORT, SBTimeZones.SERVER));
            }
        }
    }

    public String getLblAccountType() {
        return lblAccountType.getText();
    }

    public void setLblAccountType(String lblAccountType) {
        // Overrides the caption text loaded from the INIaccountType key. No relayout is needed,
        // because the label object stays in place.
        this.lblAccountType.setText(lblAccountType);
    }

    public BigDecimal getIntradayBalanceAmount() {
        return intradayBalanceAmount;
    }

    public void setIntradayBalanceAmount(BigDecimal intradayBalanceAmount) {
        // Sets the numeric copy directly, without changing the interim label's text.
        this.intradayBalanceAmount = intradayBalanceAmount;
    }

    public String getLblAccountNumber() {
        return lblAccountNumber.getText();
    }

    public void setLblAccountNumber(String lblAccountNumber) {
        this.lblAccountNumber.setText(lblAccountNumber);
    }

    public String getLblAccountBalance() {
        return lblAccountBalance.getText();
    }

    public void setLblAccountBalance(String lblAccountBalance) {
        this.lblAccountBalance.setText(lblAccountBalance);
    }

    public String getLblAccountName() {
        return lblAccountName.getText();
    }

    public void setLblAccountName(String lblAccountName) {
        this.lblAccountName.setText(lblAccountName);
    }

    public String getLblBic() {
        return lblBic.getText();
    }

    public void setLblBic(String lblBic) {
        this.lblBic.setText(lblBic);
    }

    public String getLblIban() {
        return lblIban.getText();
    }

    public void setLblIban(String lblIban) {
        this.lblIban.setText(lblIban);
    }

    public String getLblCurrencyCode() {
        return lblCurrencyCode.getText();
    }

    public void setLblCurrencyCode(String lblCurrencyCode) {
        this.lblCurrencyCode.setText(lblCurrencyCode);
    }

    public String getLblMasterAccountNumber() {
        return lblMasterAccountNumber.getText();
    }

    public void setLblMasterAccountNumber(String lblMasterAccountNumber) {
        this.lblMasterAccountNumber.setText(lblMasterAccountNumber);
    }

    public String getLblTotalFixedDeposit() {
        return lblTotalFixedDeposit.getText();
    }

    public void setLblTotalFixedDeposit(String lblTotalFixedDeposit) {
        this.lblTotalFixedDeposit.setText(lblTotalFixedDeposit);
    }

    public String getLblAccountLimit() {
        return LblAccountLimit.getText();
    }

    public void setLblAccountLimit(String lblAccountLimit) {
        this.LblAccountLimit.setText(lblAccountLimit);
    }

    /**
     * Returns the lblBranchCode
     * @return <code>String</code>
     */
    public String getLblBranchCode()
    {
        return lblBranchCode.getText();
    }

    /**
     * Sets the branch code label text.
     * @param lblBranchCode
     */
    public void setLblBranchCode(String lblBranchCode)
    {
        this.lblBranchCode.setText(lblBranchCode);
    }

    /**
     * Returns the lblSortCode
     * @return <code>String</code>
     */
    public String getLblSortCode()
    {
        return lblSortCode.getText();
    }

    /**
     * Sets the sort code label text.
     * @param lblSortCode
     */
    public void setLblSortCode(String lblSortCode)
    {
        this.lblSortCode.setText(lblSortCode);
    }

    public String getLblAccountOwner() {
        return lblAccountOwner.getText();
    }

    public void setLblAccountOwner(String lblAccountOwner) {
        this.lblAccountOwner.setText(lblAccountOwner);
    }

    public String getLblAvailableBalance1() {
        return lblAvailableBalance1.getText();
    }

    public void setLblAvailableBalance1(String lblAvailableBalance1) {
        this.lblAvailableBalance1.setText(lblAvailableBalance1);
    }

    public String getLblTotalAvailableBalance()
    {
        return lblTotalAvailableBalance.getText();
    }

    public void setLblTotalAvailableBalance(String lblTotalAvailableBalance)
    {
        this.lblTotalAvailableBalance.setText(lblTotalAvailableBalance);
    }

    public String getLblDaysofNotice()
    {
        return lblDaysofNotice.getText();
    }

    public void setLblDaysofNotice(String lblDaysofNotice)
    {
        this.lblDaysofNotice.setText(lblDaysofNotice);
    }

    public String getLblAvailableBalance()
    {
        return lblAvailableBalance.getText();
    }

    public void setLblAvailableBalance(String lblAvailableBalance)
    {
        this.lblAvailableBalance.setText(lblAvailableBalance);
    }

    public String getLblOpeningBalance()
    {
        return lblOpeningBalance.getText();
    }

    public void setLblOpeningBalance(String lblOpeningBalance)
    {
        this.lblOpeningBalance.setText(lblOpeningBalance);
    }

    public String getLblClearedBalance()
    {
        return lblClearedBalance.getText();
    }

    public void setLblClearedBalance(String lblClearedBalance)
    {
        this.lblClearedBalance.setText(lblClearedBalance);
    }

    public SBI18NTitledBorder getBorderFilter() {
        return borderFilter;
    }

    public void setBorderFilter(SBI18NTitledBorder borderFilter) {
        // The new border is applied when layoutComponents next runs, since it calls setBorder with
        // this field.
        this.borderFilter = borderFilter;
    }

    public SBI18NTitledBorder getAccountBalancesTitledBorder() {
        return accountBalancesTitledBorder;
    }

    public void setAccountBalancesTitledBorder(SBI18NTitledBorder accountBalancesTitledBorder) {
        // Used by nested panels built at the next layout. setAccountBalancesDate retitles
        // whichever object this field holds.
        this.accountBalancesTitledBorder = accountBalancesTitledBorder;
    }

    public String getLblFinalbalance()
    {
        return lblFinalbalance.getText();
    }

    public void setLblFinalbalance(String lblFinalbalance)
    {
        this.lblFinalbalance.setText(lblFinalbalance);
    }

    public String getLblInterestRate()
    {
        return lblInterestRate.getText();
    }

    public void setLblInterestRate(String lblInterestRate)
    {
        this.lblInterestRate.setText(lblInterestRate);
    }

    public String getLblTotaldepositsexcludingundernotice()
    {
        return lblTotaldepositsexcludingundernotice.getText();
    }

    public void setLblTotaldepositsexcludingundernotice(String lblTotaldepositsexcludingundernotice)
    {
        this.lblTotaldepositsexcludingundernotice.setText(lblTotaldepositsexcludingundernotice);
    }

    public String getLblMaturityDate()
    {
        return lblMaturityDate.getText();
    }

    public void setLblMaturityDate(String lblMaturityDate)
    {
        this.lblMaturityDate.setText(lblMaturityDate);
    }

    public String getLblInvestmentPeriod()
    {
        return lblInvestmentPeriod.getText();
    }

    public void setLblInvestmentPeriod(String lblInvestmentPeriod)
    {
        this.lblInvestmentPeriod.setText(lblInvestmentPeriod);
    }

    public String getLblbalance()
    {
        return lblbalance.getText();
    }

    public void setLblbalance(String lblbalance)
    {
        this.lblbalance.setText(lblbalance);
    }

    public String getLblBranchName() {
        return lblBranchName.getText();
    }

    public void setLblBranchName(String lblBranchName) {
        this.lblBranchName.setText(lblBranchName);
    }

    public String getLblBalance()
    {
        return lblBalance.getText();
    }

    public void setLblBalance(String lblBalance)
    {
        this.lblBalance.setText(lblBalance);
    }

    public String getLbltotalNoticePeriod()
    {
        return lbltotalNoticePeriod.getText();
    }

    public void setLbltotalNoticePeriod(String lbltotalNoticePeriod)
    {
        this.lbltotalNoticePeriod.setText(lbltotalNoticePeriod);
    }

    /**
     *Gets the field size of the labels.
     */
    public int getFieldSize() {
        return fieldSize;
    }

    public static String getNotAvailable() {
        // Lets callers pass the exact localized not-available text, which the amount setters
        // recognise and show without formatting.
        return NOT_AVAILABLE;
    }

    public String getTotalAvailableBalance() {
        return TotalAvailableBalance.getText();
    }

    public void setTotalAvailableBalance(String totalAvailableBalance) {
        this.TotalAvailableBalance.setText(totalAvailableBalance);
    }

    public String getDaysofNotice() {
        return DaysofNotice.getText();
    }

    public void setDaysofNotice(String daysofNotice) {
        this.DaysofNotice.setText(daysofNotice);
    }

    public String getTotalFinalBalance() {
        return TotalFinalBalance.getText();
    }

    public void setTotalFinalBalance(String totalFinalBalance) {
        this.TotalFinalBalance.setText(totalFinalBalance);
    }

    public String getTotaldepositsexcludingundernotice() {
        return Totaldepositsexcludingundernotice.getText();
    }

    public void setTotaldepositsexcludingundernotice(String totaldepositsexcludingundernotice) {
        this.Totaldepositsexcludingundernotice.setText(totaldepositsexcludingundernotice);
    }

    public String getTotaldepositsexcludingundernoticeValue() {
        return TotaldepositsexcludingundernoticeValue.getText();
    }

    public void setTotaldepositsexcludingundernoticeValue(String totaldepositsexcludingundernoticeValue)
    {
        // Formatted like setBalance, unless the value is the not-available text or empty.
        if (!NOT_AVAILABLE.equals(totaldepositsexcludingundernoticeValue) && !"".equals(totaldepositsexcludingundernoticeValue))
            this.TotaldepositsexcludingundernoticeValue.setText(CurrencyDetails.getInstance().getFormattedAmount(
                    totaldepositsexcludingundernoticeValue, getCurrencyCode().substring(0, 3)));
        else
            this.TotaldepositsexcludingundernoticeValue.setText(totaldepositsexcludingundernoticeValue);
    }

    public String getTotalNoticePeriod() {
        return totalNoticePeriod.getText();
    }

    public void setTotalNoticePeriod(String totalNoticePeriod) {
        this.totalNoticePeriod.setText(totalNoticePeriod);
    }

    public String getCapitalIncludingInterest() {
        return CapitalIncludingInterest.getText();
    }

    public void setCapitalIncludingInterest(String capitalIncludingInterest) {
        this.CapitalIncludingInterest.setText(capitalIncludingInterest);
    }

    public String getTotalCapitalAmount() {
        return TotalCapitalAmount.getText();
    }

    public void setTotalCapitalAmount(String totalCapitalAmount) {
        this.TotalCapitalAmount.setText(totalCapitalAmount);
    }

    public String getAccountBalance() {
        return accountBalance.getText();
    }

    public void setAccountBalance(String accountBalance) {
        // Stored as given. Unlike the opening or final balance setters, no currency formatting is
        // applied.
        this.accountBalance.setText(accountBalance);
    }

    /**
     Returns the account limit.
     @return the account limit.
     */
    public String getAccountLimit()
    {
        return AccountLimit.getText();
    }

    /**
     Sets the account limit.
     @param accountLimit
     */
    public void setAccountLimit(String accountLimit)
    {
        // Stored as given, without currency formatting. It is shown only in the business credit
        // card grid.
        this.AccountLimit.setText(accountLimit);
    }

    public String getMasterAccountNumber() {
        return MasterAccountNumber.getText();
    }

    public void setMasterAccountNumber(String masterAccountNumber) {
        // Shown in column 0 of the business credit card grid at width 150.
        this.MasterAccountNumber.setText(masterAccountNumber);
    }

    public String getTotalFixedDeposit() {
        return TotalFixedDeposit.getText();
    }

    public void setTotalFixedDeposit(String totalFixedDeposit) {
        this.TotalFixedDeposit.setText(totalFixedDeposit);
    }

    /**
     * @return the sortCode
     */
    public String getSortCode() {
        return this.SortCode.getText();
    }

    /**
     * @param sortCode the sortCode to set
     */
    public void setSortCode(String sortCode) {
        // Value under the sort code caption in the fixed, notice and call deposit grids.
        this.SortCode.setText(sortCode);
    }

    public String getClearedBalance() {
        return clearedBalance.getText();
    }

    public void setClearedBalance(String clearedBalanceValue)
    {
        // Not-available text and empty values are shown as given. When the currency text is empty,
        // the amount is also shown unformatted, which avoids the substring call.
        if (!NOT_AVAILABLE.equals(clearedBalanceValue) && !"".equals(clearedBalanceValue))
        {
            if (!"".equals(getCurrencyCode()))
            {
                clearedBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(
                        clearedBalanceValue, getCurrencyCode().substring(0, 3)));
            } else
                clearedBalance.setText(clearedBalanceValue);
        } else
            clearedBalance.setText(clearedBalanceValue);

        //Set the cleared balance label its actual size if balance text is only a small string.
        if (clearedBalance.getText() != null && !clearedBalance.getText().equals("")
                && clearedBalance.getText().length() + 2 < lblClearedBalance.getText().length()
                && clearedBalance.getText().length() < fieldSize / 2) {
            // Same shrink rule as the opening balance. For example, fieldSize 192 gives 192 - 48 =
            // 144 wide.
            int size = fieldSize - (fieldSize / 4);
            this.setCustomLabelSizes(clearedBalance, size, 17);
        }
    }

    public String getLblIntradayBalance()
    {
        return lblIntradayBalance.getText();
    }

    public void setLblIntradayBalance(String lblIntradayBalance)
    {
        // Overrides the caption built by setIntradayBalanceDate until that method is called again.
        this.lblIntradayBalance.setText(lblIntradayBalance);
    }

    public String getLblFinalbalanceValue()
    {
        return lblFinalbalanceValue.getText();
    }

    public void setLblFinalbalanceValue(String lblFinalbalanceValue)
    {
        // Writes raw text, bypassing the formatting and resizing done by setFinalBalance.
        this.lblFinalbalanceValue.setText(lblFinalbalanceValue);
    }

    public String getBranchName() {
        return branchName.getText();
    }

    public void setBranchName(String branchName) {
        // Shown in the fixed, notice and call deposit grids.
        this.branchName.setText(branchName);
    }

    public String getBalance() {
        return balance.getText();
    }

    public void setBalance(String balance) {
        // Formats unless the value is the not-available text or empty. This label is the closing
        // balance value in the deposit grids.
        if (!NOT_AVAILABLE.equals(balance) && !"".equals(balance))
            this.balance.setText(CurrencyDetails.getInstance().getFormattedAmount(
                    balance, getCurrencyCode().substring(0, 3)));
        else
            this.balance.setText(balance);
    }

    public String getSelectedAccountType()
    {
        return selectedAccountType;
    }

    public void setSelectedAccountType(String selectedAccountType)
    {
        this.selectedAccountType = selectedAccountType;
    }

    public String getAccountTypeShortDesc() {
        return accountTypeShortDesc;
    }

    public void setAccountTypeShortDesc(String accountTypeShortDesc) {
        // Selects the layout branch at the next layoutComponents call. Loan and business credit
        // card values match ignoring case; the three deposit values must match exactly.
        this.accountTypeShortDesc = accountTypeShortDesc;
    }

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public void setAccountTypeCode(String accountTypeCode)
    {
        this.accountTypeCode = accountTypeCode;
    }

    public String getAccountNumberRef() {
        return accountNumberRef.getText();
    }

    public void setAccountNumberRef(String accountNumberRef) {
        // The value placed under the reference number caption in the non-default loan grid.
        this.accountNumberRef.setText(accountNumberRef);
    }

    public String getValueDate() {
        return valueDate.getText();
    }

    public void setValueDate(String valueDate) {
        // Shown in column 2 of the non-default loan grid, under the value date caption.
        this.valueDate.setText(valueDate);
    }

    public BigDecimal getAvailableBalanceAmount() {
        return availableBalanceAmount;
    }

    public void setAvailableBalanceAmount(BigDecimal availableBalanceAmount) {
        // Sets the numeric copy directly. The label keeps its text until setAvailableBalance is
        // called again.
        this.availableBalanceAmount = availableBalanceAmount;
    }

    public String getSummaryPanelType() {
        return summaryPanelType;
    }

    public void setSummaryPanelType(String summaryPanelType) {
        // Read only for loan accounts. LOAN_DEFAULT, compared ignoring case, switches to
        // setupDefaultLAPanel at the next layout and hides the interim column.
        this.summaryPanelType = summaryPanelType;
    }
}
