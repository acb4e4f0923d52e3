package za.co.sb.core.client.components.filechooser;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Stand-in for the framework's file chooser: a plain one, or one that starts on a default file name
 * and filters on the extension named in the description, as in "Adobe PDF file (*.pdf)". The file it
 * hands back has no such extension (one typed is dropped), for its callers add the extension as they write.
 */
public class SBFileChooser extends JFileChooser {

    private static final long serialVersionUID = 1L;
    private String extension;

    public SBFileChooser() {
        super();
    }

    public SBFileChooser(String defaultFileName, String description) {
        setSelectedFile(new File(getCurrentDirectory(), defaultFileName));
        int start = description.lastIndexOf("*.");
        int end = description.indexOf(')', start);
        if (start >= 0 && end > start) {
            extension = description.substring(start + 1, end);
            setFileFilter(new FileNameExtensionFilter(description, extension.substring(1)));
        }
    }

    @Override
    public void approveSelection() {
        File file = getSelectedFile();
        if (extension != null && file != null && getFileSelectionMode() == FILES_ONLY
                && file.getName().toLowerCase().endsWith(extension.toLowerCase())) {
            String path = file.getPath();
            setSelectedFile(new File(path.substring(0, path.length() - extension.length())));
        }
        super.approveSelection();
    }
}
