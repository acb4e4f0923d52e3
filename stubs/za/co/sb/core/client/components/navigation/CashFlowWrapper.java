package za.co.sb.core.client.components.navigation;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the framework's data of the cash flow widget: the balances, inflows, outflows and net
 * flows of the days of the range, each list with the list of its days.
 */
public class CashFlowWrapper {

    private List<BigDecimal> closingBalanceListAmount;
    private List<Date> closingBalDateList;
    private List<BigDecimal> inFlowsListAmount;
    private List<Date> inflowDateList;
    private List<BigDecimal> outFlowsListAmount;
    private List<Date> outflowDateList;
    private List<BigDecimal> netFlowsListAmount;
    private List<Date> netflowDateList;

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
