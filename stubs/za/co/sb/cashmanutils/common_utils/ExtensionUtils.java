package za.co.sb.cashmanutils.common_utils;

/**
 * Stand-in for the cash management utilities' file name extension helper.
 */
public final class ExtensionUtils {

    private ExtensionUtils() {
    }

    /**
     * The file path with the extension appended, unless it already ends with it (in any case).
     */
    public static String addExtension(String filePath, String extension) {
        String suffix = "." + extension;
        return filePath.toLowerCase().endsWith(suffix.toLowerCase()) ? filePath : filePath + suffix;
    }
}
