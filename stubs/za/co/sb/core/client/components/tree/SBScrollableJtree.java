package za.co.sb.core.client.components.tree;

import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * Stand-in for the framework's tree in a scroll pane: it shows the tree it is given and hands it
 * out, so that a screen can set the tree's model, select, expand and edit its nodes.
 */
public class SBScrollableJtree extends JScrollPane {

    private static final long serialVersionUID = 1L;
    private final JTree tree;

    public SBScrollableJtree(JTree tree) {
        super(tree);
        this.tree = tree;
    }

    public JTree getJTree() {
        return tree;
    }
}
