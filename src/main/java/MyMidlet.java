/*
 * MIDlet entry point that reads the descriptor properties into ConfigValue, shows a splash canvas
 * and decides whether ads are approved, either from a stored Configuration value or from a server
 * reply fetched on a background thread. It owns the screens and switches the display between the
 * splash canvas, MainCanvas and BMI_Canvas. It also opens URLs and full-screen ads for them.
 * isRFWP carries the approval string that MainCanvas and midpStop test.
 */
import com.sm.adslib.Configuration;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class MyMidlet extends MIDlet implements FullScreenAdsObserver {

    private BMI_Canvas bmiCanvas;
    Display display;
    private LoadingCanvas loadingCanvas;
    private MainCanvas mainCanvas;
    private String storeUrl = "http://store.ovi.com/publisher/Sample%20Publisher";
    public static String pasString = "Yes";
    private String checkAddKey = "CheckADD";


    /**
     * Equals pasString once ads are approved; empty until startApp reads Configuration.
     */
    public static String isRFWP = "";
    /**
     * True only when this run's server reply approved ads, not when approval came from storage.
     */
    private boolean serverApproved = false;

      private GetFullScreenAdd addFullScreen;

    protected void startApp() {
        // startApp runs again when a paused app resumes: the screens of the first start stay.
        if (display != null) {
            return;
        }
        // Reads descriptor properties; any failure, such as a missing or non-numeric SMID,
        // silently skips the rest of the block.
        try {
            ConfigValue.AppVer = "Version " + getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.isOFi = getAppProperty("IOF");
            ConfigValue.Zid = getAppProperty("ZID");
            ConfigValue.innerID = getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = getAppProperty("WWWD");
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception e) {
        }

        bmiCanvas = new BMI_Canvas(this);
        loadingCanvas = new LoadingCanvas(this,true);
        display = Display.getDisplay(this);
        display.setCurrent(loadingCanvas);

        try {
            // An IOF value of No stores approval directly, so the stored check below passes
            // without asking the server.
            if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
                isRFWP = pasString;
                Configuration.Set(checkAddKey, pasString);
            }
           
            isRFWP = Configuration.Get(checkAddKey);
            if (isRFWP.equalsIgnoreCase(pasString)) {
                mainCanvas = new MainCanvas(this);
                bmiCanvas = new BMI_Canvas(this);
                showStartAd();
                
                return;
            }
            // Without stored approval, a prompt-less wait screen is shown while a thread asks the
            // server, so startApp returns at once.
            final LoadingCanvas waitCanvas = new LoadingCanvas(this,false);
            display.setCurrent(waitCanvas);
            new Thread(new Runnable() {
                public void run() {
                    String respons = "";
                    try {
                        respons = HTTPPost.instanse().HttpByPost();
                    } catch (Exception e) {
                        // on failure the response stays empty
                    }

                    if (respons == null) {
                        respons = "";
                    }

                    // Both canvases are built before promptEnabled is set, because a key on the
                    // wait canvas then calls callMainCanvas, which needs mainCanvas.
                    mainCanvas = new MainCanvas(MyMidlet.this);
                    bmiCanvas = new BMI_Canvas(MyMidlet.this);

                    // Only a yes reply, ignoring case, is stored. An empty reply from a failed or
                    // null request leaves approval unset, and the wait canvas starts prompting
                    // instead.
                    if (respons.equalsIgnoreCase(pasString)) {
                        serverApproved = true;
                        isRFWP = pasString;
                        Configuration.Set(checkAddKey, pasString);
                        showStartAd();
                    } else {
                        waitCanvas.promptEnabled=true;
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void iOpenUrl(String closeurl) {
        System.out.println("iOpenUrl " + closeurl);
        // An empty or non-http URL falls back to storeUrl, so an empty banner URL opens the store
        // page; a failed platformRequest is ignored.
        if (closeurl.length() == 0) {
            closeurl = storeUrl;
        }
        if (!closeurl.startsWith("http")) {
            closeurl = storeUrl;
        }
        try {
            System.out.println("iOpenUrl " + closeurl);
            platformRequest(closeurl);

        } catch (Exception t) {
        }
    }

    public void midpStop() throws MIDletStateChangeException {
        // Without approval the app closes at once; with approval, a full-screen ad is shown at
        // exit instead.
        if (!isRFWP.equalsIgnoreCase(pasString)) {
            this.destroyApp(true);
        } else {
            addFullScreen =new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            addFullScreen.showAtEnd();
        }
    }

    protected void pauseApp() {
    }

     private void showStartAd() {
        addFullScreen = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        addFullScreen.showAtStart();
    }

    public void startMainApp() {
        System.out.println("startMainApp");
       
        // When approval came from storage rather than this run's server reply, the display returns
        // to the first splash canvas, whose prompt leads on to the main canvas; otherwise the main
        // canvas is shown directly.
        if(isRFWP.equalsIgnoreCase(pasString)) {
             if (!serverApproved) {
                 new LoadingCanvas(this, true);
                  display.setCurrent(loadingCanvas);
            } else {
                 callMainCanvas();
            }
        }else{
            callMainCanvas();
        }
    }

    public void ExisMainApp() {
        try {
            destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the BMI screen; MainCanvas calls this for its first menu item.
     */
    public void callCanvas() {
        display.setCurrent(bmiCanvas);
    }

     public void callMainCanvas(){
       display.setCurrent(mainCanvas);
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        notifyDestroyed();
    }

}
