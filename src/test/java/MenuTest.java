import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    private static final String STORE = "http://store.ovi.com/publisher/Sample%20Publisher";
    private static MyMidlet midlet;
    private MainCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.start("bmi.jad");
        Phone.recordRequests();
        Phone.waitForPrompt(); // the start has made its own menu, whose banners come first
    }

    /** Each test starts on a new menu, as startApp makes it, with keys and no touch. */
    @Before
    public void showNewMenu() throws Exception {
        menu = Phone.show(midlet, new MainCanvas(midlet));
        MainCanvas.isTouchEnable = false;
        Phone.requests.clear();
    }

    @Test
    public void keysMoveThroughItemsAndWrapThroughTheBanners() throws Exception {
        Phone.key(Constants.UP_KEY);
        assertEquals(Arrays.asList("top"), focusedBanners());
        Phone.key(Constants.DOWN_KEY);
        assertEquals(Collections.emptyList(), focusedBanners());
        for (int i = 0; i < 5; i++) {
            Phone.key(Constants.DOWN_KEY);
        }
        assertEquals(Arrays.asList("bottom"), focusedBanners());
        Phone.key(Constants.DOWN_KEY);
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(BMI_Canvas.class);
    }

    @Test
    public void disclaimerAndBack() throws Exception {
        Phone.openMenuItem(1);
        Drawn drawn = paint();
        assertTrue(drawn.texts.get(0), drawn.texts.get(0).startsWith("BMI has several limitations"));
        assertTrue(drawn.drewWithin("Back", menu.getWidth()));
        Phone.key(Constants.RIGHT_SOFT_KEY);
        assertTrue(paint().texts.contains("Calculate BMI"));
        // a "#" after a space ends the row, also when the next word is near the text's end
        assertArrayEquals(new String[] {"aa", "bb cc"}, CommanFunctions.getTextRows("aa #bb cc", Font.getDefaultFont(), 500));
    }

    @Test
    public void chartAndBack() throws Exception {
        Phone.openMenuItem(2);
        Drawn drawn = paint();
        assertTrue(drawn.images.contains(Phone.field(menu, "chartImage")));
        assertEquals(Arrays.asList("Back"), drawn.texts);
        int height = (Integer) Phone.field(menu, "screenHeight");
        Phone.tap(menu.getWidth() - 1, height - 1); // Back, over the bottom banner's corner
        assertTrue(paint().texts.contains("Calculate BMI"));
        assertEquals("no banner opened by Back", Collections.emptyList(), Phone.requests);
    }

    /** About shows the JAD's name, version and vendor, and a way back; its link opens by key and by tap. */
    @Test
    public void aboutOpensPrivacyPolicyByKeyAndTap() throws Exception {
        Phone.openMenuItem(3);
        Drawn drawn = paint();
        assertTrue(drawn.texts.containsAll(Arrays.asList("BMI", "Version 1.0.0", "Developed By", "Sample Publisher")));
        assertTrue("Back without touch", drawn.drewWithin("Back", menu.getWidth()));
        Phone.key(Constants.OK_KEY);
        assertEquals("OK without the link highlighted", Collections.emptyList(), Phone.requests);
        Phone.key(Constants.UP_KEY);
        Phone.key(Constants.OK_KEY);
        assertEquals(Arrays.asList(Constants.privacy_Policy), Phone.requests);
        int height = (Integer) Phone.field(menu, "screenHeight"); // the height the menu drew with
        Phone.tap(menu.getWidth() / 2, height * 3 / 4);
        assertEquals(Arrays.asList(Constants.privacy_Policy, Constants.privacy_Policy), Phone.requests);
        Phone.key(Constants.RIGHT_SOFT_KEY);
        assertTrue(paint().texts.contains("Calculate BMI"));
        Phone.key(Constants.OK_KEY); // About again, the link still highlighted: the press only opens About
        assertTrue(paint().texts.contains("Developed By"));
        assertEquals(2, Phone.requests.size());
    }

    /** A focused banner opens its URL; banners come top and bottom in turn; an empty or non-http URL opens the store. */
    @Test
    public void focusedBannerOpensItsUrlOrTheStore() throws Exception {
        waitForFirstBanner();
        Phone.key(Constants.UP_KEY);
        Phone.key(Constants.OK_KEY);
        assertTrue(MainCanvas.topAddURL.startsWith("http://"));
        assertEquals(Arrays.asList(MainCanvas.topAddURL), Phone.requests);

        Phone.requests.clear();
        menu.adsReceived(banner(""));
        menu.adsReceived(banner("market://ad"));
        assertEquals(new HashSet<>(Arrays.asList("", "market://ad")),
                new HashSet<>(Arrays.asList(MainCanvas.topAddURL, MainCanvas.bottomAddURL)));
        Phone.key(Constants.OK_KEY);
        assertEquals(Arrays.asList(STORE), Phone.requests);
    }

    /** Down on Disclaimer after up moves the focus to the bottom banner alone; OK opens that one only. */
    @Test
    public void downOnDisclaimerLeavesOnlyTheBottomBannerFocused() throws Exception {
        waitForFirstBanner();
        menu.adsReceived(banner("http://localhost:8081/ad/bottom"));
        Phone.openMenuItem(1);
        Phone.key(Constants.UP_KEY);
        Phone.key(Constants.DOWN_KEY);
        assertEquals(Arrays.asList("bottom"), focusedBanners());
        Phone.key(Constants.OK_KEY);
        assertEquals(Arrays.asList("http://localhost:8081/ad/bottom"), Phone.requests);
    }

    @Test
    public void adVectorTooShortChangesNoBanner() throws Exception {
        waitForFirstBanner();
        String top = MainCanvas.topAddURL;
        String bottom = MainCanvas.bottomAddURL;
        List<Image> banners = paint().images;
        Vector<Object> imageOnly = new Vector<>();
        imageOnly.addElement(Image.createImage(10, 10));
        menu.adsReceived(imageOnly);
        assertEquals(top, MainCanvas.topAddURL);
        assertEquals(bottom, MainCanvas.bottomAddURL);
        assertEquals(banners, paint().images);
    }

    private Drawn paint() {
        Drawn drawn = new Drawn();
        menu.paint(drawn);
        return drawn;
    }

    /** The banners drawn with the green focus strip behind them. */
    private List<String> focusedBanners() {
        List<String> focused = new ArrayList<>();
        for (int[] fill : paint().fills) {
            if (fill[0] == 0x8000) {
                focused.add(fill[2] == 0 ? "top" : "bottom");
            }
        }
        return focused;
    }

    /** Waits for the banner that the new menu asks GetAds for, so that no later one races a test's. */
    private void waitForFirstBanner() throws Exception {
        Phone.waitForFirstBanner(menu, "adsReceivedCount");
    }

    private static Vector<Object> banner(String url) {
        Vector<Object> banner = new Vector<>();
        banner.addElement(Image.createImage(10, 10));
        banner.addElement(url);
        return banner;
    }
}
