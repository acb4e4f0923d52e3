package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's overview of an account over a value-date range: the balances at its start and end, and the money that came in and went out, with their movements.
 */
public class AccountOverviewTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String currency;
    private BigDecimal openingBalanceAmount;
    private BigDecimal closingBalanceAmount;
    private BigDecimal incomingFundsAmount;
    private List<MovementTO> incomingFundsEntries = new ArrayList<>();
    private int incomingFundsNumber;
    private BigDecimal outgoingFundsAmount;
    private List<MovementTO> outgoingFundsEntries = new ArrayList<>();
    private int outgoingFundsNumber;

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

    public List<MovementTO> getIncomingFundsEntries() {
        return incomingFundsEntries;
    }

    public void setIncomingFundsEntries(List<MovementTO> incomingFundsEntries) {
        this.incomingFundsEntries = incomingFundsEntries;
    }

    public int getIncomingFundsNumber() {
        return incomingFundsNumber;
    }

    public void setIncomingFundsNumber(int incomingFundsNumber) {
        this.incomingFundsNumber = incomingFundsNumber;
    }

    public BigDecimal getOutgoingFundsAmount() {
        return outgoingFundsAmount;
    }

    public void setOutgoingFundsAmount(BigDecimal outgoingFundsAmount) {
        this.outgoingFundsAmount = outgoingFundsAmount;
    }

    public List<MovementTO> getOutgoingFundsEntries() {
        return outgoingFundsEntries;
    }

    public void setOutgoingFundsEntries(List<MovementTO> outgoingFundsEntries) {
        this.outgoingFundsEntries = outgoingFundsEntries;
    }

    public int getOutgoingFundsNumber() {
        return outgoingFundsNumber;
    }

    public void setOutgoingFundsNumber(int outgoingFundsNumber) {
        this.outgoingFundsNumber = outgoingFundsNumber;
    }
}
