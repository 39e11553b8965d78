package com.galvozo.peleliu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvozo.peleliu_free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host here (Robolectric), run by the README's start command: opens Main as the launcher
 * does, with the stand-in of updates.example and a connected network in place, and prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Device.goOnline().setAlert(1, "Welcome to PELELIU 1944: this alert came from the updates.example stand-in.");
        // Resolves Main through the manifest's launcher entry rather than by class, so a changed
        // launcher activity fails here.
        Intent launcher = Device.context().getPackageManager().getLaunchIntentForPackage(Device.context().getPackageName());
        assertEquals(Main.class.getName(), launcher.getComponent().getClassName());
        Main main = Robolectric.buildActivity(Main.class, launcher).setup().get();

        System.out.println("\n=== Peleliu 1944 (free edition), started as the launcher does ===");
        System.out.println("Application: " + main.getApplication().getClass().getName());
        System.out.println("Headline:    " + MainTest.text(main, R.id.main_headline).trim().replace("\n", " "));
        System.out.println("Version:     " + MainTest.text(main, R.id.main_version));
        System.out.println("Series:      " + MainTest.text(main, R.id.main_con_series));
        System.out.println("\n--- Message screen (Anyview) opened at start ---\n"
                + MainTest.text(Device.open(main, Anyview.class), R.id.anyview_text).trim());
        Device.waitForTasks();
        System.out.println("\n--- Developer-alert check against the updates.example stand-in ---");
        // battlexy.txt is written by the alert check in the background, so it is read only after
        // waitForTasks.
        System.out.println("battlexy.txt: " + Device.read("battlexy.txt"));
        System.out.println("Alert version " + AppState.alertVersion + ", shown " + AppState.alertShowCount + " times: " + AppState.alertText);
    }
}
