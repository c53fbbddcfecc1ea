/**
 * Loops forever, sleeping 15 seconds before each canvas.loadAds() call; only an interrupt ends it,
 * after printing the stack trace.
 */
final class AdRefreshTask implements Runnable {
     private final MainCanvas canvas;
     AdRefreshTask(MainCanvas canvas) {
       this.canvas = canvas;
     }
     public final void run() {
       try {
         while(true) {
           Thread.sleep(15000L);
           canvas.loadAds();
         } 
       } catch(InterruptedException e) {
         e.printStackTrace();
       } 
     }
   }
