/*
 * Starts ACRA crash reporting in Application.onCreate, which runs before any activity. The
 * annotation limits each report to version code, package name, Android version and stack trace,
 * posts it to the form URI, and shows a toast.
 */
package com.galvozo.peleliu;

import android.app.Application;

import com.galvozo.peleliu_free.R;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text, formUri = "https://strategy-games.example/bugreport.php",
       forceCloseDialogAfterToast = true,
       customReportContent = { ReportField.APP_VERSION_CODE,
               ReportField.PACKAGE_NAME,
               ReportField.ANDROID_VERSION,
               ReportField.STACK_TRACE })
public class MyACRA extends Application {

      @Override
      public void onCreate() {
          ACRA.init(this);
          super.onCreate();
      }
}
