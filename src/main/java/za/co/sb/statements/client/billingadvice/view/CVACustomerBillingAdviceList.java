/*
 * Shows a customer's billing advices in a searchable table. It builds a filter panel, fills a
 * currency combo from the "LoadCurrencies" flow call and turns the filter values into a query for
 * the "BillingAdviceList" flow call. Each load (at start, on return, on search and on reset) goes
 * through loadBillingAdviceDetails, which stores the result in billingAdviceListTO; notifyAction
 * later reads that list by row index. Rows are turned into Data maps before being set on the
 * table, and an empty result shows the message key held in msg. setup must run before any load,
 * because getFilters reads the text fields directly.
 */
package za.co.sb.statements.client.billingadvice.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.NumberRangePanel;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.StateAwareField;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.reference.to.CurrencyListTO;
import za.co.sb.core.reference.to.CurrencyTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceListQueryTO;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceListTO;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceTO;

/**
 * This class is used to view the Billing advice List.
 */
public class CVACustomerBillingAdviceList extends SBPanel implements ScreenComponent {
    
    private static final long serialVersionUID = -8120070596802388653L;
    /**
     * Width in pixels shared by the billing advice id, sort code, currency and BIC fields.
     */
    private final int TEXT_WIDTH = 130;
    private SBPanel pnlMain = null;
    private SBPanel pnlTop = null;
    private SBTextField txtBillingAccountNumber = null;
    private SBTextField txtSortCode = null;
    private SBJComboBox cbxCurrency;
    private SBTextField txtBic = null;
    private NumberRangePanel amountRangePnl = null;
    private SBIntegerFormattedField txtBillingAdviceId = null;
    Date initialFromDate = null;
    Date initialToDate = null;
    private SBDateRangePanel pnlValueDateRange = null;
    private BillingAdviceTO billingAdviceTO = null;
    private BillingAdviceListTO billingAdviceListTO = null;
    private SBI18NButton buttonSearch = null;
    private SBI18NButton buttonReset = null;
    private SBScrollableTable3 tblCVACustomerBillingAdviceList = null;
    /**
     * Titled border around the search panel; its title comes from the resource key.
     */
    private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INISearchBillingAdvice");
    private String className = CVACustomerBillingAdviceList.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private SBI18NLabel lblAll = new SBI18NLabel("INIall");
    private SBPanel buttonPanel = null;
    /**
     * Message key shown by populateBillingAdviceListTable when the table has no visible rows; the
     * search listener sets it back to this same key before each fill.
     */
    private String msg = "gMSGnoMatchingResults";
    /**
     * Trimmed currency codes from the last fetchInitializationData, sorted without regard to case,
     * in the order they were added to the combo.
     */
    private List<String> curencyList = null;
    /**
     * Id of the row last double-clicked, as text; set together with billingAdviceTO in
     * notifyAction.
     */
    private String billingAdviceId;
    
    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
     */
    @Override
    public void initializeAndLayoutComponents() {
        
        // Builds the table and the filter panel and adds the listeners; every later load needs
        // these fields to exist.
        setup();
    }
    
    /**
     * This method is responsible for fetching the TransferObject objects needed at screen initialization.
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
     */
    
