import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TallScreenTest {

    /**
     * On a 240x320 screen the lower part of the About item (y 201 to 233) lies over the spot where
     * About draws its privacy link (y 226 to 254): a tap there opens About and nothing else.
     */
    @Test
    public void tapOnAboutItemOpensAboutOnly() throws Exception {
        MyMidlet midlet = Phone.start("bmi.jad", "--rms", "memory", "--device", "tall/device.xml");
        Phone.recordRequests();
        MainCanvas menu = Phone.show(midlet, new MainCanvas(midlet));

        Phone.tap(150, 230);
        Drawn drawn = new Drawn();
        menu.paint(drawn);
        assertTrue(drawn.texts.contains("Developed By"));
        assertEquals(Collections.emptyList(), Phone.requests);
        Phone.tap(120, 240);
        assertEquals(Arrays.asList(Constants.privacy_Policy), Phone.requests);
    }
}
