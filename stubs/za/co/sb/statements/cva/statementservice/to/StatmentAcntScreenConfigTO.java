package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's screen configuration of an account type.
 */
public class StatmentAcntScreenConfigTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private StmtAccTypeConfigTO stmtAccTypeConfig;
    private String bic;

    public StmtAccTypeConfigTO getStmtAccTypeConfig() {
        return stmtAccTypeConfig;
    }

    public void setStmtAccTypeConfig(StmtAccTypeConfigTO stmtAccTypeConfig) {
        this.stmtAccTypeConfig = stmtAccTypeConfig;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }
}
