package za.co.sb.core.client.components.navigation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's data of the account overview widget: the balances at the start and end
 * of the range, and the funds that came in and went out, each with its entries (value date,
 * description, amount and reference).
 */
public class AccountOverviewWrapper {

    private String currency;
    private BigDecimal openingBalanceAmount;
    private BigDecimal closingBalanceAmount;
    private BigDecimal incomingFundsAmount;
    private int incomingFundsNumber;
    private final List<Map<String, Object>> incomingFundsEntries = new ArrayList<>();
    private BigDecimal outgoingFundsAmount;
    private int outgoingFundsNumber;
    private final List<Map<String, Object>> outgoingFundsEntries = new ArrayList<>();

    private static Map<String, Object> entry(Date valueDate, String description, BigDecimal amount, String customerRef) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("ValueDate", valueDate);
        entry.put("Description", description);
        entry.put("Amount", amount);
        entry.put("CustomerRef", customerRef);
        return entry;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getOpeningBalanceAmount() {
        return openingBalanceAmount;
    }

    public void setOpeningBalanceAmount(BigDecimal openingBalanceAmount) {
        this.openingBalanceAmount = openingBalanceAmount;
    }

    public BigDecimal getClosingBalanceAmount() {
        return closingBalanceAmount;
    }

    public void setClosingBalanceAmount(BigDecimal closingBalanceAmount) {
        this.closingBalanceAmount = closingBalanceAmount;
    }

    public BigDecimal getIncomingFundsAmount() {
        return incomingFundsAmount;
    }

    public void setIncomingFundsAmount(BigDecimal incomingFundsAmount) {
        this.incomingFundsAmount = incomingFundsAmount;
    }

    public int getIncomingFundsNumber() {
        return incomingFundsNumber;
    }

    public void setIncomingFundsNumber(int incomingFundsNumber) {
        this.incomingFundsNumber = incomingFundsNumber;
    }

    public List<Map<String, Object>> getIncomingFundsEntries() {
        return incomingFundsEntries;
    }

    public void addIncomingFundsEntry(Date valueDate, String description, BigDecimal amount, String customerRef) {
        incomingFundsEntries.add(entry(valueDate, description, amount, customerRef));
    }

    public BigDecimal getOutgoingFundsAmount() {
        return outgoingFundsAmount;
    }

    public void setOutgoingFundsAmount(BigDecimal outgoingFundsAmount) {
        this.outgoingFundsAmount = outgoingFundsAmount;
    }

    public int getOutgoingFundsNumber() {
        return outgoingFundsNumber;
    }

    public void setOutgoingFundsNumber(int outgoingFundsNumber) {
        this.outgoingFundsNumber = outgoingFundsNumber;
    }

    public List<Map<String, Object>> getOutgoingFundsEntries() {
        return outgoingFundsEntries;
    }

    public void addOutgoingFundsEntry(Date valueDate, String description, BigDecimal amount, String customerRef) {
        outgoingFundsEntries.add(entry(valueDate, description, amount, customerRef));
    }
}
