package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of statements.
 */
public class StatementListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<StatementTO> list = new ArrayList<>();

    public List<StatementTO> getList() {
        return list;
    }

    public void setList(List<StatementTO> list) {
        this.list = list;
    }

    /**
     * The same list as {@link #getList()}, by the name the account detail screen reads it.
     */
    public List<StatementTO> getStatementListTO() {
        return list;
    }
}
