package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's node of a consolidation tree: the value of the criterion it groups
 * by (empty for the total), the number of accounts consolidated under it, their total in the consolidation
 * currency with the rate used, its own accounts and its child nodes.
 */
public class ConsolidatedBalancesNodeTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String nodeIdentifier;
    private String consolidationCurrency;
    private Long numberOfAccounts;
    private BigDecimal totalAmount;
    private BigDecimal baseConversionRate;
    private List<ConsolidatedBalanceTO> accountBalanceList = new ArrayList<>();
    private List<ConsolidatedBalancesNodeTO> childNodeList = new ArrayList<>();

    public String getNodeIdentifier() {
        return nodeIdentifier;
    }

    public void setNodeIdentifier(String nodeIdentifier) {
        this.nodeIdentifier = nodeIdentifier;
    }

    public String getConsolidationCurrency() {
        return consolidationCurrency;
    }

    public void setConsolidationCurrency(String consolidationCurrency) {
        this.consolidationCurrency = consolidationCurrency;
    }

    public Long getNumberOfAccounts() {
        return numberOfAccounts;
    }

    public void setNumberOfAccounts(Long numberOfAccounts) {
        this.numberOfAccounts = numberOfAccounts;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getBaseConversionRate() {
        return baseConversionRate;
    }

    public void setBaseConversionRate(BigDecimal baseConversionRate) {
        this.baseConversionRate = baseConversionRate;
    }

    public List<ConsolidatedBalanceTO> getAccountBalanceList() {
        return accountBalanceList;
    }

    public void setAccountBalanceList(List<ConsolidatedBalanceTO> accountBalanceList) {
        this.accountBalanceList = accountBalanceList;
    }

    public List<ConsolidatedBalancesNodeTO> getChildNodeList() {
        return childNodeList;
    }

    public void setChildNodeList(List<ConsolidatedBalancesNodeTO> childNodeList) {
        this.childNodeList = childNodeList;
    }

    /**
     * Adds a child node; a node whose child list was set to none gets a new list.
     */
    public void addChildNode(ConsolidatedBalancesNodeTO childNode) {
        if (childNodeList == null) {
            childNodeList = new ArrayList<>();
        }
        childNodeList.add(childNode);
    }
}
