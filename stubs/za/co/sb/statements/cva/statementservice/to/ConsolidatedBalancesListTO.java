package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's result of a consolidation: the root node of the tree, the accounts
 * left out, and the criteria shown above a printed report.
 */
public class ConsolidatedBalancesListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private ConsolidatedBalancesNodeTO node;
    private List<ConsolidatedBalanceTO> excludedAccounts = new ArrayList<>();
    private ConsolidatedBalanceQueryTO headerData;

    public ConsolidatedBalancesNodeTO getNode() {
        return node;
    }

    public void setNode(ConsolidatedBalancesNodeTO node) {
        this.node = node;
    }

    public List<ConsolidatedBalanceTO> getExcludedAccounts() {
        return excludedAccounts;
    }

    public void setExcludedAccounts(List<ConsolidatedBalanceTO> excludedAccounts) {
        this.excludedAccounts = excludedAccounts;
    }

    public ConsolidatedBalanceQueryTO getHeaderData() {
        return headerData;
    }

    public void setHeaderData(ConsolidatedBalanceQueryTO headerData) {
        this.headerData = headerData;
    }
}
