package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of user account groups (sub-groups of the customer's account groups).
 */
public class UserAccountGroupListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<UserAccountGroupDetailsTO> userAccountGroups = new ArrayList<>();

    public List<UserAccountGroupDetailsTO> getUserAccountGroups() {
        return userAccountGroups;
    }

    public void setUserAccountGroups(List<UserAccountGroupDetailsTO> userAccountGroups) {
        this.userAccountGroups = userAccountGroups;
    }
}
