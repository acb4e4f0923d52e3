package za.co.sb.cashmanutils.common_utils.legacy.export;

/**
 * Stand-in for the cash management utilities' entry of a legacy export format in a format list: the
 * format's code as the statements service names it, and a caption shown after its name. The subclass
 * gives the texts (bundle key and parameters); the name shown is the text of "INIlegacyExportFormat"
 * with the format's code.
 */
public abstract class LegacyExportType {

    private final String type;
    private final String caption;

    protected LegacyExportType(String type, String caption) {
        this.type = type;
        this.caption = caption;
    }

    public abstract String getValue(String key, String... args);

    public String getType() {
        return type;
    }

    /**
     * What a default file name of this format ends with.
     */
    public String getFileSuffix() {
        return "_" + type;
    }

    /**
     * The format's name in the export audit.
     */
    public String getAuditName() {
        return "Legacy-" + type;
    }

    @Override
    public String toString() {
        return getValue("INIlegacyExportFormat", type) + caption;
    }
}
