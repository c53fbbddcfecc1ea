/*
 * Stand-in for the full-screen ad SDK (the ad service is not rebuilt here): a plain canvas that
 * says it is an advertisement; any key or tap closes it and tells the observer.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {

    private final MIDlet midlet;
    private final FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int smId, String onOffPath, FullScreenAdsObserver observer) {
        this.midlet = midlet;
        this.observer = observer;
    }

    public void showAtStart() {
        Display.getDisplay(midlet).setCurrent(new AdCanvas(true));
    }

    public void showAtEnd() {
        Display.getDisplay(midlet).setCurrent(new AdCanvas(false));
    }

    private class AdCanvas extends Canvas {

        private final boolean atStart;

        AdCanvas(boolean atStart) {
            this.atStart = atStart;
            setFullScreenMode(true);
        }

        protected void paint(Graphics g) {
            g.setColor(0x000080);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0xffffff);
            g.drawString("Advertisement", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Press any key", getWidth() / 2, getHeight() - 4, Graphics.BOTTOM | Graphics.HCENTER);
        }

        protected void keyPressed(int keyCode) {
            close();
        }

        protected void pointerPressed(int x, int y) {
            close();
        }

        private void close() {
            if (atStart) {
                observer.startMainApp();
            } else {
                observer.ExisMainApp();
            }
        }
    }
}
