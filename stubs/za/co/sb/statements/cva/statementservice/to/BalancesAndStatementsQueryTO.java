package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for an account's real-time balances (when asked to refresh them) together with its statements.
 */
public class BalancesAndStatementsQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private AccountBalanceQueryTO accBalanceQueryTO;
    private boolean refreshBalances;
    private StatementQueryTO statementQueryTO;

    public AccountBalanceQueryTO getAccBalanceQueryTO() {
        return accBalanceQueryTO;
    }

    public void setAccBalanceQueryTO(AccountBalanceQueryTO accBalanceQueryTO) {
        this.accBalanceQueryTO = accBalanceQueryTO;
    }

    public boolean isRefreshBalances() {
        return refreshBalances;
    }

    public void setRefreshBalances(boolean refreshBalances) {
        this.refreshBalances = refreshBalances;
    }

    public StatementQueryTO getStatementQueryTO() {
        return statementQueryTO;
    }

    public void setStatementQueryTO(StatementQueryTO statementQueryTO) {
        this.statementQueryTO = statementQueryTO;
    }
}
