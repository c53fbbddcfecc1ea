/*
 * Stand-in for the ad SDK's banner fetcher (the ad service is not rebuilt here): it draws a plain
 * numbered banner itself instead of asking an ad server.
 */
package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds {

    private static int bannerCount = 0;

    private final int width;
    private final int height;
    private final AdsObserver observer;

    public GetAds(MIDlet midlet, int smId, int width, int height, String onOffPath, AdsObserver observer) {
        this.width = width;
        this.height = height;
        this.observer = observer;
    }

    /** Makes one banner on a new thread and hands it to the observer's adsReceived. */
    public void getAdsBannerInThread(boolean unused) {
        new Thread(new Runnable() {
            public void run() {
                observer.adsReceived(banner(width, height));
            }
        }).start();
    }

    /** One banner: an Image width-30 by a tenth of height with "Ad" and a running number, and its click URL. */
    public static Vector banner(int width, int height) {
        int number;
        synchronized (GetAds.class) {
            number = ++bannerCount;
        }
        Image image = Image.createImage(Math.max(1, width - 30), Math.max(1, height / 10));
        Graphics g = image.getGraphics();
        g.setColor(0xffcc00);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(0x000000);
        g.drawString("Ad " + number, image.getWidth() / 2, image.getHeight() / 2 - g.getFont().getHeight() / 2,
                Graphics.TOP | Graphics.HCENTER);
        Vector v = new Vector();
        v.addElement(image);
        v.addElement("http://localhost:8081/ad/" + number);
        return v;
    }
}
