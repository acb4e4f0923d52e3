package za.co.sb.core.client.picklist.view;

/**
 * Stand-in for the framework's choice of what a paged pick list shows on the right of its table; a
 * pick list that lets the user pick several rows has a multi-select column.
 */
public enum RightHandLabelTypeWithPagination {
    MULTI_SELECT_COLUMN
}
