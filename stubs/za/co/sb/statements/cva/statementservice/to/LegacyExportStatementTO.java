package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's request to download statements in a legacy export format.
 */
public class LegacyExportStatementTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long customerKey;
    private Long personId;
    private String format;
    private List<Long> personKeyList = new ArrayList<>();
    private List<StatementTO> statementList = new ArrayList<>();

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public List<Long> getPersonKeyList() {
        return personKeyList;
    }

    public void setPersonKeyList(List<Long> personKeyList) {
        this.personKeyList = personKeyList;
    }

    public List<StatementTO> getStatementList() {
        return statementList;
    }

    public void setStatementList(List<StatementTO> statementList) {
        this.statementList = statementList;
    }
}
