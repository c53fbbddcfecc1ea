import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class StoredAdModeTest {

    /** CheckADD stored by an earlier run: the start ad, the splash, the menu, and no request to the server. */
    @Test
    public void storedAdModeSkipsTheServer() throws Exception {
        // file RMS under a fresh home, so that the first run's store is read by the second
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        Phone.start(Phone.jad("IOF", "No"), "--rms", "file");
        Phone.waitForAd();

        List<String> bodies = new Vector<>();
        Phone.start(Phone.jad("WWWD", Phone.approvalServer("Yes", bodies)), "--rms", "file");

        Phone.waitForAd();
        Phone.key(Constants.OK_KEY);
        assertTrue("the splash prompts for a key", Phone.waitForPrompt().promptEnabled);
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(MainCanvas.class);
        assertEquals(Collections.emptyList(), bodies);
    }
}
