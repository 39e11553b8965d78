/*
 * Shows the title screen. Every button, image and text view found in onCreate sends its clicks to
 * one handler, which opens the game, settings, guide, username editor, a message screen, an email
 * composer or a web page. On creation the class loads settings through AppState.config, copies
 * alert fields from battlexy.txt into AppState, and reads the turn count from TUC.txt to choose
 * the series text. It also starts AlertChecker, and starts HofUploader when
 * GameSettings.sendScores is positive. The launchState field links startGame to
 * onWindowFocusChanged, so the score upload runs again when the player comes back from the game.
 * Each regain of focus also rereads username.txt, which Username writes, and refreshes the version
 * label.
 */
package com.galvozo.peleliu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvozo.peleliu_free.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Main extends Activity implements View.OnClickListener {

    private Button buttonRecent, buttonPlay, buttonHeadline, buttonHof, buttonGuide;
    private TextView versionTv, seriesTv;
    private ImageView developerImage, logoImage;
    private int launchState = 0;
    /**
     * Kept as a field so onDestroy can cancel the task if it is still running;
     * onWindowFocusChanged may replace it with a new task.
     */
    private HofUploader hofUploader;
    /**
     * Kept so onDestroy can cancel the check if it has not finished.
     */
    private AlertChecker alertChecker;
    /**
     * Default name built from the clock: getTimeSeed keeps the last nine digits of the
     * milliseconds and /100 drops two more, e.g. 1700123456789 gives 123456789 and then 1234567,
     * so the name is NoName1234567. updateVersionLabel tests for the NoName prefix to decide
     * whether to add the tap hint.
     */
    private String userName = "NoName"+getTimeSeed()/100;
    /**
     * Used in the shown code only to test whether loadgameinprogress.txt exists.
     */
    private FileHelper saveFileHelper = new FileHelper();

    // launchState: 1 after the game screen was started, back to 0 once focus returns

    private void showMessageScreen(String message) {
        // A null or empty message opens nothing. Any other message opens Anyview with the text as
        // iiString and extraTime set to "0".
        if (message != null && message.length() > 0) {
            Intent infoIntent = new Intent(Main.this, Anyview.class);
            infoIntent.putExtra("iiString", message);
            infoIntent.putExtra("extraTime", "0");
            startActivity(infoIntent);
        }
    }

    /**
     * Replaces userName with the first line of username.txt. A missing or unreadable file raises
     * an IOException (FileNotFoundException is a subclass), which is swallowed, so the previous
     * value stays.
     */
    private void loadUserName() {
        FileInputStream fis = null;
        try {
            fis = openFileInput("username.txt");
            if (fis != null) {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader reader = new BufferedReader(isr, 4000);
                userName = reader.readLine();
            }

        } catch (IOException e) {
        } finally {
            try {
                // Closing in finally releases the stream even when reading fails; errors on close
                // are ignored.
                if (fis != null) fis.close();
            } catch (IOException e) {
            }
        }
    }

    private void updateVersionLabel() {
        // The test is a plain substring check, so any name that still contains NoName, not just
        // the generated default, gets the "(tap to change)" hint.
        if (userName.contains("NoName")) {
            versionTv.setText("v2.1.4.0    @" + userName + "   (tap to change)");

        } else {
            versionTv.setText("v2.1.4.0           @" + userName);
        }
    }

    private void sendFeedback() {
        try{
        // Builds a plain-text ACTION_SEND with recipient, subject and body filled in. If no
        // installed app accepts it, startActivity throws ActivityNotFoundException and a message
        // screen is shown instead.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"developer@strategy-games.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: Peleliu 1944");
        intent.putExtra(Intent.EXTRA_TEXT, "Hi,\n\n"+"Write your comments here."+"\n\n\n\n"+
                "Thank you for taking the time to help to improve this strategy game series! If you're new to the series please consider taking a look at the FAQ and GUIDE, I receive hundreds of messages each day so there is a decent chance that most common topics have already been covered over the years."+
                "\n\nv2140");
        // Asks for the receiving app to be started in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);}
        catch (ActivityNotFoundException e){
            showMessageScreen("EMAIL\n\nThere are no email clients installed on your device.");
        }
    }

    private void openSettings() {
        Intent settingsIntent = new Intent(Main.this, SettingsView2.class);
        startActivity(settingsIntent);
    }

    /**
     * Brings the millisecond clock below one billion by repeated subtraction, which equals the
     * clock modulo 1,000,000,000. The result is at most 999,999,999, so the cast to int cannot
     * overflow.
     */
    private int getTimeSeed() {
        long time = System.currentTimeMillis();
        while (time>999999999) {
            time = time - 1000000000;
        }
        return (int)time;
    }

    /**
     * Reads only the first line of battlexy.txt as |-separated fields and copies alert data into
     * AppState.alertVersion, alertShowCount and alertText. The first field selects the layout:
     * 1002 and 9920 are recognised. With any other value, or a line without a bar, AppState is
     * left untouched.
     */
    private void loadBattleState() {
        FileInputStream fileinputstream = null;
        try
        {
            fileinputstream = openFileInput("battlexy.txt");

            if (fileinputstream != null) {
                InputStreamReader inputstreamreader = new InputStreamReader(fileinputstream);
                BufferedReader bufferedreader = new BufferedReader(inputstreamreader, 40000);
                String line = bufferedreader.readLine();
                if (line != null) {
                    // Puts 0 into empty fields so the Integer.parseInt calls below see a number,
                    // e.g. 9920|3||hi| becomes 9920|3|0|hi|.
                    line = line.replace("||", "|0|");
                    // A line containing < or ½ is skipped entirely.
                    if (!line.contains("<")) {
                        if (!line.contains("½")) {
                            int separator = line.indexOf("|", 0);

                            if (separator>-1) {
                                int fileVersion = Integer.parseInt(line.substring(0,separator));

                                // Counting fields from zero at the version number, layout 1002
                                // keeps alertVersion in field 4, alertShowCount in field 5 and
                                // alertText in field 17. Each indexOf call moves separator to the
                                // end of the next field.
                                if (fileVersion == 1002) {
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    int start = separator+1;
                                    separator = line.indexOf("|", separator+1);
                                    // The separator>0 guard leaves the value unchanged when no
                                    // closing bar was found, since indexOf then returns -1.
                                    if (separator>0) AppState.alertVersion = Integer.parseInt(line.substring(start,separator));
                                    start = separator+1;
                                    separator = line.indexOf("|", separator+1);
                                    if (separator>0) AppState.alertShowCount = Integer.parseInt(line.substring(start,separator));

                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    separator = line.indexOf("|", separator+1);
                                    start = separator+1;
                                    separator = line.indexOf("|", separator+1);

                                    if (separator>0) AppState.alertText = line.substring(start,separator);

                                }
                                // Layout 9920 keeps the three values right after the version. For
                                // example, 9920|5|2|Hello| sets alertVersion 5, alertShowCount 2
                                // and alertText Hello.
                                if (fileVersion == 9920) {
                                    int start = separator+1;
                                    separator = line.indexOf("|", separator+1);
                                    if (separator>0) AppState.alertVersion = Integer.parseInt(line.substring(start,separator));
                                    start = separator+1;
                                    separator = line.indexOf("|", separator+1);
                                    if (separator>0) AppState.alertShowCount = Integer.parseInt(line.substring(start,separator));
                                    start = separator+1;
                                    separator = line.indexOf("|", separator+1);

                                    if (separator>0) AppState.alertText = line.substring(start,separator);
                                }
                            }
                        }
                    }
                }

            }
        } catch(IOException e) {
        } finally {
            try {
                if(fileinputstream != null)
                    fileinputstream.close();
            } catch(IOException ex) {
            }
        }
    }

    /**
     * Returns the number before the first | on the first line of TUC.txt, e.g. 23|... gives 23. It
     * returns 0 when the file is missing or empty, or when the line has no bar or starts with one.
     * onCreate compares the result with 18.
     */
    int readTurnCount() {
        FileInputStream fileinputstream = null;
        int turnCount = 0;
        try {
            fileinputstream = openFileInput("TUC.txt");

            if (fileinputstream != null) {
                InputStreamReader inputstreamreader = new InputStreamReader(fileinputstream);
                BufferedReader bufferedreader = new BufferedReader(inputstreamreader, 99);
                String line = bufferedreader.readLine();
                if (line != null) {
                    int separator = line.indexOf("|", 0);
                    // separator>0 rather than >-1 also rejects an empty first field, so turnCount
                    // stays 0.
                    if (separator>0) turnCount = Integer.parseInt(line.substring(0,separator));
                }
            }
        } catch(IOException e) {
        } finally {
            try {
                if(fileinputstream != null)
                    fileinputstream.close();
            } catch(IOException ex) {
            }
        }
        return turnCount;
    }
    /**
     * Passes the name as the iUN extra so Username can prefill its input.
     */
    void openUsernameScreen(String name) {

        Intent usernameIntent = new Intent(Main.this, Username.class);
        usernameIntent.putExtra("iUN", name);
        startActivity(usernameIntent);
    }

    private void startGame() {
        // If userName is null, the literal "username" is used; at eight characters it passes the
        // length test, so the game starts.
        String name = "username";
        if (userName != null) {
            name = userName;
        }
        boolean needsUsername = true;
        // A name of zero or one character sends the player to the username screen instead of the
        // game.
        if (name != null) if (name.length() > 1) needsUsername = false;
        if (needsUsername) {
            openUsernameScreen(name);
        } else {
            // Set before starting Game so the next focus gain in onWindowFocusChanged runs the
            // score upload again.
            launchState = 1;
            Intent gameIntent = new Intent(Main.this, Game.class);
            startActivity(gameIntent);
        }
    }




    /**
     * Chooses the action by view id; each branch is a separate if. The headline, main_msg and
     * series views also send clicks here, but no branch handles their ids, so their taps do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_recentchanges) {
            // The change log and campaign notes go out as one long message through Anyview.
            showMessageScreen("CHANGE LOG & CAMPAIGN NOTES"+

            "\n\nv2.1,4"+
            "\n+ Tweaking combat in city: Factors for bonuses: distance to own city (both sides), size of the city (defense), setting (ramp the bonus up), penalty for motorized/armored attack, penalty for attacking with a weak/small/low-quality unit, extra bonus if defending own supply city, being encircled nulls some defense bonuses in addition of delivering its own combat penalty, possible special early/late campaign effects."+
            " No text in combat dialog as this would be too much to parse into words."+
            "\n+ Fix: Later reinforcements units ending up on land, especially if landing-variation turned on"+

            "\n\nv2.1,2"+
            "\n+ War Status has number of gained/lost hexagons (the previous turn)"+
            "\n+ More and easier extra MPs in rear area: One or two enemy hexagons within the large range won't stop getting extra MPs (the previous rule was absolute)"+
            "\n+ Setting: Turn creating a failsafe copy of the ongoing game ON/OFF (disable for ancient devices fully out of storage)"+
            "\n+ Fix: Might get pointless Build-Airfield resource as a reward"+
            "\n+ Fix: Arrows showing past movement might have been drawn in wrong scale"+

            "\n\nv2.1"+
            "\n+ Generals: Request Call-for-Support replaces Loot action in the menu"+
            "\n+ Accuracy: Artillery unit can spend MPs to prepare for the next barrage which will be more effective"+
            "\n+ Revamped movement arrow drawing mechanism"+
            "\n+ Setting: Alter how strongly hexagon grid is drawn on the map"+
            "\n+ Setting: Scattered Units marked with symbols instead of icons (various options)"+
            "\n+ MP cost of requesting mines goes up by 1 for each 20 mines in play/resource-pool"+
            "\n+ Rear area units with multiple MPs might not leave movement arrows to avoid filling the entire map with them"+
            "\n+ Setting: Rounded Display: If turned ON, the game tries to pad the status line text to prevent info being covered by the rounded corner"+

            "\n\nv2.0"+
            "\n+ Setting: Double or Triple Japanese tanks (air/naval strikes failed to destroy them scenario)"+
            "\n+ Setting: MAP button can either show full screen map with default city icons or VP is drawn over the city in a circle (covers units in city)"+
            "\n+ Setting: Make support units to be at higher or lower initial selection priority when using NEXT button"+
            "\n+ Setting: Turn AutoMove ON/OFF or alter its effective range (moving the selected unit multiple hexagons after one faraway tap) (UNIT SELECTION segment of Settings)"+
            "\n+ Setting: Automove can focus the map into direction of travel (less need to move map around)"+
            "\n+ Units that will get a combat bonus from the selected General marked with black-and-white edges instead of the previous solid color"+
            "\n+ Slightly bigger Status Line at the bottom of the screen (useful on tablets/horizontal-use)"+
            "\n+ Building hospital/airfield requires at least 90% of the province to be under your control"+
            "\n+ If a unit covers a tactical route, narrow green line drawn over the unit to indicate the route (similar to blue line draw on units to indicate a river)"+
            "\n+ Ending turn requires using all the resources that would expire and be lost between turns"+
            "\n+ Only one Disband action (via long press of REL button) allowed per turn"+
            "\n+ Less Japanese replacements near the coastal hexagons"+
            "\n+ Number of UNDO-actions increased to 40"+
            "\n+ More efficient American bombardment"+
            "\n+ AI: Less tactical-task-switching"+

            "\n"+


            "\n\nCAMPAIGN NOTES:"+
            "\n\n+ Victory Conditions: Control 130 Victory Points (VPs), which are gained from the cities."+
            "\n\n+ Player can either use the first group of reinforcements to carry out a separate landing on the main island or on the smaller island located north of Peleliu."+
            "\n\n+ All the locations on the map can be moved into using the bridges (which will be defended by enemy dugouts and forces) or player can choose to do a second separate landing."+
            "\n\n+ No airforce units or active airfields due to the small scale of the Peleliu island. The massive airfield on the island has been divided into several locations (cities in game mechanics)."+
            "\n\n+ Air Strikes by F4U Corsairs will be available during the morning turn (once per three turns)."+
            "\n\n+ For more generic answers about this strategy game series please check out FAQ (Frequently Asked Questions) from the Guide menu (FAQ opens up a website link, which includes a ton of answers and questions I have received over the years - like 100,000 characters worth)."+
            "\n\n+ Some slightly incorrect military-history terms (like Fort for minor dugouts) are used simply because they are short (map won't be flooded with long text tags) and these terms are known to even non-native English speakers."+

            "\n\nPlease keep the games updated! New versions add features, fix issues, optimize the game engine, balance out campaigns, and clear the Hall of Fame from the ancient scores reached under totally different settings and environments. We developers do not work hard to push out updates to annoy people. And since I actually know what I'm doing, my games are tiny, only 1 MB in size (that includes all graphics, etc.). In addition, it helps me a lot if we're all talking about the same version; it's not the best use of my time to react to remarks about a version that was out two years ago. Do yourself a favor and switch on Auto-update apps' from the settings of the Play Store app."+

            "\n"+

            "\n\nBUG REPORTS"+

            "\n\nSince this strategy game series is supporting closer to 20,000 different Android devices and there are plenty of settings and countless different strategies to play this campaign, it is impossible for me to spend 99 years before every update playing through every single possible combination of style, event, tactic, setting, variation, and device to test them, so don't hesitate to send me a to-the-point email if you spot something that is off—just punch my face to send a message. ;-)"+
            "\n\nThank you for your support. :-)"
                    );
        }

        if (v.getId() == R.id.main_play) {

            startGame();
            
        }

        if (v.getId() == R.id.main_developer) {
            sendFeedback();
        }

        if (v.getId() == R.id.main_logo) {
            openSettings();
        }


        if (v.getId() == R.id.main_version) {
            // Tapping the version label opens the username editor with the current name.
            openUsernameScreen(userName);
        }

        if (v.getId() == R.id.main_hof_button) {

            // Opens the Hall of Fame page in a browser; if no app can view the URL, the exception
            // is swallowed and the tap does nothing.
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.strategy-games.example/HOF/hof.php?GI=YOUR_GAME_ID")));
            } catch (ActivityNotFoundException e) {}
        }

        if (v.getId() == R.id.main_guide_button) {
            Intent guideIntent = new Intent(Main.this, Guidemenu.class);
            startActivity(guideIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // supposedly hides notification bar

        setContentView(R.layout.main);

        // These lookups work only after setContentView; each view found here sends its clicks to
        // onClick.
        buttonRecent = (Button) findViewById(R.id.main_recentchanges);
        buttonRecent.setOnClickListener(this);
        buttonPlay = (Button) findViewById(R.id.main_play);
        buttonPlay.setOnClickListener(this);
        buttonHeadline = (Button) findViewById(R.id.main_headline);
        buttonHeadline.setOnClickListener(this);
        buttonHeadline.setText("\nP E L E L I U\n(1944)");
        buttonHof = (Button) findViewById(R.id.main_hof_button);
        buttonHof.setOnClickListener(this);
        buttonGuide = (Button) findViewById(R.id.main_guide_button);
        buttonGuide.setOnClickListener(this);
        TextView sampleText = (TextView) findViewById(R.id.main_msg);
        sampleText.setOnClickListener(this);
        sampleText.setVerticalScrollBarEnabled(false);
        sampleText.setHorizontalScrollBarEnabled(false);
            seriesTv = (TextView) findViewById(R.id.main_con_series);
            seriesTv.setOnClickListener(this);

        versionTv = (TextView) findViewById(R.id.main_version);
        developerImage = (ImageView) findViewById(R.id.main_developer);
        developerImage.setOnClickListener(this);
        logoImage = (ImageView) findViewById(R.id.main_logo);
        logoImage.setOnClickListener(this);


        AppState.buildNumber = AppState.config.loadSettings(Main.this);
        // Fills the AppState alert fields from battlexy.txt before AlertChecker is started below.
        loadBattleState();

        versionTv.setOnClickListener(this);
        // userName still holds the generated default here, because username.txt is first read in
        // onWindowFocusChanged.
        updateVersionLabel();

        alertChecker = new AlertChecker();
        // AlertChecker starts on every creation; HofUploader starts only when
        // GameSettings.sendScores is positive.
        alertChecker.execute(Main.this);


        if (GameSettings.sendScores > 0) {
            hofUploader = new HofUploader();
            hofUploader.execute(Main.this);
        }

        // The mere presence of loadgameinprogress.txt triggers the load warning; its contents are
        // not read.
        if (saveFileHelper.fileExists(Main.this, "loadgameinprogress.txt")) {

            showMessageScreen("WARNING\n\nThere seems to have been an issue loading the saved game data." +
                    "\n\nYou can try again by hitting the PLAY button, or you can change the username to 'forcenewgame' to bypass loading the current ongoing saved game and force the app to start a new game (the current ongoing saved game will be permanently lost). If you force a new game, remember to change the username back to normal or you'll just keep bypassing the saved game." +
                    "\n\nIf there is a clear obvious issue with the app I will see the flood of crash report and roll out an fix within 24 hours. But if the issue only affects one device and the data is messed up for one reason of another (bad storage, apps running on the background stealing too much of the processing power at the crucial moment, etc), there really isn't much I can do."
            );
        }

        // More than 18 turns recorded in TUC.txt switches the series text to the list of other
        // titles; 18 or fewer shows the general series line.
        if (readTurnCount()>18) {
            seriesTv.setText("Four latest games by Alex Marlow\n:: Defending Spanish Republic 1936 ::\n:: Battle of Tinian 1944 ::\n:: Panzers to Baku 1942 ::\n:: The Union 1861 (American Civil War) ::");
        } else {
            seriesTv.setText("This campaign is part of the strategy game series developed by Alex Marlow since 2011 :: For the wargamers by a wargamer :: strategy-games.example");
        }
        // The demo notice is sent on every creation, right after the possible load warning, so two
        // message screens can open one after the other.
        showMessageScreen("FREE TURN-LIMITED DEMO VERSION\n\nThis is a free turn-limited no-ads no-tracking no-in-app-purchases demo version of the game PELELIU 1944 by Alex Marlow." +
                "\n\nThe full game, that is a separate app, can be purchased in most countries via either the Google Play Store or the Amazon App Store. The easiest way to relocate the app in your preferred store is to go the website strategy-games.example" +
                "\n\nYour skill and wits, not the amount of money you pump into the in-app purchases, decides your rank and score in the Hall of Fame." +
                "\n\n"
        );
    }

    @Override
    protected void onDestroy() {
        // Cancels each task that has not reached FINISHED; cancel(true) also asks for the worker
        // thread to be interrupted.
        if (hofUploader != null) {
            if (hofUploader.getStatus() != AsyncTask.Status.FINISHED) hofUploader.cancel(true);
        }
        if (alertChecker != null) {
            if (alertChecker.getStatus() != AsyncTask.Status.FINISHED) alertChecker.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(final boolean windowFocused) {
          // Focus is gained after onCreate and each time a screen opened from here closes. Only a
          // return that follows startGame (launchState 1) restarts HofUploader; launchState is
          // then reset to 0, so later focus changes do not upload again. Every focus gain rereads
          // username.txt, so a name just saved in Username appears at once.
          if (windowFocused) {
            if (launchState == 1) {
                if (GameSettings.sendScores>0) {
                    hofUploader = new HofUploader();
                    hofUploader.execute(Main.this);
                }
            launchState = 0;
            }
            loadUserName();
            updateVersionLabel();
        }
        super.onWindowFocusChanged(windowFocused);
    }
}
