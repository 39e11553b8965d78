/*
 * Shows a full-screen yes/no dialog whose title and text come from the intent extras iTitle and
 * iText. A click on the yes or no button sets AppState.yesNoChoice to 1 or 0 and closes the
 * activity. Clicks that come within GameSettings.minDialogTime milliseconds of construction are
 * ignored. Leaving any other way does not touch yesNoChoice.
 */
package com.galvozo.peleliu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galvozo.peleliu_free.R;

public
class YesNo
	extends Activity
	implements View.OnClickListener
{
	private TextView textView;
	private TextView titleView;
	private Button yesButton, noButton;
	private final Long startTime;
	
	public
	YesNo()
	{
		// Measured at construction with uptimeMillis, so the minimum dialog time is counted in
		// milliseconds from then.
		startTime = SystemClock.uptimeMillis();
	}
	
	@Override
	public 
	void 
	onClick(View view)
	{
		// The title and text views also use this listener, but their ids match neither branch, so
		// tapping them does nothing.
		boolean trigger = view.getId() == R.id.yesno_yes &&
							(SystemClock.uptimeMillis() - startTime > 
							  GameSettings.minDialogTime);
		if (trigger) { AppState.yesNoChoice = 1; finish(); }
		trigger = view.getId() == R.id.yesno_no &&
					(SystemClock.uptimeMillis() - startTime > 
					 GameSettings.minDialogTime);
		if (trigger) { AppState.yesNoChoice = 0; finish(); }
	}
	
	@Override
	protected 
	void 
	onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);				
		// The window feature must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();				
		setContentView(R.layout.yesno);
		textView = (TextView) findViewById(R.id.yesno_text);
		textView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.yesno_title);
		titleView.setOnClickListener(this);
		yesButton = (Button) findViewById(R.id.yesno_yes);
		yesButton.setOnClickListener(this);
		noButton = (Button) findViewById(R.id.yesno_no);
		noButton.setOnClickListener(this);
		// Without an intent, or without the extras, the texts from the layout stay.
		if (intent == null) return;		
		try
		{		
			if (intent.getExtras() != null && 
				intent.getExtras().getString("iTitle") != null)
			{
				titleView.setText(intent.getExtras().getString("iTitle"));
			}
			if (intent.getExtras() != null && 
				intent.getExtras().getString("iText") != null)
			{
				textView.setText(intent.getExtras().getString("iText"));
			}
		}				
		catch (NullPointerException e)
		{ 
			finish(); 
		}
	}
}
