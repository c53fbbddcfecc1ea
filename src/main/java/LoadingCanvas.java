import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen. With promptEnabled set, it shows a key/touch prompt once more than five paints
 * have run, and any input then moves to the main canvas. With promptEnabled clear it only displays.
 */
public class LoadingCanvas extends Canvas {

    private Image splashImage;
    private Font font = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Timer timer;
    private int width, height;
    private MyMidlet midlet;
    private int count = 0;
    public boolean promptEnabled = false;

    public LoadingCanvas(MyMidlet midlet, boolean promptEnabled) {
        setFullScreenMode(true);
        this.promptEnabled=promptEnabled;
        this.midlet = midlet;
        height = getHeight();
        width = getWidth();
        try {
            // The splash is drawn unscaled only on an exact 240x320 screen. Any other size
            // stretches it to fill. If loading fails, splashImage stays null and paint skips it.
            splashImage = Image.createImage("/img/splash(1).png");
            if (height != 320 || width != 240) {
                System.out.println("scale image");
                splashImage = CommanFunctions.scale(splashImage, width, height);
            }

        } catch (Exception e) {
        }
        if (timer == null) {
            timer = new Timer();
            // Runs LoadingAnimation at once and then every 500 ms, until input moves on to the main
            // canvas. The timer is only created here, so a canvas has at most one.
            timer.schedule(new LoadingAnimation(this), 0, 500);

        }
    }

    /**
     * Rescales the splash image to the new screen size
     *
     * @param w - Screen Width
     * @param h - Screen Height
     */
    protected void sizeChanged(int w, int h) {
        this.height = h;
        this.width = w;
        // Scales the current image, which may already have been scaled for the previous size.
        splashImage = CommanFunctions.scale(splashImage, w, h);
    }

    public void paint(Graphics g) {
         // The prompt bar grows with the screen (7% of height) plus one font line.
         int butHight=CommanFunctions.getPercentage(height, 7);
        g.setFont(font);

        // count is the number of paints so far. The prompt and both input handlers wait for count
        // > 5, so input during the first five paints is ignored.
        count++;
        System.out.println(" count "+count);
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        if (splashImage != null) {
            g.drawImage(splashImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (promptEnabled) {
            if (count > 5 ) {
                // Screens 128 pixels wide or narrower get a shorter prompt and a fixed 5-pixel bar
                // padding.
                if (width > 128) {
                    g.setColor(0x000000);
                    g.fillRect(0, height - (font.getHeight() + butHight), width, font.getHeight() + butHight);
                    g.setColor(0xffffff);
                    g.drawString("Press Any Key/Touch Screen", width / 2, height - (font.getHeight()+10), Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0x000000);
                    g.fillRect(0, height - (font.getHeight() + 5), width, font.getHeight() + 5);
                    g.setColor(0xffffff);
                    g.drawString("Press Any Key", width / 2, height - (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
                }
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        // Touches before the prompt threshold are dropped, including the touch-mode flag.
        if(count>5){
            // This static flag makes MainCanvas draw back-button images instead of text.
            MainCanvas.isTouchEnable=true;
            if (promptEnabled) {
                timer.cancel();
                midlet.callMainCanvas();
            }
    }
    }

    protected void keyPressed(int keyCode) {
        if(count>5){
            if (promptEnabled) {
                timer.cancel();
                midlet.callMainCanvas();
            }
    }
    }

    /**
     * Paints synchronously: serviceRepaints blocks until the queued paint has run.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }
}
