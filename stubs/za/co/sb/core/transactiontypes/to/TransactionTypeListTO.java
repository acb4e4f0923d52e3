package za.co.sb.core.transactiontypes.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the transaction-types service's list of the types of transaction.
 */
public class TransactionTypeListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<TransactionTypeTO> transactionTypes = new ArrayList<>();

    public List<TransactionTypeTO> getTransactionTypes() {
        return transactionTypes;
    }

    public void setTransactionTypes(List<TransactionTypeTO> transactionTypes) {
        this.transactionTypes = transactionTypes;
    }
}
