package za.co.sb.core.client.components.filechooser;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Stand-in for the framework's file chooser: a plain one, or one that starts on a default file name
 * and filters on the extension named in the description, as in "Adobe PDF file (*.pdf)".
 */
public class SBFileChooser extends JFileChooser {

    private static final long serialVersionUID = 1L;

    public SBFileChooser() {
        super();
    }

    public SBFileChooser(String defaultFileName, String description) {
        setSelectedFile(new File(getCurrentDirectory(), defaultFileName));
        int start = description.lastIndexOf("*.");
        int end = description.indexOf(')', start);
        if (start >= 0 && end > start) {
            setFileFilter(new FileNameExtensionFilter(description, description.substring(start + 2, end)));
        }
    }
}
