package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's detail of a payment transaction: its beneficiary, or the issues met fetching it.
 */
public class TransactionDetailTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String beneficiaryAccount;
    private String beneficiaryName;
    private BigDecimal amount;
    private String reference;
    private String bic;
    private Long statementGenerationDate;
    private IssueLogTO issueLog;

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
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
