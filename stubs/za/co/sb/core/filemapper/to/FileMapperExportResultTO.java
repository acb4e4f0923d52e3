package za.co.sb.core.filemapper.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the file-mapper service's result of an export through a custom template: the file, compressed
 * with GZIP.
 */
public class FileMapperExportResultTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private byte[] result;

    public byte[] getResult() {
        return result;
    }

    public void setResult(byte[] result) {
        this.result = result;
    }
}
