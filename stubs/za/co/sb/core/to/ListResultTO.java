package za.co.sb.core.to;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the framework's answer to a paged list query: the rows of the page asked for and the
 * number of rows the whole list has.
 */
public class ListResultTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<? extends TransferObject> results = new ArrayList<>();
    private int totalCount;

    public List<? extends TransferObject> getResults() {
        return results;
    }

    public void setResults(List<? extends TransferObject> results) {
        this.results = results;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
