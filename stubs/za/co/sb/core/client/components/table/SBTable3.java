package za.co.sb.core.client.components.table;

import java.io.InputStream;

/**
 * Stand-in for the framework's plain table, defined by its table XML.
 */
public class SBTable3 extends SBAbstractTable3 {

    private static final long serialVersionUID = 1L;

    public SBTable3(InputStream tableDefinition) {
        super(tableDefinition);
    }
}
