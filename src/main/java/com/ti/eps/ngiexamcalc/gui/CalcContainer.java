/*
 * Builds the calculator window: the constructor picks a CalcPane for the CalcType, draws its SVG
 * at 300 by 500, shows the frame and focuses the canvas. A window listener releases the pane after
 * disposal, and main picks the type from the arguments.
 */
package com.ti.eps.ngiexamcalc.gui;

import com.ti.eps.ngiexamcalc.gui.ti30.CalcPaneTI30;
import com.ti.eps.ngiexamcalc.gui.ti4function.CalcPaneTI4Function;
import com.ti.eps.ngiexamcalc.utils.CalcType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
 * Contains the view for the calculator
 */

public class CalcContainer extends JFrame {

    private static final long serialVersionUID = 1L;
    private CalcPane calcPane;

    public CalcContainer(CalcType calcType) {
        super();
        setPreferredSize(new Dimension(300, 500));
        setName("calcContainer");

        // TI30XS and any other value get the TI30 pane; only TI4Func gets the four-function pane.
        switch (calcType) {
        case TI4Func:
            this.calcPane = new CalcPaneTI4Function(this.getContentPane());
            break;
        case TI30XS:
        default:
            this.calcPane = new CalcPaneTI30(this.getContentPane());
            break;
        }
        getContentPane().add(calcPane, BorderLayout.CENTER);

        calcPane.repaintSVG(new Dimension(300, 500));
        addWindowListener(new WindowListener() {
            public void windowActivated(WindowEvent e) {
            }

            // Runs after the frame is disposed, which closing it does through DISPOSE_ON_CLOSE;
            // getCalcPane returns null from then on.
            public void windowClosed(WindowEvent e) {
                calcPane.cleanUp();
                calcPane = null;
                removeAll();
                setRootPane(null);
            }

            public void windowClosing(WindowEvent e) {
            }

            public void windowDeactivated(WindowEvent e) {
            }

            public void windowDeiconified(WindowEvent e) {
            }

            public void windowIconified(WindowEvent e) {
            }

            public void windowOpened(WindowEvent e) {
            }
        });

        // pack sizes the frame from the 300 by 500 preferred size before it is shown.
        pack();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setVisible(true);
        calcPane.setVisible(true);
        calcPane.getSvgCanvas().grabFocus();

    }

    public CalcPane getCalcPane() {
        return calcPane;
    }

    public static void main(String[] args) {
        String calcTypeStr = "";
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // The text after the first colon is kept, and a later match overrides an earlier one;
            // for example -calcType:X gives X.
            if (arg.indexOf("-calcType:") != -1) {
                calcTypeStr = arg.substring(arg.indexOf(':') + 1);
            }
        }
        //nothing specified -- use default TI4Func
        if (CalcType.TI30XS.model().equals(calcTypeStr)) {
            new CalcContainer(CalcType.TI30XS);
        } else if (CalcType.TI4Func.model().equals(calcTypeStr)) {
            new CalcContainer(CalcType.TI4Func);
        } else {
            // An empty or unmatched value opens the four-function calculator, unlike the
            // constructor's TI30 default.
            new CalcContainer(CalcType.TI4Func);
        }
    }

}
