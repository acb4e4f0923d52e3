package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's request of a legacy export of several accounts' statements, one file an account.
 */
public class StatementH2hListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String format;
    private Long personId;
    private List<StatementH2hTO> statementH2hListTO = new ArrayList<>();

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public List<StatementH2hTO> getStatementH2hListTO() {
        return statementH2hListTO;
    }

    public void setStatementH2hListTO(List<StatementH2hTO> statementH2hListTO) {
        this.statementH2hListTO = statementH2hListTO;
    }
}
