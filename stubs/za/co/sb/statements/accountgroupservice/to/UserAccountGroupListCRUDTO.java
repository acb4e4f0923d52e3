package za.co.sb.statements.accountgroupservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Stand-in for the account group service's request to save or delete user account groups (sub-groups):
 * what to do ("createupdate" or "delete") and the top sub-groups concerned, each with its own sub-groups.
 */
public class UserAccountGroupListCRUDTO extends AbstractCRUDTO {

    private static final long serialVersionUID = 1L;
    private String action;
    private List<UserAccountGroupCRUDTO> userAccountGroupCRUDTOS = new ArrayList<>();

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<UserAccountGroupCRUDTO> getUserAccountGroupCRUDTOS() {
        return userAccountGroupCRUDTOS;
    }

    public void setUserAccountGroupCRUDTOS(List<UserAccountGroupCRUDTO> userAccountGroupCRUDTOS) {
        this.userAccountGroupCRUDTOS = userAccountGroupCRUDTOS;
    }

    /**
     * Adds a top sub-group to the request; a list set to none is made anew.
     */
    public void addUserAccountGroup(UserAccountGroupCRUDTO userAccountGroup) {
        if (userAccountGroupCRUDTOS == null) {
            userAccountGroupCRUDTOS = new ArrayList<>();
        }
        userAccountGroupCRUDTOS.add(userAccountGroup);
    }
}
