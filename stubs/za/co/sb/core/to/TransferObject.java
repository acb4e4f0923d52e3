package za.co.sb.core.to;

import java.io.Serializable;

import za.co.sb.core.datamodel.Data;

/**
 * Stand-in for the framework's transfer object type: every query and result that travels between
 * the client and the statements server is one.
 */
public interface TransferObject extends Serializable {

    /**
     * The transfer object as a table row, with the rows of the lists it holds as its children (see
     * {@link TransferObjectUtil#returnAsData(TransferObject)}).
     */
    default Data returnAsData() {
        return TransferObjectUtil.returnAsData(this);
    }
}
