package za.co.sb.core.filemapper.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the file-mapper service's custom export template of the customer: its name and the format of
 * the file it writes.
 */
public class FileMapperTemplateRequestTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private String templateName;
    private String inputFileFormat;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getInputFileFormat() {
        return inputFileFormat;
    }

    public void setInputFileFormat(String inputFileFormat) {
        this.inputFileFormat = inputFileFormat;
    }

    /**
     * The template's name, as a list of templates shows it.
     */
    @Override
    public String toString() {
        return templateName;
    }
}
