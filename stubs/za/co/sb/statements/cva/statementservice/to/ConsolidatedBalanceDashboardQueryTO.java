package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query of the dashboard's consolidated balances: the balance type (closingbalance or intradaybalance).
 */
public class ConsolidatedBalanceDashboardQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String balanceType;

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }
}
