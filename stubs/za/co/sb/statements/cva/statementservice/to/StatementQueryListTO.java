package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of statement queries, one an account.
 */
public class StatementQueryListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<StatementQueryTO> statementQueryListTO = new ArrayList<>();

    public List<StatementQueryTO> getStatementQueryListTO() {
        return statementQueryListTO;
    }

    public void setStatementQueryListTO(List<StatementQueryTO> statementQueryListTO) {
        this.statementQueryListTO = statementQueryListTO;
    }
}
