package za.co.sb.core.client.components.calendar;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.util.Date;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

/**
 * Stand-in for the framework's calendar date field, as the framework's date range panel holds it:
 * the date field with the date it started with.
 */
public class SBCalendarTextField extends SBPanel {

    private static final long serialVersionUID = 1L;
    private final SBDateFormattedField txtDate;
    private final Date startDate;

    /**
     * A field that starts empty.
     */
    public SBCalendarTextField(SBTimeZones timeZone) {
        this(null, timeZone);
    }

    public SBCalendarTextField(Date startDate, SBTimeZones timeZone) {
        super(new BorderLayout());
        this.startDate = startDate;
        try {
            txtDate = new SBDateFormattedField(timeZone);
        }
        catch (ParseException exception) {
            throw new TanzaniteRuntimeException("Date field could not be built: " + exception.getMessage());
        }
        txtDate.setValue(startDate);
        add(txtDate, BorderLayout.CENTER);
    }

    public SBDateFormattedField getTxtDate() {
        return txtDate;
    }

    public Date getSelectedDate(SBDateFormattedField.DateType dateType) throws TanzaniteBusinessException {
        return txtDate.getFormattedValue(dateType);
    }

    public void setSelectedDate(Date date) {
        txtDate.setValue(date);
    }

    /**
     * Marks the date field in error with the text of the bundle key; showing the start date again
     * (reset) clears it.
     */
    public void setInError(String messageKey) {
        txtDate.setInError(messageKey);
    }

    /**
     * Lets the user type a date or not.
     */
    public void setEnabledSubComponents(boolean enabled) {
        txtDate.setEnabled(enabled);
    }

    /**
     * Shows the start date again, without error.
     */
    public void reset() {
        txtDate.setValue(startDate);
        txtDate.resetError();
    }
}
