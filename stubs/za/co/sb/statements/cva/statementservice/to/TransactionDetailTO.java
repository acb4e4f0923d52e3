package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's details of one transaction, or the issues met fetching them.
 */
public class TransactionDetailTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String beneficiaryAccount;
    private String bic;
    private Long statementGenerationDate;
    private IssueLogTO issueLog;

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public Long getStatementGenerationDate() {
        return statementGenerationDate;
    }

    public void setStatementGenerationDate(Long statementGenerationDate) {
        this.statementGenerationDate = statementGenerationDate;
    }

    public IssueLogTO getIssueLog() {
        return issueLog;
    }

    public void setIssueLog(IssueLogTO issueLog) {
        this.issueLog = issueLog;
    }
}
