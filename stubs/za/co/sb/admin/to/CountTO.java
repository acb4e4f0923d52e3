package za.co.sb.admin.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the administration service's count of the entities a request asks for.
 */
public class CountTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private long count;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
