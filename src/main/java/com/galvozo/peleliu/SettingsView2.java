/*
 * Builds a full-screen settings screen of labelled buttons for one game, where each tap cycles or
 * toggles one value held in static fields of GameSettings and rewrites that button's text.
 * onCreate optionally reloads the stored settings through AppState.config. It then finds each
 * button, registers this activity as the shared click listener, and paints the current value into
 * each label. onClick matches the tapped view's id to one setting, changes it, redraws only that
 * button, counts the change in AppState.unsavedChanges and saves everything through
 * AppState.config. Small private label helpers turn the stored integers into the words shown.
 */
package com.galvozo.peleliu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galvozo.peleliu_free.R;

/**
 * Acts as its own click listener, so every button on the screen reports to the single onClick
 * below, which tells them apart only by view id.
 */
public class SettingsView2 extends Activity implements View.OnClickListener {
	
	/**
	 * Each button is looked up once in onCreate and kept here so onClick can rewrite its text and
	 * colour after a tap. Each one is null until onCreate has run setContentView and findViewById.
	 */
	private Button cityDefenseButton, failsafeBackupButton, roundedDisplayButton, japaneseTanksButton, heroCowardButton, devNoteButton, sendScoresButton, landingButton, mortarButton, shortenWarStatusButton, shortenLocationButton, unitHistoryButton, antiboatFireButton, varyUsLocationButton, mechFuelButton, antiTankGunsButton, minDialogTimeButton, allowMovingButton, immersiveModeButton, amoledButton, hwAccButton, misclickButton, dugoutsButton, firstAidButton, specialOrderButton, tmpSystemButton, volumeButton, generalsButton, artilleryButton, airForceButton, historyNotesButton, quotationsButton, unitDepotButton, stormsButton, lessUnitsButton, vibrateMoveButton, difficultyButton, vibrateCombatButton;

