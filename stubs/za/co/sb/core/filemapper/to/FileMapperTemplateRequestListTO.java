package za.co.sb.core.filemapper.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the file-mapper service's list of the customer's custom export templates.
 */
public class FileMapperTemplateRequestListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<FileMapperTemplateRequestTO> fileTemplateMapperRequestTOList = new ArrayList<>();

    public List<FileMapperTemplateRequestTO> getFileTemplateMapperRequestTOList() {
        return fileTemplateMapperRequestTOList;
    }

    public void setFileTemplateMapperRequestTOList(List<FileMapperTemplateRequestTO> fileTemplateMapperRequestTOList) {
        this.fileTemplateMapperRequestTOList = fileTemplateMapperRequestTOList;
    }
}