    @Override
    public Object fetchInitializationData() {
        
        log.logp(Level.FINE, className, "fetchInitializationData", "Entering in to fetchInitializationData");
        
        // Fetches the currency list through the flow controller with no query object; the result
        // is cast directly, so a different type would throw ClassCastException here.
        CurrencyListTO currencyListTO = (CurrencyListTO) FlowFactory.getInstance().getFlowController().getTO(
                                                                                                             "LoadCurrencies",
                                                                                                             null);
        curencyList = new ArrayList<String>();
        List currencyTOs = currencyListTO.getCurrencies();
        // The combo is filled only when more than one currency comes back, so an empty or
        // one-entry list leaves it without items and the currency filter stays blank.
        if (null != currencyTOs && currencyTOs.size() > 1) {
            Iterator iterator = currencyTOs.iterator();
            while (iterator.hasNext()) {
                CurrencyTO currencyTO = (CurrencyTO) iterator.next();
                curencyList.add(currencyTO.getCurrencyCode().trim());
            }
            // Sorting ignores case, so "usd" and "USD" would sort next to each other rather than
            // lowercase after uppercase.
            Collections.sort(curencyList, String.CASE_INSENSITIVE_ORDER);
            for (int j = 0; j < curencyList.size(); j++) {
                // getCbxCurrency creates the combo if needed, so the direct field use on the next
                // line sees a non-null combo when this branch runs.
                getCbxCurrency().addItem(curencyList.get(j));
            }
            // Index -1 leaves no currency selected, so getCurrencyValue returns "" and the first
            // query is not filtered by currency.
            cbxCurrency.setSelectedIndex(-1);
            
        }
        
        log.logp(Level.FINE, className, "fetchInitializationData", "Exiting from fetchInitializationData");
        
        // Runs the first query with whatever the filter fields hold at this point; its result is
        // handed to setInitializationDataOnScreen.
        return loadBillingAdviceDetails();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
     */
    
    @Override
    public void setInitializationDataOnScreen(Object objectFromFetch) {
        
        // The object is expected to be the list returned by fetchInitializationData; a null here
        // would throw when getBillingAdvices is called.
        BillingAdviceListTO billingAdviceListTO = (BillingAdviceListTO) objectFromFetch;
        populateBillingAdviceListTable(billingAdviceListTO.getBillingAdvices());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchNotifyReturnData(java.lang.String)
     */
    
    @Override
    public Object fetchNotifyReturnData(String originatingFlowActionKey) {
        
        // Reloads with the current filter values when the screen is returned to, so the table
        // reflects any change made on another screen.
        return loadBillingAdviceDetails();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * za.co.sb.core.client.components.navigation.ScreenComponent#setNotifyReturnDataOnScreen(java.lang.String,
     * java.lang.Object)
     */
    
    @Override
    public void setNotifyReturnDataOnScreen(String originatingFlowActionKey, Object dataFromFetch) {
        
        super.setNotifyReturnDataOnScreen(originatingFlowActionKey, dataFromFetch);
        // Builds the rows inline rather than through populateBillingAdviceListTable. It adds no
        // BillingAdviceEntityKey column, does not clear the screen message and shows no no-results
        // message.
        BillingAdviceListTO billingAdviceListTO = (BillingAdviceListTO) dataFromFetch;
        List<Data> dataListForBillingAdvices = new ArrayList<>();
        // A null list, or one with no advices, gives an empty data list, so the table is cleared
        // rather than left with old rows.
        if (billingAdviceListTO != null && billingAdviceListTO.getBillingAdvices().size() > 0) {
            Iterator iterator = billingAdviceListTO.getBillingAdvices().iterator();
            while (iterator.hasNext()) {
                BillingAdviceTO billingadviceTO = (BillingAdviceTO) iterator.next();
                Data data = new DataImpl();
                // Every value is stored as text, so numeric ids and amounts pass through
                // String.valueOf, and a null amount becomes the text "null".
                data.addValue("BillingAdviceId", String.valueOf(billingadviceTO.getBillingAdviceId()));
                data.addValue("AccountNumber", billingadviceTO.getBillingAccountNumber());
                data.addValue("SortCode", billingadviceTO.getSortCode());
                data.addValue("BicSwift", billingadviceTO.getSwiftBic());
                data.addValue("Currency", billingadviceTO.getCurrency());
                data.addValue("Amount", String.valueOf(billingadviceTO.getAmount()));
                data.addValue("Period", getPeriod(billingadviceTO.getBillingAdviceDate()));
                dataListForBillingAdvices.add(data);
            }
        }
        // Row order matches the order of the advice list, which notifyAction relies on when it
        // maps a model row back to a list entry.
        tblCVACustomerBillingAdviceList.getSBTable3().setData(dataListForBillingAdvices);
    }
    
    /* (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeScreen()
     */
    @Override
    public void initializeScreen() {
        
    }
    
    /**
     * The setup methods calls the initialiseComponents() method respectively and forms all the various container
     * objects into the main outer container.
     */
    protected void setup() {
        
        log.logp(Level.FINE, className, "setup", "Entering into CVACustomerBillingAdviceList.Setup() method");
        
        initialiseComponents();
        // A one-cell grid makes the single main panel fill this component.
        setLayout(new GridLayout(1, 1));
        // getSBPanel reads tblCVACustomerBillingAdviceList, so initialiseComponents must run first
        // or a null table would be added.
        add(getSBPanel());
        // Listeners are added last because addListeners uses buttonSearch and buttonReset
        // directly, and these are created while getSBPanel builds the filter panel.
        addListeners();
        
        log.logp(Level.FINE, className, "setup", "Exiting from CVACustomerBillingAdviceList.Setup() method");
    }
    
    /**
     * This method is responsible for initializing the various input components and constructing the SBScrollableTabale3
     * component in the screen.
     */
    
    private void initialiseComponents() {
        
        log.logp(Level.FINE, className, "setup",
                "Entering into CVACustomerBillingAdviceList.initialiseComponents() method");
        
        // The table definition is read from the class path through the thread's context class
        // loader; getResourceAsStream returns null if the resource is not found.
        final InputStream inputStream = Thread.currentThread().
                                               getContextClassLoader().
                                               getResourceAsStream("stat_cvaCustomerBillingAdviceListTable.xml");
        
        tblCVACustomerBillingAdviceList = new SBScrollableTable3(new SBTable3(inputStream));
        // The list border takes its title from the resource key returned by getListBorderTitle.
        tblCVACustomerBillingAdviceList.setBorder(new SBI18NTitledBorder(getListBorderTitle()));
        log.logp(Level.FINE, className, "setup",
                "Exiting from CVACustomerBillingAdviceList.initialiseComponents() method");
    }
    
    /**
     * This method is responsible to display the border title for the list.
     * 
     * @return captionResourceKey
     */
    
    private String getListBorderTitle() {
        
        return "INIcustomerBillingAdviceList";
        
    }
    
    /**
     * This method defines the SBPanel pnlMain.
     * 
     * @return SBPanel, the pnlMain object.
     */
    private SBPanel getSBPanel() {
        
        log.logp(Level.FINE, className, "getSBPanel",
                "Entering into CVACustomerBillingAdviceList.getSBPanel() method");
        
        // The panel is built only once; later calls return the same instance.
        if (pnlMain == null) {
            GridBagConstraints tblCustomerListConstraints = new GridBagConstraints();
            // The table sits in row 2 and fills both ways with weight 1.0, so it takes all spare
            // width and height.
            tblCustomerListConstraints.insets = new Insets(10, 15, 10, 10);
            tblCustomerListConstraints.gridy = 2;
            tblCustomerListConstraints.ipadx = 0;
            tblCustomerListConstraints.ipady = 0;
            tblCustomerListConstraints.fill = GridBagConstraints.BOTH;
            tblCustomerListConstraints.weightx = 1.0;
            tblCustomerListConstraints.weighty = 1.0;
            tblCustomerListConstraints.gridx = 0;
            
            GridBagConstraints pnlTopConstraints = new GridBagConstraints();
            // The filter panel sits in row 1 across two columns with vertical weight 0, so it
            // keeps its preferred height and only stretches across.
            pnlTopConstraints.insets = new Insets(4, 15, 7, 13);
            pnlTopConstraints.gridy = 1;
            pnlTopConstraints.anchor = GridBagConstraints.NORTHWEST;
            pnlTopConstraints.gridwidth = 2;
            pnlTopConstraints.fill = GridBagConstraints.HORIZONTAL;
            pnlTopConstraints.weightx = 1.0;
            pnlTopConstraints.weighty = 0.0;
            pnlTopConstraints.gridx = 0;
            
            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());
            // If building the filter panel throws, the failure is logged and the table is still
            // added, leaving a screen with no search fields.
            try {
                pnlMain.add(getPnlsearch(), pnlTopConstraints);
            } catch (TanzaniteBusinessException e) {
                log.log(Level.WARNING, "A TanzaniteBusinessException has occured inside "
                        + "CVACustomerBillingAdviceList.getSBPanel()",
                        e);
            }
            pnlMain.add(tblCVACustomerBillingAdviceList, tblCustomerListConstraints);
        }
        
        log.logp(Level.FINE, className, "getSBPanel",
                "Exiting from CVACustomerBillingAdviceList.getSBPanel() method");
        return pnlMain;
    }
    
    /**
     * This method defines the SBPanel pnlTop.
     * 
     * @return SBPanel, the pnlTop object.
     * @throws TanzaniteBusinessException
     */
    private SBPanel getPnlsearch() throws TanzaniteBusinessException {
        
        // Built lazily once; each field getter also creates its component on first use, so the
        // same instances are reused by getFilters and reset.
        if (pnlTop == null) {
            
            pnlTop = new SBPanel();
            pnlTop.setLayout(new GridBagLayout());
            
            pnlTop.setBorder(borderFilter);// Searchparameters.
            
            FluentGridBagHelper helper = new FluentGridBagHelper(pnlTop);
            
            // Each StateAwareField pairs an input component with a caption taken from its resource
            // key.
            StateAwareField lblBillingAdviceId = new StateAwareField("lblBillingAdviceId",
                                                                    gettxtBillingAdviceId(),
                                                                    false,
                                                                    FillBehavior.NONE,
                                                                    "INIbillingAdviceId");
            
            StateAwareField lblBillingAccountNumber = new StateAwareField("lblBillingAccountNumber",
                                                                         gettxtBillingAccountNumber(),
                                                                         false,
                                                                         FillBehavior.NONE,
                                                                         "INIbillingAccountNumber");
            
            StateAwareField lblCurrency = new StateAwareField("lblCurrency",
                                                             getCbxCurrency(),
                                                             false,
                                                             FillBehavior.NONE,
                                                             "INIcurrency");
            
            StateAwareField lblSortCode = new StateAwareField("lblSortCode",
                                                             gettxtSortCode(),
                                                             false,
                                                             FillBehavior.NONE,
                                                             "INIsortCode");
            StateAwareField lblBic = new StateAwareField("lblBic",
                                                        gettxtBic(),
                                                        false,
                                                        FillBehavior.NONE,
                                                        "INIbicSwift");
            
            // Currency and sort code share one cell through a nested panel, so the third row lines
            // up with the two cells above it.
            SBPanel currencySortCodePanel = new SBPanel();
            FluentGridBagHelper currencySortCodeHelper = new FluentGridBagHelper(currencySortCodePanel);
            currencySortCodeHelper.weightX(1).weightY(1).
                add(lblCurrency).
                add(lblSortCode);
            
            // Lays out four rows: id and account number; amount range and period; currency with
            // sort code and BIC; then the buttons, indented 10 pixels.
            helper.
                anchorNW().
                weightY(1).
                weightX(1).
                add(lblBillingAdviceId).
                add(lblBillingAccountNumber).
                newRow().
                add(getAmountRangePnl()).
                add(getPnlValueDateRange()).
                newRow().
                add(currencySortCodePanel).
                add(lblBic).
                newRow().
                insetLeft(10).
                add(getButtonPanel());
            
        }
        
        return pnlTop;
        
    }
    
    public SBDateRangePanel getPnlValueDateRange() {
        
        if (pnlValueDateRange == null) {
            // The period range is built with its caption key, a null, the current time and the
            // server time zone.
            pnlValueDateRange = new SBDateRangePanel("INIperiod", null, new Date(), SBTimeZones.SERVER);
            
        }
        return pnlValueDateRange;
    }
    
    private SBPanel getButtonPanel() {
        
        if (buttonPanel == null) {
            buttonPanel = new SBPanel();
            // BoxLayout must be given the container it lays out; the field was assigned on the
            // line above, so this getButtonPanel call returns that same panel instead of
            // recursing.
            buttonPanel.setLayout(new BoxLayout(getButtonPanel(), BoxLayout.X_AXIS));
            buttonPanel.add(getBtnSearch(), null);
            // A fixed 10-pixel strut keeps the search and reset buttons apart.
            buttonPanel.add(Box.createHorizontalStrut(10));
            buttonPanel.add(getBtnReset(), null);
            
        }
        return buttonPanel;
    }
    
    private SBTextField gettxtBillingAccountNumber() {
        
        if (txtBillingAccountNumber == null) {
            txtBillingAccountNumber = new SBTextField("txtBillingAccountNumber");
            // The account number field is wider (275) than the other text fields, which use
            // TEXT_WIDTH.
            CVACustomerBillingAdviceUtility.setSBComponetsDimension(txtBillingAccountNumber, 275);
            
        }
        return txtBillingAccountNumber;
    }
    
    private SBTextField gettxtSortCode() {
        
        if (txtSortCode == null) {
            txtSortCode = new SBTextField(9);
            CVACustomerBillingAdviceUtility.setSBComponetsDimension(txtSortCode, TEXT_WIDTH);
            
        }
        return txtSortCode;
    }
    
    public SBJComboBox getCbxCurrency() {
        
        if (cbxCurrency == null) {
            cbxCurrency = new SBJComboBox();
            // Uses this class's own static sizing method, unlike the other fields, which call
            // CVACustomerBillingAdviceUtility.
            setSBComponetsDimension(cbxCurrency, TEXT_WIDTH);
        }
        
        return cbxCurrency;
    }
    
    private SBTextField gettxtBic() {
        
        if (txtBic == null) {
            txtBic = new SBTextField("txtBic");
            CVACustomerBillingAdviceUtility.setSBComponetsDimension(txtBic, TEXT_WIDTH);
            
        }
        return txtBic;
    }
    
    public NumberRangePanel getAmountRangePnl() {
        
        if (amountRangePnl == null) {
            amountRangePnl = new NumberRangePanel();
            // All four size properties are set to 280 by 75, so layout managers cannot stretch or
            // shrink the range panel.
            amountRangePnl.setPreferredSize(new Dimension(280, 75));
            amountRangePnl.setMaximumSize(new Dimension(280, 75));
            amountRangePnl.setMinimumSize(new Dimension(280, 75));
            amountRangePnl.setSize(new Dimension(280, 75));
            // Both amount fields accept at most 18 characters.
            amountRangePnl.getTxtFromAmount().setMaxLength(18);
            amountRangePnl.getTxtToAmount().setMaxLength(18);
        }
        return amountRangePnl;
    }
    
    private SBIntegerFormattedField gettxtBillingAdviceId() {
        
        if (txtBillingAdviceId == null) {
            txtBillingAdviceId = new SBIntegerFormattedField(15);
            CVACustomerBillingAdviceUtility.setSBComponetsDimension(txtBillingAdviceId, TEXT_WIDTH);
            
        }
        return txtBillingAdviceId;
    }
    
    private SBI18NButton getBtnSearch() {
        
        if (buttonSearch == null) {
            buttonSearch = new SBI18NButton("INIsearch");
            // Both buttons have a preferred size of 85 by 35.
            buttonSearch.setPreferredSize(new Dimension(85, 35));
        }
        return buttonSearch;
    }
    
    private SBI18NButton getBtnReset() {
        
        if (buttonReset == null) {
            buttonReset = new SBI18NButton("INIreset");
            buttonReset.setPreferredSize(new Dimension(85, 35));
        }
        return buttonReset;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#removeMessage()
     */
    
    @Override
    public void removeMessage() {
        
        // Clears the screen message when the framework asks for it.
        resetMessage();
        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyReturn(java.lang.String)
     */
    
    @Override
    public void notifyReturn(String notifyReturnData) {
        
        // Only a non-null, non-empty return key clears the message; an empty one leaves it in
        // place.
        if (notifyReturnData != null && !notifyReturnData.equals("")) {
            resetMessage();
        }
    }
    
    public String getI18NAll() {
        // Returns the translated text of the "INIall" label.
        return lblAll.getText();
    }
    
    public void reset() {
        
        // Every filter field is used directly here, so reset must only be called after setup has
        // built the filter panel.
        resetMessage();
        txtBillingAccountNumber.setText("");
        txtSortCode.setText("");
        if (cbxCurrency.getItemCount() > 0) {
            cbxCurrency.setSelectedIndex(0);
        }
        txtBic.setText("");
        getAmountRangePnl().reset();
        getPnlValueDateRange().reset();
        txtBillingAdviceId.setText("");
        // Column order and sort are restored, so the view order matches the model order again
        // after the reload.
        tblCVACustomerBillingAdviceList.getSBTable3().resetColumnOrder();
        tblCVACustomerBillingAdviceList.getSBTable3().resetSort();
        cbxCurrency.setSelectedIndex(-1);
        // Fields are cleared before this call, so the reload queries with only the customer key
        // and blank filters, each sent as null.
        populateBillingAdviceListTable(loadBillingAdviceDetails().getBillingAdvices());
    }
    
    /**
     * (non-Javadoc)
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
     */
    
    @Override
    public void notifyAction(String actionKey) {
        
        if (null != actionKey && !"".equals(actionKey)) {
            // Only the double-click action is handled; any other key, null or empty key does
            // nothing.
            if ("DoubleClickAction".equals(actionKey)) {
                int selectedRow = tblCVACustomerBillingAdviceList.getSBTable3().getSelectedRow();
                if (selectedRow != -1) {
                    // The selected view row is converted to a model row because sorting can
                    // reorder the view. Example: if view row 0 shows model row 3, entry 3 of the
                    // last loaded advice list is taken.
                    int modelRow = tblCVACustomerBillingAdviceList.getSBTable3().convertRowIndexToModel(selectedRow);
                    // Depends on billingAdviceListTO still being the list that filled the table,
                    // since model rows are indexed in that list's order.
                    BillingAdviceTO billingAdviceTO = (BillingAdviceTO) billingAdviceListTO.getBillingAdvices()
                            .get(modelRow);
                    setBillingAdviceTO(billingAdviceTO);
                    // The numeric id is stored as text, for example 12345 becomes "12345".
                    setBillingAdviceId(Long.toString(billingAdviceTO.getBillingAdviceId()));
                }
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
     */
    
    @Override
    public AbstractCRUDTO getCRUDTO() {
        
        // This screen provides no CRUD object.
        return null;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#setCRUDTO(za.co.sb.core.to.TransferObject)
     */
    
    @Override
    public void setCRUDTO(TransferObject transferObject) {
        
    }
    
    private BillingAdviceListTO loadBillingAdviceDetails() {
        
        // Every load goes through here. The filters are built at call time, and the result is kept
        // in billingAdviceListTO for later row lookups.
        billingAdviceListTO = (BillingAdviceListTO) FlowFactory.getInstance().getFlowController().
                                                                getTO("BillingAdviceList", getFilters());
        
        // Assigns the same field again through the setter, so the stored and returned lists are
        // the same object.
        setBillingAdviceListTO(billingAdviceListTO);
        return billingAdviceListTO;
        
    }
    
    /**
     * Builds the billing advice query from the values entered in the search panel.
     * 
     * @return the query with the customer key and the filled in filters
     */
    public BillingAdviceListQueryTO getFilters() {
        
        // Each call builds a fresh query, and every filter left blank is set explicitly to null
        // rather than left at the object's default.
        BillingAdviceListQueryTO billingadviceListQueryTO = new BillingAdviceListQueryTO();
        // The below line sets the customer key.
        billingadviceListQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
        
        // Values are trimmed before the check and before use, so "  ABC " is sent as "ABC" and a
        // field holding only spaces counts as empty.
        if (!txtBillingAccountNumber.getText().trim().equals("")) {
            billingadviceListQueryTO.setBillingAccountNumber(txtBillingAccountNumber.getText().trim());
        }
        else {
            billingadviceListQueryTO.setBillingAccountNumber(null);
        }
        
        if (!txtSortCode.getText().trim().equals("")) {
            billingadviceListQueryTO.setSortCode(txtSortCode.getText().trim());
        }
        else {
            billingadviceListQueryTO.setSortCode(null);
        }
        // An empty currency value means no selection (index -1), and it is sent as null.
        if (!getCurrencyValue().equals("")) {
            billingadviceListQueryTO.setCurrrency(getCurrencyValue());
        }
        
        else {
            billingadviceListQueryTO.setCurrrency(null);
            
        }
        
        if (!txtBic.getText().trim().equals("")) {
            billingadviceListQueryTO.setShiftBic(txtBic.getText().trim());
        }
        
        else {
            billingadviceListQueryTO.setShiftBic(null);
            
        }
        
        // The id text is parsed as a long, for example " 12345 " becomes 12345L; text that is not
        // a whole number throws NumberFormatException out of this method.
        if ((gettxtBillingAdviceId() != null) && !gettxtBillingAdviceId().getText().trim().equals("")) {
            billingadviceListQueryTO.setBillingAdviceId(Long.parseLong(gettxtBillingAdviceId().getText().trim()));
        }
        else {
            billingadviceListQueryTO.setBillingAdviceId(null);
            
        }
        
        // Amounts are parsed with Double.valueOf, for example "100.50" becomes 100.5; text that is
        // not a number throws NumberFormatException.
        if ((getAmountRangePnl().getFromAmount() != null) && !getAmountRangePnl().getFromAmount().trim().equals("")) {
            billingadviceListQueryTO.setFromAmount(Double.valueOf(getAmountRangePnl().getFromAmount().trim()));
        }
        else {
            billingadviceListQueryTO.setFromAmount(null);
            
        }
        
        if ((getAmountRangePnl().getToAmount() != null) && !getAmountRangePnl().getToAmount().trim().equals("")) {
            billingadviceListQueryTO.setToAmount(Double.valueOf(getAmountRangePnl().getToAmount().trim()));
        }
        else {
            billingadviceListQueryTO.setToAmount(null);
            
        }
        
        // If reading either date throws, the exception is logged, and any date not yet set is left
        // as the query object holds it; the rest of the query is still returned.
        try {
            if ((getPnlValueDateRange().getFromDate() != null)) {
                billingadviceListQueryTO.setFromDate((getPnlValueDateRange().getFromDate()));
            }
            else {
                billingadviceListQueryTO.setFromDate(null);
                
            }
            
            if ((getPnlValueDateRange().getToDate() != null)) {
                billingadviceListQueryTO.setToDate((getPnlValueDateRange().getToDate()));
            }
            else {
                billingadviceListQueryTO.setToDate(null);
                
            }
        } catch (TanzaniteBusinessException tbe) {
            log.log(Level.WARNING, "A TanzaniteBusinessException has occured inside "
                    + "CVACustomerBillingAdviceList.getFilters()",
                    tbe);
        }
        
        return billingadviceListQueryTO;
    }
    
    public String getCurrencyValue() {
        // Index -1 maps to "" so callers can test for no selection with a string compare;
        // otherwise the selected item is cast to String.
        if (cbxCurrency.getSelectedIndex() == -1) {
            return "";
        }
        else {
            return (String) (cbxCurrency.getSelectedItem());
        }
    }
    
    /**
     * This method is responsible for adding the listeners for the controls.
     */
    protected void addListeners() {
        
        // The search runs in three steps: validation on setup, the query in the background, then
        // the table fill in updateScreen.
        buttonSearch.addActionListener(new ThreadedActionListener() {
            
            @Override
            public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                
                super.setupForBackgroundTask(actionContext);
                resetMessage();
                // The result of validateScreen is returned, so validation messages make this step
                // return false.
                return validateScreen("Search");
            }
            
            @Override
            public Object performBackgroundTask(ThreadedActionContext actionContext) {
                
                super.performBackgroundTask(actionContext);
                
                // The query reads the filter fields from the background step.
                return loadBillingAdviceDetails();
            }
            
            @Override
            public void updateScreen(ThreadedActionContext actionContext) {
                
                super.updateScreen(actionContext);
                // The background result is cast back to the list type; a null result would throw
                // when its advices are read.
                BillingAdviceListTO billingadvicelistTO = (BillingAdviceListTO) actionContext.getResultOfBackgroundTask();
                // Puts the no-results key back to its default before the table is filled.
                msg = "gMSGnoMatchingResults";
                populateBillingAdviceListTable(billingadvicelistTO.getBillingAdvices());
                
            }
        });
        
        buttonReset.addActionListener(new ActionListener() {
            
            /**
             * Asks for confirmation and resets the screen when the first option is chosen.
             * 
             * @param event the button event
             */
            public void actionPerformed(ActionEvent event) {
                
                // The option keys are shown in this order, so a return value of 0 means the first
                // option, "INIreset".
                String[] options = { "INIreset", "INIcancel" };
                int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNreset",
                                                                           "INIwarning",
                                                                           0,
                                                                           2,
                                                                           options);
                // Any other return value, including cancel, leaves the screen unchanged.
                if (returnValue == 0) {
                    reset();
                }
                
            }
            
        });
    }
    
    /**
     * Turns each advice into a Data row keyed by column name. It also stores the entity key, then
     * shows a message if nothing is visible.
     */
    private void populateBillingAdviceListTable(List<BillingAdviceListTO> billingadviceList) {
        
        List<Data> dataListForBillingAdvices = new ArrayList<>();
        // A null or empty list gives an empty data list, which clears the table.
        if (billingadviceList != null && billingadviceList.size() > 0) {
            Iterator iterator = billingadviceList.iterator();
            while (iterator.hasNext()) {
                BillingAdviceTO billingadviceTO = (BillingAdviceTO) iterator.next();
                Data data = new DataImpl();
                data.addValue("BillingAdviceId", String.valueOf(billingadviceTO.getBillingAdviceId()));
                data.addValue("AccountNumber", billingadviceTO.getBillingAccountNumber());
                data.addValue("SortCode", billingadviceTO.getSortCode());
                data.addValue("BicSwift", billingadviceTO.getSwiftBic());
                data.addValue("Currency", billingadviceTO.getCurrency());
                data.addValue("Amount", String.valueOf(billingadviceTO.getAmount()));
                data.addValue("Period", getPeriod(billingadviceTO.getBillingAdviceDate()));
                // The entity key is kept in the row as text alongside the displayed columns.
                data.addValue("BillingAdviceEntityKey", String.valueOf(billingadviceTO.getEntityKey()));
                dataListForBillingAdvices.add(data);
            }
        }
        tblCVACustomerBillingAdviceList.getSBTable3().setData(dataListForBillingAdvices);
        // Any earlier message is cleared before the empty check, so only the latest fill decides
        // what is shown.
        resetMessage();
        // Counts rows visible through the sorter after setData; with zero rows the message key in
        // msg is set.
        if (tblCVACustomerBillingAdviceList.getSBTable3().getSorter().getViewRowCount() == 0) {
            SBMessage[] message = new SBMessage[1];
            message[0] = new SBMessage(1, msg);
            setMessage(message[0]);
        }
        
    }
    
    /**
     * Returns the list from the last load, which is also the list notifyAction indexes into.
     */
    public BillingAdviceListTO getBillingAdviceListTO() {
        return billingAdviceListTO;
    }
    
    public void setBillingAdviceListTO(BillingAdviceListTO billingAdviceListTO) {
        this.billingAdviceListTO = billingAdviceListTO;
    }
    
    /**
     * Holds the advice last chosen by double-click; it is null until a row is double-clicked.
     */
    public void setBillingAdviceTO(BillingAdviceTO billingadviceTO) {
        this.billingAdviceTO = billingadviceTO;
    }
    
    public BillingAdviceTO getBillingAdviceTO() {
        return billingAdviceTO;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * za.co.sb.core.client.components.navigation.ScreenComponent#overrideIssues(java.lang.String, java.util.List)
     */
    @Override
    public boolean overrideIssues(String issuesDisplayed, List<IssueTO> issues) {
        
        // Only a non-empty issue list is checked; null or empty lists are left alone.
        if (issues != null && issues.size() > 0) {
            // When the list holds the ApplicationSecurity issue with code 40300, it is emptied and
            // replaced by a single screen message.
            if (IssueFinder.hasIssue("ApplicationSecurity", "40300", issues)) {
                resetMessage();
                issues.clear();
                SBMessage messageSuccess = new SBMessage(0, "gERRNoDataAccessPermission");
                setMessage(messageSuccess);
            }
        }
        // Returns false whether or not issues were found or changed.
        return false;
    }
    
    public String getBillingAdviceId() {
        return billingAdviceId;
    }
    
    public void setBillingAdviceId(String billingAdviceId) {
        this.billingAdviceId = billingAdviceId;
    }
    
    /**
     * Fixes a component to the given width and a height of 22 by setting preferred, maximum,
     * minimum and current size to the same value.
     */
    public synchronized static void setSBComponetsDimension(JComponent component, int WIDTH) {
        
        component.setPreferredSize(new Dimension(WIDTH, 22));
        component.setMaximumSize(new Dimension(WIDTH, 22));
        component.setMinimumSize(new Dimension(WIDTH, 22));
        component.setSize(new Dimension(WIDTH, 22));
    }
    
    /**
     * This method is used to generate the period
     * @param date
     * @return 
     */
    private String getPeriod(Date date) {
        
        // "MMMMM" gives the full month name in the default locale, followed by the four-digit
        // year; a null date would throw from format.
        String pattern = "MMMMM yyyy";
        // A new formatter is created on each call, so rows never share one SimpleDateFormat
        // instance.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
    
    /**
     * This method is used to validate the date range and amount range.
     */
    public boolean validateScreen(String value) { 
        
        // Only the "Search" value is validated; any other value returns true without checks.
        if ("Search".equals(value)) {
            resetMessage();
            // Future dates are disallowed for both ends of the period before the range is
            // validated.
            getPnlValueDateRange().setAllowFutureFromDate(false);
            getPnlValueDateRange().setAllowFutureToDate(false);
            List<SBMessage> messageList = new ArrayList<SBMessage>();
            // Amount range problems give at most one message; a null return means the range
            // passed.
            SBMessage amountRangeMsg = getAmountRangePnl().validateRange();
            if (null != amountRangeMsg) {
                messageList.add(amountRangeMsg);
            }
            try {
                // If date validation throws, the exception is logged and no date messages are
                // added, so the search can still go ahead.
                messageList.addAll(getPnlValueDateRange().validateFieldValues());
            } catch (TanzaniteBusinessException tbe) {
                log.log(
                        Level.WARNING,
                        "A TanzaniteBusinessException has occured inside "
                                + "CVACustomerBillingAdviceList.validateScreen(String)",
                        tbe);
            }
            if (!messageList.isEmpty()) {
                setMessages(messageList);
            }
            // Returns true only when neither the amount nor the date checks added a message.
            return messageList.isEmpty();
        }
        return true;
    }
}// End of CVACustomerBillingAdviceList class
