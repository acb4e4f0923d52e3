package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's cash flow of an account: for each day of the range, the money in, the money out, their difference and the balance at the end of the day.
 */
public class CashFlowTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<BigDecimal> closingBalanceListAmount = new ArrayList<>();
    private List<Date> closingBalDateList = new ArrayList<>();
    private List<BigDecimal> inFlowsListAmount = new ArrayList<>();
    private List<Date> inflowDateList = new ArrayList<>();
    private List<BigDecimal> outFlowsListAmount = new ArrayList<>();
    private List<Date> outflowDateList = new ArrayList<>();
    private List<BigDecimal> netFlowsListAmount = new ArrayList<>();
    private List<Date> netflowDateList = new ArrayList<>();

    public List<BigDecimal> getClosingBalanceListAmount() {
        return closingBalanceListAmount;
    }

    public void setClosingBalanceListAmount(List<BigDecimal> closingBalanceListAmount) {
        this.closingBalanceListAmount = closingBalanceListAmount;
    }

    public List<Date> getClosingBalDateList() {
        return closingBalDateList;
    }

    public void setClosingBalDateList(List<Date> closingBalDateList) {
        this.closingBalDateList = closingBalDateList;
    }

    public List<BigDecimal> getInFlowsListAmount() {
        return inFlowsListAmount;
    }

    public void setInFlowsListAmount(List<BigDecimal> inFlowsListAmount) {
        this.inFlowsListAmount = inFlowsListAmount;
    }

    public List<Date> getInflowDateList() {
        return inflowDateList;
    }

    public void setInflowDateList(List<Date> inflowDateList) {
        this.inflowDateList = inflowDateList;
    }

    public List<BigDecimal> getOutFlowsListAmount() {
        return outFlowsListAmount;
    }

    public void setOutFlowsListAmount(List<BigDecimal> outFlowsListAmount) {
        this.outFlowsListAmount = outFlowsListAmount;
    }

    public List<Date> getOutflowDateList() {
        return outflowDateList;
    }

    public void setOutflowDateList(List<Date> outflowDateList) {
        this.outflowDateList = outflowDateList;
    }

    public List<BigDecimal> getNetFlowsListAmount() {
        return netFlowsListAmount;
    }

    public void setNetFlowsListAmount(List<BigDecimal> netFlowsListAmount) {
        this.netFlowsListAmount = netFlowsListAmount;
    }

    public List<Date> getNetflowDateList() {
        return netflowDateList;
    }

    public void setNetflowDateList(List<Date> netflowDateList) {
        this.netflowDateList = netflowDateList;
    }
}
