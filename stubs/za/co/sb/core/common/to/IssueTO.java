package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's issue a service reports: its category, code and text.
 */
public class IssueTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String category;
    private String code;
    private String description;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
