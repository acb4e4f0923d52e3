package za.co.sb.statements.client.statementsDateRange;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.tooltip.factory.ToolTipFactory;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class StatementsSBDateRangePanel extends SBPanel {

    /** serial version uid */
    private static final long serialVersionUID = 3488233316104064915L;
    
    private StatementsSBCalendarTextField fromCalendarTextField = null;
    private StatementsSBCalendarTextField toCalendarTextField = null;
    
    /** Panel loaded with a titled border containing two date fields: a to date and a from date */
    protected SBPanel datesPanel = null;
    
    protected String headingKey = "";
    
    private Date fromDate = null;    
    private Date toDate = null;    
    private Date startToDate = null;
    private Date startFromDate = null;
    
    protected boolean isMandatory = false;
    
    private SBTimeZones timeZone;
    
    /**
     * Flag to control whether the panel will allow the setting of a From Date
     * in the future or not.  Defaults to true
     */
    private boolean allowFutureFromDate = true;
    
    /**
     * Flag to control whether the panel will allow the setting of a To Date
     * in the future or not.  Defaults to true
     */
    private boolean allowFutureToDate = true;
    
    /**
     * Creates the panel with the given heading key
     */
    public StatementsSBDateRangePanel(String heading, SBTimeZones timeZone) {
        super();
        this.timeZone = timeZone;
        headingKey = heading;        
        initialize();
    }
    
    public StatementsSBDateRangePanel(SBTimeZones timeZone) {
        super();
        this.timeZone = timeZone;
        headingKey = "INIdate";  
        initialize();
    }
    
    /**
     * The dates and isMandatory must be set before initialize(), because initialize builds the
     * border from isMandatory and creates the text fields from fromDate and toDate. A single given
     * date is widened into a week. For example, a from date on day 10 yields a to date on day 17,
     * and a to date on day 17 yields a from date on day 10.
     */
    public StatementsSBDateRangePanel(String heading, Date from, Date to, boolean isMandatory, SBTimeZones timeZone) {
        super();
        this.timeZone = timeZone;
        headingKey = heading;
        
        if(from == null && to == null) {
            toDate = null;
            fromDate = null;
        }
        
        if(from != null && to != null) {
            fromDate = from;
            toDate = to;
        }
        
        if(from != null && to == null) {
            fromDate = from;
            toDate = getNewDate(fromDate, Calendar.DATE, 7);
        }         
        
        if(from == null && to != null) {
            toDate = to;
            fromDate = getNewDate(toDate, Calendar.DATE, -7);
        } 
        
        // These copies are what reset() restores. The one-date-only constructors leave them null.
        startToDate = toDate;
        startFromDate = fromDate;
        this.isMandatory = isMandatory;        
        initialize();
    }     
    
    /**
     * This constructor fills in dates the same way as the mandatory variant, but isMandatory stays
     * false.
     */
    public StatementsSBDateRangePanel(String heading, Date from, Date to, SBTimeZones timeZone) {
        super();
        this.timeZone = timeZone;
        headingKey = heading;
        
        if(from == null && to == null) {
            toDate = null;
            fromDate = null;
        }
        
        if(from != null && to != null) {
            fromDate = from;
            toDate = to;
        }
        
        if(from != null && to == null) {
            fromDate = from;
            toDate = getNewDate(fromDate, Calendar.DATE, 7);
        }         
        
        if(from == null && to != null) {
            toDate = to;
            fromDate = getNewDate(toDate, Calendar.DATE, -7);
        }          
        
        startToDate = toDate;
        startFromDate = fromDate;
        
        initialize();
    }      

    private void initialize() {
        
        setSize(300, 200);
        setMinimumSize(new Dimension(260, 75));
        // A single-cell grid so the dates panel fills the whole component. The minimum size stops
        // it collapsing below two fields with labels.
        setLayout(new GridLayout());
        
        this.datesPanel = getDatesPanel();
        this.add(datesPanel);
    }
    
    /**
     * This method initializes fromCalendarTextField
     * 
     * @return StatementsSBCalendarTextField
     */
    public StatementsSBCalendarTextField getFromCalendarTextField() {
        // The field is created on first use. fromDate is only read at that moment, so setFromDate
        // afterwards works through setSelectedDate rather than through this field.
        if (fromCalendarTextField == null) {            
            if(this.fromDate == null) {
                fromCalendarTextField = new StatementsSBCalendarTextField(timeZone);
            } else {
                fromCalendarTextField = new StatementsSBCalendarTextField(fromDate, timeZone);
            }
        }
        return fromCalendarTextField;
    }
    
    /**
     * This method gets the toCalendarTextField
     * 
     * @return StatementsSBCalendarTextField
     */
    public StatementsSBCalendarTextField getToCalendarTextField() {
        if (toCalendarTextField == null) {            
            if(this.toDate == null) {
                toCalendarTextField = new StatementsSBCalendarTextField(timeZone);
            } else {
                toCalendarTextField = new StatementsSBCalendarTextField(toDate, timeZone);
            }
        }
        return toCalendarTextField;
    }
    
    /**
     * Gets the <code>fromDate</code> String from
     * the <code>fromCalendarTextField</code>.
     * 
     * @return the <code>fromDate</code> value
     */
    public String getFromDateText() {
        return getFromCalendarTextField().getTxtDate().getText();
    }
    
    /**
     * Gets the toDate String from the toCalendarTextField.
     * @return the <code>toDate</code> value
     */
    public String getToDateText() {
        return getToCalendarTextField().getTxtDate().getText();
    }    

    /**
     * Method the creates the SBPanel that displays two date fields (from and to). 
     * 
     * @return SBPanel 
     */
    protected SBPanel getDatesPanel() {
        
        // Once initialize has stored the panel in the field, this returns that same instance. That
        // lets setHeaderTitle change the border that is actually displayed.
        if (datesPanel == null) {
            
            SBPanel datesPanel = new SBPanel();
            datesPanel.setLayout(new BorderLayout());
                
            // The border type is fixed here from isMandatory at construction. Changing isMandatory
            // later does not swap the border.
            if(isMandatory){
                datesPanel.setBorder(new SBI18NMandatoryTitledBorder(headingKey));
            } else {
                datesPanel.setBorder(new SBI18NTitledBorder(headingKey));
            }
                
            SBI18NLabel lblTo = new SBI18NLabel("INIto");
            SBI18NLabel lblFrom = new SBI18NLabel("INIfrom");
                
            // to date
            SBPanel toPanel = new SBPanel();
            toPanel.setLayout(new GridLayout(2,1));
            toPanel.add(lblTo);
            toPanel.add(getToCalendarTextField());
                
            // from date
            SBPanel fromPanel = new SBPanel();
            fromPanel.setLayout(new GridLayout(2,1));
            fromPanel.add(lblFrom);
            fromPanel.add(getFromCalendarTextField());    
                
            // main panel
            SBPanel mainPanel = new SBPanel();
            // One row with as many columns as components and a 15px horizontal gap, so the from
            // field sits left of the to field.
            mainPanel.setLayout(new GridLayout(1,0,15,0));
            mainPanel.setBorder(new EmptyBorder(0,5,5,5));
            mainPanel.add(fromPanel);
            mainPanel.add(toPanel);
            
            datesPanel.add(mainPanel, BorderLayout.NORTH);
                
            return datesPanel;
            
        } else {
            return datesPanel;
        }
        
    }
            
    
    /**
     * Method that returns the current from date value as a Date object
     * 
     * @return Date
     * @throws TanzaniteBusinessException
     */
    public Date getFromDate() throws TanzaniteBusinessException {
        // Each call re-reads and re-parses the field text. Callers that compare dates, as the
        // validators do, therefore work on the field contents at the time of each call.
        return getFromCalendarTextField().getSelectedDate(SBDateFormattedField.DateType.FROM_DATE);
    } 
    
    /**
     * Method that returns the current to date value as a Date object
     * 
     * @return Date
     * @throws TanzaniteBusinessException
     */
    public Date getToDate() throws TanzaniteBusinessException {
        return getToCalendarTextField().getSelectedDate(SBDateFormattedField.DateType.TO_DATE);
    }       
    
    /**
     * The arithmetic uses a calendar in the panel's time zone. Adding 7 days keeps the same local
     * time of day even across a daylight-saving change, where a plain 7 × 24 hours would not.
     */
    private Date getNewDate(Date startDate, int field, int amount){
        Calendar calendar = DateConverter2.getCalendar(timeZone);
        calendar.setTime(startDate);
        calendar.add(field, amount);
        return new Date(calendar.getTimeInMillis());        
    }
    
    /**
     * Reset the date range panel
     */
    public void reset() {
        getToCalendarTextField().reset();
        getFromCalendarTextField().reset();
        // The fields are cleared first and then set to the dates captured at construction. With
        // the shorter constructors those dates are null.
        getToCalendarTextField().setSelectedDate(startToDate);
        getFromCalendarTextField().setSelectedDate(startFromDate);
            
        resetError();
    }
  
    /**
     * Resets the error state
     */
    public void resetError() {
        getToCalendarTextField().getTxtDate().resetError();
        getFromCalendarTextField().getTxtDate().resetError();
    }
    
    /**
     * Set the From Date.
     */     
    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
        getFromCalendarTextField().setSelectedDate(fromDate);
    }
    
    /**
     * Set the To Date.
     */     
    public void setToDate(Date toDate) {
        this.toDate = toDate;
        getToCalendarTextField().setSelectedDate(toDate);
    }  
    
    /**
     * Utility method to determine if the supplied Date is within the range specified by the 
     * From Date and the To Date Fields. Returns false if either date is not set.
     * 
     * @param date The date to validate.
     * @return whether the date lies within the range, inclusive
     */
    public boolean isDateInRange(Date date) {
        
        boolean bDateinRange = false;
        
        Date fromDate;
        Date toDate;
        // A parse failure in either field is treated as "not in range" rather than propagated.
        try {
            fromDate = getFromDate();
            toDate = getToDate();
        } catch (TanzaniteBusinessException e) {
            return false;
        }
        
        if (date != null && toDate != null && fromDate != null) {
            
            // Both ends are inclusive. Equality is exact to the millisecond, so a date on the same
            // day as an end but at another time passes only if it lies strictly between the ends.
            if ( (date.after(fromDate)) && (date.before(toDate)) ) {
                
                bDateinRange = true;
                
            } else if (date.equals(toDate)) {
                
                bDateinRange = true;
                
            } else if (date.equals(fromDate)) {
                
                bDateinRange = true;
            }
            
        }
        return bDateinRange;
    }
    
    /**
     * Method to perform date validations consistent with other devicePanel validations<br>
     * The following validations are done:
     * 1) The from date must not be greater than the to date
     * 
     * @throws TanzaniteBusinessException
     */
    public void validateValues() throws TanzaniteBusinessException {
        // Unlike validateFieldValues, this marks no field and stops at the first problem by
        // throwing. It uses the message key MSGinvalidDateRange.
        if ((getToDate() != null) && (getFromDate() != null)) {
            if (getFromDate().after(getToDate())) {
                throw new TanzaniteBusinessException("MSGinvalidDateRange",new String[]{Internationalizer.getInstance().retrieveValue(headingKey)});
            }
        }
    }
    
    /**
     * Method that returns a list of corrects messages if any
     * 
     * @return list of messages.. can be anyone of the following:
     * MSGinvalidFromDateFormat, MSGinvalidToDateFormat, MSGinvalidDateRangeOwnTransfer,
     * STAT_MSGinvalidDateRange, ... generic mandatory field selection
     */   
    public List<SBMessage> validateFieldValues() throws TanzaniteBusinessException {
        
        // Both fields are cleared of earlier error marks before any check runs, so each call
        // reflects only the current input.
        setValid(getFromCalendarTextField());
        setValid(getToCalendarTextField());
        
        List<SBMessage> issues = new ArrayList<SBMessage>(2);        
        // The order matters: the future-date checks skip a field that this step has already marked
        // erroneous, so a field never gets both a format or range message and a future-date
        // message.
        validateDateCorrectness(issues);
        validateFutureFromDate(issues);
        validateFutureToDate(issues);
        
        return issues;
    }

    /**
     * Validates the dates parsed in by the user (to/from)
     * 
     * @param issues list that any validation messages are added to
     */
    private void validateDateCorrectness(List<SBMessage> issues) throws TanzaniteBusinessException {
                
        final StatementsSBCalendarTextField fromField = getFromCalendarTextField();
        final StatementsSBCalendarTextField toField = getToCalendarTextField();
        // Calendar.getInstance() uses the JVM default time zone, not the panel's timeZone, and so
        // does Date.getYear() below.
        final int minYear = Calendar.getInstance().get(Calendar.YEAR) - 5; // 5yrs ago
        
        boolean fromDateInvalid = getFromCalendarTextField().getTxtDate().validateDate() != null;
        boolean toDateInvalid = getToCalendarTextField().getTxtDate().validateDate() != null;
                         
        // check if both are properly formatted
        if (fromDateInvalid || toDateInvalid){    
            if(fromDateInvalid) {
                setInvalid(fromField, createErrorReason("MSGinvalidFromDateFormat", translate(headingKey),getDatePattern(fromField)));
                issues.add(createErrorMessage("MSGinvalidFromDateFormat",translate(headingKey),getDatePattern(fromField)));
            }            

            if(toDateInvalid) {
                setInvalid(toField, createErrorReason("MSGinvalidToDateFormat", translate(headingKey),getDatePattern(toField)));
                issues.add(createErrorMessage("MSGinvalidToDateFormat",translate(headingKey),getDatePattern(toField)));
            }      
            
            // return at this point already
            return;
        }                 
        
        // check if from date is not greater than to date
        if(getFromDate() != null && getToDate() != null){

            // Only the from field is marked for an inverted range. The minimum-year check runs
            // only when the order is correct, so at most one of these two messages is added.
            if(getFromDate().after(getToDate())){    
                setInvalid(fromField, createErrorReason("MSGinvalidDateRangeOwnTransfer", translate(headingKey)));
                issues.add(createErrorMessage("MSGinvalidDateRangeOwnTransfer",translate(headingKey)));
                
            // check if less than minimum year                    
            } else if (getFromDate().getYear() + 1900 < minYear) {
                setInvalid(fromField, createErrorReason("STAT_MSGinvalidDateRange", translate(headingKey)));
                issues.add(createErrorMessage("STAT_MSGinvalidDateRange",translate(headingKey)));
            }
            
        // check if one or both dates are missing
        } else {
            validateMandatoryDates(issues);
        }
    }

    /**
     * Validates that the from and to date are not missing (only if mandatory)
     */
    private void validateMandatoryDates(List<SBMessage> issues) throws TanzaniteBusinessException {
        
        // A non-mandatory panel accepts one or both dates being empty without any message.
        if (!isMandatory) {
            return;
        }

        String reason = "";
        boolean fromDateInvalid = getFromDate() == null;
        boolean toDateInvalid = getToDate() == null;

        // Only check that null is returned for dates if the mandatory flag is
        // set for validation in the error state indicators at the same time
        if (fromDateInvalid && toDateInvalid) {
            reason = createErrorReason("ERRmandatoryFieldSelection", translate(headingKey));
            setInvalid(getFromCalendarTextField(), reason);
            setInvalid(getToCalendarTextField(), reason);
            issues.add(createErrorMessage("ERRmandatoryFieldSelection", translate(headingKey)));

        } else if (fromDateInvalid) {
            reason = createErrorReason("ERRmandatoryFieldSelection", translate(headingKey));
            setInvalid(getFromCalendarTextField(), reason);
            issues.add(createErrorMessage("ERRmandatoryFieldSelection", translate(headingKey)));

        } else if (toDateInvalid) {
            reason = createErrorReason("ERRmandatoryFieldSelection", translate(headingKey));
            setInvalid(getToCalendarTextField(), reason);
            issues.add(createErrorMessage("ERRmandatoryFieldSelection", translate(headingKey)));
        }
    }    
    
    /**
     * Checks the From Date when that field is not already in error
     * and future from dates are not allowed.
     * 
     * If the From Date lies in the future, the field is marked invalid and a message is added.
     * 
     * @throws TanzaniteBusinessException
     */
    private void validateFutureFromDate(List<SBMessage> issues) throws TanzaniteBusinessException{
        
        // check if future dates are allowed
        if(getFromCalendarTextField().getTxtDate().isErrorneous() || allowFutureFromDate){
            return;
        }
        
        Date fromDate = getFromDate(); 
        
        if (fromDate != null) {
            // The comparison ignores the time of day and uses the panel's time zone, so a date
            // equal to today passes.
            if (DateUtilities.isDateInTheFutureIgnoringTime(fromDate, DateUtilities.resolveTimeZone(timeZone))) {
                setInvalid(getFromCalendarTextField(), createErrorReason("gMSGfromDateEnteredisFutureDate", translate(headingKey)));
                issues.add(createErrorMessage("gMSGfromDateEnteredisFutureDate", translate(headingKey)));
            }
        }
    }
    
    /**
     * Checks the To Date when that field is not already in error
     * and future to dates are not allowed.
     * 
     * If the To Date lies in the future, the field is marked invalid and a message is added.
     * 
     * @throws TanzaniteBusinessException
     */
    private void validateFutureToDate(List<SBMessage> issues) throws TanzaniteBusinessException{
        
        // check if future dates are allowed
        if(getToCalendarTextField().getTxtDate().isErrorneous() || allowFutureToDate){
            return;
        }        
         
        Date toDate = getToDate();
        
        if (toDate != null) {
            if (DateUtilities.isDateInTheFutureIgnoringTime(toDate, DateUtilities.resolveTimeZone(timeZone))) {
                setInvalid(getToCalendarTextField(), createErrorReason("gMSGtoDateEnteredisFutureDate", translate(headingKey)));
                issues.add(createErrorMessage("gMSGtoDateEnteredisFutureDate", translate(headingKey)));
            }
        }
    }  
    
    /**
     * Create an error <code>SBMessage</code> with the specified key
     * and an optional list of parameter keys
     * 
     * @param errorKey
     *            The key for the <code>SBMessage</code>
     * @param paramKeys
     *            The (optional) array of parameter keys
     * @return The created <code>SBMessage</code>
     */
    private SBMessage createErrorMessage(String errorKey, String... paramKeys) {
        // The paramKeys are passed untranslated as given, whereas createErrorReason resolves them
        // through the Internationalizer.
        return new SBMessage(0, errorKey, paramKeys);
    }
    
    /**
     * Get the date pattern string for a date-enabled text field
     * 
     * @param txtField
     *            The StatementsSBCalendarTextField
     * @return The date pattern
     */    
    private String getDatePattern(StatementsSBCalendarTextField txtField) {
        return txtField.getTxtDate().getPattern();
    }
    
    /**
     * Internationalize the passed key
     * 
     * @param key
     *            to translate
     * @return text in key
     */
    private String translate(String key) {
        return Internationalizer.getInstance().retrieveValue(key);
    }
    
    /**
     * Method to created internalize error message to the given key and set of
     * 
     * @param errorKey
     *            to use to internalize
     * @param parameterKeys
     *            to apply to the message key
     * @return internalized error message
     */
    private String createErrorReason(String errorKey, String... parameterKeys) {
        return Internationalizer.getInstance().retrieveValue(errorKey, parameterKeys);
    }
    
    private void setInvalid(StatementsSBCalendarTextField txtField, String reason) {
        txtField.getTxtDate().setErroneous(reason);
    }
    
    private void setValid(StatementsSBCalendarTextField txtField) {
        txtField.getTxtDate().resetError();
    }    
 
    
    /**
     * Same as validateFieldValues, including clearing and re-marking the field error states.
     */
    public List<SBMessage> validateFieldValue() throws TanzaniteBusinessException {
        return validateFieldValues();
    }

    /**
     * @return the allowFutureFromDate
     */
    public boolean isAllowFutureFromDate() {
        return allowFutureFromDate;
    }

    /**
     * @param allowFutureFromDate the allowFutureFromDate to set
     */
    public void setAllowFutureFromDate(boolean allowFutureFromDate) {
        this.allowFutureFromDate = allowFutureFromDate;
    }

    /**
     * @return the allowFutureToDate
     */
    public boolean isAllowFutureToDate() {
        return allowFutureToDate;
    }

    /**
     * @param allowFutureToDate the allowFutureToDate to set
     */
    public void setAllowFutureToDate(boolean allowFutureToDate) {
        this.allowFutureToDate = allowFutureToDate;
    }
    
    
    /**
     * Creates and sets the standard ToolTip
     */
    public JToolTip createToolTip() {
        return new ToolTipFactory().createToolTip();
    }
    
    /**
     * The key is stored so that later validation messages use the new heading, and the visible
     * title is updated too. setHeadingKey stores the key without touching the title.
     */
    public void setHeader(String headingKey){
        this.headingKey = headingKey;
        setHeaderTitle(Internationalizer.getInstance().retrieveValue(headingKey));
    }
    
    /**
     * Set the title for the header title.
     * @param title the title to show
     */
    public void setHeaderTitle(String title){
        
        // This relies on the border set in getDatesPanel being a TitledBorder. Any other border
        // would make this cast throw ClassCastException.
        TitledBorder border = (TitledBorder) getDatesPanel().getBorder();
        border.setTitle(title);
    }
    
    /**
     * Set the heading key for the panel
     * 
     * @param headingKey
     */
    public void setHeadingKey(String headingKey) {
        this.headingKey = headingKey;
    }
    
    /**
     * Method that returns the current from date value as a Date object
     * 
     * @return Date
     * @throws TanzaniteBusinessException
     */
    public Date getSelectedFromDate() throws TanzaniteBusinessException {
        // This passes DateType.DATE, where getFromDate passes FROM_DATE. Callers should use
        // whichever of the two the consumer of the value expects.
        return getFromCalendarTextField().getSelectedDate(SBDateFormattedField.DateType.DATE);
    } 
    
    /**
     * Method that returns the current to date value as a Date object
     * 
     * @return Date
     * @throws TanzaniteBusinessException
     */
    public Date getSelectedToDate() throws TanzaniteBusinessException {
        // This passes DateType.DATE_MAX, where getToDate passes TO_DATE.
        return getToCalendarTextField().getSelectedDate(SBDateFormattedField.DateType.DATE_MAX);
    }          
    
}
