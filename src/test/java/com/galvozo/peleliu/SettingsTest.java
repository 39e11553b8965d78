/*
 * Tests the two settings screens and the settings.txt file behind them: SettingsView2, opened by
 * tapping Main's logo, and SettingsView, opened from a control in Game. Every visible line steps
 * its value on a tap and saves at once. Device.newProcess then resets the static fields, so a
 * reopened screen can only show what was read back from the file. The last test calls saveSettings
 * and loadSettings on AppState.config directly, to check the file's version field and the values
 * that loading replaces.
 */
package com.galvozo.peleliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvozo.peleliu_free.R;

import example.updates.UpdatesServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Text colour of the send-scores line while sending is off; it must hold after a restart too.
     */
    private static final int GREY = Color.argb(255, 150, 150, 150);

    @Before
    public void newPhone() {
        Device.newPhone();
    }

    /** SettingsView2, opened by a tap on the logo in Main. */
    private static SettingsView2 openSettingsView2() {
        Main main = Device.startMain();
        // The notice is opened first, so the next open yields the screen that the logo tap
        // started.
        Device.open(main, Anyview.class);
        main.findViewById(R.id.main_logo).performClick();
        return Device.open(main, SettingsView2.class);
    }

    /** SettingsView, the map settings opened from the game. */
    private static SettingsView openSettingsView() {
        Main main = Device.startMain();
        Device.open(main, Anyview.class);
        main.findViewById(R.id.main_play).performClick();
        Game game = Device.open(main, Game.class);
        // The map-settings control is found by position, the second child of Game's root view.
        Device.layout(game).getChildAt(1).performClick();
        return Device.open(game, SettingsView.class);
    }

    /** The visible lines of a settings screen, each of which changes a setting when tapped. */
    private static List<TextView> lines(Activity screen) {
        // The lines sit in the first child of the screen's root view; hidden ones are skipped, so
        // tests tap and compare only what the user sees.
        ViewGroup list = (ViewGroup) Device.layout(screen).getChildAt(0);
        List<TextView> lines = new ArrayList<>();
        for (int n = 0; n < list.getChildCount(); ++n) {
            if (list.getChildAt(n).getVisibility() == View.VISIBLE) lines.add((TextView) list.getChildAt(n));
        }
        return lines;
    }

    private static String firstLine(TextView line) {
        // Only the label's first line is compared, since a label can carry more lines below it.
        return line.getText().toString().split("\n")[0];
    }

    /** Taps every line once: each relabels itself and saves settings.txt. Gives the first line of each new label. */
    private static Map<Integer, String> tapEachLine(Activity screen) throws Exception {
        // Keyed by view id, so assertShowsAgain can match lines on a reopened screen.
        Map<Integer, String> labels = new HashMap<>();
        for (TextView line : lines(screen)) {
            String label = line.getText().toString();
            String saved = Device.read("settings.txt");
            line.performClick();
            // Each tap must change both the label and settings.txt, which proves every line saves
            // at once. The first compare holds even while no file exists yet, since read gives
            // null then.
            assertNotEquals(label, line.getText().toString());
            assertNotEquals(saved, Device.read("settings.txt"));
            labels.put(line.getId(), firstLine(line));
        }
        return labels;
    }

    private static void assertShowsAgain(Map<Integer, String> labels, Activity screen) {
        // startsWith, because the map holds only first lines.
        for (TextView line : lines(screen)) assertTrue(line.getText().toString().startsWith(labels.get(line.getId())));
    }

    @Test
    public void settingsView2StepsSavesAndShowsSavedValuesAfterRestart() throws Exception {
        SettingsView2 screen = openSettingsView2();
        Map<Integer, String> labels = tapEachLine(screen);

        // These are the labels after one tap from the start values; sendhof turns OFF and grey.
        assertEquals("+ Difficulty Level: HARD", labels.get(R.id.difficulty_level));
        assertEquals("+ Generals: 0%", labels.get(R.id.generals));
        assertEquals("+ Minimum time to show dialogs: 900ms", labels.get(R.id.anyviewmintime));
        assertEquals("+ Send scores to online database:  OFF", labels.get(R.id.sendhof));
        assertEquals("+ My Screen Is: AMOLED", labels.get(R.id.amoled));
        assertEquals(GREY, ((TextView) screen.findViewById(R.id.sendhof)).getCurrentTextColor());
        // Six more taps take the dialog time from 900ms to 600ms, so the value runs through a
        // cycle and wraps around. The map is updated to the value that must survive the restart.
        for (int n = 0; n < 6; ++n) screen.findViewById(R.id.anyviewmintime).performClick();
        labels.put(R.id.anyviewmintime, "+ Minimum time to show dialogs: 600ms");
        assertEquals(labels.get(R.id.anyviewmintime), firstLine(screen.findViewById(R.id.anyviewmintime)));

        Device.newProcess();
        SettingsView2 again = openSettingsView2();
        // The reopened screen runs in a new process with reset statics, so matching labels prove
        // that each value was read back from settings.txt.
        assertShowsAgain(labels, again);
        assertEquals(GREY, ((TextView) again.findViewById(R.id.sendhof)).getCurrentTextColor());
    }

    @Test
    public void mapSettingsFromGameStepSaveAndShowAgainAfterRestart() throws Exception {
        SettingsView screen = openSettingsView();
        Map<Integer, String> labels = tapEachLine(screen);

        TextView fontSize = screen.findViewById(R.id.title_fontsize);
        // One tap gave 29 px; seven more at 1 px each reach 36 px, and the next tap wraps to 8 px.
        assertEquals("Map Font Size = 29 px", fontSize.getText().toString());
        for (int n = 0; n < 7; ++n) fontSize.performClick();
        assertEquals("Map Font Size = 36 px", fontSize.getText().toString());
        fontSize.performClick();
        labels.put(R.id.title_fontsize, "Map Font Size = 8 px");
        assertEquals(labels.get(R.id.title_fontsize), fontSize.getText().toString());

        TextView animation = screen.findViewById(R.id.animation);
        // Five more taps turn animation OFF, and the next tap wraps it to 600ms.
        for (int n = 0; n < 5; ++n) animation.performClick();
        assertEquals("+ Animate movement of AI units: OFF", firstLine(animation));
        animation.performClick();
        labels.put(R.id.animation, "+ Animate movement of AI units: 600ms");
        assertEquals(labels.get(R.id.animation), firstLine(animation));

        Device.newProcess();
        assertShowsAgain(labels, openSettingsView());
    }

    @Test
    public void sendScoresOffThenOnStandsAfterRestartWithoutFile() throws Exception {
        SettingsView2 screen = openSettingsView2();
        screen.findViewById(R.id.sendhof).performClick();
        // One tap switches GameSettings.sendScores to 0.
        assertEquals(0, GameSettings.sendScores);
        screen.findViewById(R.id.sendhof).performClick();
        // Once it is back on, the test expects no settings.txt at all, and after a restart
        // sendScores is 1 again without a file.
        assertNull(Device.read("settings.txt"));

        Device.newProcess();
        Device.startMain();
        assertEquals(1, GameSettings.sendScores);
    }

    @Test
    public void drawOwnFlagOffAloneIsKeptAfterRestart() throws Exception {
        // Only the own-flag line changes; its OFF must still show after a restart.
        openSettingsView().findViewById(R.id.ownflag).performClick();

        Device.newProcess();
        assertEquals("+ Draw own flag:  OFF", firstLine(openSettingsView().findViewById(R.id.ownflag)));
    }

    @Test
    public void scoresStayUnsentAfterRestartWhenSendingIsOff() throws Exception {
        // Sending is switched off before the scores are written. After a restart online, startup
        // must upload nothing and leave hof.txt as it was.
        openSettingsView2().findViewById(R.id.sendhof).performClick();
        String hof = "|1003|250|300|12|0|4|0|1944|2|1|1|Marine|Peleliu|\n";
        Device.write("hof.txt", hof);

        Device.newProcess();
        UpdatesServer server = Device.goOnline();
        Device.startMain();
        Device.waitForTasks();
        assertTrue(server.hallOfFame.isEmpty());
        assertEquals(hof, Device.read("hof.txt"));
    }

    @Test
    public void loadSettingsFallsBackIgnoresOtherFormatsAndReadsBackWhatWasSaved() throws Exception {
        GameSettings settings = AppState.config;
        // The statics are set directly, and unsavedChanges is set to 1 before each saveSettings
        // call here.
        GameSettings.minDialogTime = 1200;
        GameSettings.undoCount = -20;
        GameSettings.languageCode = 3;
        GameSettings.screenType = 2;
        AppState.unsavedChanges = 1;
        // The int passed to saveSettings is what loadSettings returns in a new process: 150 here.
        settings.saveSettings(Device.context(), 150);
        Device.newProcess();
        assertEquals(150, settings.loadSettings(Device.context()));
        assertEquals(1200, GameSettings.minDialogTime);
        assertEquals(-20, GameSettings.undoCount);
        assertEquals(3, GameSettings.languageCode);
        assertEquals(2, GameSettings.screenType);

        String saved = Device.read("settings.txt");
        // Changing the leading 1001 to 1000 makes loadSettings skip the file's values, leaving
        // minDialogTime at 800 and screenType at 1 instead of the saved 1200 and 2.
        Device.write("settings.txt", saved.replaceFirst("^1001\\|", "1000|"));
        Device.newProcess();
        settings.loadSettings(Device.context());
        assertEquals(800, GameSettings.minDialogTime);
        assertEquals(1, GameSettings.screenType);

        // Values that loading replaces: after saving with 12 and loading, windowMode 9 comes back
        // as 1, sendScores 5 as 1, fontSize 30 as 15, targetScore 1 as 100, tiltAngle 4 as 0,
        // languageCode 7 as -123, screenType 87 as 1 and retryLimit 9 as 2, and loadSettings
        // returns 56 instead of 12.
        GameSettings.windowMode = 9;
        GameSettings.sendScores = 5;
        GameSettings.fontSize = 30;
        GameSettings.targetScore = 1;
        GameSettings.tiltAngle = 4;
        GameSettings.languageCode = 7;
        GameSettings.screenType = 87;
        GameSettings.retryLimit = 9;
        AppState.unsavedChanges = 1;
        settings.saveSettings(Device.context(), 12);
        Device.newProcess();
        assertEquals(56, settings.loadSettings(Device.context()));
        assertEquals(1, GameSettings.windowMode);
        assertEquals(1, GameSettings.sendScores);
        assertEquals(15, GameSettings.fontSize);
        assertEquals(100, GameSettings.targetScore);
        assertEquals(0, GameSettings.tiltAngle);
        assertEquals(-123, GameSettings.languageCode);
        assertEquals(1, GameSettings.screenType);
        assertEquals(2, GameSettings.retryLimit);
    }
}
