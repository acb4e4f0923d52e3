package za.co.sb.core.client.components.calendar;

import java.awt.Color;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

import za.co.sb.core.client.components.common.validations.ErrorState;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

/**
 * Stand-in for the framework's date field: the date is typed in the short date pattern and read in
 * the field's time zone; an empty field holds no date. The field can be marked in error, shown by a
 * red border and the reason as its tooltip.
 */
public class SBDateFormattedField extends JTextField implements ErrorState {

    private static final long serialVersionUID = 1L;

    /**
     * How the time of day of the read date is filled in: the start of the day for DATE and
     * FROM_DATE, its last millisecond for DATE_MAX and TO_DATE.
     */
    public enum DateType {
        DATE,
        DATE_MAX,
        FROM_DATE,
        TO_DATE
    }

    private final SBTimeZones timeZone;
    private final String pattern = SBDateFormats.SHORT.getDatePattern();
    private final Border normalBorder;
    private boolean erroneous;

    /**
     * @throws ParseException as the framework's field, whose input mask is built from the pattern
     */
    public SBDateFormattedField(SBTimeZones timeZone) throws ParseException {
        this.timeZone = timeZone;
        normalBorder = getBorder();
        setColumns(pattern.length());
    }

    public String getPattern() {
        return pattern;
    }

    /**
     * Shows the date in the field's pattern; no date empties the field.
     */
    public void setValue(Date date) {
        setText(DateConverter2.renderDateAsString(date, SBDateFormats.SHORT, SBDateFormats.NONE, timeZone));
    }

    /**
     * @return null when the field is empty or holds a date in its pattern, else the error message
     *         "MSGinvalidDate" with the pattern as its parameter
     */
    public SBMessage validateDate() {
        String text = getText().trim();
        return text.isEmpty() || parse(text) != null ? null : new SBMessage(0, "MSGinvalidDate", new String[] {pattern});
    }

    /**
     * The typed date with its time of day filled in as the date type says.
     *
     * @return null when the field is empty
     * @throws TanzaniteBusinessException when the text is not a date in the field's pattern
     */
    public Date getFormattedValue(DateType dateType) throws TanzaniteBusinessException {
        String text = getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        Date date = parse(text);
        if (date == null) {
            throw new TanzaniteBusinessException("MSGinvalidDate");
        }
        if (dateType == DateType.DATE_MAX || dateType == DateType.TO_DATE) {
            Calendar calendar = DateConverter2.getCalendar(timeZone);
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 1);
            calendar.add(Calendar.MILLISECOND, -1);
            return calendar.getTime();
        }
        return date;
    }

    private Date parse(String text) {
        if (text.length() != pattern.length()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        format.setTimeZone(DateConverter2.getTimeZone(timeZone));
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }

    public boolean isErrorneous() {
        return erroneous;
    }

    /**
     * Marks the field in error with the reason, a text already translated.
     */
    public void setErroneous(String reason) {
        erroneous = true;
        setBorder(BorderFactory.createLineBorder(Color.RED, 2));
        setToolTipText(reason);
    }

    @Override
    public void setInError(String messageKey) {
        setErroneous(Internationalizer.getInstance().retrieveValue(messageKey));
    }

    @Override
    public void setInError(String messageKey, String[] parameters) {
        setErroneous(Internationalizer.getInstance().retrieveValue(messageKey, parameters));
    }

    @Override
    public void resetError() {
        erroneous = false;
        setBorder(normalBorder);
        setToolTipText(null);
    }
}
