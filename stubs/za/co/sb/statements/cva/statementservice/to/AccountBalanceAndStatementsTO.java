package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's answer to a balance refresh: an account's real-time balances and its statements.
 */
public class AccountBalanceAndStatementsTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private RealTimeBalanceTO realTimeBalanceTO;
    private StatementListTO statementListTO;

    public RealTimeBalanceTO getRealTimeBalanceTO() {
        return realTimeBalanceTO;
    }

    public void setRealTimeBalanceTO(RealTimeBalanceTO realTimeBalanceTO) {
        this.realTimeBalanceTO = realTimeBalanceTO;
    }

    public StatementListTO getStatementListTO() {
        return statementListTO;
    }

    public void setStatementListTO(StatementListTO statementListTO) {
        this.statementListTO = statementListTO;
    }
}
