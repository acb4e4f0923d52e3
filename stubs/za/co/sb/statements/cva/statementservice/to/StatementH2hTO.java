package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Stand-in for the statements service's send of statements to host-to-host users: the customer, the
 * persons to send to, the statements, and the name of the file the send made.
 */
public class StatementH2hTO extends AbstractCRUDTO {

    private static final long serialVersionUID = 1L;
    private String fileName;
    private String fileNameMultiple;
    private Long customerKey;
    private List<LongTO> personKeyList = new ArrayList<>();
    private List<StatementTO> statementList = new ArrayList<>();

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The file this account's part of a multiple-account legacy export goes to.
     */
    public String getFileNameMultiple() {
        return fileNameMultiple;
    }

    public void setFileNameMultiple(String fileNameMultiple) {
        this.fileNameMultiple = fileNameMultiple;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public List<LongTO> getPersonKeyList() {
        return personKeyList;
    }

    public void setPersonKeyList(List<LongTO> personKeyList) {
        this.personKeyList = personKeyList;
    }

    public List<StatementTO> getStatementList() {
        return statementList;
    }

    public void setStatementList(List<StatementTO> statementList) {
        this.statementList = statementList;
    }
}
