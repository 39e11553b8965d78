/*
 * Robolectric tests of Main and the screens reached from it: the message screen Anyview, Username,
 * Game with its YesNo question, Guidemenu, and the mail and web intents. Each test begins on a
 * fresh phone from Device.newPhone, taps views and then follows the started intents through
 * Device.open. Device.open takes the most recent intent not yet opened, so the order of open calls
 * decides which screen each one yields. Files written with Device.write before a start stand for
 * data saved earlier, and windowFocusChanged on the controller makes Main read them again.
 */
package com.galvozo.peleliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvozo.peleliu_free.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Expected opening of Main's series line while the saved turn is 18 or lower;
     * seriesLineTurnsOverAfterTurn18 checks the text that replaces it later.
     */
    private static final String SERIES = "This campaign is part of the strategy game series developed by Alex Marlow since 2011";

    @Before
    public void newPhone() {
        // Resets the app's static fields and removes the network, so server jobs started by Main
        // find no connection; Robolectric already gives each test empty app files.
        Device.newPhone();
    }

    /**
     * Reads the text of the TextView with that id; Launch uses it too, which is why it is static
     * and package-private.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Main, past the free-demo notice that it opens at every start. */
    private static ActivityController<Main> startPastNotice() {
        // setup() runs Main through create, start and resume, and by then Main has started its
        // notice.
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        // Opening the notice consumes its intent, so the next Device.open finds the screen that
        // the test's own tap started. The controller is returned so callers can still send
        // windowFocusChanged.
        Device.open(main.get(), Anyview.class);
        return main;
    }

    @Test
    public void startsUnderMyAcraWithHeadlineAndVersionLabel() {
        Main main = Device.startMain();

        // Robolectric creates the application class named in the manifest, so this checks that the
        // app runs under MyACRA.
        assertEquals(MyACRA.class, main.getApplication().getClass());
        assertEquals("\nP E L E L I U\n(1944)", text(main, R.id.main_headline));
        // With no username.txt the label shows a generated name, @NoName followed by digits, then
        // the tap hint, with the exact runs of spaces in the pattern.
        assertTrue(text(main, R.id.main_version).matches("v2\\.1\\.4\\.0    @NoName\\d+   \\(tap to change\\)"));
    }

    @Test
    public void startShowsNameSeriesAndDemoNotice() throws Exception {
        // The saved name ends in a newline, yet the expected label shows only @Marine and no tap
        // hint.
        Device.write("username.txt", "Marine\n");
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();

        Anyview notice = Device.open(main.get(), Anyview.class);
        assertTrue(text(notice, R.id.anyview_text).startsWith("FREE TURN-LIMITED DEMO VERSION\n\n"));
        assertTrue(text(main.get(), R.id.main_con_series).startsWith(SERIES));
        // The label is checked only after window focus, the point where
        // playStartsGameAndFocusAfterItReadsNameAgain shows Main reading username.txt again.
        main.windowFocusChanged(true);
        assertEquals("v2.1.4.0           @Marine", text(main.get(), R.id.main_version));
    }

    @Test
    public void seriesLineTurnsOverAfterTurn18() throws Exception {
        // A first field of 18 in TUC.txt keeps the series text; with 19 the line switches to the
        // list of latest games. Each startMain builds a new Main over the same files.
        Device.write("TUC.txt", "18|3|");
        assertTrue(text(Device.startMain(), R.id.main_con_series).startsWith(SERIES));
        Device.write("TUC.txt", "19|3|");
        assertTrue(text(Device.startMain(), R.id.main_con_series).startsWith("Four latest games by Alex Marlow\n"));
    }

    @Test
    public void savedGameInProgressOpensWarningBeforeNotice() throws Exception {
        // With this flag file present, Main starts two message screens. The notice, started last,
        // comes out of the first Device.open because open takes the most recent intent; the
        // warning about the saved game, started earlier, comes second.
        Device.write("loadgameinprogress.txt", "1");
        Main main = Device.startMain();

        assertTrue(text(Device.open(main, Anyview.class), R.id.anyview_text).startsWith("FREE TURN-LIMITED DEMO VERSION"));
        assertTrue(text(Device.open(main, Anyview.class), R.id.anyview_text).startsWith("WARNING\n\nThere seems to have been an issue loading the saved game data."));
    }

    @Test
    public void messageScreenClosesOnlyAfterMinimumTime() {
        Anyview notice = Device.open(Device.startMain(), Anyview.class);
        TextView message = notice.findViewById(R.id.anyview_text);

        // The main looper's clock is moved to 100 ms short of GameSettings.minDialogTime, so this
        // tap must leave the screen open. tapLater then moves it a further minDialogTime plus 1
        // ms, well past the minimum, and its tap closes the screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(GameSettings.minDialogTime - 100));
        message.performClick();
        assertFalse(notice.isFinishing());
        Device.tapLater(message);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void changeLogOpensInMessageScreen() {
        Main main = startPastNotice().get();
        // Past the notice, so the next open yields the change log.
        main.findViewById(R.id.main_recentchanges).performClick();

        String log = text(Device.open(main, Anyview.class), R.id.anyview_text);
        assertTrue(log.startsWith("CHANGE LOG & CAMPAIGN NOTES\n\nv2.1,4"));
        assertTrue(log.contains("\n\nCAMPAIGN NOTES:"));
    }

    @Test
    public void playWithShortNameOpensUsernameScreen() throws Exception {
        // A one-character name is refused for play: Play opens Username with the saved name filled
        // in, and not Game.
        Device.write("username.txt", "X");
        ActivityController<Main> main = startPastNotice();
        // Focus makes Main read username.txt before the Play tap.
        main.windowFocusChanged(true);
        main.get().findViewById(R.id.main_play).performClick();

        Username screen = Device.open(main.get(), Username.class);
        assertEquals("X", ((EditText) screen.findViewById(R.id.username_username)).getText().toString());
    }

    @Test
    public void playStartsGameAndFocusAfterItReadsNameAgain() throws Exception {
        ActivityController<Main> main = startPastNotice();
        main.get().findViewById(R.id.main_play).performClick();
        // Consumes the Game intent while Main stays alive behind it.
        Device.open(main.get(), Game.class);

        // The name changes while the game is up; the next focus gain must read the file again and
        // update the label.
        Device.write("username.txt", "Corsair");
        main.windowFocusChanged(true);
        assertEquals("v2.1.4.0           @Corsair", text(main.get(), R.id.main_version));
    }

    @Test
    public void leavingTheGameAsksThroughYesNoFirst() {
        Main main = startPastNotice().get();
        main.findViewById(R.id.main_play).performClick();
        // Game is built straight from the started intent, without Device.open, to keep its
        // controller for pause and resume.
        ActivityController<Game> game = Robolectric.buildActivity(Game.class, shadowOf(main).getNextStartedActivity()).setup();
        // The leave control is found by position, the third child of Game's root view, so
        // reordering that layout breaks this test.
        View leave = Device.layout(game.get()).getChildAt(2);

        leave.performClick();
        // pause stands for Game going behind the YesNo screen; the resume below brings it back,
        // and that is when the answer takes effect.
        game.pause();
        YesNo ask = Device.open(game.get(), YesNo.class);
        assertEquals("LEAVE", text(ask, R.id.yesno_title));
        // This tap comes before the minimum dialog time, so YesNo ignores it and stays open.
        ask.findViewById(R.id.yesno_yes).performClick();
        assertFalse(ask.isFinishing());
        Device.tapLater(ask.findViewById(R.id.yesno_no));
        assertTrue(ask.isFinishing());
        // After No, resuming leaves the game running.
        game.resume();
        assertFalse(game.get().isFinishing());

        leave.performClick();
        game.pause();
        // Yes after the minimum time; on resume the game finishes.
        Device.tapLater(Device.open(game.get(), YesNo.class).findViewById(R.id.yesno_yes));
        game.resume();
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void feedbackMailsDeveloperOrSaysThereIsNoMailApp() {
        Main main = startPastNotice().get();
        main.findViewById(R.id.main_developer).performClick();

        // The first tap finds a mail app, since Robolectric lets every intent start by default;
        // the send intent carries the recipient, subject and a body template.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("developer@strategy-games.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback: Peleliu 1944", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi,\n\nWrite your comments here."));

        // checkActivities(true) makes Robolectric's startActivity throw ActivityNotFoundException
        // when nothing handles the intent, as on a phone without a mail app; Main then shows the
        // EMAIL message instead.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.main_developer).performClick();
        assertEquals("EMAIL\n\nThere are no email clients installed on your device.", text(Device.open(main, Anyview.class), R.id.anyview_text));
    }

    @Test
    public void usernameScreenCleansChecksAndSavesName() throws Exception {
        ActivityController<Main> main = startPastNotice();
        // Tapping the version label also opens Username.
        main.get().findViewById(R.id.main_version).performClick();
        Username screen = Device.open(main.get(), Username.class);
        EditText name = screen.findViewById(R.id.username_username);
        // Without username.txt the field starts with the generated NoName name.
        assertTrue(name.getText().toString().startsWith("NoName"));

        name.setText("Sgt. O'Brien|deleted 1944!");
        // This Done tap comes before the minimum dialog time, so it is ignored: the screen stays
        // and nothing is written.
        screen.findViewById(R.id.username_done).performClick();
        assertFalse(screen.isFinishing());
        assertNull(Device.read("username.txt"));

        name.setText("Lieutenant Colonel Puller");
        // A long name is refused with a warning shown in the screen's own text view, not in a new
        // screen.
        Device.tapLater(screen.findViewById(R.id.username_done));
        assertTrue(text(screen, R.id.username_text).startsWith("WARNING\n\nToo long username"));
        name.setText("7a!");
        Device.tapLater(screen.findViewById(R.id.username_done));
        // Three typed characters still give the too-short warning.
        assertTrue(text(screen, R.id.username_text).startsWith("WARNING\n\nToo short username"));
        assertFalse(screen.isFinishing());

        File usernameFile = new File(screen.getFilesDir(), "username.txt");
        // A directory at the path of username.txt makes the write fail, which must show a warning
        // and keep the screen open. The directory is deleted afterwards so the next save can
        // succeed.
        assertTrue(usernameFile.mkdir());
        name.setText("Sgt. O'Brien|deleted 1944!");
        Device.tapLater(screen.findViewById(R.id.username_done));
        assertTrue(text(screen, R.id.username_text).startsWith("WARNING\n\nUsername could not be saved"));
        assertFalse(screen.isFinishing());
        assertTrue(usernameFile.delete());

        Device.tapLater(screen.findViewById(R.id.username_done));
        assertTrue(screen.isFinishing());
        // The saved name is the cleaned input: dots, apostrophe, bar, digits and the exclamation
        // mark are dropped and deleted becomes d. That leaves 13 characters with a trailing space,
        // which the label keeps.
        assertEquals("Sgt OBriendd ", Device.read("username.txt"));
        main.windowFocusChanged(true);
        assertEquals("v2.1.4.0           @Sgt OBriendd ", text(main.get(), R.id.main_version));
    }

    @Test
    public void hallOfFameOpensItsPage() {
        Main main = startPastNotice().get();
        main.findViewById(R.id.main_hof_button).performClick();

        // The hall of fame is a web page started with ACTION_VIEW, not a screen of the app.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.strategy-games.example/HOF/hof.php?GI=YOUR_GAME_ID", view.getDataString());
    }

    @Test
    public void guideMenuOpensTextsPolicyAndLinks() {
        Main main = startPastNotice().get();
        main.findViewById(R.id.main_guide_button).performClick();
        Guidemenu guide = Device.open(main, Guidemenu.class);

        // The two arrays pair by index: each guide button opens Anyview with the matching string
        // resource as its whole text.
        int[] buttons = {R.id.guide_text_button, R.id.guide_ut_button, R.id.guide_battletext_button};
        int[] texts = {R.string.guide_text, R.string.guide_terms, R.string.guide_battlesupport};
        for (int n = 0; n < buttons.length; ++n) {
            guide.findViewById(buttons[n]).performClick();
            // Each Anyview is opened at once, so the next round finds its own intent.
            assertEquals(guide.getString(texts[n]), text(Device.open(guide, Anyview.class), R.id.anyview_text));
        }
        guide.findViewById(R.id.privacypolicy).performClick();
        assertTrue(text(Device.open(guide, Anyview.class), R.id.anyview_text).startsWith("PRIVACY POLICY\n\n"));

        // links and urls pair by index; these buttons start ACTION_VIEW intents for outside pages.
        int[] links = {R.id.guide_faq, R.id.guide_log, R.id.guide_battlesupport_button};
        String[] urls = {"https://www.strategy-games.example/faq.html", "https://www.strategy-games.example/devlog.html",
                "https://strategy-games.example/battlesupport.png"};
        for (int n = 0; n < links.length; ++n) {
            guide.findViewById(links[n]).performClick();
            Intent view = shadowOf(guide).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[n], view.getDataString());
        }

        // With checkActivities(true) no browser handles the links; the taps must start nothing and
        // must not close the guide.
        shadowOf(guide.getApplication()).checkActivities(true);
        for (int link : links) guide.findViewById(link).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());
    }
}
