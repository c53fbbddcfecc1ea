import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BmiCalculatorTest {

    private static MyMidlet midlet;

    @BeforeClass
    public static void startToMenu() throws Exception {
        midlet = Phone.start("bmi.jad");
        Phone.recordRequests();
        Phone.waitForPrompt();
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(MainCanvas.class);
    }

    /** Each test starts with the focus on the top banner, as at the app's start. */
    @Before
    public void focusTopBanner() {
        BMI_Canvas.selectedItem = 0;
    }

    /** Calculate BMI from the menu: 5 ft 9 in and 70 kg give 22 and Normal; back returns to the menu. */
    @Test
    public void calculatesThroughTheForms() throws Exception {
        Phone.key(Constants.OK_KEY);
        BMI_Canvas canvas = Phone.waitFor(BMI_Canvas.class);
        enter("5");
        enter("9");
        enter("70");
        Phone.key(Constants.DOWN_KEY);
        Phone.key(Constants.OK_KEY);

        Drawn drawn = new Drawn();
        canvas.paint(drawn);
        assertEquals("22", drawn.digits.toString());
        assertEquals(Arrays.asList("normalImage"), labels(canvas, drawn));
        assertTrue("back on the screen", drawn.drewWithin("back", canvas.getWidth()));
        Phone.key(Constants.RIGHT_SOFT_KEY);
        Phone.waitFor(MainCanvas.class);
    }

    /** The label at the edges of the ranges: Under at 18 and below, Normal up to 25 alone, Over above 25. */
    @Test
    public void labelFollowsTheRanges() throws Exception {
        BMI_Canvas canvas = new BMI_Canvas(midlet);
        set(canvas, "resultShown", true);
        double[] bmis = {17.5, 18.0, 18.01, 24.5, 25.0, 25.01};
        String[] expected = {"underImage", "underImage", "normalImage", "normalImage", "normalImage", "overImage"};
        for (int i = 0; i < bmis.length; i++) {
            set(canvas, "bmi", bmis[i]);
            Drawn drawn = new Drawn();
            canvas.paint(drawn);
            assertEquals("BMI " + bmis[i], Arrays.asList(expected[i]), labels(canvas, drawn));
        }
    }

    /** Calculate with the boxes left empty shows no result, and the screen still answers its keys. */
    @Test
    public void calculateWithEmptyBoxesShowsNoResult() throws Exception {
        BMI_Canvas canvas = Phone.show(midlet, new BMI_Canvas(midlet));
        for (int i = 0; i < 4; i++) {
            Phone.key(Constants.DOWN_KEY);
        }
        Phone.key(Constants.OK_KEY);
        assertFalse((Boolean) Phone.field(canvas, "resultShown"));
        Phone.key(Constants.RIGHT_SOFT_KEY);
        Phone.waitFor(MainCanvas.class);
    }

    /** The screen fetches its banners; a tap on the bottom banner's right end opens it alone; a tap on "back" returns. */
    @Test
    public void bannersArriveAndBackTapIsApartFromThem() throws Exception {
        BMI_Canvas canvas = Phone.show(midlet, new BMI_Canvas(midlet));
        Phone.waitForFirstBanner(canvas, "adCounter");
        assertTrue("a banner has arrived", (Integer) Phone.field(canvas, "adCounter") > 1);

        Phone.requests.clear();
        Phone.tap(canvas.getWidth() - 1, canvas.getHeight() - 1);
        assertSame(canvas, Phone.current());
        assertEquals(1, Phone.requests.size());
        int height = (Integer) Phone.field(canvas, "screenHeight"); // "back" is drawn just above the banner
        Phone.tap(canvas.getWidth() - 1, height - canvas.bottomAd.getHeight() - 1);
        Phone.waitFor(MainCanvas.class);
    }

    private static void set(BMI_Canvas canvas, String name, Object value) throws Exception {
        Field field = BMI_Canvas.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(canvas, value);
    }

    /** Moves the focus down to the next box, opens its form with OK, types text and confirms it. */
    private static void enter(String text) throws Exception {
        Phone.key(Constants.DOWN_KEY);
        Phone.key(Constants.OK_KEY);
        Form form = Phone.waitFor(Form.class);
        ((TextField) form.get(0)).setString(text);
        Phone.command("OK");
        Phone.waitFor(BMI_Canvas.class);
    }

    /** The label images that a paint drew, by the canvas's field names. */
    private static List<String> labels(BMI_Canvas canvas, Drawn drawn) throws Exception {
        List<String> labels = new ArrayList<>();
        for (String name : new String[] {"underImage", "normalImage", "overImage"}) {
            if (drawn.images.contains(Phone.field(canvas, name))) {
                labels.add(name);
            }
        }
        return labels;
    }
}
