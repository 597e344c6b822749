/*
 * A Canvas that forwards every paint call to the main object given at construction.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MainClosure extends Canvas {

    main mMain;

    MainClosure(main m) {
        mMain = m;
    }

    protected void paint(Graphics g) {
        mMain.paint(g);
    }
}
