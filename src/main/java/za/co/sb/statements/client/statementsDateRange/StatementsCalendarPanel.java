package za.co.sb.statements.client.statementsDateRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

/**
 * The calendar that pops up from a {@link StatementsSBCalendarTextField}: one month at a time, with
 * buttons to the month before and after, and a button per day. Choosing a day announces it as the
 * property "selectedDate" (the start of that day in the panel's time zone).
 */
public class StatementsCalendarPanel extends SBPanel {

	private static final long serialVersionUID = 1L;

	/** The property announced when a day is chosen. */
	private static final String SELECTED_DATE = "selectedDate";

	private static final int DAYS_IN_WEEK = 7;

	private static final int WEEKS_SHOWN = 6;

	private final SBTimeZones timeZone;

	/** The first day of the month shown. */
	private final Calendar shownMonth;

	private Date selectedDate = null;

	private final JLabel lblMonth = new JLabel("", SwingConstants.CENTER);

	/**
	 * Six weeks hold any month: a 31-day month that starts on the last weekday of the week needs
	 * offset 6 plus 31 days, 37 of the 42 cells.
	 */
	private final JButton[] dayButtons = new JButton[DAYS_IN_WEEK * WEEKS_SHOWN];

	/**
	 * Creates the calendar, showing the current month.
	 * 
	 * @param timeZone
	 *            the time zone whose days the calendar shows
	 */
	public StatementsCalendarPanel(SBTimeZones timeZone) {
		super();
		this.timeZone = timeZone;
		shownMonth = DateConverter2.getCalendar(timeZone);
		layoutComponents();
		// Runs after layoutComponents, because refresh fills the day buttons that layoutComponents
		// creates.
		showMonthOf(null);
	}

	private void layoutComponents() {
		setLayout(new BorderLayout(0, 4));
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		SBPanel pnlHeader = new SBPanel();
		pnlHeader.setLayout(new BorderLayout());
		pnlHeader.add(createMonthButton("<", -1), BorderLayout.WEST);
		lblMonth.setFont(lblMonth.getFont().deriveFont(Font.BOLD));
		pnlHeader.add(lblMonth, BorderLayout.CENTER);
		pnlHeader.add(createMonthButton(">", 1), BorderLayout.EAST);
		add(pnlHeader, BorderLayout.NORTH);

		SBPanel pnlDays = new SBPanel();
		pnlDays.setLayout(new GridLayout(WEEKS_SHOWN + 1, DAYS_IN_WEEK, 1, 1));
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		for (int index = 0; index < DAYS_IN_WEEK; index++) {
			// Calendar weekdays run 1 to 7, as do the indexes of getShortWeekdays. With Monday (2)
			// first, index 0 gives 2 and index 6 gives (1 + 6) % 7 + 1 = 1, Sunday.
			int weekday = (shownMonth.getFirstDayOfWeek() - 1 + index) % DAYS_IN_WEEK + 1;
			String name = weekdays[weekday];
			pnlDays.add(new JLabel(name.length() > 2 ? name.substring(0, 2) : name, SwingConstants.CENTER));
		}
		for (int index = 0; index < dayButtons.length; index++) {
			final JButton dayButton = new JButton();
			dayButton.setMargin(new Insets(0, 0, 0, 0));
			dayButton.setFocusPainted(false);
			// Only visible buttons carry a number; the hidden ones have empty text and cannot be
			// clicked.
			dayButton.addActionListener(event -> dayChosen(Integer.parseInt(dayButton.getText())));
			dayButtons[index] = dayButton;
			pnlDays.add(dayButton);
		}
		add(pnlDays, BorderLayout.CENTER);
	}

	private JButton createMonthButton(String text, final int months) {
		JButton button = new JButton(text);
		button.setMargin(new Insets(0, 6, 0, 6));
		button.setFocusPainted(false);
		button.addActionListener(event -> {
			// The shown month stays on day 1, so adding a month never lands past a short month's
			// end.
			shownMonth.add(Calendar.MONTH, months);
			refresh();
		});
		return button;
	}

	/**
	 * Marks a date as the chosen one and shows its month; the date is not announced.
	 * 
	 * @param selectedDate
	 *            the date, or null for none (the current month is then shown)
	 */
	public void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
		showMonthOf(selectedDate);
	}

	private void showMonthOf(Date date) {
		shownMonth.setTime(date == null ? new Date() : date);
		// Day 1 at midnight: refresh takes the month's first weekday from it, and dayChosen copies
		// it to get the start of the chosen day.
		shownMonth.set(Calendar.DAY_OF_MONTH, 1);
		shownMonth.set(Calendar.HOUR_OF_DAY, 0);
		shownMonth.set(Calendar.MINUTE, 0);
		shownMonth.set(Calendar.SECOND, 0);
		shownMonth.set(Calendar.MILLISECOND, 0);
		refresh();
	}

	/**
	 * Shows the days of the month shown, the chosen day in bold.
	 */
	private void refresh() {
		SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy");
		// Formats in the panel's zone; in another zone, midnight of the 1st can fall in the
		// previous month.
		monthFormat.setTimeZone(shownMonth.getTimeZone());
		lblMonth.setText(monthFormat.format(shownMonth.getTime()));

		int selectedDay = dayOfShownMonth(selectedDate);
		int today = dayOfShownMonth(new Date());
		// The number of cells before day 1. The 1st on a Wednesday (4) with Monday (2) first gives
		// (4 - 2 + 7) % 7 = 2.
		int offset = (shownMonth.get(Calendar.DAY_OF_WEEK) - shownMonth.getFirstDayOfWeek() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
		int daysInMonth = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int index = 0; index < dayButtons.length; index++) {
			JButton dayButton = dayButtons[index];
			int day = index - offset + 1;
			boolean inMonth = day >= 1 && day <= daysInMonth;
			dayButton.setText(inMonth ? String.valueOf(day) : "");
			dayButton.setVisible(inMonth);
			// A date outside the month gives 0, which can only match a hidden cell.
			dayButton.setFont(dayButton.getFont().deriveFont(day == selectedDay ? Font.BOLD : Font.PLAIN));
			dayButton.setForeground(day == today ? Color.BLUE : Color.BLACK);
		}
	}

	/**
	 * @return the day of the month of the date if it falls in the month shown, else 0
	 */
	private int dayOfShownMonth(Date date) {
		if (date == null) {
			return 0;
		}
		// Year and month are compared in the panel's zone, not the default one.
		Calendar calendar = DateConverter2.getCalendar(timeZone);
		calendar.setTime(date);
		if (calendar.get(Calendar.YEAR) != shownMonth.get(Calendar.YEAR)
				|| calendar.get(Calendar.MONTH) != shownMonth.get(Calendar.MONTH)) {
			return 0;
		}
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Chooses a day of the month shown and announces it, even when it was chosen before (so that the
	 * field showing the calendar always hears of the choice).
	 */
	private void dayChosen(int day) {
		// A copy, so the month shown is left on day 1.
		Calendar chosen = (Calendar) shownMonth.clone();
		chosen.set(Calendar.DAY_OF_MONTH, day);
		selectedDate = chosen.getTime();
		refresh();
		// With null as the old value the event is never dropped as unchanged.
		firePropertyChange(SELECTED_DATE, null, selectedDate);
	}
}
