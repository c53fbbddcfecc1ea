/*
 * Fetches two banners from the ad library on its own thread, stores them as the canvas's top and
 * bottom ads with their click URLs, then repaints.
 */
import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class BannerAdLoader implements Runnable {
     private final MainCanvas canvas;
     BannerAdLoader(MainCanvas canvas) {
       this.canvas = canvas;
     }
     public final void run() {
       try {
         Vector adData;
         // Element 0 is the image and element 1 the URL; a null result leaves that slot unchanged.
         if ((adData = IADView.getBannerAdData(canvas.midlet)) != null) {
           canvas.topAd = (Image)adData.elementAt(0);
           System.out.println("topAdd " + canvas.topAd.getHeight());
           MainCanvas.topAddURL = (String)adData.elementAt(1);
         } 
         if ((adData = IADView.getBannerAdData(canvas.midlet)) != null) {
           canvas.bottomAd = (Image)adData.elementAt(0);
           MainCanvas.bottomAddURL = (String)adData.elementAt(1);
         } 
         canvas.repaint();
       } catch(Exception e) {
       } 
     }
   }
