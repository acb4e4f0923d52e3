package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's query by one text parameter.
 */
public class StringParamQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String inputStringParam;

    public String getInputStringParam() {
        return inputStringParam;
    }

    public void setInputStringParam(String inputStringParam) {
        this.inputStringParam = inputStringParam;
    }
}
