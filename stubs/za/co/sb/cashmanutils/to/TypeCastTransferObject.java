package za.co.sb.cashmanutils.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the cash-management utilities' cast helper: the server stand-in hands back the
 * transfer object itself, so the result is passed on for the caller's cast.
 */
public final class TypeCastTransferObject {

    private TypeCastTransferObject() {
    }

    public static TransferObject typeCast(TransferObject transferObject) {
        return transferObject;
    }
}
