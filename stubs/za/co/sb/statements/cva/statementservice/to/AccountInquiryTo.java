package za.co.sb.statements.cva.statementservice.to;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's core banking inquiry of one account: its rate, interest frequency, term and the custom data of its kind (current, savings or term deposit).
 */
public class AccountInquiryTo implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String netIntRate;
    private InterestFrequencyTo interestFrequency;
    private Date maturityDate;
    private Integer depositTermMonths;
    private CaCustomDataTo caCustomData;
    private SbCustomDataTo sbCustomData;
    private TdCustomDataTo tdCustomData;

    public String getNetIntRate() {
        return netIntRate;
    }

    public void setNetIntRate(String netIntRate) {
        this.netIntRate = netIntRate;
    }

    public InterestFrequencyTo getInterestFrequency() {
        return interestFrequency;
    }

    public void setInterestFrequency(InterestFrequencyTo interestFrequency) {
        this.interestFrequency = interestFrequency;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public Integer getDepositTermMonths() {
        return depositTermMonths;
    }

    public void setDepositTermMonths(Integer depositTermMonths) {
        this.depositTermMonths = depositTermMonths;
    }

    public CaCustomDataTo getCaCustomData() {
        return caCustomData;
    }

    public void setCaCustomData(CaCustomDataTo caCustomData) {
        this.caCustomData = caCustomData;
    }

    public SbCustomDataTo getSbCustomData() {
        return sbCustomData;
    }

    public void setSbCustomData(SbCustomDataTo sbCustomData) {
        this.sbCustomData = sbCustomData;
    }

    public TdCustomDataTo getTdCustomData() {
        return tdCustomData;
    }

    public void setTdCustomData(TdCustomDataTo tdCustomData) {
        this.tdCustomData = tdCustomData;
    }
}
