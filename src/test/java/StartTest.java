import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    /** bmi.jad, no approval server: the JAD reaches ConfigValue, the splash prompts, a key opens the menu. */
    @Test
    public void startShowsSplashThenMenuOnKey() throws Exception {
        Phone.start("bmi.jad");

        assertEquals("BMI", ConfigValue.AppNAme);
        assertEquals("Version 1.0.0", ConfigValue.AppVer);
        assertEquals("Sample Publisher", ConfigValue.VenderName);
        assertEquals(1234, ConfigValue.SmIdint);
        assertEquals("Yes", ConfigValue.isOFi);
        assertEquals("http://localhost:8081/approve", ConfigValue.WwwPath);

        LoadingCanvas splash = Phone.waitFor(LoadingCanvas.class);
        assertTrue("the splash prompts for a key", splash.flag);
        Thread.sleep(3500); // the prompt comes after five paints, one each 500 ms
        Phone.key(-5);
        Phone.waitFor(MainCanvas.class);
    }
}
