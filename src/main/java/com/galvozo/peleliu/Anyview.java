/*
 * Shows the launching intent's "iiString" text full screen and closes on a tap, but only once
 * GameSettings.minDialogTime plus an optional "extraTime" delay has passed since the activity was
 * constructed.
 */
package com.galvozo.peleliu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvozo.peleliu_free.R;

public class Anyview extends Activity implements OnClickListener  {
	
	int extraDelay = 0;
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The title feature must be requested before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);  

	    setContentView(R.layout.anyview);
	    Intent myIntent = getIntent();
	    TextView textView = (TextView)findViewById(R.id.anyview_text);
	    textView.setOnClickListener(this);
	    if (myIntent!=null) {
		    try {
			    if (myIntent.getExtras()!=null && myIntent.getExtras().getString("iiString")!=null) {
			    	textView.setText(myIntent.getExtras().getString("iiString"));
			    }
			    if (myIntent.getExtras()!=null && myIntent.getExtras().getString("extraTime")!=null) {
			    	// The extra arrives as a string, so "500" adds 500 ms to the wait.
			    	extraDelay = Integer.parseInt(""+myIntent.getExtras().getString("extraTime"));
		
			    }
		    } catch (NullPointerException e) {
		    	finish();
		    }
	    }
	}
	/**
	 * Set when the object is constructed, before onCreate, on the uptime clock, which pauses
	 * during deep sleep.
	 */
	private final Long startTime = SystemClock.uptimeMillis();

	@Override
	public void onClick(View v) {
		long currentTime = SystemClock.uptimeMillis();
		// The comparison is strict: with a 1000 ms minimum and 500 extra, a tap at 1501 ms closes
		// and one at 1500 does not.
		if (currentTime-startTime>GameSettings.minDialogTime+extraDelay) {
			finish();
		}
		
	}
	

}
