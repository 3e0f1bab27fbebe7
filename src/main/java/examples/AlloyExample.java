/*
 * Installs the Alloy look and feel and asks Swing to let it decorate frames and dialogs. It then
 * queues a Runnable that builds one frame on the event dispatch thread: a tool bar on top, a split
 * pane of a tree and a desktop with an internal frame in the centre, and a tabbed pane of common
 * controls below. The look and feel is set before any component is made, so every component built
 * in the Runnable gets its UI delegate from Alloy.
 */
package examples;

import com.incors.plaf.alloy.AlloyLookAndFeel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * opens a frame decorated by the Alloy look and feel, holding one of each component that it paints:
 * java examples.AlloyExample
 */
public class AlloyExample {

    public static void main(String[] args) throws Exception {
        // This must come before any component exists, because a component keeps the delegates of
        // the look and feel that was current when it was created.
        UIManager.setLookAndFeel(new AlloyLookAndFeel());
        // The decoration flags only affect frames and dialogs created after these calls, so both
        // are set before the Runnable builds the frame.
        JFrame.setDefaultLookAndFeelDecorated(true);
        JDialog.setDefaultLookAndFeelDecorated(true);
        // Swing components are built and shown on the event dispatch thread, so main only queues
        // this work and then returns.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("Alloy look and feel");
                // Closing the window ends the JVM, since nothing else keeps the example alive.
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

                JToolBar toolBar = new JToolBar();
                toolBar.add(new JButton("New"));
                toolBar.add(new JButton("Open"));
                toolBar.addSeparator();
                toolBar.add(new JToggleButton("Bold"));

                JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
                controls.add(new JButton("Button"));
                controls.add(new JToggleButton("Toggle"));
                controls.add(new JCheckBox("Check box", true));
                JRadioButton one = new JRadioButton("Radio", true);
                JRadioButton two = new JRadioButton("Other");
                // The group makes the two radio buttons exclusive; "Radio" starts selected, and
                // selecting "Other" clears it.
                ButtonGroup group = new ButtonGroup();
                group.add(one);
                group.add(two);
                controls.add(one);
                controls.add(two);
                controls.add(new JComboBox(new String[] {"One", "Two", "Three"}));
                // The spinner starts at 5, is bounded from 0 to 10, and steps by 1.
                controls.add(new JSpinner(new SpinnerNumberModel(5, 0, 10, 1)));
                // Both sliders run from 0 to 100; the horizontal one starts at 40 and the vertical
                // one at 60.
                controls.add(new JSlider(0, 100, 40));
                controls.add(new JSlider(JSlider.VERTICAL, 0, 100, 60));

                JTabbedPane tabs = new JTabbedPane();
                tabs.addTab("Controls", controls);
                tabs.addTab("About", new JLabel("Alloy"));

                JDesktopPane desktop = new JDesktopPane();
                // The four true flags make the internal frame resizable, closable, maximizable and
                // iconifiable.
                JInternalFrame internal = new JInternalFrame("Internal frame", true, true, true, true);
                internal.getContentPane().add(new JLabel("An internal frame"));
                // A JDesktopPane has no layout manager, so the internal frame gets explicit bounds
                // or it would have no size.
                internal.setBounds(20, 20, 220, 120);
                // Internal frames start hidden, so without this the desktop would show empty.
                internal.setVisible(true);
                desktop.add(internal);

                // The tree uses the sample model from JTree's no-argument constructor and scrolls
                // inside its own pane on the left.
                JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(new JTree()), desktop);
                split.setOneTouchExpandable(true);
                // The divider starts 180 pixels from the left edge; the one-touch arrows let the
                // user collapse either side.
                split.setDividerLocation(180);

                frame.getContentPane().add(toolBar, BorderLayout.NORTH);
                frame.getContentPane().add(split, BorderLayout.CENTER);
                frame.getContentPane().add(tabs, BorderLayout.SOUTH);
                frame.setSize(720, 520);
                // Passing null centres the 720 by 520 frame on the screen.
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }
}
