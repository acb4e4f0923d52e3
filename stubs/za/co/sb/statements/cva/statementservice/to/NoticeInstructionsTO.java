package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.Date;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;

/**
 * Stand-in for the statements service's notice instruction: its key, the account's key, its type (Give,
 * Repair, Cancel), status, creation and maturity dates, the days between them, the amount given notice of,
 * the account balance when it was given, the nominated account paid out to, whether the signed-in user
 * initiated it or may authorise it, and whether its maturity date was moved on.
 */
public class NoticeInstructionsTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long noticeInstructionsKey;
    private String accountKey;
    private String noticeType;
    private String noticeStatus;
    private Date noticeCreationDate;
    private Date maturityDate;
    private Integer daysToNotice;
    private BigDecimal noticeAmount;
    private BigDecimal balance;
    private String nominatedAccountNumber;
    private boolean initiator;
    private boolean canAuthorise;
    private boolean maturityDateModified;

    public Long getNoticeInstructionsKey() {
        return noticeInstructionsKey;
    }

    public void setNoticeInstructionsKey(Long noticeInstructionsKey) {
        this.noticeInstructionsKey = noticeInstructionsKey;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public Date getNoticeCreationDate() {
        return noticeCreationDate;
    }

    public void setNoticeCreationDate(Date noticeCreationDate) {
        this.noticeCreationDate = noticeCreationDate;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public Integer getDaysToNotice() {
        return daysToNotice;
    }

    public void setDaysToNotice(Integer daysToNotice) {
        this.daysToNotice = daysToNotice;
    }

    public BigDecimal getNoticeAmount() {
        return noticeAmount;
    }

    public void setNoticeAmount(BigDecimal noticeAmount) {
        this.noticeAmount = noticeAmount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getNominatedAccountNumber() {
        return nominatedAccountNumber;
    }

    public void setNominatedAccountNumber(String nominatedAccountNumber) {
        this.nominatedAccountNumber = nominatedAccountNumber;
    }

    public boolean getInitiator() {
        return initiator;
    }

    public void setInitiator(boolean initiator) {
        this.initiator = initiator;
    }

    public boolean getCanAuthorise() {
        return canAuthorise;
    }

    public void setCanAuthorise(boolean canAuthorise) {
        this.canAuthorise = canAuthorise;
    }

    public boolean isMaturityDateModified() {
        return maturityDateModified;
    }

    public void setMaturityDateModified(boolean maturityDateModified) {
        this.maturityDateModified = maturityDateModified;
    }

    /**
     * The notice instruction a table row shows, as {@link TransferObjectUtil#returnInstanceFromData} gives it
     * with this one as the instance to fill.
     */
    public TransferObject returnInstanceFromData(Data data) {
        return (TransferObject) TransferObjectUtil.returnInstanceFromData(this, data);
    }
}
