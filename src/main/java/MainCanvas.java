/*
 * Main menu canvas that draws a background and logo, then one of four screens chosen by
 * currentScreen (0 menu, 1 disclaimer, 2 chart, 3 about), then a top and a bottom banner over
 * them. Key presses move a selection that can run past the menu items onto the banners, and taps
 * are mapped onto the same key actions. Banners arrive through the ad library callback adsReceived
 * or through BannerAdLoader, are re-requested every 15 seconds by AdRefreshTask, and their URLs
 * are opened through the midlet. Layout values are computed once in the constructor from the
 * screen size.
 */
import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainCanvas extends Canvas implements AdsObserver {
    
    private BMI_Canvas bmiCanvas;
    /**
     * Field initializers run before the constructor's setFullScreenMode, so width and height may
     * hold the pre-full-screen size, while screenWidth and screenHeight are read after it.
     */
    private int width = getWidth();
    private int height = getHeight();
    /**
     * Click URLs of the current banners; static so BannerAdLoader can set them, and read when OK
     * activates a focused banner.
     */
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    public GetAds getAds = null;
    /**
     * Set when the selection moves onto a banner; drawTop and drawBottom paint a highlight behind
     * the focused one, and OK opens its URL.
     */
    private boolean topAdFocused;
    private boolean bottomAdFocused;
    /**
     * The logo is drawn 10 percent of the height down, at the left margin.
     */
    private int logoY = (getHeight() * 10) / 100;
    Image topAd;
    Image bottomAd;
    private Image logo;
    /**
     * Static so LoadingCanvas can set it on a tap; once true, the sub-screens draw the Back image
     * instead of the Back text.
     */
    public static boolean isTouchEnable = false;
    private String[] menuItems = {"Calculate BMI", "Disclaimer", "BMI Chart", "About", "Exit"};
    private int menuX;
    private int itemSpacing;
    private int menuStartY;
    private int screenHeight;
    private int screenWidth;
    private Image background;
    private Image selectedItem;
    private Image unselectedItem;
    private Image backButton;
    private Font menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Ranges from 0 to menuItemCount. Values 0 to 4 select a menu item, and 5 means the selection
     * sits on a banner, so no item is highlighted.
     */
    private int selectedIndex;
    /**
     * 0 menu, 1 disclaimer, 2 chart, 3 about; paint and the key handler branch on it.
     */
    private int currentScreen = 0;
    MyMidlet midlet;
    private int menuItemCount = 5;
    private String[] disclaimerLines;
    private int disclaimerY;
    private int margin;
    /**
     * menuItemCount is declared above, so this is 100 / 10 = 10 percent of the screen height per
     * item image, and the five items together fill half the screen.
     */
    private int itemHeightPercent = 100 / (2 * menuItemCount);
    private Image chartImage;
    public MainCanvas(MyMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
      
        // This canvas is passed as the observer, so ads requested through getAds come back to
        // adsReceived.
        getAds = new GetAds(midlet, ConfigValue.SmIdint, width, height, ConfigValue.OnOffPath, this);
        bmiCanvas = new BMI_Canvas(midlet);
        // All image loads share one try, so a failing load leaves that image and every later one
        // unset and skips the rest of the block silently.
        try {
            logo = Image.createImage("/img/name.png");
            logo = CommanFunctions.scale(logo, CommanFunctions.getPercentage(width, 80), CommanFunctions.getPercentage(height, 10));
            bottomAd = Image.createImage("/img/bottomad.png");
            bottomAd = CommanFunctions.scale(bottomAd, width - 30, CommanFunctions.getPercentage(getHeight(), 10));
            topAd = Image.createImage("/img/topad.png");
            topAd = CommanFunctions.scale(topAd, width - 30, CommanFunctions.getPercentage(getHeight(), 10));
             
            chartImage = Image.createImage("/img/chart.png");
            chartImage = CommanFunctions.scale(chartImage, getWidth(), getHeight());
            
             background = Image.createImage("/img/inner.png");
             background = CommanFunctions.scale(background, getWidth(), getHeight());
             
            selectedItem = Image.createImage("/img/slct.png");
            
              privacyPolicy1 = Image.createImage("/img/privacyPolicy1.png");
              privacyPolicy2 = Image.createImage("/img/privacyPolicy2.png");
              
             privacyPolicy1 = CommanFunctions.scale(privacyPolicy1, screenWidth * 62 / 100, screenHeight * 9 / 100);
             privacyPolicy2 = CommanFunctions.scale(privacyPolicy2, screenWidth * 62 / 100, screenHeight * 9 / 100);
             
             unselectedItem = Image.createImage("/img/unslct.png");
             backButton = Image.createImage("/img/back.png");

            
                System.out.println("scale image");
                background = CommanFunctions.scale(background, screenWidth, screenHeight);
                backButton = CommanFunctions.scale(backButton, screenWidth * 20 / 100, screenHeight * 11 / 100);
                // Item images are 10 percent of the screen height; the selected one is 55 percent
                // of the width and the unselected one 50, and menuScreen anchors both to the right
                // edge.
                selectedItem = CommanFunctions.scale(selectedItem, getWidth() * 55 / 100, screenHeight * itemHeightPercent / 100);
                unselectedItem = CommanFunctions.scale(unselectedItem, getWidth() * 50 / 100, screenHeight * itemHeightPercent / 100);
            } catch (Exception e){
          
            
        }
      
        // One immediate ad request, after which AdRefreshTask repeats it every 15 seconds on its
        // own thread.
        loadAds();
           new Thread (new AdRefreshTask(this)).start();
           
        // One percent of the screen height, used as the logo's x offset and as the disclaimer line
        // gap.
        margin = screenHeight / 100;  
        // Wraps the disclaimer to 20 pixels less than the screen width. disclaimerY centres the
        // block on font height alone; for a 320-pixel screen with 10 lines of a 15-pixel font it
        // is (320 - 150) / 2 = 85.
        disclaimerLines = CommanFunctions.getTextRows(Constants.disclaimer, menuFont, screenWidth - 20);
        disclaimerY = (screenHeight - menuFont.getHeight() * disclaimerLines.length) / 2;
        itemSpacing = screenHeight * 3 / 100;
        // Centres the five items and four gaps vertically, then shifts down by half an item. With
        // a 320-pixel screen and 32-pixel items, spacing is 9, the block is 5·32 + 4·9 = 196, and
        // the start is (320 - 196) / 2 + 16 = 78, so rows begin at 78, 119, 160, 201 and 242.
        menuStartY = (screenHeight - (selectedItem.getHeight() * menuItemCount + itemSpacing * (menuItemCount - 1))) / 2;
        menuStartY += selectedItem.getHeight() / 2;
       }

    /**
     * Called from the constructor and by AdRefreshTask. It requests banners either through getAds,
     * whose results reach adsReceived, or through a BannerAdLoader thread that writes topAd and
     * bottomAd directly.
     */
    void loadAds() {
        if (MyMidlet.isRFWP.equalsIgnoreCase(MyMidlet.isRFWP)) {
            getAds.getAdsBannerInThread(false);
        } else {
            new Thread(new BannerAdLoader(this)).start();
        }
    }
    
    /**
     * Draws back to front: background, logo, the current screen's content, and the two banners
     * last, so they overlay anything beneath them.
     */
    protected void paint(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(logo, margin, logoY, Graphics.TOP | Graphics.LEFT);
        if (currentScreen == 0) {
            menuScreen(g);
        } else if (currentScreen == 1) {
            disclaimerScreen(g);
           
        } else if (currentScreen == 2) {
            chartScreen(g);
            
        } else if (currentScreen == 3) {
            
            aboutScreen( g);
            
        }
        drawTop(g);
        drawBottom(g);
    }
     private Image privacyPolicy1, privacyPolicy2;
          private int aboutSelection;
                    /**
                     * Four text lines start two font heights above mid-screen, each fontHeight + 5
                     * below the last. The privacy image is centred at three quarters of the height
                     * and uses privacyPolicy2 instead of privacyPolicy1 while aboutSelection is 1.
                     */
                    public void aboutScreen(Graphics g) {
        g.setColor(0x000000);
        int fontHeight = menuFont.getHeight();
        g.setColor(0xffffff);
        int y = screenHeight / 2 - (fontHeight << 1);
        
        g.setColor(0x000000);
        g.drawString(ConfigValue.AppNAme, screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
        g.drawString(ConfigValue.AppVer, screenWidth / 2, y + fontHeight + 5, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Developed By", screenWidth / 2, y + 2 * (fontHeight + 5), Graphics.TOP | Graphics.HCENTER);
        g.drawString(ConfigValue.VenderName, screenWidth / 2, y + 3 * (fontHeight + 5), Graphics.TOP | Graphics.HCENTER);
        
        if(aboutSelection==1){
            g.drawImage(privacyPolicy2, screenWidth / 2, screenHeight / 2+screenHeight/4, Graphics.HCENTER|Graphics.VCENTER);
        }else{
              g.drawImage(privacyPolicy1, screenWidth / 2, screenHeight / 2+screenHeight/4, Graphics.HCENTER|Graphics.VCENTER);
        }
        // Back sits in the lower-right corner, the same corner pointerPressed tests for a Back
        // tap.
        if (isTouchEnable) {
            g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        } else {
            g.drawString("Back", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
        
        
    }

    public void disclaimerScreen(Graphics g) {
        g.setColor(0x000000);
        int y = disclaimerY;
        // Each line is drawn margin pixels below y, and y then advances by font height plus
        // margin, so lines sit one margin apart.
        for (int i = 0; i < disclaimerLines.length; i++) {
            g.drawString(disclaimerLines[i], screenWidth / 2, y + margin, Graphics.TOP | Graphics.HCENTER);
            y = y + menuFont.getHeight() + margin;
        }
         
        if (isTouchEnable) {
            g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
          
        } else {
            g.drawString("Back", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            
        }
    }
    
    public void chartScreen(Graphics g) {
        g.setColor(0x000000);
        // The chart is scaled to the full screen, so it covers the background and logo; paint
        // still draws the banners over it afterwards.
        g.drawImage(chartImage, 0, 0,Graphics.TOP|Graphics.LEFT);
        if (isTouchEnable) {
            g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
          
        } else {
            g.drawString("Back", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            
        }
    }
    
    public void menuScreen(Graphics g) {
        int y = menuStartY;
        // menuX is set only here, during paint, and pointerPressed reads it, so taps match menu
        // rows only after the menu has been painted once.
        menuX = screenWidth;
        // Labels are centred at three quarters of the width, over the right-anchored item images,
        // one sixth of the image height down.
        int textX = screenWidth / 2 + screenWidth / 4;
        g.setFont(menuFont);
        for (int i = 0; i < menuItemCount; i++) {
            if (selectedIndex == i) {
                g.drawImage(selectedItem, menuX, y, Graphics.TOP | Graphics.RIGHT);
                g.setColor(0XFF);
                g.drawString(menuItems[i], textX, y + selectedItem.getHeight() / 6, Graphics.TOP | Graphics.HCENTER);
                y = y + itemSpacing + selectedItem.getHeight();
                
            } else {
                g.drawImage(unselectedItem, menuX, y, Graphics.TOP | Graphics.RIGHT);
                g.setColor(0XFF);
                g.drawString(menuItems[i], textX, y + unselectedItem.getHeight() / 6, Graphics.TOP | Graphics.HCENTER);
                // Both branches step by the selected image's height plus itemSpacing, the same
                // step pointerPressed uses for its hit boxes.
                y = y + itemSpacing + selectedItem.getHeight();
            }
        }
    }

    /**
     * Draw top Advertisement
     *
     * @param g - Graphics Object
     */
    public void drawTop(Graphics g) {
        if (topAd != null) {
            if (topAdFocused) {
                // Focus shows as a green band the width of the canvas and as tall as the banner,
                // painted before the banner, which is centred one pixel below the top.
                g.setColor(0x8000);
                g.fillRect(0, 0, width, topAd.getHeight());
            }
            g.drawImage(topAd, width / 2, 1, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Draw Bottom ADS
     *
     * @param g - Graphics Object
     */
    public void drawBottom(Graphics g) {
        if (bottomAd != null) {
            if (bottomAdFocused) {
                g.setColor(0x8000);

                // The band covers the banner's height above the bottom edge, where drawImage
                // anchors the bottom banner.
                g.fillRect(0, screenHeight - bottomAd.getHeight(), screenWidth, bottomAd.getHeight());
            }
            g.drawImage(bottomAd, getWidth() / 2, getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    /**
     * Call other canvas to start application
     */
    public void startMainApp() {
        // Hands the display to bmiCanvas through the midlet; reached from the first menu item.
        midlet.callCanvas();
    }

    /**
     * Handle Key Press Events
     *
     * @param keyCode - Code of key Pressed
     */
    public void keyPressed(int keyCode) {
        // Down and up move, OK activates, the right soft key returns from sub-screens, and the left
        // soft key does nothing. Every key ends with a repaint.
        switch (keyCode) {
            // On the menu, moving down from item 4 reaches position 5 and focuses the bottom
            // banner; from 5 it wraps to item 0 and clears both flags.
            case Constants.DOWN_KEY:
              if (currentScreen == 0) {
                KEY_DOWN();
                if (selectedIndex == menuItemCount) {
                    topAdFocused = false;
                    bottomAdFocused = true;
                } else {
                    topAdFocused = false;
                    bottomAdFocused = false;
                }
            }
             else if (currentScreen == 3) {
           
                // The about screen has three stops: 2 top banner, 1 privacy link, 0 bottom banner.
                // Down steps 2 to 1 to 0, focusing the bottom banner on reaching 0, and does
                // nothing at 0.
                if (aboutSelection > 0) {
                    aboutSelection--;
                    if(aboutSelection==0){
                          bottomAdFocused = true;
                    }else{
                    topAdFocused = false;
                    bottomAdFocused = false;
            }
             }
            }
                else{
                  
                 // On the disclaimer and chart screens, this key moves focus from the top ad to
                 // the bottom ad.
                 topAdFocused = false;
                 bottomAdFocused = true;
                }
                break;
            case Constants.UP_KEY:
               // On the menu, moving up from item 0 wraps to position 5 and focuses the top
               // banner; from 5 it goes to item 4 and clears the flags.
               if (currentScreen == 0) {
                KEY_UP();
                if (selectedIndex == menuItemCount) {
                    topAdFocused = true;
                    bottomAdFocused = false;
                } else {
                    topAdFocused = false;
                    bottomAdFocused = false;
                }
            }
             else if (currentScreen == 3) {
           
                // Up steps 0 to 1 to 2, focusing the top banner on reaching 2, and does nothing at
                // 2.
                if (aboutSelection < 2) {
                    aboutSelection++;
                    if(aboutSelection==2){
                          topAdFocused = true;
                          bottomAdFocused = false;
                    }else{
                    topAdFocused = false;
                    bottomAdFocused = false;
                }
            }
             }
                else{
                    // On the disclaimer and chart screens, up moves focus to the top banner.
                    topAdFocused = true;
                    bottomAdFocused = false;
                }
                break;
            case Constants.OK_KEY:
             // On the menu a focused banner is opened in the menu branch below, so only once.
             if (topAdFocused && currentScreen != 0) {
                midlet.iOpenUrl(topAddURL);
                System.out.println("topAdd");
            }
            
                if (bottomAdFocused && currentScreen != 0) {
                   
                   midlet.iOpenUrl(bottomAddURL);
                    System.out.println("bottomAdd");
                }
                if (currentScreen == 0) {
                
                if (topAdFocused) {
                   midlet.iOpenUrl(topAddURL);
                    System.out.println("topAdd");
                }
                if (bottomAdFocused) {
                   
                   midlet.iOpenUrl(bottomAddURL);
                    System.out.println("bottomAdd");
                }
                // At position 5 no item branch matches, so OK on a banner only opens its URL. Item
                // 0 leaves for bmiCanvas, items 1 to 3 switch screens, and item 4 asks the midlet
                // to stop.
                if (selectedIndex == 0) {
                    startMainApp();
                } else if (selectedIndex == 1) {
                    currentScreen = 1;
                } else if (selectedIndex == 2) {
                    currentScreen = 2;
                } else if (selectedIndex == 3) {
                    currentScreen = 3;
                } else if (selectedIndex == 4) {
                    try {
                        // midpStop either destroys the app or shows a closing full-screen ad,
                        // depending on the stored approval.
                        midlet.midpStop();
                    } catch (MIDletStateChangeException ex) {
                        ex.printStackTrace();
                    }
                }
            }
                // On the about screen, activation opens the privacy policy only while the link is
                // highlighted, and not on the press that opens About from the menu.
                else if(currentScreen == 3){
                    if(aboutSelection==1){
                        midlet.iOpenUrl(Constants.privacy_Policy);
                    }
                   
                    
                }
                
                break;
            case Constants.LEFT_SOFT_KEY:
               break;
            case Constants.RIGHT_SOFT_KEY:
                // Returns to the menu from any sub-screen; the focus flags and selectedIndex keep
                // their values.
                if (currentScreen == 1 || currentScreen == 2||currentScreen == 3) {
                currentScreen = 0;
            }
            break;

        }
        // Every key ends here, so state changes above are shown even for keys no case handles.
        repaint();
    }

    /**
     * Setting isTouchEnable first makes every later paint show the Back image. Menu rows are
     * matched against the layout menuScreen drew.
     */
    protected void pointerPressed(int x, int y) {
        isTouchEnable = true;
        int tappedScreen = currentScreen;
        // Taps in the top-ad band, or in the lower-right corner of the menu, are passed to bmiCanvas
        // as an OK press. On the other screens that corner is their Back.
        if (x > 0 && y < topAd.getHeight()) {
            BMI_Canvas.selectedItem = 0;
            bmiCanvas.keyPressed(Constants.OK_KEY);
        } else if (currentScreen == 0 && x > screenWidth - backButton.getWidth() && y > height - bottomAd.getHeight()) {
            BMI_Canvas.selectedItem = 5;
            bmiCanvas.keyPressed(Constants.OK_KEY);
        }
        if (currentScreen != 0) {
            // The hit area is the back image's size in the lower-right corner, where the
            // sub-screens draw Back.
            if (x > screenWidth - backButton.getWidth() && y > screenHeight - backButton.getHeight()) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
            }
        } else if (currentScreen == 0) {
            int menuY = menuStartY;
            for (int i = 0; i < menuItemCount; i++) {
                // Each row's box spans the selected image's width left of menuX and its height
                // down from menuY. Rows don't overlap, so a tap activates at most one.
                if (x > menuX - selectedItem.getWidth() && x < menuX && y > menuY && y < menuY + selectedItem.getHeight()) {
                    selectedIndex = i;
                    keyPressed(Constants.OK_KEY);
                }
                menuY = menuY + itemSpacing + selectedItem.getHeight();
            }
        }
    // Only a tap made on the about screen is tested against the privacy image, not one that has
    // just opened it from the menu.
    if (tappedScreen == 3) {
                // The box is privacyPolicy1's size, centred at mid-width and three quarters of the
                // height, where aboutScreen draws it.
                if (x > ( screenWidth / 2) - privacyPolicy1.getWidth() / 2 && x < (screenWidth / 2) + privacyPolicy1.getWidth() / 2 && y > (screenHeight / 2 + screenHeight / 4) - privacyPolicy1.getHeight() / 2 && y < (screenHeight / 2 + screenHeight / 4) + privacyPolicy1.getHeight() / 2){
                    midlet.iOpenUrl(Constants.privacy_Policy);

                }
            }
    }

    /**
     * Move Menu Item Selection To Up
     */
    private void KEY_UP() {
        // Wraps from item 0 to banner position 5 rather than to the last item; keyPressed turns
        // position 5 into top-banner focus.
        if (selectedIndex == 0) {
            selectedIndex = menuItemCount;
        } else {
            selectedIndex--;
        }
    }

    /**
     * Move Menu Item Selection To Down
     */
    private void KEY_DOWN() {
        // From position 5 it wraps to item 0, and from item 4 it moves onto position 5.
        if (selectedIndex == menuItemCount) {
            selectedIndex = 0;
        } else {
            selectedIndex++;
        }
    }
    /**
     * Starts at 1, so the first delivery fills the top banner; after that, odd counts fill the top
     * and even counts the bottom.
     */
    private int adsReceivedCount = 1;

    /**
     * Ads library callback, nothing to do here
     *
     */
    public void advertisementsCallBack(int i) {
    }

    /**
     * ADS Successfully Received
     *
     * @param v - Vector containing ads
     */
    public void adsReceived(Vector v) {
        try {
            System.out.println("adsReceived " + v);
            // Element 0 must be the image and element 1 the URL; a null or shorter vector changes
            // no banner.
            if (v != null && v.size() >= 2) {

                if (adsReceivedCount % 2 != 0) {
                    topAd=(Image) v.elementAt(0);
                    topAddURL = (String) v.elementAt(1);
                    System.out.println("topAddURL recive " + topAddURL);
                } else {
                    bottomAd=(Image) v.elementAt(0);
                    bottomAddURL = (String) v.elementAt(1);
                    System.out.println("bottomAddURL recive " + bottomAddURL);
                }
            }
            repaint();
            // Advances on every call, even for a rejected vector, so a failed delivery still sends
            // the next one to the other slot. A bad element type throws before this, so the same
            // slot is used next time.
            adsReceivedCount++;
        
        } catch (Exception e) {
        }
    }

    /**
     * Ads Receive Error
     *
     * @param i - Error Code
     */
    public void adsReceivedError(int i) {
    }
}
