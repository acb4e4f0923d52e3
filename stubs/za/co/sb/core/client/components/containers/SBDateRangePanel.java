package za.co.sb.core.client.components.containers;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

/**
 * Stand-in for the framework's date range panel: a from and a to date field under a titled border
 * (a bundle key). Given only one end of the range, the other lies a week from it. Its validation
 * marks the fields in error and lists the messages: a date not in the pattern, a from date after
 * the to date, and, when mandatory, a missing date; where future dates are not allowed for an end
 * of the range, also a date of that end after today (in the panel's time zone).
 */
public class SBDateRangePanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    private static final int ERROR = 0;
    private static final int DAYS_IN_WEEK = 7;

    private final SBCalendarTextField fromCalendarTextField;
    private final SBCalendarTextField toCalendarTextField;
    private final TitledBorder border;
    private final boolean mandatory;
    private final SBTimeZones timeZone;
    private String headingKey;
    private boolean allowFutureFromDate = true;
    private boolean allowFutureToDate = true;

    public SBDateRangePanel(String headingKey, SBTimeZones timeZone) {
        this(headingKey, null, null, false, timeZone);
    }

    public SBDateRangePanel(String headingKey, Date from, Date to, SBTimeZones timeZone) {
        this(headingKey, from, to, false, timeZone);
    }

    public SBDateRangePanel(String headingKey, Date from, Date to, boolean mandatory, SBTimeZones timeZone) {
        super(new GridLayout(1, 0, 15, 0));
        this.headingKey = headingKey;
        this.mandatory = mandatory;
        this.timeZone = timeZone;
        Date fromDate = from;
        Date toDate = to;
        if (from == null && to != null) {
            fromDate = addDays(to, -DAYS_IN_WEEK, timeZone);
        }
        else if (from != null && to == null) {
            toDate = addDays(from, DAYS_IN_WEEK, timeZone);
        }
        fromCalendarTextField = new SBCalendarTextField(fromDate, timeZone);
        toCalendarTextField = new SBCalendarTextField(toDate, timeZone);
        border = new SBI18NTitledBorder(headingKey);
        setBorder(new CompoundBorder(border, new EmptyBorder(0, 5, 5, 5)));
        add(labelled("INIfrom", fromCalendarTextField));
        add(labelled("INIto", toCalendarTextField));
    }

    private static SBPanel labelled(String labelKey, SBCalendarTextField field) {
        SBPanel panel = new SBPanel(new GridLayout(2, 1));
        panel.add(new SBI18NLabel(labelKey));
        panel.add(field);
        return panel;
    }

    private static Date addDays(Date date, int days, SBTimeZones timeZone) {
        Calendar calendar = DateConverter2.getCalendar(timeZone);
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public SBCalendarTextField getFromCalendarTextField() {
        return fromCalendarTextField;
    }

    public SBCalendarTextField getToCalendarTextField() {
        return toCalendarTextField;
    }

    /**
     * @return the from date at the start of its day, null when empty
     * @throws TanzaniteBusinessException when the from field holds no valid date
     */
    public Date getFromDate() throws TanzaniteBusinessException {
        return fromCalendarTextField.getSelectedDate(SBDateFormattedField.DateType.FROM_DATE);
    }

    /**
     * @return the to date at the end of its day, null when empty
     * @throws TanzaniteBusinessException when the to field holds no valid date
     */
    public Date getToDate() throws TanzaniteBusinessException {
        return toCalendarTextField.getSelectedDate(SBDateFormattedField.DateType.TO_DATE);
    }

    public void setFromDate(Date fromDate) {
        fromCalendarTextField.setSelectedDate(fromDate);
    }

    public void setToDate(Date toDate) {
        toCalendarTextField.setSelectedDate(toDate);
    }

    public String getFromDateText() {
        return fromCalendarTextField.getTxtDate().getText();
    }

    public String getToDateText() {
        return toCalendarTextField.getTxtDate().getText();
    }

    /**
     * Whether the from date may lie after today (it may until set otherwise).
     */
    public void setAllowFutureFromDate(boolean allowFutureFromDate) {
        this.allowFutureFromDate = allowFutureFromDate;
    }

    /**
     * Whether the to date may lie after today (it may until set otherwise).
     */
    public void setAllowFutureToDate(boolean allowFutureToDate) {
        this.allowFutureToDate = allowFutureToDate;
    }

    /**
     * Shows the dates the panel started with again, without errors.
     */
    public void reset() {
        fromCalendarTextField.reset();
        toCalendarTextField.reset();
    }

    /**
     * Changes the heading to the text of the bundle key.
     */
    public void setHeader(String headingKey) {
        this.headingKey = headingKey;
        border.setTitle(Internationalizer.getInstance().retrieveValue(headingKey));
        repaint();
    }

    /**
     * Checks the dates, marks the fields in error and lists the messages (empty when the range is
     * valid).
     *
     * @throws TanzaniteBusinessException when a date can not be read
     */
    public List<SBMessage> validateFieldValues() throws TanzaniteBusinessException {
        SBDateFormattedField fromField = fromCalendarTextField.getTxtDate();
        SBDateFormattedField toField = toCalendarTextField.getTxtDate();
        fromField.resetError();
        toField.resetError();
        List<SBMessage> issues = new ArrayList<>();
        String heading = Internationalizer.getInstance().retrieveValue(headingKey);
        if (fromField.validateDate() != null) {
            addIssue(issues, fromField, "MSGinvalidFromDateFormat", heading, fromField.getPattern());
        }
        if (toField.validateDate() != null) {
            addIssue(issues, toField, "MSGinvalidToDateFormat", heading, toField.getPattern());
        }
        if (!issues.isEmpty()) {
            return issues;
        }
        Date fromDate = getFromDate();
        Date toDate = getToDate();
        TimeZone zone = DateUtilities.resolveTimeZone(timeZone);
        if (!allowFutureFromDate && fromDate != null && DateUtilities.isDateInTheFutureIgnoringTime(fromDate, zone)) {
            addIssue(issues, fromField, "gMSGfromDateEnteredisFutureDate", heading);
        }
        if (!allowFutureToDate && toDate != null && DateUtilities.isDateInTheFutureIgnoringTime(toDate, zone)) {
            addIssue(issues, toField, "gMSGtoDateEnteredisFutureDate", heading);
        }
        if (fromDate != null && toDate != null) {
            if (fromDate.after(toDate)) {
                addIssue(issues, fromField, "MSGinvalidDateRange", heading);
            }
        }
        else if (mandatory) {
            String[] parameters = { heading };
            if (fromDate == null) {
                fromField.setInError("ERRmandatoryFieldSelection", parameters);
            }
            if (toDate == null) {
                toField.setInError("ERRmandatoryFieldSelection", parameters);
            }
            issues.add(new SBMessage(ERROR, "ERRmandatoryFieldSelection", parameters));
        }
        return issues;
    }

    private static void addIssue(List<SBMessage> issues, SBDateFormattedField field, String key,
            String... parameters) {
        field.setInError(key, parameters);
        issues.add(new SBMessage(ERROR, key, parameters));
    }
}
