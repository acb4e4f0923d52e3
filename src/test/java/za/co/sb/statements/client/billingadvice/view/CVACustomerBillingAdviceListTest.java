/*
 * Opens the billing advice list through a new Shell, takes its first table, and waits until the
 * currency choices and an opening message are in. Tests fill the criteria through search and
 * compare the BillingAdviceId column as a list. One advice is then opened into a details panel
 * inside the same window, printed, and left by going back to the list.
 */
package za.co.sb.statements.client.billingadvice.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.columnValues;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.onEdt;

import java.awt.Window;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;

/**
 * The customer's billing advices and one advice with its charges, printed.
 */
class CVACustomerBillingAdviceListTest {

    private CVACustomerBillingAdviceList screen;
    private SBTable3 advices;

    @BeforeEach
    void openScreen() throws Exception {
        screen = onEdt(() -> (CVACustomerBillingAdviceList) new Shell().open("CVACustomerBillingAdviceList"));
        advices = onEdt(() -> find(screen, SBTable3.class).get(0));
        // The test takes four currency items and at least one message as the sign that loading has
        // finished.
        await(() -> screen.getCbxCurrency().getItemCount() == 4 && !screen.getMessages().isEmpty());
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void aValueDateRangeListsItsAdvicesAndCurrencyAndAmountNarrowThem() throws Exception {
        // GregorianCalendar months start at zero, so 10 is November: the range is 1 to 30 November
        // 2026.
        search(new GregorianCalendar(2026, 10, 1), new GregorianCalendar(2026, 10, 30), null, null);
        await(() -> Arrays.asList("26110001", "26110002").equals(columnValues(advices, "BillingAdviceId")));

        // This runs from September to November in ZAR with a lowest amount of 600, which keeps one
        // October and one November advice.
        search(new GregorianCalendar(2026, 8, 1), new GregorianCalendar(2026, 10, 30), "ZAR", "600");
        await(() -> Arrays.asList("26100001", "26110001").equals(columnValues(advices, "BillingAdviceId")));
    }

    @Test
    void aReversedRangeIsRefusedAndARangeWithoutAdvicesSaysSo() throws Exception {
        search(new GregorianCalendar(2026, 10, 30), new GregorianCalendar(2026, 10, 1), null, null);
        assertEquals("Period: the from date may not be after the to date.", onEdt(() -> screen.getMessages().get(0).getMessage()));

        search(new GregorianCalendar(2026, 7, 1), new GregorianCalendar(2026, 7, 31), null, null);
        // anyMatch is used because other messages may sit in the list next to the no-results one.
        await(() -> screen.getMessages().stream().anyMatch(message -> "No matching results were found.".equals(message.getMessage())));
        assertEquals(0, onEdt(advices::getRowCount));
    }

    @Test
    void anAdviceShowsItsChargesWithVatAndTotalPrintsWithTheAddressAndReturnsToTheList() throws Exception {
        search(new GregorianCalendar(2026, 9, 1), new GregorianCalendar(2026, 9, 31), "ZAR", null);
        await(() -> columnValues(advices, "BillingAdviceId").equals(Arrays.asList("26100001")));
        // Details open inside the list's own window, so the test searches that window for them.
        Window frame = onEdt(() -> SwingUtilities.getWindowAncestor(screen));
        onEdt(() -> {
            advices.setRowSelectionInterval(0, 0);
            FlowFactory.getInstance().getFlowController().fireAction("DoubleClickAction");
            return null;
        });
        await(() -> !find(frame, CVACustomerBillingAdviceDetails.class).isEmpty());
        CVACustomerBillingAdviceDetails details = onEdt(() -> find(frame, CVACustomerBillingAdviceDetails.class).get(0));
        SBTable3 charges = onEdt(() -> find(details, SBTable3.class).get(0));
        await(() -> charges.getRowCount() == 3);
        // VAT is 15% of each charge's net: 287.50 - 37.50 = 250.00 and 37.50 = 0.15 × 250.00, and
        // in the same way 22.05 = 0.15 × 147.00. The first charge carries no VAT.
        assertEquals(Arrays.asList("0.00", "37.50", "22.05"), onEdt(() -> columnValues(charges, "VatAmount")));
        assertEquals(Arrays.asList("489.90", "287.50", "169.05"), onEdt(() -> columnValues(charges, "TotalIncludingVAT")));
        // The debited amount is the sum of the three totals: 489.90 + 287.50 + 169.05 = 946.45.
        assertTrue(onEdt(() -> find(details, JLabel.class).stream().anyMatch(
            label -> "Amount debited to the account: 946.45".equals(label.getText()))));

        // Queued instead of run through onEdt, so the test thread is free to wait for the printed
        // report's window.
        SwingUtilities.invokeLater(() -> button(details, "Print").doClick());
        String report = onEdt(awaitDialogPart(JTextArea.class)::getText);
        for (String line : Arrays.asList("CustomerName: Karoo Trading (Pty) Ltd", "CustAddressLine1: 12 Loop Street",
            "CustCountry: South Africa", "Status: Active", "BalanceBroughtForward: 489.90", "Amount: 946.45")) {
            assertTrue(report.contains(line), line);
        }

        onEdt(() -> {
            button(details, "Back to list").doClick();
            return null;
        });
        await(() -> find(frame, CVACustomerBillingAdviceDetails.class).isEmpty());
        // Going back keeps the filtered list: the same single advice is still listed.
        assertEquals(Arrays.asList("26100001"), onEdt(() -> columnValues(advices, "BillingAdviceId")));
    }

    /**
     * Enters the value-date range, currency and lowest amount and searches.
     */
    private void search(GregorianCalendar from, GregorianCalendar to, String currency, String fromAmount) throws Exception {
        onEdt(() -> {
            screen.getPnlValueDateRange().setFromDate(from.getTime());
            screen.getPnlValueDateRange().setToDate(to.getTime());
            // A null currency clears the combo's selection, so the search is not narrowed by
            // currency.
            screen.getCbxCurrency().setSelectedItem(currency);
            // setText(null) leaves the field empty, so no lowest amount applies.
            screen.getAmountRangePnl().getTxtFromAmount().setText(fromAmount);
            button(screen, "Search").doClick();
            return null;
        });
    }
}
