package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of the subsidiary accounts of a business credit card.
 */
public class SubsidiaryAccountListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<SubsidiaryAccountTO> list = new ArrayList<>();

    public List<SubsidiaryAccountTO> getList() {
        return list;
    }

    public void setList(List<SubsidiaryAccountTO> list) {
        this.list = list;
    }

    /**
     * The same list as {@link #getList()}, by the name the account detail screen reads it.
     */
    public List<SubsidiaryAccountTO> getSubsidiaryAccountListTO() {
        return list;
    }
}
