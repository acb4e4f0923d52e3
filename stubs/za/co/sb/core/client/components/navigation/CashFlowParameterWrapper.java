package za.co.sb.core.client.components.navigation;

/**
 * Stand-in for the framework's parameters of the cash flow widget; the statement flag asks the screen
 * its action opens to show the account's statements.
 */
public class CashFlowParameterWrapper extends AccountParameterWrapper {

    private boolean statementFlag;

    public boolean isStatementFlag() {
        return statementFlag;
    }

    public void setStatementFlag(boolean statementFlag) {
        this.statementFlag = statementFlag;
    }
}
