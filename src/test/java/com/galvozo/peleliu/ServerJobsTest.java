/*
 * Tests the work Main hands to AsyncTasks at start: the developer-alert check kept in battlexy.txt
 * and the score upload from hof.txt, plus the crash reporting that MyACRA sets up. A test writes
 * the files and goes online through Device.goOnline when it needs the updates server. It then
 * starts Main and calls Device.waitForTasks, which waits for the serial executor and runs the main
 * looper, so results posted back have landed before the asserts.
 */
package com.galvozo.peleliu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvozo.peleliu_free.R;

import example.updates.UpdatesServer;

import java.util.Arrays;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Trailing fields of battlexy.txt that the alert check must write back unchanged.
     */
    private static final String UNUSED = "87|87|87|87|87|87|87|87|87|87|";
    /**
     * A score line whose field after the 4 is 0; an accepted upload sets it to 1.
     */
    private static final String SENT = "|1003|250|300|12|0|4|0|1944|2|1|1|Marine|Peleliu|\n";
    /**
     * The same field is already 1 here, and this line is not uploaded again.
     */
    private static final String DONE = "|1003|120|150|30|0|9|1|1950|0|0|1|Raider|Bloody Nose|\n";
    /**
     * The server never lists this line, yet the file afterwards shows its -5 replaced by 10.
     */
    private static final String REFUSED = "|1003|90|200|-5|0|2|0|1960|0|0|1|Gunner|Ngesebus|\n";

    @Before
    public void newPhone() {
        Device.newPhone();
    }

    @Test
    public void newAlertVersionIsFetchedAndWritten() throws Exception {
        // The second field is the stored alert version and the third how often it was shown. A
        // server version of 5 against a stored 4 replaces the text and resets the count to 0.
        Device.write("battlexy.txt", "9920|4|3|Old alert|" + UNUSED);
        Device.goOnline().setAlert(5, "Battle of Tinian 1944 is out");
        Device.startMain();
        Device.waitForTasks();

        assertEquals(5, AppState.alertVersion);
        assertEquals(0, AppState.alertShowCount);
        assertEquals("Battle of Tinian 1944 is out", AppState.alertText);
        assertEquals("9920|5|0|Battle of Tinian 1944 is out|" + UNUSED, Device.read("battlexy.txt"));
    }

    @Test
    public void sameAlertVersionKeepsTheAlertReadBackAtStart() throws Exception {
        // With equal versions, the stored text and count stay, and the file is written back as it
        // was read.
        Device.write("battlexy.txt", "9920|5|3|Old alert|" + UNUSED);
        Device.goOnline().setAlert(5, "New alert");
        Device.startMain();
        Device.waitForTasks();

        assertEquals(3, AppState.alertShowCount);
        assertEquals("Old alert", AppState.alertText);
        assertEquals("9920|5|3|Old alert|" + UNUSED, Device.read("battlexy.txt"));
    }

    @Test
    public void failedAlertFetchesKeepTheStoredAlert() throws Exception {
        String stored = "9920|5|3|Old alert|" + UNUSED;
        Device.write("battlexy.txt", stored);
        // A null version and text make the server fail the request; the stored alert must survive.
        Device.goOnline().setAlert(null, null);
        Device.startMain();
        Device.waitForTasks();
        assertEquals(3, AppState.alertShowCount);
        assertEquals(stored, Device.read("battlexy.txt"));

        // A second run in a new process, where the server gives a version but no text, also leaves
        // the file as it was.
        Device.newProcess();
        Device.goOnline().setAlert(6, null);
        Device.startMain();
        Device.waitForTasks();
        assertEquals(stored, Device.read("battlexy.txt"));
    }

    @Test
    public void emptyAlertTextIsWrittenAsZero() throws Exception {
        Device.goOnline().setAlert(6, "");
        Device.startMain();
        Device.waitForTasks();

        // An empty alert text is stored as 0 in the text field.
        assertEquals("9920|6|0|0|" + UNUSED, Device.read("battlexy.txt"));
    }

    @Test
    public void offlineStartWritesNothingAndReadsLegacyAlertFile() throws Exception {
        Device.startMain();
        Device.waitForTasks();
        // Offline, the alert check never creates battlexy.txt.
        assertNull(Device.read("battlexy.txt"));

        // An older, longer layout that starts with 1002: its fifth field, 7, is read as the alert
        // version, its sixth, 2, as the show count, and its last as the text. Offline, the file
        // stays unchanged.
        String legacy = "1002|1|2|3|7|2|6|7|8|9|10|11|12|13|14|15|16|Legacy alert|";
        Device.write("battlexy.txt", legacy);
        Device.newProcess();
        Device.startMain();
        Device.waitForTasks();
        assertEquals(7, AppState.alertVersion);
        assertEquals(2, AppState.alertShowCount);
        assertEquals("Legacy alert", AppState.alertText);
        assertEquals(legacy, Device.read("battlexy.txt"));
    }

    @Test
    public void scoresAreUploadedAndMarkedWhereTheServerAccepts() throws Exception {
        Device.write("hof.txt", SENT + DONE + REFUSED);
        UpdatesServer server = Device.goOnline();
        Device.startMain();
        Device.waitForTasks();

        // Only SENT is uploaded, as 300|250|12|4|1|2|1944|MarinePeleliu: its values are reordered
        // and name and place are joined without a separator.
        assertEquals(Arrays.asList("300|250|12|4|1|2|1944|MarinePeleliu"), server.hallOfFame);
        assertEquals(SENT.replace("|4|0|", "|4|1|") + DONE + REFUSED.replace("|-5|", "|10|"), Device.read("hof.txt"));
    }

    @Test
    public void offlineScoresStayAsTheyWere() throws Exception {
        Device.write("hof.txt", SENT);
        Device.startMain();
        Device.waitForTasks();

        assertEquals(SENT, Device.read("hof.txt"));
    }

    @Test
    public void scoresAreUploadedWhenFocusReturnsAfterTheGame() throws Exception {
        UpdatesServer server = Device.goOnline();
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        Device.waitForTasks();
        // hof.txt is written only after the start's tasks have finished, so the start's upload saw
        // no scores; the upload counted here comes from the focus gain after Play.
        Device.write("hof.txt", SENT);
        main.get().findViewById(R.id.main_play).performClick();
        main.windowFocusChanged(true);
        Device.waitForTasks();

        assertEquals(1, server.hallOfFame.size());
        assertTrue(Device.read("hof.txt").contains("|4|1|1944|"));
    }

    @Test
    public void crashReportingIsSetUpFromMyAcra() {
        Device.startMain();

        // Only startMain runs first, so this config is the one set up when MyACRA was created.
        assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
        assertTrue(Device.context().getString(ACRA.getConfig().resToastText()).contains("crash report"));
        assertEquals("https://strategy-games.example/bugreport.php", ACRA.getConfig().formUri());
        assertArrayEquals(new ReportField[] {ReportField.APP_VERSION_CODE, ReportField.PACKAGE_NAME,
                ReportField.ANDROID_VERSION, ReportField.STACK_TRACE}, ACRA.getConfig().customReportContent());
        // ACRA must be installed as the default uncaught-exception handler.
        assertSame(ACRA.getErrorReporter(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