	/**
	 * Compares the tapped view's id with one block per setting. Ids in R are unique, so only the
	 * block for the tapped button changes anything. The save at the end still runs even if no
	 * block matched.
	 */
	@Override
	public void onClick(View v) {

		// Counted before any block runs, so every tap counts as a change. onCreate checks this
		// counter, and once it is at least 1 it skips reloading stored settings and keeps the
		// values held in memory.
		AppState.unsavedChanges++;
		
		// GameSettings.windowMode holds the city defender bonus here. It cycles 1..5 (Weakest to
		// Strongest), and 5 wraps to 1, so taps never reach the "OFF" that strengthLabel gives for
		// 0.
		if (v.getId() == R.id.city_defense_bonus) {
			GameSettings.windowMode++;
			if (GameSettings.windowMode > 5) { GameSettings.windowMode = 1; }
			// No colour change in this block, because every value in the cycle is an active level.
			// The button stays the white that onCreate set.
			cityDefenseButton.setText("+ Defender bonus in a city: "+strengthLabel(GameSettings.windowMode)+"\n   (default: Weakest. Factors:)\n   (size, distance to own city)\n   (penalty for armor attack, etc)");
		}
		
		// Any non-zero value becomes 0 and 0 becomes 1, so a stray stored value such as 2 reads as
		// on and is switched off by the first tap.
		if (v.getId() == R.id.no_save_backup) {
			if (GameSettings.zoomEnabled==0) { GameSettings.zoomEnabled = 1; } else { GameSettings.zoomEnabled = 0; }  
			// The text is reset to white before the conditional grey. Without this reset, a button
			// greyed by an earlier off state would stay grey after being switched back on. Every
			// toggle block below uses the same two-step paint.
			failsafeBackupButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.zoomEnabled==0) { failsafeBackupButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			failsafeBackupButton.setText("+ Make a failsafe copy: "+onOffLabel(GameSettings.zoomEnabled)+"\n   (of the current ongoing game)\n   (turn OFF for decade old devices)\n   (that are completely out of storage)");
		}
		
		// Same 0/1 toggle as above, kept in GameSettings.vibrationEnabled for the rounded-display
		// padding switch.
		if (v.getId() == R.id.rounded_display) {
			if (GameSettings.vibrationEnabled==0) { GameSettings.vibrationEnabled = 1; } else { GameSettings.vibrationEnabled = 0; }  
			roundedDisplayButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.vibrationEnabled==0) { roundedDisplayButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			roundedDisplayButton.setText("+ Rounded Display: "+onOffLabel(GameSettings.vibrationEnabled)+"\n   (ON=pad status line text to prevent)\n   (it from being covered by a round corner)");
		}
		
		// Cycles the tank multiplier 1, 2, 3, then back to 1. The number itself is printed after
		// "X", so no label helper is needed.
		if (v.getId() == R.id.double_jap_tanks) {
			GameSettings.timerMode++;
			if (GameSettings.timerMode>3) { GameSettings.timerMode = 1; }
			japaneseTanksButton.setText("+ Number of Japanese Tanks X"+GameSettings.timerMode+"\n   (1=default/historic, 2=double, 3=triple)\n   (air/naval strikes fail to destroy tanks)");
		}
		
		// Cycles 0..3 hero/coward units, and 3 wraps to 0. Unlike the tank count, 0 is a valid
		// state here.
		if (v.getId() == R.id.herocowardunits) {
			GameSettings.mapMode++;
			if (GameSettings.mapMode>3) { GameSettings.mapMode = 0; }   
			heroCowardButton.setTextColor(Color.argb(255, 255, 255, 255));
			// Greyed only at 0, which is the one value in the cycle where no units are designated.
			if (GameSettings.mapMode<1) { heroCowardButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			heroCowardButton.setText("+ Designate "+GameSettings.mapMode+" Hero & Coward Unit\n   (Hero=combat bonus, coward=penalty)\n   (Randomly chosen, ID secret, both sides)");
		}
		
		// Same 0/1 toggle, on GameSettings.sendScores. onOffLabel shows " OFF" for 0 and " ON" for
		// 1.
		if (v.getId() == R.id.sendhof) {
			if (GameSettings.sendScores==0) { GameSettings.sendScores = 1; } else { GameSettings.sendScores = 0; }  
			sendScoresButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.sendScores==0) { sendScoresButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			sendScoresButton.setText("+ Send scores to online database: "+onOffLabel(GameSettings.sendScores)+"\n   (OFF: your future scores won't be sent)\n   (or included in the listing of high scores)");
		}
		
		// The developer-alert switch is stored in GameSettings.orientationLock, using the same 0/1
		// toggle and grey-when-0 rule.
		if (v.getId() == R.id.devnote) {
			if (GameSettings.orientationLock==0) { GameSettings.orientationLock = 1; } else { GameSettings.orientationLock = 0; }  
			devNoteButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.orientationLock==0) { devNoteButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			devNoteButton.setText("+ Show major developer alerts: "+onOffLabel(GameSettings.orientationLock)+"\n   (OFF: do not use pop-up alerts to notify)\n   (about critical bugs, new games, etc)");
		}
		
		// Steps by 3 through -6, -3, 0, 3, 6. From 6 the sum 9 passes the bound and wraps to -6,
		// so landingLabel only ever sees the five values it names. A stored value off this grid,
		// such as 1, steps to 4, then 7, and wraps to -6.
		if (v.getId() == R.id.landingvariation) {
			GameSettings.tiltAngle+=3;
			if (GameSettings.tiltAngle>6) { GameSettings.tiltAngle = -6; }
			landingButton.setText("+ Landing: "+landingLabel(GameSettings.tiltAngle));
		}
		
		// -123 marks a feature as switched off
		if (v.getId() == R.id.mortar) {
			// Any value other than -123 turns the feature off, and -123 turns it on as 1.
			// onOffLabel shows 1 as " ON" and -123 as " OFF" because it tests only value < 1.
			if (GameSettings.itemLimit==-123) { GameSettings.itemLimit = 1; } else { GameSettings.itemLimit = -123; }  
			mortarButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.itemLimit==-123) { mortarButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			mortarButton.setText("+ Mortars: " + onOffLabel(GameSettings.itemLimit));
		}
		
		// Here the test is ==1, so any value other than 1 becomes 1 (on). This is the opposite
		// normalisation from the ==0 toggles above.
		if (v.getId() == R.id.shortenoutskirts) {
			if (GameSettings.extraLives==1) { GameSettings.extraLives = 0; } else { GameSettings.extraLives = 1; }  
			shortenLocationButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.extraLives<1) { shortenLocationButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			shortenLocationButton.setText("+ Abbreviate Location: "+onOffLabel(GameSettings.extraLives)+"\n   ('on the outskirts of'='near', 'North'='N')");
		}
		
		// GameSettings.difficulty holds the war-status abbreviation switch, not the difficulty
		// level. The level lives in undoCount further down.
		if (v.getId() == R.id.shortenwarstatus) {
			if (GameSettings.difficulty==1) { GameSettings.difficulty = 0; } else { GameSettings.difficulty = 1; }  
			shortenWarStatusButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.difficulty<1) { shortenWarStatusButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			shortenWarStatusButton.setText("+ Abbreviate Units in War Status: "+onOffLabel(GameSettings.difficulty)+"\n   (Infantry=Inf, Division=Div, etc)");
		}
		
		// Uses 1 and -123 as its two states, tested on ==1. A stored value that is neither becomes
		// 1.
		if (v.getId() == R.id.antiboatfire) {
			if (GameSettings.tutorialStep==1) { GameSettings.tutorialStep = -123; } else { GameSettings.tutorialStep = 1; }  
			antiboatFireButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.tutorialStep==-123) { antiboatFireButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			antiboatFireButton.setText("+ Antiboat Fire: "+onOffLabel(GameSettings.tutorialStep)+"\n   (HP losses during the approach)");
		}
		
		// Same -123 sentinel toggle as mortars, checked on ==-123, so anything else is switched
		// off.
		if (v.getId() == R.id.unithistory) {
			if (GameSettings.undoLimit==-123) { GameSettings.undoLimit = 1; } else { GameSettings.undoLimit = -123; }
			unitHistoryButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.undoLimit==-123) { unitHistoryButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			unitHistoryButton.setText("+ Unit History: "+onOffLabel(GameSettings.undoLimit)+"\n   (OFF disables saving text history per unit)\n   (if low on storage space turn OFF)");
		}

		// Sentinel toggle for the varied US start, where -123 means off and 1 means on, painted
		// grey when off.
		if (v.getId() == R.id.varyinitialuslocation) {
			if (GameSettings.sfxLevel==-123) { GameSettings.sfxLevel = 1; } else { GameSettings.sfxLevel = -123; }  
			varyUsLocationButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.sfxLevel==-123) { varyUsLocationButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			varyUsLocationButton.setText("+ Vary location of initial US forces: " + onOffLabel(GameSettings.sfxLevel));
		}

		// Sentinel toggle for anti-tank guns in GameSettings.notificationMode, with the same
		// on/off painting.
		if (v.getId() == R.id.atguns) {
			if (GameSettings.notificationMode==-123) { GameSettings.notificationMode = 1; } else { GameSettings.notificationMode = -123; }
			antiTankGunsButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.notificationMode==-123) { antiTankGunsButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			antiTankGunsButton.setText("+ Anti-Tank Guns: " + onOffLabel(GameSettings.notificationMode));
		}		
		
		// Combines an off state with five strengths: -123 first resets to 0, so the increment
		// gives 1. The value then climbs 1..5, and reaching 6 sets -123. Trace: -123 → 1 → 2 → 3 →
		// 4 → 5 → -123.
		if (v.getId() == R.id.mechoutoffuel) {
			if (GameSettings.languageCode==-123) { GameSettings.languageCode = 0; }
			GameSettings.languageCode++;
			if (GameSettings.languageCode==6) { GameSettings.languageCode = -123; }
			mechFuelButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.languageCode==-123) { mechFuelButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			// The off text is written out in full because strengthLabel would print "OFF" only for
			// 0, not for -123. The two setText calls are mutually exclusive on the same test.
			if (GameSettings.languageCode==-123) { mechFuelButton.setText("+ Mechanized units: Fuel issues: OFF\n   (tank/motorized units might lose MPs)\n   (due to being low on fuel)"); }
			if (GameSettings.languageCode!=-123) { mechFuelButton.setText("+ Mechanized units: Fuel issues: "+strengthLabel(GameSettings.languageCode)+"\n   (tank/motorized units might lose MPs)\n   (due to being low on fuel)"); }
		}
		
		// Cycles 600..1400 ms in steps of 100. From 1400 the sum 1500 passes the bound and wraps
		// to 600, so 600 is the lowest value a tap can give.
		if (v.getId() == R.id.anyviewmintime) {
			GameSettings.minDialogTime+=100;
			if (GameSettings.minDialogTime>1400) { GameSettings.minDialogTime = 600; }
			minDialogTimeButton.setText("+ Minimum time to show dialogs: "+GameSettings.minDialogTime+"ms\n   (increase if you accidentally discard)\n   (messages too quickly once they pop up)");
		}
		
		// Plain 0/1 toggle kept in GameSettings.queueLength, greyed when 0.
		if (v.getId() == R.id.allowmovingunselectedunit) {
			if (GameSettings.queueLength==0) { GameSettings.queueLength = 1; } else { GameSettings.queueLength = 0; }
			allowMovingButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.queueLength==0) { allowMovingButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			allowMovingButton.setText("+ Allow moving of NON-selected unit: " + onOffLabel(GameSettings.queueLength)+"\n   (swipe starting from over)\n   (a non-selected unit moves it)");
		}
		
		// Cycles 1..5, and 5 wraps to 1. The value acts as a divisor in the percentage below, and
		// the cycle never yields 0.
		if (v.getId() == R.id.lessunits) {
			GameSettings.filterMode++;
			if (GameSettings.filterMode>5) { GameSettings.filterMode = 1; }
			// Greyed at 1, the setting where the full 100% of units is added, and white from 2
			// upward.
			lessUnitsButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.filterMode<2) { lessUnitsButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			// Percentage is 100 - 100/filterMode in integer division. For 2 that is 50%, for 3 it
			// is 100-33=67%, for 4 it is 75%, and for 5 it is 80%. For 1 the formula gives 0%.
			lessUnitsButton.setText("+ Less Units: Add % of Units: "+(100-(100/GameSettings.filterMode))+"%\n   (less units, quicker turns)\n   (varies each game, affects both sides)\n   (applies to new games only)");
			// Overrides the 0% that the formula gives at 1 with 100%, so this line must run after
			// the formula line.
			if (GameSettings.filterMode==1) { lessUnitsButton.setText("+ Less Units: Add % of Units: 100%\n   (less units, quicker turns)\n   (varies each game, affects both sides)\n   (applies to new games only)"); }
		}
		
		// Dugouts, and the First Aid and Special Orders blocks below, share the sentinel pattern:
		// -123 becomes 1, anything else becomes -123, with grey shown only for -123.
		if (v.getId() == R.id.dugouts) {
			if (GameSettings.offlineMode==-123) { GameSettings.offlineMode = 1; } else { GameSettings.offlineMode = -123; }  
			dugoutsButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.offlineMode==-123) { dugoutsButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			dugoutsButton.setText("+ Dugouts: " + onOffLabel(GameSettings.offlineMode));
		}
		
		if (v.getId() == R.id.firstaid) {
			if (GameSettings.keyboardMode==-123) { GameSettings.keyboardMode = 1; } else { GameSettings.keyboardMode = -123; }  
			firstAidButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.keyboardMode==-123) { firstAidButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			firstAidButton.setText("+ First Aid: " + onOffLabel(GameSettings.keyboardMode));
		}
		
		if (v.getId() == R.id.specialorder) {
			if (GameSettings.xrayEnabled==-123) { GameSettings.xrayEnabled = 1; } else { GameSettings.xrayEnabled = -123; }  
			specialOrderButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.xrayEnabled==-123) { specialOrderButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			specialOrderButton.setText("+ Special Orders: " + onOffLabel(GameSettings.xrayEnabled));
		}
		
		// Increment-and-wrap on 0/1: 0 → 1 → 0. A value already above 1 also wraps straight to 0.
		if (v.getId() == R.id.historynotes) {
			GameSettings.soundEnabled++;
			if (GameSettings.soundEnabled>1) { GameSettings.soundEnabled = 0; }
			historyNotesButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.soundEnabled<1) { historyNotesButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			historyNotesButton.setText("+ Historical Notes: " + onOffLabel(GameSettings.soundEnabled)+"\n   (added at the end of War Status)\n   (related to the current campaign)");
		}
			    
		// Cycles 0..5, and 5 wraps to 0. strengthLabel shows 0 as "OFF" and 1..5 as
		// Weakest..Strongest, with grey only at 0.
		if (v.getId() == R.id.vibratemove) {
			GameSettings.oscillation++;
			if (GameSettings.oscillation>5) { GameSettings.oscillation = 0; }
			vibrateMoveButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.oscillation<1) { vibrateMoveButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			vibrateMoveButton.setText("+ Vibrate when moving unit: "+strengthLabel(GameSettings.oscillation));
		}
		
		// Same 0/1 increment-and-wrap as Historical Notes. onCreate sets this button to View.GONE,
		// so it cannot be tapped while the layout is shown.
		if (v.getId() == R.id.quotations) {
			GameSettings.gemCount++;
			if (GameSettings.gemCount>1) { GameSettings.gemCount = 0; }
			quotationsButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.gemCount<1) { quotationsButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			quotationsButton.setText("+ Quotations: " + onOffLabel(GameSettings.gemCount)+"\n   (added at the end of various dialogs)\n   (in total 1400 military-history quotes)");
		}
		
		if (v.getId() == R.id.difficulty_level) {
			// Any value off the grid -30..30 in steps of 10 is reset to 0 first. After the +10
			// below, a stray value such as 15 therefore lands on HARD (10).
			if (GameSettings.undoCount!=-10 && GameSettings.undoCount!=-20 && GameSettings.undoCount!=-30 && GameSettings.undoCount!=0 && GameSettings.undoCount!=10 && GameSettings.undoCount!=20 && GameSettings.undoCount!=30) { GameSettings.undoCount = 0; }
			GameSettings.undoCount+=10;
			// Past 30 the value wraps to -30, so the cycle is 0 → 10 → 20 → 30 → -30 → -20 → -10 →
			// 0, which is NORMAL, HARD, VERY HARD, ULTRA HARD, ULTRA EASY, VERY EASY, EASY and
			// back.
			if (GameSettings.undoCount>30) { GameSettings.undoCount = -30; }
			difficultyButton.setTextColor(Color.argb(255, 255, 255, 255));
			// Grey marks only NORMAL (0). Both easier and harder levels show white.
			if (GameSettings.undoCount==0) { difficultyButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			difficultyButton.setText("+ Difficulty Level: "+difficultyLabel(GameSettings.undoCount)+"\n   (only applies to new games)\n   (started after any changes made)\n   (level on War Status is real if mismatch)");
		}
		
		// 0/1 toggle on GameSettings.coinCount, where 0 becomes 1 and anything else becomes 0. It
		// is greyed below 1.
		if (v.getId() == R.id.unitdepot) {
			if (GameSettings.coinCount==0) { GameSettings.coinCount = 1; } else { GameSettings.coinCount = 0; }  
			unitDepotButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.coinCount<1) { unitDepotButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			unitDepotButton.setText("+ Unit Depots: " + onOffLabel(GameSettings.coinCount)+"\n   (unit leaves depot in previous hexagon)\n   (lost depot increases fatigue)\n   (General can reset depots)");
		}
		
		// Same 0/1 toggle, on GameSettings.keyRepeat, for the TMP system.
		if (v.getId() == R.id.TMP) {
			if (GameSettings.keyRepeat==0) { GameSettings.keyRepeat = 1; } else { GameSettings.keyRepeat = 0; }
			tmpSystemButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.keyRepeat<1) { tmpSystemButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			tmpSystemButton.setText("+ TMP system: " + onOffLabel(GameSettings.keyRepeat)+"\n   (switch for TMP-component: tactical)\n   (routes, move points, locations)\n   (starting a new game is required)");
		}
			    
		// Same 0/1 toggle, on GameSettings.velocity, for storms.
		if (v.getId() == R.id.storms) {
			if (GameSettings.velocity==0) { GameSettings.velocity = 1; } else { GameSettings.velocity = 0; }
			stormsButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.velocity<1) { stormsButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			stormsButton.setText("+ Storms: " + onOffLabel(GameSettings.velocity)+"\n   (Move Into: 66% chance of losing 1 MP)\n   (Turn begins, in storm: varied MP loss)");
		}

		// Steps 0..100 by 10, and 110 wraps to 0, giving eleven percentages. It is greyed only at
		// 0.
		if (v.getId() == R.id.generals) {
			GameSettings.targetScore+=10;
	    	if (GameSettings.targetScore>100) { GameSettings.targetScore = 0; }
			generalsButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.targetScore<1) { generalsButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			generalsButton.setText("+ Generals: "+GameSettings.targetScore+"%\n   (% chance of each one being in play)\n   (once removed Generals cannot)\n   (be restored back in mid-game)\n   (and starting a new game is required)");   
		}
		
		// Sentinel toggle on GameSettings.invertY, where -123 is off, 1 is on and anything else
		// becomes -123.
		if (v.getId() == R.id.artillery) {
			if (GameSettings.invertY==-123) { GameSettings.invertY = 1; } else { GameSettings.invertY = -123; }
			artilleryButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.invertY==-123) { artilleryButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			artilleryButton.setText("+ Artillery: "+onOffLabel(GameSettings.invertY)+"\n   (once removed artillery cannot)\n   (be restored back in mid-game)\n   (and starting a new game is required)\n   (AI artillery is not removed)");  
		}
		
		// Sentinel toggle on GameSettings.jumpHeight for air strikes.
		if (v.getId() == R.id.airforce) {
			if (GameSettings.jumpHeight==-123) { GameSettings.jumpHeight = 1; } else { GameSettings.jumpHeight = -123; }  
			airForceButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.jumpHeight==-123) { airForceButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			airForceButton.setText("+ Air Strike: " + onOffLabel(GameSettings.jumpHeight));
		}
		
		// Cycles 0..3, and 3 wraps to 0. combatVibrateLabel names 1..3 and 0, so a tap never
		// brings up its "ERROR" branch.
		if (v.getId() == R.id.vibratecombat) {
			GameSettings.grade++;
			if (GameSettings.grade>3) { GameSettings.grade = 0; }
			vibrateCombatButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.grade<1) { vibrateCombatButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			vibrateCombatButton.setText("+ Vibrate during combat:"+combatVibrateLabel(GameSettings.grade));
		}

		// 0/1 toggle on GameSettings.bestTime, greyed below 1.
		if (v.getId() == R.id.immersivemode) {
			if (GameSettings.bestTime==0) { GameSettings.bestTime = 1; } else { GameSettings.bestTime = 0; }
			immersiveModeButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.bestTime<1) { immersiveModeButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			immersiveModeButton.setText("+ Immersive Mode: "+onOffLabel(GameSettings.bestTime)+"\n   (hides back, home, etc buttons)");
		}
		
		// Any value below 2 becomes 2 (AMOLED), and 2 or above becomes 1 (LCD). Both are real
		// choices, so this button is never greyed.
		if (v.getId() == R.id.amoled) {
			if (GameSettings.screenType<2) { GameSettings.screenType = 2; } else { GameSettings.screenType = 1; }
			amoledButton.setText("+ My Screen Is: "+screenTypeLabel(GameSettings.screenType)+"\n   (cannot be detected, set manually)");
		}
		
		// 0/1 toggle on GameSettings.enemyCount, greyed below 1.
		if (v.getId() == R.id.hwacc) {
			if (GameSettings.enemyCount==0) { GameSettings.enemyCount = 1; } else { GameSettings.enemyCount = 0; }  
			hwAccButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.enemyCount<1) { hwAccButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			hwAccButton.setText("+ Hardware Acceleration: "+onOffLabel(GameSettings.enemyCount)+"\n   (faster, but can cause issues)");
		}
		
		// Cycles 0..5 like the move vibration. strengthLabel shows 0 as "OFF".
		if (v.getId() == R.id.misclick) {
			GameSettings.introSkipped++;
			if (GameSettings.introSkipped>5) { GameSettings.introSkipped = 0; }
			misclickButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.introSkipped<1) { misclickButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			misclickButton.setText("+ Ignore tap between hexagons: "+strengthLabel(GameSettings.introSkipped)+"\n   (also ignore tap near next-rel buttons)\n   (prevents accidental mistouches)");
		}
		
		// Cycles 0, 1, 2 and wraps to 0. volumeButtonLabel's default branch covers 0 as " OFF".
		if (v.getId() == R.id.volumebutton) {
			GameSettings.levelIndex++;
			if (GameSettings.levelIndex>2) { GameSettings.levelIndex = 0; }
			volumeButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (GameSettings.levelIndex<1) { volumeButton.setTextColor(Color.argb(255, 150, 150, 150)); }
			volumeButton.setText("+ Volume buttons:" + volumeButtonLabel(GameSettings.levelIndex)+"\n   (options: zoom, select next unit, off)");
		}
		
		// Persist the settings after every change
		AppState.config.saveSettings(SettingsView2.this,AppState.buildNumber);
		
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before content is added. Here the request comes before
    	// both super.onCreate and setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the settings screen fills the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Load the stored settings only if nothing has been changed yet
    	if (AppState.unsavedChanges < 1) { AppState.buildNumber = AppState.config.loadSettings(SettingsView2.this);
    	} 
        // Runs after the settings may have been reloaded, so every label below reads current
        // values.
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below. Without it the lookups return null and the first
        // setOnClickListener throws.
        setContentView(R.layout.settingsview2);
        
        // Each block follows the same order: find the button, attach this activity as listener,
        // paint it white, and set text from the current value. The text always matches the stored
        // setting before any tap.
        cityDefenseButton = (Button) findViewById(R.id.city_defense_bonus);
        cityDefenseButton.setOnClickListener(this);
        cityDefenseButton.setTextColor(Color.argb(255, 255, 255, 255));
        cityDefenseButton.setText("+ Defender bonus in a city: "+strengthLabel(GameSettings.windowMode)+"\n   (default: Weakest. Factors:)\n   (size, distance to own city)\n   (penalty for armor attack, etc)");
        
        failsafeBackupButton = (Button) findViewById(R.id.no_save_backup);
        failsafeBackupButton.setOnClickListener(this);
        failsafeBackupButton.setTextColor(Color.argb(255, 255, 255, 255));
        // Initial grey uses the same test as the matching onClick block, so a button looks the
        // same whether it was just loaded or just toggled.
        if (GameSettings.zoomEnabled==0) {
        	failsafeBackupButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        failsafeBackupButton.setText("+ Make a failsafe copy: "+onOffLabel(GameSettings.zoomEnabled)+"\n   (of the current ongoing game)\n   (turn OFF for decade old devices)\n   (that are completely out of storage)");
        
        roundedDisplayButton = (Button) findViewById(R.id.rounded_display);
        roundedDisplayButton.setOnClickListener(this);
        roundedDisplayButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.vibrationEnabled==0) {
        	roundedDisplayButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        roundedDisplayButton.setText("+ Rounded Display: "+onOffLabel(GameSettings.vibrationEnabled)+"\n   (ON=pad status line text to prevent)\n   (it from being covered by a round corner)");
        
        // No grey test, since every tank multiplier is an active value.
        japaneseTanksButton = (Button) findViewById(R.id.double_jap_tanks);
        japaneseTanksButton.setOnClickListener(this);
        japaneseTanksButton.setTextColor(Color.argb(255, 255, 255, 255));
        japaneseTanksButton.setText("+ Number of Japanese Tanks X"+GameSettings.timerMode+"\n   (1=default/historic, 2=double, 3=triple)\n   (air/naval strikes fail to destroy tanks)");
    
        heroCowardButton = (Button) findViewById(R.id.herocowardunits);
        heroCowardButton.setOnClickListener(this);
        heroCowardButton.setTextColor(Color.argb(255, 255, 255, 255));
        // Grey when no hero/coward units are designated, matching the < 1 test in onClick.
        if (GameSettings.mapMode<1) {
        	heroCowardButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        heroCowardButton.setText("+ Designate "+GameSettings.mapMode+" Hero & Coward Unit\n   (Hero=combat bonus, coward=penalty)\n   (Randomly chosen, ID secret, both sides)");
    	
        devNoteButton = (Button) findViewById(R.id.devnote);
        devNoteButton.setOnClickListener(this);
        devNoteButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.orientationLock==0) {
        	devNoteButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        devNoteButton.setText("+ Show major developer alerts: "+onOffLabel(GameSettings.orientationLock)+"\n   (OFF: do not use pop-up alerts to notify)\n   (about critical bugs, new games, etc)");
    	
        sendScoresButton = (Button) findViewById(R.id.sendhof);
        sendScoresButton.setOnClickListener(this);
        sendScoresButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.sendScores==0) {
        	sendScoresButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        sendScoresButton.setText("+ Send scores to online database: "+onOffLabel(GameSettings.sendScores)+"\n   (OFF: your future scores won't be sent)\n   (or included in the listing of high scores)");
    	
        // No grey test, since each landing offset, including the historical default, is a choice
        // and not an off state.
        landingButton = (Button) findViewById(R.id.landingvariation);
        landingButton.setOnClickListener(this);
        landingButton.setTextColor(Color.argb(255, 255, 255, 255));
        landingButton.setText("+ Landing: "+landingLabel(GameSettings.tiltAngle));
        
        mortarButton = (Button) findViewById(R.id.mortar);
        mortarButton.setOnClickListener(this);
        mortarButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.itemLimit==-123) {
        	mortarButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        mortarButton.setText("+ Mortars: " + onOffLabel(GameSettings.itemLimit));

        shortenWarStatusButton = (Button) findViewById(R.id.shortenwarstatus);
        shortenWarStatusButton.setOnClickListener(this);
        shortenWarStatusButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.difficulty<1) {
            shortenWarStatusButton.setTextColor(Color.argb(255, 150, 150, 150));
        }
        shortenWarStatusButton.setText("+ Abbreviate Units in War Status: "+onOffLabel(GameSettings.difficulty)+"\n   (Infantry=Inf, Division=Div, etc)");

        shortenLocationButton = (Button) findViewById(R.id.shortenoutskirts);
        shortenLocationButton.setOnClickListener(this);
        shortenLocationButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.extraLives<1) {
            shortenLocationButton.setTextColor(Color.argb(255, 150, 150, 150));
        }
        shortenLocationButton.setText("+ Abbreviate Location: "+onOffLabel(GameSettings.extraLives)+"\n   ('on the outskirts of'='near', 'North'='N')");
        
        antiboatFireButton = (Button) findViewById(R.id.antiboatfire);
        antiboatFireButton.setOnClickListener(this);
        antiboatFireButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.tutorialStep==-123) {
        	antiboatFireButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        antiboatFireButton.setText("+ Antiboat Fire: "+onOffLabel(GameSettings.tutorialStep)+"\n   (HP losses during the approach)");
        
        varyUsLocationButton = (Button) findViewById(R.id.varyinitialuslocation);
        varyUsLocationButton.setOnClickListener(this);
        varyUsLocationButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.sfxLevel==-123) {
        	varyUsLocationButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        varyUsLocationButton.setText("+ Vary location of initial US forces: " + onOffLabel(GameSettings.sfxLevel));

        mechFuelButton = (Button) findViewById(R.id.mechoutoffuel);
        mechFuelButton.setOnClickListener(this);
        mechFuelButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.languageCode==-123) {
        	mechFuelButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        // Off state printed in full, because strengthLabel does not recognise -123 as off.
        if (GameSettings.languageCode==-123) {
        	mechFuelButton.setText("+ Mechanized units: Fuel issues: OFF\n   (tank/motorized units might lose MPs)\n   (due to being low on fuel)");
        	}
        // Complements the test above, so exactly one of the two texts is set.
        if (GameSettings.languageCode!=-123) {
        	mechFuelButton.setText("+ Mechanized units: Fuel issues: "+strengthLabel(GameSettings.languageCode)+"\n   (tank/motorized units might lose MPs)\n   (due to being low on fuel)");
        	}

        antiTankGunsButton = (Button) findViewById(R.id.atguns);
        antiTankGunsButton.setOnClickListener(this);
        antiTankGunsButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.notificationMode==-123) {
        	antiTankGunsButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        antiTankGunsButton.setText("+ Anti-Tank Guns: " + onOffLabel(GameSettings.notificationMode));

        minDialogTimeButton = (Button) findViewById(R.id.anyviewmintime);
        minDialogTimeButton.setOnClickListener(this);
        minDialogTimeButton.setTextColor(Color.argb(255, 255, 255, 255));
        // Prints the stored milliseconds directly, so a loaded value outside 600..1400 is shown as
        // it is until the first tap wraps it.
        minDialogTimeButton.setText("+ Minimum time to show dialogs: "+GameSettings.minDialogTime+"ms\n   (increase if you accidentally discard)\n   (messages too quickly once they pop up)");

        allowMovingButton = (Button) findViewById(R.id.allowmovingunselectedunit);
        allowMovingButton.setOnClickListener(this);
        allowMovingButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.queueLength==0) {
        	allowMovingButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        allowMovingButton.setText("+ Allow moving of NON-selected unit: " + onOffLabel(GameSettings.queueLength)+"\n   (swipe starting from over)\n   (a non-selected unit moves it)");

        immersiveModeButton = (Button) findViewById(R.id.immersivemode);
        immersiveModeButton.setOnClickListener(this);
        immersiveModeButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.bestTime<1) {
        	immersiveModeButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        immersiveModeButton.setText("+ Immersive Mode: "+onOffLabel(GameSettings.bestTime)+"\n   (hides back, home, etc buttons)");
    

        amoledButton = (Button) findViewById(R.id.amoled);
        amoledButton.setOnClickListener(this);
        amoledButton.setTextColor(Color.argb(255, 255, 255, 255));
        // Never greyed, matching onClick, since LCD and AMOLED are both real choices.
        amoledButton.setText("+ My Screen Is: "+screenTypeLabel(GameSettings.screenType)+"\n   (cannot be detected, set manually)");
    

        unitHistoryButton = (Button) findViewById(R.id.unithistory);
        unitHistoryButton.setOnClickListener(this);
        unitHistoryButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.undoLimit==-123) {
            unitHistoryButton.setTextColor(Color.argb(255, 150, 150, 150));
        }
        unitHistoryButton.setText("+ Unit History: "+onOffLabel(GameSettings.undoLimit)+"\n   (OFF disables saving text history per unit)\n   (if low on storage space turn OFF)");
    
        hwAccButton = (Button) findViewById(R.id.hwacc);
        hwAccButton.setOnClickListener(this);
        hwAccButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.enemyCount<1) {
        	hwAccButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        hwAccButton.setText("+ Hardware Acceleration: " + onOffLabel(GameSettings.enemyCount)+"\n   (faster, but can cause issues)");

        misclickButton = (Button) findViewById(R.id.misclick);
        misclickButton.setOnClickListener(this);
        misclickButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.introSkipped<1) {
        	misclickButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        misclickButton.setText("+ Ignore tap between hexagons: "+strengthLabel(GameSettings.introSkipped)+"\n   (also ignore tap near next-rel buttons)\n   (prevents accidental mistouches)");
   
        dugoutsButton = (Button) findViewById(R.id.dugouts);
        dugoutsButton.setOnClickListener(this);
        dugoutsButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.offlineMode==-123) {
        	dugoutsButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        dugoutsButton.setText("+ Dugouts: " + onOffLabel(GameSettings.offlineMode));

        firstAidButton = (Button) findViewById(R.id.firstaid);
        firstAidButton.setOnClickListener(this);
        firstAidButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.keyboardMode==-123) {
            firstAidButton.setTextColor(Color.argb(255, 150, 150, 150));
        }
        firstAidButton.setText("+ First Aid: " + onOffLabel(GameSettings.keyboardMode));
    
        specialOrderButton = (Button) findViewById(R.id.specialorder);
        specialOrderButton.setOnClickListener(this);
        specialOrderButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.xrayEnabled==-123) {
        	specialOrderButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        specialOrderButton.setText("+ Special Orders: " + onOffLabel(GameSettings.xrayEnabled));

        tmpSystemButton = (Button) findViewById(R.id.TMP);
        tmpSystemButton.setOnClickListener(this);
        tmpSystemButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.keyRepeat<1) {
        	tmpSystemButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        tmpSystemButton.setText("+ TMP system: " + onOffLabel(GameSettings.keyRepeat)+"\n   (switch for TMP-component: tactical)\n   (routes, move points, locations)\n   (starting a new game is required)");

        volumeButton = (Button) findViewById(R.id.volumebutton);
        volumeButton.setOnClickListener(this);
        volumeButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.levelIndex<1) {
        	volumeButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        volumeButton.setText("+ Volume buttons:" + volumeButtonLabel(GameSettings.levelIndex)+"\n   (options: zoom, select next unit, off)");

        generalsButton = (Button) findViewById(R.id.generals);
        generalsButton.setOnClickListener(this);
        generalsButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.targetScore<1) {
        	generalsButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        generalsButton.setText("+ Generals: "+GameSettings.targetScore+"%\n   (% chance of each one being in play)\n   (once removed Generals cannot)\n   (be restored back in mid-game)\n   (and starting a new game is required)");
    
        artilleryButton = (Button) findViewById(R.id.artillery);
        artilleryButton.setOnClickListener(this);
        artilleryButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.invertY==-123) {
        	artilleryButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        artilleryButton.setText("+ Artillery: "+onOffLabel(GameSettings.invertY)+"\n   (once removed artillery cannot)\n   (be restored back in mid-game)\n   (and starting a new game is required)\n   (AI artillery is not removed)");
    
        airForceButton = (Button) findViewById(R.id.airforce);
        airForceButton.setOnClickListener(this);
        airForceButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.jumpHeight==-123) {
        	airForceButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        airForceButton.setText("+ Air Strike: " + onOffLabel(GameSettings.jumpHeight));
    
        historyNotesButton = (Button) findViewById(R.id.historynotes);
        historyNotesButton.setOnClickListener(this);
        historyNotesButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.soundEnabled<1) {
        	historyNotesButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        historyNotesButton.setText("+ Historical Notes: " + onOffLabel(GameSettings.soundEnabled)+"\n   (added at the end of War Status)\n   (related to the current campaign)");
  
        quotationsButton = (Button) findViewById(R.id.quotations);
        quotationsButton.setOnClickListener(this);
        quotationsButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.gemCount<1) {
        	quotationsButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        quotationsButton.setText("+ Quotations: " + onOffLabel(GameSettings.gemCount)+"\n   (added at the end of various dialogs)\n   (in total 1400 military-history quotes)");
        // The button is still found, wired and labelled, but GONE removes it from layout and
        // touch. Its setting keeps whatever value was loaded.
        quotationsButton.setVisibility(View.GONE);
  
        unitDepotButton = (Button) findViewById(R.id.unitdepot);
        unitDepotButton.setOnClickListener(this);
        unitDepotButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.coinCount<1) {
        	unitDepotButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        unitDepotButton.setText("+ Unit Depots: " + onOffLabel(GameSettings.coinCount)+"\n   (unit leaves depot in previous hexagon)\n   (lost depot increases fatigue)\n   (General can reset depots)");
  
        stormsButton = (Button) findViewById(R.id.storms);
        stormsButton.setOnClickListener(this);
        stormsButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.velocity<1) {
        	stormsButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        stormsButton.setText("+ Storms: " + onOffLabel(GameSettings.velocity)+"\n   (Move Into: 66% chance of losing 1 MP)\n   (Turn begins, in storm: varied MP loss)");
   
        lessUnitsButton = (Button) findViewById(R.id.lessunits);
        lessUnitsButton.setOnClickListener(this);
        lessUnitsButton.setTextColor(Color.argb(255, 255, 255, 255));
        // Grey for 1, the full-units setting, exactly as in onClick.
        if (GameSettings.filterMode<2) {
        	lessUnitsButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        // Divides by the loaded value, and for 1 it yields 0%, which the next line replaces with
        // 100%.
        lessUnitsButton.setText("+ Less Units: Add % of Units: "+(100-(100/GameSettings.filterMode))+"%\n   (less units, quicker turns)\n   (varies each game, affects both sides)\n   (applies to new games only)");
        if (GameSettings.filterMode==1) { lessUnitsButton.setText("+ Less Units: Add % of Units: 100%\n   (less units, quicker turns)\n   (varies each game, affects both sides)\n   (applies to new games only)"); }
  
        vibrateMoveButton = (Button) findViewById(R.id.vibratemove);
        vibrateMoveButton.setOnClickListener(this);
        vibrateMoveButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.oscillation<1) {
        	vibrateMoveButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        vibrateMoveButton.setText("+ Vibrate when moving unit: "+strengthLabel(GameSettings.oscillation));
 
        difficultyButton = (Button) findViewById(R.id.difficulty_level);
        difficultyButton.setOnClickListener(this);
        difficultyButton.setTextColor(Color.argb(255, 255, 255, 255));
        // Grey only for NORMAL, matching the difficulty block in onClick.
        if (GameSettings.undoCount==0) {
        	difficultyButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        difficultyButton.setText("+ Difficulty Level: "+difficultyLabel(GameSettings.undoCount)+"\n   (only applies to new games)\n   (started after any changes made)\n   (level on War Status is real if mismatch)");
	
        vibrateCombatButton = (Button) findViewById(R.id.vibratecombat);
        vibrateCombatButton.setOnClickListener(this);
        vibrateCombatButton.setTextColor(Color.argb(255, 255, 255, 255));
        if (GameSettings.grade<1) {
        	vibrateCombatButton.setTextColor(Color.argb(255, 150, 150, 150));
        	}
        // No space follows "combat:" because combatVibrateLabel's results start with one.
        vibrateCombatButton.setText("+ Vibrate during combat:"+combatVibrateLabel(GameSettings.grade));
       
    }
    
    /**
     * Treats every value below 1 as off, which covers both 0 and the -123 sentinel. 1 and above
     * read as on. Both results begin with a space, because callers append them straight after a
     * colon.
     */
    private String onOffLabel(int value) {
		if (value < 1) { return " OFF"; }
		return " ON";
    }

    /**
     * Maps 1..5 to five named strengths. Any other value, including 0 and -123, gives "OFF" with
     * no leading space, so callers add the space themselves.
     */
    private String strengthLabel(int value) {
		if (value==1) { return "Weakest"; }
		if (value==2) { return "Weak"; }
		if (value==3) { return "Medium"; }
		if (value==4) { return "Strong"; }
		if (value==5) { return "Strongest"; }
		return "OFF";
    }

    /**
     * Below 2 counts as LCD and 2 or above as AMOLED, the same threshold the amoled click block
     * uses to flip between 2 and 1.
     */
    private String screenTypeLabel(int value) {
    	if (value < 2) { return "LCD"; }
    	return "AMOLED";
    }

    /**
     * Names the four non-zero offsets in steps of 3. 0 and any value off that grid show as the
     * historical default.
     */
    private String landingLabel(int value) {
    	if (value==3) { return "a bit more north"; }
    	if (value==6) { return "more north"; }
    	if (value==-3) { return "a bit more south"; }
    	if (value==-6) { return "more south"; }
    	return "historical default";
    }

    /**
     * Positive tens are harder and negative tens are easier. 0 and any value outside the seven
     * named levels read as NORMAL.
     */
    private String difficultyLabel(int value) {
    	if (value==10) { return "HARD"; }
    	if (value==20) { return "VERY HARD"; }
    	if (value==30) { return "ULTRA HARD"; }
    	if (value==-10) { return "EASY"; }
    	if (value==-20) { return "VERY EASY"; }
    	if (value==-30) { return "ULTRA EASY"; }
    	return "NORMAL";
    }

    /**
     * Each non-zero mode returns a second line explaining what sets the vibration length. The
     * appended text is indented with three spaces to match the other labels' layout.
     */
    private String combatVibrateLabel(int value) {
    	switch (value) {
    	  case 1: return " Strength\n   (Length: Strength of combatants)";
    	  case 2: return " HPs\n   (Length: HPs your unit has left)";
    	  case 3: return " Result\n   (Length: Battle result, long=loss)";
    	  case 0: return " OFF"; 
    	  default: return "ERROR";
    	}
    }

    /**
     * Only 1 and 2 map to volume-key actions. Every other value, including 0, reads as " OFF".
     */
    private String volumeButtonLabel(int value) {
    	switch (value) {
    	  case 1: return " Zoom in/out";
    	  case 2: return " Select next unit";
    	  default: return " OFF";
    	}
    }

}
