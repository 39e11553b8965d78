/*
 * Presents a full-screen help menu whose buttons either open web pages in an external viewer or
 * pass a text to the Anyview activity for display. onCreate inflates the layout, looks up each
 * button by id and registers this activity as the single click listener, and onClick then acts on
 * the clicked view's id. Guide texts come from string resources, except the privacy policy, which
 * is built inline. Failures to launch a web page are caught and ignored, so on a device with no
 * handler the tap does nothing.
 */
package com.galvozo.peleliu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galvozo.peleliu_free.R;

/**
 * Acts as its own click listener, so one onClick serves every button.
 */
public class Guidemenu extends Activity implements OnClickListener{

	/**
	 * The button fields are used only to attach the listener; onClick compares view ids, not these
	 * references.
	 */
	private Button textButton;
	private Button termsButton;
	private Button battleSupportButton;
	private Button battleTextButton;
	private Button faqButton;
	private Button logButton;
	private Button privacyButton;
	
    public void onCreate(Bundle savedInstanceState) {
    	
    	// Window features must be requested before setContentView or Android throws, so the title
    	// bar removal and the full-screen flag come first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        
    	setContentView(R.layout.guidemenu);
    	super.onCreate(savedInstanceState);
    	// Each findViewById result is cast and used at once; a layout lacking one of these ids
    	// would return null and fail on setOnClickListener.
    	textButton = (Button)findViewById(R.id.guide_text_button);
    	textButton.setOnClickListener(this);
    	termsButton = (Button)findViewById(R.id.guide_ut_button);
    	termsButton.setOnClickListener(this);
    	battleTextButton = (Button)findViewById(R.id.guide_battletext_button);
    	battleTextButton.setOnClickListener(this);
    	battleSupportButton = (Button)findViewById(R.id.guide_battlesupport_button);
    	battleSupportButton.setOnClickListener(this);
		faqButton = (Button)findViewById(R.id.guide_faq);
    	faqButton.setOnClickListener(this);
		logButton = (Button)findViewById(R.id.guide_log);
    	logButton.setOnClickListener(this);
    	privacyButton = (Button)findViewById(R.id.privacypolicy);
    	privacyButton.setOnClickListener(this);
    	
    }
  
	/**
	 * Hands a fixed image address to whatever app handles ACTION_VIEW; if none is installed, the
	 * ActivityNotFoundException is swallowed and the tap has no visible effect.
	 */
	private void openBattleSupport() {
    	Intent i;
    	try {
    	i = new Intent(Intent.ACTION_VIEW,
    				Uri.parse("https://strategy-games.example/battlesupport.png"));
			startActivity(i);
    	} catch (android.content.ActivityNotFoundException e) {
    	}
		
	}
	/**
	 * Skips null or empty strings, so a blank resource opens nothing. Otherwise it starts Anyview
	 * with the text under the key iiString and with extraTime set to the string "0".
	 */
	private void showText(String s)  {
		if (s!=null && s.length()>0) {
		    Intent myIntent = new Intent(Guidemenu.this,Anyview.class);
		    myIntent.putExtra("iiString",s);
		    myIntent.putExtra("extraTime","0");
		    startActivity(myIntent);
		}
	    
	}
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.guide_battlesupport_button) {
			openBattleSupport();
		}
		if (v.getId()==R.id.guide_text_button){
			showText(getResources().getString(R.string.guide_text));
		}
		if (v.getId()==R.id.guide_ut_button){
			showText(getResources().getString(R.string.guide_terms));
		}
		if (v.getId()==R.id.guide_battletext_button){
			showText(getResources().getString(R.string.guide_battlesupport));
		}
		// The log and FAQ buttons follow the same pattern as openBattleSupport but with different
		// addresses, each written inline with its own catch.
		if (v.getId()==R.id.guide_log){
	    	Intent i;
	    	try {
	    	i = new Intent(Intent.ACTION_VIEW,
	    				Uri.parse("https://www.strategy-games.example/devlog.html"));
				startActivity(i);
	    	} catch (android.content.ActivityNotFoundException e) {
	    	}
    	
		}
		if (v.getId()==R.id.guide_faq){
	    	Intent i;
	    	try {
	    	i = new Intent(Intent.ACTION_VIEW,
	    				Uri.parse("https://www.strategy-games.example/faq.html"));
				startActivity(i);
	    	} catch (android.content.ActivityNotFoundException e) {
	    	}
    	
		}
		if (v.getId()==R.id.privacypolicy){

			
			// The policy text is joined by string concatenation and sent through showText, so it
			// is displayed in Anyview the same way as the resource-based guides.
			showText("PRIVACY POLICY\n\n"+
						"This privacy policy governs your use of the software application Peleliu 1944 by Sample Developer. "+
						"The App is turn based strategy game.\n\n"+

						"No information or account creation is required from the user to be able to fully use this application. "+
						"ONLY the player's scores and possible bare-bone crash logs are ever sent to the server.\n\n"+

						"Player can change his username freely (not an account, only a text string) "+
						"and this made-up username is not associated to any other account and does not "+
						"require password and is used only for the Hall of Fame listings "+
						"(which in addition of the made-up username includes Turn Count, Victory Points, "+
						"Encirclement-score, and Year and Month when the score was achieved).\n\n"+

						"This Application does not collect information about the location of your mobile "+
						"device or about the type of the device or use any personal or device identifier "+
						"(other than the non-unique text string username). And as a result there is no data "+
						"or information to sell to third parties. No ads are used or shown. "+
						"No in-apps purchases are available. "+
						"In the unfortunate case the app crashes, only the following non-personal data "+
						"is sent to me (via web-form using ACRA library) to help me quickly fix the issue: "+
						"(1) Stack trace (code which failed), (2) Name of the App, (3) Version number "+
						"of the App, and (4) Version number of the Android OS.\n\n"+

						"The application only requests the permissions it absolutely needs to function: "+
						"(1) VIBRATE, (2) INTERNET (3) ACCESS_NETWORK_STATE . "+
						"Your personal account, contact list, or device identifiers are not even read "+
						"as they are not needed in any shape or form.\n\n"+

						"What very little data (scores or crash logs) are sent to the server use HTTPS "+
						"and are therefore encrypted. "+
						"Even the publicly available high scores are scrambled to prevent them from "+
						"ending up in the server logs.\n\n"+

						"By using the Application, you are consenting to the processing of your scores "+
						"as set forth in this Privacy Policy now and as amended by me. "+
						"Processing means using using or touching scores in the Hall of Fame in any way, "+
						"including, but not limited to, collecting, storing, deleting, using, combining "+
						"and disclosing scores in the Hall of Fame.\n\n"+

						"If you have any questions regarding privacy while using the Application, "+
						"or have questions about the practices, please contact me via email at support@studio.example\n\n");
		}
	}
	
    
    
       
	
}
