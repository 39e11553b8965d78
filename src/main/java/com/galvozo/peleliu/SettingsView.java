/*
 * Shows a full-screen list of buttons, one per display or play option, each labelled from a static
 * field of GameSettings. onCreate looks up every button in the settingsview layout, makes this
 * activity its click listener and writes its first label and text colour from the current field
 * value. onClick moves the tapped option's field to the next value in its fixed cycle, rewrites
 * that one label, then passes the activity to AppState.config.saveSettings. The private describe
 * and label helpers turn stored integers into words, and both methods call them, so each label
 * format is written twice and both copies must change together.
 */
package com.galvozo.peleliu;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galvozo.peleliu_free.R;

/**
 * One activity serves as the click listener for every option, so a single onClick tells the taps
 * apart by view id instead of each button having its own listener.
 */
public class SettingsView extends android.app.Activity implements android.view.View.OnClickListener
{
   /**
    * Each field keeps the view found in onCreate so that onClick can rewrite that button's text
    * and colour without looking it up again. The fields are only valid after onCreate has run
    * setContentView and findViewById.
    */
   private Button hexagonGridButton;
   private Button arrowsButton;
   private Button markBattlesButton;
   private Button supportPriorityButton;
   private Button fullMapVpButton;
   private Button automoveButton;
   private Button automovePredictiveFocusButton;
   private Button markScatteredButton;
   private Button ownFlagButton;
   private Button provinceBorderButton;
   private Button provinceControlBoxButton;
   private Button victoryPointsBoxButton;
   private Button unitShadowButton;
   private Button fatiguePercentButton;
   private Button forestSwampButton;
   private Button prMmapButton;
   private Button miniRailsButton;
   private Button hpColorOrWhiteButton;
   private Button bombardDialogButton;
   private Button mostMarkersButton;
   private Button unitSelectionButton;
   private Button minimapTerrainButton;
   private Button moveOverButton;
   private Button unseenButton;
   private Button selectedUnitSizeButton;
   private Button generalRangeButton;
   private Button tacticalLineButton;
   private Button supplyCityCircleButton;
   private Button negativeMpLimitButton;
   private Button moveBackButton;
   private Button generalOrHqButton;
   private Button roadMarkerButton;
   private Button cityMarkerButton;
   private Button fatigueLimitButton;
   private Button unitNotesButton;
   private Button markerSizeButton;
   private Button redIntensityButton;
   /**
    * The only field that is a TextView rather than a Button. It is still registered with this
    * activity as listener, so tapping the title line changes the map font size.
    */
   private TextView titleFontSizeView;
   private Button borderButton;
   private Button riverCrossingYesNoButton;
   private Button darkenDamagedButton;
   private Button battleCloudButton;
   private Button riverCrossingInfoButton;
   private Button cityIconButton;
   private Button backgroundPatternButton;
   private Button centeringButton;
   private Button terrainButton;
   private Button negativeMpAlertsButton;
   private Button mostCombatProvincesButton;
   private Button automarkRestDoneButton;
   private Button mountainButton;
   private Button animationButton;
   private Button mpHpAlphaButton;
   private Button iconSetButton;
   private Button whiteMpButton;
   private Button battleDialogButton;
   private Button autoSelectButton;
   private Button unselectButton;
   private Button minimapSizeButton;

   /**
    * Builds the screen and shows every option's current value. It only reads GameSettings and
    * writes nothing, so opening the screen leaves the settings as they were.
    */
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      // Android requires window features to be requested before any content is added, so this call
      // has to come before setContentView; after it, requestWindowFeature throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      // Setting the same flag as both value and mask turns full-screen mode on and leaves every
      // other window flag alone.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);

      // findViewById searches the layout set here, so all the lookups below depend on this call
      // coming first; without it they would return null and the first setOnClickListener would
      // throw.
      setContentView(R.layout.settingsview);

      // Every option below follows the same pattern: find the button, register this activity as
      // its listener, set white text, switch to grey when the value means off, then write the
      // label with the current value.
      hexagonGridButton = (Button) findViewById(R.id.hexagon_grid);
      hexagonGridButton.setOnClickListener(this);
      // White is set unconditionally first, so the grey check that follows only has to handle the
      // off case; onClick repeats the same two steps for the same reason.
      hexagonGridButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // The hexagon grid label has no grey state. Its value is passed through describeIntensity,
      // which gives a word for 1 to 5 and OFF for anything else.
      hexagonGridButton.setText("+ Draw hexagon grid: "+ describeIntensity(GameSettings.uiScale));

      arrowsButton = (Button) findViewById(R.id.arrows_new);
      arrowsButton.setOnClickListener(this);
      arrowsButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // Values of zero or below mean off and are shown in grey (150,150,150) instead of white; the
      // label itself then reads OFF through describeIntensity.
      if (GameSettings.alarmDelay<1) arrowsButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      arrowsButton.setText("+ Leave arrows on move path: "+describeIntensity(GameSettings.alarmDelay)+"\n   (visualize where from unit moved)\n   (disable to optimize performance)");

      markBattlesButton = (Button) findViewById(R.id.mark_battles);
      markBattlesButton.setOnClickListener(this);
      markBattlesButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.volumeLevel<1) markBattlesButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      markBattlesButton.setText("+ Mark battles on map: "+describeIntensity(GameSettings.volumeLevel)+"\n   (with crossed swords)");

      supportPriorityButton = (Button) findViewById(R.id.support_units_selection_priority);
      supportPriorityButton.setOnClickListener(this);
      supportPriorityButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // The priority label uses describePriority, which returns ERROR for any value outside 0 to
      // 3. This option has no grey state, because every value is a real choice.
      supportPriorityButton.setText("+ Support unit selection priority: "+describePriority(GameSettings.speedLevel)+"\n   (0==high, 1=normal, 2=low, 3=lowest)\n   (compared to ground combat units)\n   (when using NEXT UNIT button)");

      fullMapVpButton = (Button) findViewById(R.id.fullmapvp);
      fullMapVpButton.setOnClickListener(this);
      fullMapVpButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.rotationMode<1) fullMapVpButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The stored number is printed as it is, so 2 reads "VP on full screen map: 2"; 0 also turns
      // the text grey.
      fullMapVpButton.setText("+ VP on full screen map: "+GameSettings.rotationMode+"\n   (options: 0=OFF, size of circle 1-3)\n   (note: circle covers any units near cities)");

      automoveButton = (Button) findViewById(R.id.automove);
      automoveButton.setOnClickListener(this);
      automoveButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.qualityLevel<1) automoveButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The automove range is printed as a raw number; onClick cycles it from 0 to 9, and 0 shows
      // in grey.
      automoveButton.setText("+ Automove range: "+GameSettings.qualityLevel+"\n   (max range to automatically move)\n   (the selected unit multiple hexagons)\n   (if far away hexagon gets tapped)");

      automovePredictiveFocusButton = (Button) findViewById(R.id.automove_predictive_focus);
      automovePredictiveFocusButton.setOnClickListener(this);
      automovePredictiveFocusButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.gridMode<1) automovePredictiveFocusButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The value is printed as it is, 0 to 2, and 0 greys the text.
      automovePredictiveFocusButton.setText("+ Automove predictive focus: "+GameSettings.gridMode+"\n   (0==off, 1=some, 2=a lot)\n   (predictively move the map forward)\n   (in the direction of travel)");

      markScatteredButton = (Button) findViewById(R.id.mark_scattered);
      markScatteredButton.setOnClickListener(this);
      markScatteredButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.yieldRate<1) markScatteredButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Each value from 1 to 7 picks one symbol character written as a Unicode escape. A value
      // above 7 matches no branch, so setText is not called and the button keeps the text from the
      // layout.
      if (GameSettings.yieldRate<1) markScatteredButton.setText("+ Mark scattered units with: OFF");
      if (GameSettings.yieldRate==1) markScatteredButton.setText("+ Mark scattered units with: \u16ac");
      if (GameSettings.yieldRate==2) markScatteredButton.setText("+ Mark scattered units with: \u2620");
      if (GameSettings.yieldRate==3) markScatteredButton.setText("+ Mark scattered units with: \u2670");
      if (GameSettings.yieldRate==4) markScatteredButton.setText("+ Mark scattered units with: \u16ea");
      if (GameSettings.yieldRate==5) markScatteredButton.setText("+ Mark scattered units with: \u2691");
      if (GameSettings.yieldRate==6) markScatteredButton.setText("+ Mark scattered units with: \u2690");
      if (GameSettings.yieldRate==7) markScatteredButton.setText("+ Mark scattered units with: \u2694");

      ownFlagButton = (Button) findViewById(R.id.ownflag);
      ownFlagButton.setOnClickListener(this);
      ownFlagButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.pauseOnFocus<1) ownFlagButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // onOffLabel gives ON for any positive value and OFF otherwise; the result starts with a
      // space, so the label gets one space between colon and word.
      ownFlagButton.setText("+ Draw own flag: "+onOffLabel(GameSettings.pauseOnFocus)+"\n   (drawn over empty areas if any)");

      provinceBorderButton = (Button) findViewById(R.id.provinceborder);
      provinceBorderButton.setOnClickListener(this);
      provinceBorderButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.fontSize<1) provinceBorderButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The single stored value 0 to 25 encodes two things: 0 is off, and 1 to 25 fall into five
      // bands of five, one per line width, with the position inside the band giving the
      // brightness.
      if (GameSettings.fontSize<1) provinceBorderButton.setText("+ Province Border: OFF\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");

      // Each band subtracts its start and multiplies by 20. For example, 7 falls in the 6 to 10
      // band, giving (7-5)*20 = 40% brightness at line width -1, and 25 gives (25-20)*20 = 100% at
      // +2. A value above 25 matches no band and leaves the layout text.
      if (GameSettings.fontSize>0 && GameSettings.fontSize<6) provinceBorderButton.setText("+ Province Border: Bright "+(GameSettings.fontSize*20)+"%, line-width: -2\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
      if (GameSettings.fontSize>5 && GameSettings.fontSize<11) provinceBorderButton.setText("+ Province Border: Bright "+((GameSettings.fontSize-5)*20)+"%, line-width: -1\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
      if (GameSettings.fontSize>10 && GameSettings.fontSize<16) provinceBorderButton.setText("+ Province Border: Bright "+((GameSettings.fontSize-10)*20)+"%, line-width: 0\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
      if (GameSettings.fontSize>15 && GameSettings.fontSize<21) provinceBorderButton.setText("+ Province Border: Bright "+((GameSettings.fontSize-15)*20)+"%, line-width: +1\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
      if (GameSettings.fontSize>20 && GameSettings.fontSize<26) provinceBorderButton.setText("+ Province Border: Bright "+((GameSettings.fontSize-20)*20)+"%, line-width: +2\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");

      provinceControlBoxButton = (Button) findViewById(R.id.provincecontrolbox);
      provinceControlBoxButton.setOnClickListener(this);
      provinceControlBoxButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.tapMode<1) provinceControlBoxButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // This field is switched between 1 and -123 by onClick; onOffLabel treats -123 like any
      // non-positive value and shows OFF.
      provinceControlBoxButton.setText("+ Draw Province Control % Box "+onOffLabel(GameSettings.tapMode));

      victoryPointsBoxButton = (Button) findViewById(R.id.victorypointsbox);
      victoryPointsBoxButton.setOnClickListener(this);
      victoryPointsBoxButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.musicEnabled<1) victoryPointsBoxButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Like the province box, this field alternates between 1 and -123 in onClick, so its grey
      // test uses less than one rather than equality with zero.
      victoryPointsBoxButton.setText("+ Draw Yellow Victory Points Box "+onOffLabel(GameSettings.musicEnabled));

      unitShadowButton = (Button) findViewById(R.id.unitshadow);
      unitShadowButton.setOnClickListener(this);
      unitShadowButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.retryLimit<1) unitShadowButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // describeIntensity turns 1 to 5 into a word and 0 into OFF; OFF also greys the button.
      unitShadowButton.setText("+ Shadow on units: "+describeIntensity(GameSettings.retryLimit)+"\n   (turn OFF for ancient devices)");

      fatiguePercentButton = (Button) findViewById(R.id.fatigue_percent);
      fatiguePercentButton.setOnClickListener(this);
      fatiguePercentButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.hintMode<1) fatiguePercentButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The label is the words of onOffLabel, so any positive value counts as ON.
      fatiguePercentButton.setText("+ Show Red Fatigue Number "+onOffLabel(GameSettings.hintMode)+"\n   (instead of red FA-marker)\n   (when fatigue over set limit)\n   (Red XX-marker if 100%)");

      forestSwampButton = (Button) findViewById(R.id.foswaho);
      forestSwampButton.setOnClickListener(this);
      forestSwampButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.swipeMode<1) forestSwampButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The field alternates between 1 and -123 through onClick, and the grey test below one
      // covers the -123 case.
      forestSwampButton.setText("+ Use |||, ==, HO markers "+onOffLabel(GameSettings.swipeMode)+"\n   (Forest, Swamp, Hospital)");

      prMmapButton = (Button) findViewById(R.id.pr_mmap);
      prMmapButton.setOnClickListener(this);
      prMmapButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // Unlike the other switches, grey is chosen only when the value is exactly -123; a value of
      // 0 would show OFF through onOffLabel but stay white.
      if (GameSettings.weaponType==-123) prMmapButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      prMmapButton.setText("+ AI movement phase: Show minimap "+onOffLabel(GameSettings.weaponType)+"\n   (if animation lags turn OFF to boost performance)");

      miniRailsButton = (Button) findViewById(R.id.minirails);
      miniRailsButton.setOnClickListener(this);
      miniRailsButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.motionSensitivity<1) miniRailsButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Toggled between 0 and 1 by onClick; 0 greys the text and shows OFF.
      miniRailsButton.setText("+ Include roads-railways "+onOffLabel(GameSettings.motionSensitivity)+"\n   (black lines on minimap)");

      hpColorOrWhiteButton = (Button) findViewById(R.id.hp_color_or_white);
      hpColorOrWhiteButton.setOnClickListener(this);
      hpColorOrWhiteButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // Zero or below selects the changing-colour text; a positive value instead gives a white
      // level of value times 20, so 3 reads 60% brightness. The two tests do not overlap, so
      // exactly one setText runs.
      if (GameSettings.redrawInterval<1) hpColorOrWhiteButton.setText("+ HP marker: Changing Color\n   (Green=high HP, yellow=medium HP, red=low HP)");
      if (GameSettings.redrawInterval>0) hpColorOrWhiteButton.setText("+ HP marker: White "+(GameSettings.redrawInterval*20)+"% brightness\n   (White background which never changes)");

      bombardDialogButton = (Button) findViewById(R.id.bombarddialog);
      bombardDialogButton.setOnClickListener(this);
      bombardDialogButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.attackPower<1) bombardDialogButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // No space is put after the colon here because onOffLabel's result already starts with one.
      bombardDialogButton.setText("+ Bombard dialog:"+onOffLabel(GameSettings.attackPower)+"\n   (shows air force, artillery, etc)\n   (bombardment, barrage dialog)");

      mostMarkersButton = (Button) findViewById(R.id.mostmarkers);
      mostMarkersButton.setOnClickListener(this);
      mostMarkersButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.bombCount<1) mostMarkersButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The value is shown through onOffLabel, so any positive value reads ON.
      mostMarkersButton.setText("+ ** Markers: "+onOffLabel(GameSettings.bombCount)+"\n   (unit with most/least battles)");

      unitSelectionButton = (Button) findViewById(R.id.unitselection);
      unitSelectionButton.setOnClickListener(this);
      unitSelectionButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // Both values are valid choices, so this button stays white; a positive value shows the
      // nearby loop and anything else shows the loop over all units.
      if (GameSettings.comboCount>0) unitSelectionButton.setText("+ Unit selection: Loop nearby units\n   (until all are marked done)");
      if (GameSettings.comboCount<1) unitSelectionButton.setText("+ Unit selection: Loop all units\n   (until all are marked done)");

      minimapTerrainButton = (Button) findViewById(R.id.minimap_terrain);
      minimapTerrainButton.setOnClickListener(this);
      minimapTerrainButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.yMode<1) minimapTerrainButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Another 0-to-5 intensity; 0 reads OFF and is greyed.
      minimapTerrainButton.setText("+ Show Terrains on minimap: "+describeIntensity(GameSettings.yMode)+"\n   (different shade, green forest etc)");

      moveOverButton = (Button) findViewById(R.id.moveover);
      moveOverButton.setOnClickListener(this);
      moveOverButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.quickSave<1) moveOverButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // onClick steps this value between 0 and 1, and 0 greys the label.
      moveOverButton.setText("+ Confirm moving unit over unit: "+onOffLabel(GameSettings.quickSave)+"\n   (confirm moving into a hexagon)\n   (which already has units in it)");

      unseenButton = (Button) findViewById(R.id.unseen);
      unseenButton.setOnClickListener(this);
      unseenButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.pauseCount<1) unseenButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Intensity 1 to 5 or OFF; the label tells the user a restart is needed for the change to
      // appear.
      unseenButton.setText("+ Intensity of Black cloud: "+describeIntensity(GameSettings.pauseCount)+"\n   (ON: shown on unseen enemy area)\n   (OFF: unseen area is just darkened)\n   (requires restarting the app)");

      selectedUnitSizeButton = (Button) findViewById(R.id.selectedunitsize);
      selectedUnitSizeButton.setOnClickListener(this);
      selectedUnitSizeButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // The raw value is shown and no grey is used, since onClick cycles it from 1 to 5 and never
      // reaches zero.
      selectedUnitSizeButton.setText("+ Selected Unit Size: "+GameSettings.reward+"\n   (1=smallest, 3=default, 5=biggest)");

      generalRangeButton = (Button) findViewById(R.id.generalrange);
      generalRangeButton.setOnClickListener(this);
      generalRangeButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.xpGain<1) generalRangeButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // describeSupportRange turns 1 and 2 into words and any other value into OFF; only values
      // below one are drawn grey.
      generalRangeButton.setText("+ Show range of support: "+describeSupportRange(GameSettings.xpGain)+"\n   (combat support shown as green circle)\n   (if ALL option is selected then circles)\n   (are also shown on full screen map)");

      tacticalLineButton = (Button) findViewById(R.id.tacline);
      tacticalLineButton.setOnClickListener(this);
      tacticalLineButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // No grey check is made here because onClick cycles this value from 1 to 5; any value
      // outside that range would read OFF from describeIntensity while staying white.
      tacticalLineButton.setText("+ Brightness of Tactical Route: "+describeIntensity(GameSettings.fieldWidth)+"\n   (green line between hexagons, which)\n   (allows movement using TMPs)\n   (instead of regular MPs)");

      supplyCityCircleButton = (Button) findViewById(R.id.supplycitycircle);
      supplyCityCircleButton.setOnClickListener(this);
      supplyCityCircleButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.dragThreshold<1) supplyCityCircleButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      supplyCityCircleButton.setText("+ Yellow Circle on Supply Cities: "+onOffLabel(GameSettings.dragThreshold)+"\n   (only shown on active supply cities)");

      negativeMpLimitButton = (Button) findViewById(R.id.negmp_limit);
      negativeMpLimitButton.setOnClickListener(this);
      negativeMpLimitButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // The minus sign is part of the text and the stored value is positive, so 3 is shown as "MPs
      // under: -3".
      negativeMpLimitButton.setText("+ Show Red MP marker if MPs under: -"+GameSettings.musicVolume+"\n   (options range from zero to minus five)\n   (if you want to avoid excess MP warnings)");

      moveBackButton = (Button) findViewById(R.id.moveback);
      moveBackButton.setOnClickListener(this);
      moveBackButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.originX<1) moveBackButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Stepped between 0 and 1 by onClick; 0 reads OFF in grey.
      moveBackButton.setText("+ Confirm moving unit back: "+onOffLabel(GameSettings.originX)+"\n   (to where it just came from)");

      generalOrHqButton = (Button) findViewById(R.id.general_or_hq);
      generalOrHqButton.setOnClickListener(this);
      generalOrHqButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // describeGeneralOrHq gives Default for 0 and for any value other than 1 or 2.
      generalOrHqButton.setText("+ General or HQ Icon: "+describeGeneralOrHq(GameSettings.zoneIndex)+"\n   (override Unit Icon Set selection)\n   (for this particular unit type)");

      roadMarkerButton = (Button) findViewById(R.id.roadmarker);
      roadMarkerButton.setOnClickListener(this);
      roadMarkerButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.wallCount<1) roadMarkerButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // onClick swaps this value between 0 and 1; zero greys the text.
      roadMarkerButton.setText("+ Road/Railway Marker [Grey ##]: "+onOffLabel(GameSettings.wallCount));

      cityMarkerButton = (Button) findViewById(R.id.citymarker);
      cityMarkerButton.setOnClickListener(this);
      cityMarkerButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.xOffset<1) cityMarkerButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Same 0/1 switch as the road marker above, on its own field.
      cityMarkerButton.setText("+ City Marker [Grey CC]: "+onOffLabel(GameSettings.xOffset));

      fatigueLimitButton = (Button) findViewById(R.id.fatigue_limit);
      fatigueLimitButton.setOnClickListener(this);
      fatigueLimitButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // The stored value is the percentage itself, from 50 to 90 in steps of 10, and is printed
      // unchanged.
      fatigueLimitButton.setText("+ Show FA marker if fatigue over: "+GameSettings.lineWidth+"\n   (options: 50/60/70/80/90 percent)");

      unitNotesButton = (Button) findViewById(R.id.unitnotes);
      unitNotesButton.setOnClickListener(this);
      unitNotesButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.colorIndex<1) unitNotesButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // A 0/1 switch; zero greys the label and shows OFF.
      unitNotesButton.setText("+ Unit notes/tags/labels: "+onOffLabel(GameSettings.colorIndex)+"\n   (Off hides all +1 MP, Storm -1 MP, etc)\n   (Unit Note is reset when unit moves)");

      markerSizeButton = (Button) findViewById(R.id.markersize);
      markerSizeButton.setOnClickListener(this);
      markerSizeButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // The marker size is printed raw; onClick keeps it between 1 and 3, so no grey state is
      // needed.
      markerSizeButton.setText("+ Size: "+GameSettings.exitBehaviour+"\n   (1=tiny, 2=default, 3=big)");

      redIntensityButton = (Button) findViewById(R.id.redintensity);
      redIntensityButton.setOnClickListener(this);
      redIntensityButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // No grey state: onClick cycles this value from 1 to 5, so OFF only appears if the stored
      // value is outside that range.
      redIntensityButton.setText("+ Intensity of red enemy area : "+describeIntensity(GameSettings.pointCount)+"\n   (different displays handle transparent)\n   (color shading differently so test this)");

      titleFontSizeView = (TextView) findViewById(R.id.title_fontsize);
      // The font size is stored directly in pixels and shown with a hint to tap. The label written
      // by onClick leaves the hint out, so after one tap the text is shorter.
      titleFontSizeView.setText("Map Font Size = "+GameSettings.hazardCount+" px"+" (tap to change)");
      titleFontSizeView.setOnClickListener(this);

      borderButton = (Button) findViewById(R.id.border);
      borderButton.setOnClickListener(this);
      borderButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.spawnRate<1) borderButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Intensity 0 to 5 for the border; 0 greys the label.
      borderButton.setText("+ Border between sides: "+describeIntensity(GameSettings.spawnRate));

      riverCrossingYesNoButton = (Button) findViewById(R.id.rivercrossingyesno);
      riverCrossingYesNoButton.setOnClickListener(this);
      riverCrossingYesNoButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.questCount<1) riverCrossingYesNoButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The confirmation switch reads ON for any positive value and greys for zero or below.
      riverCrossingYesNoButton.setText("+ River Crossing confirmation: "+onOffLabel(GameSettings.questCount)+"\n   (crossing into enemy held area might)\n   (cost a huge number of MPs)");

      darkenDamagedButton = (Button) findViewById(R.id.darkendamaged);
      darkenDamagedButton.setOnClickListener(this);
      darkenDamagedButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.wanderRadius<1) darkenDamagedButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Intensity 0 to 5 for darkening damaged units; 0 greys the label.
      darkenDamagedButton.setText("+ Darken damaged units: "+describeIntensity(GameSettings.wanderRadius)+"\n   (The less HPs the darker the unit)");

      battleCloudButton = (Button) findViewById(R.id.battlecloud);
      battleCloudButton.setOnClickListener(this);
      battleCloudButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.nodeCount<1) battleCloudButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Intensity 0 to 5, with a note that a restart is needed; 0 greys the label.
      battleCloudButton.setText("+ Battle Clouds: "+describeIntensity(GameSettings.nodeCount)+"\n   (red or blue cloud on hexagons)\n   (in which combat has taken place)   \n   (requires restarting the app)");

      riverCrossingInfoButton = (Button) findViewById(R.id.rivercrossing);
      riverCrossingInfoButton.setOnClickListener(this);
      riverCrossingInfoButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.vibrateDuration<1) riverCrossingInfoButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Switch shown through onOffLabel; zero greys it.
      riverCrossingInfoButton.setText("+ River Crossing information: "+onOffLabel(GameSettings.vibrateDuration)+"\n   (the amount of lost MPs)");

      backgroundPatternButton = (Button) findViewById(R.id.backgroundpattern);
      backgroundPatternButton.setOnClickListener(this);
      backgroundPatternButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // The generic pattern label is written first and the checks below replace it for the three
      // OFF values and four named patterns. Otherwise, for example, 5 would read "#05" and -2
      // would read "#-2".
      backgroundPatternButton.setText("+ Background pattern: #"+formatTwoDigits(GameSettings.yOffset)+"\n   (patterns 1-22, Yellow-Green, Grey, Green)");
      if (GameSettings.yOffset==-2) backgroundPatternButton.setText("+ Background pattern: OFF: Yellow-Green\n   (patterns 1-22, Yellow-Green, Grey, Green)");
      if (GameSettings.yOffset==-1) backgroundPatternButton.setText("+ Background pattern: OFF: Grey\n   (patterns 1-22, Yellow-Green, Grey, Green)");
      if (GameSettings.yOffset== 0) backgroundPatternButton.setText("+ Background pattern: OFF: Green\n   (patterns 1-22, Yellow-Green, Grey, Green)");
      if (GameSettings.yOffset== 1) backgroundPatternButton.setText("+ Background pattern: #01 (basic dark green)\n   (patterns 1-22, Yellow-Green, Grey, Green)");
      if (GameSettings.yOffset==14) backgroundPatternButton.setText("+ Background pattern: #14 (jungle)\n   (patterns 1-22, Yellow-Green, Grey, Green)");
      if (GameSettings.yOffset==17) backgroundPatternButton.setText("+ Background pattern: #17 (winter white green)\n   (patterns 1-22, Yellow-Green, Grey, Green)");
      if (GameSettings.yOffset==22) backgroundPatternButton.setText("+ Background pattern: #22 (yellow old map)\n   (patterns 1-22, Yellow-Green, Grey, Green)");

      cityIconButton = (Button) findViewById(R.id.cityicon);
      cityIconButton.setOnClickListener(this);
      cityIconButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // describeCityIcon falls back to Hexagons for any value it does not list, so the value 4,
      // which lies in the onClick cycle of 1 to 5, is the one that shows Hexagons.
      cityIconButton.setText("+ City Icon: "+describeCityIcon(GameSettings.keepAliveTime)+"\n   (shield, circle, square, hexagon, houses)\n   (circle & square are transparent)");

      centeringButton = (Button) findViewById(R.id.centering);
      centeringButton.setOnClickListener(this);
      centeringButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.jumpCount<1) centeringButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // describeHexRange prints the number for positive values and OFF otherwise, so 3 reads "if
      // it is over 3 hexagons"; zero greys the text.
      centeringButton.setText("+ Center map to the selected unit\n   (if it is over "+describeHexRange(GameSettings.jumpCount)+" hexagons)\n   (away from the center of the screen)");

      terrainButton = (Button) findViewById(R.id.terrain);
      terrainButton.setOnClickListener(this);
      terrainButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // Two themes only: any positive value selects the red enemy area wording, and zero or below
      // the solid colour one.
      terrainButton.setText("+ Terrain color theme: "+describeTerrainTheme(GameSettings.idleTimeout));

      negativeMpAlertsButton = (Button) findViewById(R.id.negmpalerts);
      negativeMpAlertsButton.setOnClickListener(this);
      negativeMpAlertsButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // The stored value is already negative, from -5 to 0, and is printed as it is, with no added
      // minus sign.
      negativeMpAlertsButton.setText("+ Negative MPs alert if MPs under: "+GameSettings.gravityDirection);

      mostCombatProvincesButton = (Button) findViewById(R.id.mostcombatprovinces);
      mostCombatProvincesButton.setOnClickListener(this);
      mostCombatProvincesButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.hueShift<1) mostCombatProvincesButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // Only 0, 1 and 2 have text; a value above 2 matches none of them and keeps the layout text,
      // while a negative value is greyed but also gets no label.
      if (GameSettings.hueShift==0) mostCombatProvincesButton.setText("+ Most Combat in Province Z: OFF");
      if (GameSettings.hueShift==1) mostCombatProvincesButton.setText("+ Most Combat in Province Z: Some");
      if (GameSettings.hueShift==2) mostCombatProvincesButton.setText("+ Most Combat in Province Z: Always");

      automarkRestDoneButton = (Button) findViewById(R.id.automarkrestdone);
      automarkRestDoneButton.setOnClickListener(this);
      automarkRestDoneButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.healthPoints<1) automarkRestDoneButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      automarkRestDoneButton.setText("+ Resting units marked done: "+onOffLabel(GameSettings.healthPoints)+"\n   (Automatically set DONE for the turn)");

      mountainButton = (Button) findViewById(R.id.mountain);
      mountainButton.setOnClickListener(this);
      mountainButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // Six labels for values 0 to 5, which combine an outline style with one of three strengths;
      // there is no grey state, since every value draws an icon.
      if (GameSettings.jitterAmount== 0) mountainButton.setText("+ Mountain Icon: Weak Black Outline");
      if (GameSettings.jitterAmount== 1) mountainButton.setText("+ Mountain Icon: Medium Black Outline");
      if (GameSettings.jitterAmount== 2) mountainButton.setText("+ Mountain Icon: Intense Black Outline");
      if (GameSettings.jitterAmount== 3) mountainButton.setText("+ Mountain Icon: Weak Satellite View");
      if (GameSettings.jitterAmount== 4) mountainButton.setText("+ Mountain Icon: Medium Satellite View");
      if (GameSettings.jitterAmount== 5) mountainButton.setText("+ Mountain Icon: Intense Satellite View");

      animationButton = (Button) findViewById(R.id.animation);
      animationButton.setOnClickListener(this);
      animationButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.maxTime<1) animationButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // The stored value is the delay in milliseconds; zero or below is off and grey, and a
      // positive value is printed with "ms", for example "800ms".
      if (GameSettings.maxTime<1) animationButton.setText("+ Animate movement of AI units: OFF\n   (OFF or wait 600ms-1400ms between moves)\n   (higher number = slower animation speed)\n   (old device: use high number to avoid issues)");
      if (GameSettings.maxTime>0) animationButton.setText("+ Animate movement of AI units: "+GameSettings.maxTime+"ms\n   (OFF or wait 600ms-1400ms between moves)\n   (higher number = slower animation speed)\n   (old device: use high number to avoid issues)");

      mpHpAlphaButton = (Button) findViewById(R.id.mphpalpha);
      mpHpAlphaButton.setOnClickListener(this);
      mpHpAlphaButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // Only five alpha values have labels, 100, 140, 180, 220 and 255, the values onClick cycles
      // through; 255 is fully opaque, so it reads 00% transparency. Any other stored value leaves
      // the layout text.
      if (GameSettings.dimAlpha==100) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 60%");
      if (GameSettings.dimAlpha==140) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 45%");
      if (GameSettings.dimAlpha==180) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 30%");
      if (GameSettings.dimAlpha==220) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 15%");
      if (GameSettings.dimAlpha==255) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 00%");

      iconSetButton = (Button) findViewById(R.id.icon_set);
      iconSetButton.setOnClickListener(this);
      // No text colour is set for this button, unlike its neighbours, so it keeps whatever colour
      // the layout gives it. describeIconSet returns ERROR for values other than 1 and 2.
      iconSetButton.setText("+ Icon-Set for units:"+describeIconSet(GameSettings.nameFormat)+"\n   (Options: NATO or REAL)");

      whiteMpButton = (Button) findViewById(R.id.white_mp);
      whiteMpButton.setOnClickListener(this);
      whiteMpButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // describeMpColor covers values 0 to 5 and returns ERROR for any other value; its result
      // starts with a space to follow the colon.
      whiteMpButton.setText("+ MP color:"+describeMpColor(GameSettings.keyCount)+"\n   (White, Grey, Blue, Bright Blue)\n   (Combat or Support)");

      battleDialogButton = (Button) findViewById(R.id.battledialog);
      battleDialogButton.setOnClickListener(this);
      battleDialogButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.frameRate<1) battleDialogButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      battleDialogButton.setText("+ Battle dialog:"+onOffLabel(GameSettings.frameRate)+"\n   (shows terrain/etc bonuses and)\n   (supporting nearby units)");

      autoSelectButton = (Button) findViewById(R.id.autoselect);
      autoSelectButton.setOnClickListener(this);
      autoSelectButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.jokerCount<1) autoSelectButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      // describeAutoSelectDelay only recognises 1000 to 3000 in steps of 500 and reads OFF for
      // anything else, including 0.
      autoSelectButton.setText("+ Auto select next unit:"+describeAutoSelectDelay(GameSettings.jokerCount)+"\n   (After unit is deselected, the next unit)\n   (with MPs will automatically be selected)\n   (after the chosen length of time has passed)\n   (using BACK key to deselect unit stops process)");

      unselectButton = (Button) findViewById(R.id.unselect);
      unselectButton.setOnClickListener(this);
      unselectButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      if (GameSettings.tileSize<1) unselectButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      unselectButton.setText("+ Auto unselect units without MPs:"+onOffLabel(GameSettings.tileSize)+"\n   (speeds up playing as the selected)\n   (unit is automatically deselected)");

      minimapSizeButton = (Button) findViewById(R.id.minimapsize);
      minimapSizeButton.setOnClickListener(this);
      minimapSizeButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
      // Grey only below -2; since onClick moves this value from -3 to 20, only -3 is greyed.
      if (GameSettings.unitCount<-2) minimapSizeButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
      minimapSizeButton.setText("+ Minimap size: "+GameSettings.unitCount+"\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");
      // -3 replaces the numeric text just written with OFF; every other value keeps the raw size,
      // for example "Minimap size: -1".
      if (GameSettings.unitCount==-3) minimapSizeButton.setText("+ Minimap size: OFF\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");

   }

   /**
    * Maps the unit icon set choice to its name. A leading space is kept because callers add no
    * space after the colon, and any value other than 1 or 2 gives ERROR.
    */
   private String describeIconSet(int iconMode)
   {
      String result="ERROR";
      if (iconMode==1) result=" Real";
      if (iconMode==2) result=" NATO";
      return(result);
   }

   /**
    * Turns the MP colour mode 0 to 5 into a description with a leading space; values outside that
    * range give ERROR, which would mean the stored field is outside the cycle onClick keeps.
    */
   private String describeMpColor(int mpMode)
   {
      String result="ERROR";
      if (mpMode==0) result=" White: all units, including support";
      if (mpMode==1) result=" Grey: all units, including support";
      if (mpMode==2) result=" Color: only combat units, white support";
      if (mpMode==3) result=" Color: only combat units, grey support";
      if (mpMode==4) result=" Color: all units, including support";
      if (mpMode==5) result=" Bright Color: all units, incl support";
      return(result);
   }

   /**
    * Returns the number as text for positive values, so 4 becomes "4", and OFF for zero or
    * negative ones.
    */
   private String describeHexRange(int rangeValue)
   {
      String result="OFF";
      if (rangeValue>0) result=""+rangeValue;
      return(result);
   }

   /**
    * Maps 0 to 3 to HIGH, NORMAL, LOW and LOWEST; each test is independent, so an unmatched value
    * keeps the ERROR default.
    */
   private String describePriority(int priorityValue)
   {
      String result="ERROR";
      if (priorityValue==0) result="HIGH";
      if (priorityValue==1) result="NORMAL";
      if (priorityValue==2) result="LOW";
      if (priorityValue==3) result="LOWEST";
      return(result);
   }

   /**
    * Shared by most intensity options. 1 to 5 map to five strength words and every other value,
    * including 0 and negatives, falls back to OFF, so callers use 0 as their off value.
    */
   private String describeIntensity(int levelValue)
   {
      String result="OFF";
      if (levelValue==1) result="Weakest";
      if (levelValue==2) result="Weak";
      if (levelValue==3) result="Medium";
      if (levelValue==4) result="Strong";
      if (levelValue==5) result="Strongest";
      return(result);
   }

   /**
    * Binary choice: any positive value gives the red enemy area theme; zero or negative gives
    * solid colour.
    */
   private String describeTerrainTheme(int themeValue)
   {
      String result="Solid Color";
      if (themeValue>0) result="Red Enemy Area";
      return(result);
   }

   /**
    * Recognises only exact millisecond values. A delay of 1200 would read OFF, which is why
    * onClick steps in units of 500 starting at 1000.
    */
   private String describeAutoSelectDelay(int delayValue)
   {
      String result=" OFF";
      if (delayValue==1000) result=" after 1 second";
      if (delayValue==1500) result=" after 1.5 seconds";
      if (delayValue==2000) result=" after 2 seconds";
      if (delayValue==2500) result=" after 2.5 seconds";
      if (delayValue==3000) result=" after 3 seconds";
      return(result);
   }

   /**
    * Hexagons is the default for every value not listed, which covers 4 in the 1-to-5 cycle and
    * any out-of-range value.
    */
   private String describeCityIcon(int iconValue)
   {
      String result="Hexagons";
      if (iconValue==1) result="Shields";
      if (iconValue==2) result="Circles";
      if (iconValue==3) result="Squares";
      if (iconValue==5) result="Group of Black Houses";
      return(result);
   }

   /**
    * 1 means only the selected general's range and 2 means all generals; other values read OFF.
    */
   private String describeSupportRange(int rangeValue)
   {
      String result="OFF";
      if (rangeValue==1) result="Selected General";
      if (rangeValue==2) result="All Generals";
      return(result);
   }

   /**
    * Default is both the value 0 and the fallback for anything other than 1 or 2.
    */
   private String describeGeneralOrHq(int modeValue)
   {
      String result="Default";
      if (modeValue==1) result="General (REAL)";
      if (modeValue==2) result="HQ (NATO)";
      return(result);
   }

   /**
    * Positive values read ON and zero or negative values read OFF, which is how the -123 values
    * used by some switches come out as OFF. The leading space suits labels that end with a colon.
    */
   private String onOffLabel(int switchValue)
   {
      String result=" OFF";
      if (switchValue>0) result=" ON";
      return(result);
   }

   /**
    * Pads a single character with a leading zero, so 5 becomes "05" and 14 stays "14". A negative
    * one-digit value such as -2 already has two characters and is not padded.
    */
   private String formatTwoDigits(int value)
   {
      String result=""+value;

      if (result.length()<2) result="0"+result;

      return(result);
   }

   /**
    * Handles a tap on any option: it marks unsaved changes, moves the tapped option's field to its
    * next value, refreshes that button, and finally saves. Each branch tests a different layout
    * id, so at most one branch runs per tap.
    */
   @Override
   public void onClick(View view)
   {
      // The counter goes up before any id is matched, so it also counts taps on a view that has no
      // branch below.
      AppState.unsavedChanges++;

      if (view.getId()==R.id.hexagon_grid)
      {
         // Wraps from 5 back to 1, not to 0, so tapping never turns the grid OFF; a stored 0 moves
         // to 1 on the first tap.
         GameSettings.uiScale++;
         if (GameSettings.uiScale>5) GameSettings.uiScale=1;
         hexagonGridButton.setText("+ Draw hexagon grid: "+describeIntensity(GameSettings.uiScale));
      }

      if (view.getId()==R.id.arrows_new)
      {
         GameSettings.alarmDelay++;
         // Cycles 0 to 5 and wraps to 0, so off is one of the six stops.
         if (GameSettings.alarmDelay>5) GameSettings.alarmDelay=0;
         // The colour is reset to white first because the button keeps its previous text colour;
         // without this, a button greyed at 0 would stay grey after stepping to 1.
         arrowsButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.alarmDelay<1) arrowsButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         arrowsButton.setText("+ Leave arrows on move path: "+describeIntensity(GameSettings.alarmDelay)+"\n   (visualize where from unit moved)\n   (disable to optimize performance)");
      }

      if (view.getId()==R.id.mark_battles)
      {
         // Cycles 0 through 5; 5 becomes 0, which greys the label again.
         GameSettings.volumeLevel++; if (GameSettings.volumeLevel>5) GameSettings.volumeLevel=0;
         markBattlesButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.volumeLevel<1) markBattlesButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         markBattlesButton.setText("+ Mark battles on map: "+describeIntensity(GameSettings.volumeLevel)+"\n   (with crossed swords)");
      }

      if (view.getId()==R.id.automove_predictive_focus)
      {
         // Three stops, 0, 1 and 2; 2 wraps to 0.
         GameSettings.gridMode++; if (GameSettings.gridMode>2) GameSettings.gridMode=0;
         automovePredictiveFocusButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.gridMode<1) automovePredictiveFocusButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         automovePredictiveFocusButton.setText("+ Automove predictive focus: "+GameSettings.gridMode+"\n   (0==off, 1=some, 2=a lot)\n   (predictively move the map forward)\n   (in the direction of travel)");
      }

      if (view.getId()==R.id.fullmapvp)
      {
         // Four stops: 0 for off and circle sizes 1 to 3; 3 wraps to 0.
         GameSettings.rotationMode++; if (GameSettings.rotationMode>3) GameSettings.rotationMode=0;
         fullMapVpButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.rotationMode<1) fullMapVpButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         fullMapVpButton.setText("+ VP on full screen map: "+GameSettings.rotationMode+"\n   (options: 0=OFF, size of circle 1-3)\n   (note: circle covers any units near cities)");
      }

      if (view.getId()==R.id.automove)
      {
         // Ten stops, 0 to 9; a tap at 9 gives 10, which is reset to 0.
         GameSettings.qualityLevel++; if (GameSettings.qualityLevel>9) GameSettings.qualityLevel=0;
         automoveButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.qualityLevel<1) automoveButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         automoveButton.setText("+ Automove range: "+GameSettings.qualityLevel+"\n   (max range to automatically move)\n   (the selected unit multiple hexagons)\n   (if far away hexagon gets tapped)");
      }

      if (view.getId()==R.id.support_units_selection_priority)
      {
         // Cycles 0 to 3 so describePriority always finds a match; 3 wraps to 0.
         GameSettings.speedLevel++; if (GameSettings.speedLevel>3) GameSettings.speedLevel=0;
         supportPriorityButton.setText("+ Support unit selection priority: "+describePriority(GameSettings.speedLevel)+"\n   (0==high, 1=normal, 2=low, 3=lowest)\n   (compared to ground combat units)\n   (when using NEXT UNIT button)");
      }

      if (view.getId()==R.id.mark_scattered)
      {
         // Eight stops: 0 for off and seven symbols; 7 wraps to 0. The labels must stay in step
         // with the same list in onCreate.
         GameSettings.yieldRate++; if (GameSettings.yieldRate>7) GameSettings.yieldRate=0;
         markScatteredButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.yieldRate<1) markScatteredButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         if (GameSettings.yieldRate<1) markScatteredButton.setText("+ Mark scattered units with: OFF");
         if (GameSettings.yieldRate==1) markScatteredButton.setText("+ Mark scattered units with: \u16ac");
         if (GameSettings.yieldRate==2) markScatteredButton.setText("+ Mark scattered units with: \u2620");
         if (GameSettings.yieldRate==3) markScatteredButton.setText("+ Mark scattered units with: \u2670");
         if (GameSettings.yieldRate==4) markScatteredButton.setText("+ Mark scattered units with: \u16ea");
         if (GameSettings.yieldRate==5) markScatteredButton.setText("+ Mark scattered units with: \u2691");
         if (GameSettings.yieldRate==6) markScatteredButton.setText("+ Mark scattered units with: \u2690");
         if (GameSettings.yieldRate==7) markScatteredButton.setText("+ Mark scattered units with: \u2694");
      }

      if (view.getId()==R.id.ownflag)
      {
         // Only exactly 1 turns off; any other value, including a negative one, becomes 1.
         if (GameSettings.pauseOnFocus==1) GameSettings.pauseOnFocus=0; else GameSettings.pauseOnFocus=1;
         ownFlagButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.pauseOnFocus<1) ownFlagButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         ownFlagButton.setText("+ Draw own flag: "+onOffLabel(GameSettings.pauseOnFocus)+"\n   (drawn over empty areas if any)");
      }

      if (view.getId()==R.id.provinceborder)
      {
         // Cycles the combined brightness and width code through 0 to 25; 25 wraps to 0, which is
         // off.
         GameSettings.fontSize++; if (GameSettings.fontSize>25) GameSettings.fontSize=0;
         provinceBorderButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.fontSize<1) provinceBorderButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         if (GameSettings.fontSize<1) provinceBorderButton.setText("+ Province Border: OFF\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");

         // Same band arithmetic as in onCreate: for example, a tap from 12 to 13 shows (13-10)*20
         // = 60% at line width 0, and 20 to 21 shows 20% at +2.
         if (GameSettings.fontSize>0 && GameSettings.fontSize<6) provinceBorderButton.setText("+ Province Border: Bright "+(GameSettings.fontSize*20)+"%, line-width: -2\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
         if (GameSettings.fontSize>5 && GameSettings.fontSize<11) provinceBorderButton.setText("+ Province Border: Bright "+((GameSettings.fontSize-5)*20)+"%, line-width: -1\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
         if (GameSettings.fontSize>10 && GameSettings.fontSize<16) provinceBorderButton.setText("+ Province Border: Bright "+((GameSettings.fontSize-10)*20)+"%, line-width: 0\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
         if (GameSettings.fontSize>15 && GameSettings.fontSize<21) provinceBorderButton.setText("+ Province Border: Bright "+((GameSettings.fontSize-15)*20)+"%, line-width: +1\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
         if (GameSettings.fontSize>20 && GameSettings.fontSize<26) provinceBorderButton.setText("+ Province Border: Bright "+((GameSettings.fontSize-20)*20)+"%, line-width: +2\n   (OFF, brightness 20-100%)\n   (line-width from -2 to +2)");
      }

      if (view.getId()==R.id.provincecontrolbox)
      {
         // Off is stored as -123, not 0, and anything other than 1 turns on. Code that reads this
         // field must treat -123 as off.
         if (GameSettings.tapMode==1) GameSettings.tapMode=-123; else GameSettings.tapMode=1;
         provinceControlBoxButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.tapMode<1) provinceControlBoxButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         provinceControlBoxButton.setText("+ Draw Province Control % Box "+onOffLabel(GameSettings.tapMode));
      }

      if (view.getId()==R.id.victorypointsbox)
      {
         // Same 1/-123 switch as the province control box: 1 goes to -123 and every other value to
         // 1.
         if (GameSettings.musicEnabled==1) GameSettings.musicEnabled=-123; else GameSettings.musicEnabled=1;
         victoryPointsBoxButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.musicEnabled<1) victoryPointsBoxButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         victoryPointsBoxButton.setText("+ Draw Yellow Victory Points Box "+onOffLabel(GameSettings.musicEnabled));
      }

      if (view.getId()==R.id.fatigue_percent)
      {
         // Tests for 0, so any non-zero value, negative ones included, is switched to 0.
         if (GameSettings.hintMode==0) GameSettings.hintMode=1; else GameSettings.hintMode=0;
         fatiguePercentButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.hintMode<1) fatiguePercentButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         fatiguePercentButton.setText("+ Show Red Fatigue Number "+onOffLabel(GameSettings.hintMode)+"\n   (instead of red FA-marker)\n   (when fatigue over set limit)\n   (Red XX-marker if 100%)");
      }

      if (view.getId()==R.id.unitshadow)
      {
         // Intensity cycle 0 to 5, wrapping to 0.
         GameSettings.retryLimit++; if (GameSettings.retryLimit>5) GameSettings.retryLimit=0;
         unitShadowButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.retryLimit<1) unitShadowButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         unitShadowButton.setText("+ Shadow on units: "+describeIntensity(GameSettings.retryLimit)+"\n   (turn OFF for ancient devices)");
      }

      if (view.getId()==R.id.foswaho)
      {
         // Switches between 1 and -123; a stored 0 counts as not 1 and becomes 1.
         if (GameSettings.swipeMode==1) GameSettings.swipeMode=-123; else GameSettings.swipeMode=1;
         forestSwampButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.swipeMode<1) forestSwampButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         forestSwampButton.setText("+ Use |||, ==, HO markers "+onOffLabel(GameSettings.swipeMode)+"\n   (Forest, Swamp, Hospital)");
      }

      if (view.getId()==R.id.minimap_terrain)
      {
         GameSettings.yMode++; if (GameSettings.yMode>5) GameSettings.yMode=0;
         minimapTerrainButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.yMode<1) minimapTerrainButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         minimapTerrainButton.setText("+ Show Terrains on minimap: "+describeIntensity(GameSettings.yMode)+"\n   (different shade, green forest etc)");
      }

      if (view.getId()==R.id.pr_mmap)
      {
         // The reverse of the other -123 switches: only -123 turns on, and every other value,
         // including 0, becomes -123.
         if (GameSettings.weaponType==-123) GameSettings.weaponType=1; else GameSettings.weaponType=-123;
         prMmapButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.weaponType==-123) prMmapButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         prMmapButton.setText("+ AI movement phase: Show minimap "+onOffLabel(GameSettings.weaponType)+"\n   (if animation lags turn OFF to boost performance)");
      }

      if (view.getId()==R.id.minirails)
      {
         // Only 0 turns on; any other value becomes 0.
         if (GameSettings.motionSensitivity==0) GameSettings.motionSensitivity=1; else GameSettings.motionSensitivity=0;
         miniRailsButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.motionSensitivity<1) miniRailsButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         miniRailsButton.setText("+ Include roads-railways "+onOffLabel(GameSettings.motionSensitivity)+"\n   (black lines on minimap)");
      }

      if (view.getId()==R.id.hp_color_or_white)
      {
         // Six stops: 0 is changing colour and 1 to 5 are white at 20% to 100%; 5 wraps to 0.
         GameSettings.redrawInterval++; if (GameSettings.redrawInterval>5) GameSettings.redrawInterval=0;
         if (GameSettings.redrawInterval<1) hpColorOrWhiteButton.setText("+ HP marker: Changing Color\n   (Green=high HP, yellow=medium HP, red=low HP)");
         if (GameSettings.redrawInterval>0) hpColorOrWhiteButton.setText("+ HP marker: White "+(GameSettings.redrawInterval*20)+"% brightness\n   (White background which never changes)");
      }

      if (view.getId()==R.id.mountain)
      {
         // Cycles the six mountain styles 0 to 5; no colour is set because this button never
         // greys.
         GameSettings.jitterAmount++; if (GameSettings.jitterAmount>5) GameSettings.jitterAmount=0;
         if (GameSettings.jitterAmount==0) mountainButton.setText("+ Mountain Icon: Weak Black Outline");
         if (GameSettings.jitterAmount==1) mountainButton.setText("+ Mountain Icon: Medium Black Outline");
         if (GameSettings.jitterAmount==2) mountainButton.setText("+ Mountain Icon: Intense Black Outline");
         if (GameSettings.jitterAmount==3) mountainButton.setText("+ Mountain Icon: Weak Satellite View");
         if (GameSettings.jitterAmount==4) mountainButton.setText("+ Mountain Icon: Medium Satellite View");
         if (GameSettings.jitterAmount==5) mountainButton.setText("+ Mountain Icon: Intense Satellite View");
      }

      if (view.getId()==R.id.automarkrestdone)
      {
         // Only 0 turns on; any non-zero value becomes 0.
         if (GameSettings.healthPoints==0) GameSettings.healthPoints=1; else GameSettings.healthPoints=0;
         automarkRestDoneButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.healthPoints<1) automarkRestDoneButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         automarkRestDoneButton.setText("+ Resting units marked done: "+onOffLabel(GameSettings.healthPoints)+"\n   (Automatically set DONE for the turn)");
      }

      if (view.getId()==R.id.bombarddialog)
      {
         // Only 1 turns off; any other value becomes 1.
         if (GameSettings.attackPower==1) GameSettings.attackPower=0; else GameSettings.attackPower=1;
         bombardDialogButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.attackPower<1) bombardDialogButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         bombardDialogButton.setText("+ Bombard dialog:"+onOffLabel(GameSettings.attackPower)+"\n   (shows air force, artillery, etc)\n   (bombardment, barrage dialog)");
      }

      if (view.getId()==R.id.mphpalpha)
      {
         // Steps by 40 over the labelled values. From 220 the sum is 260, which is clamped to 255;
         // from 255 the sum is 295, which is above 260 and restarts at 100. The clamp must come
         // first, or 260 would be tested against the restart bound instead. A value off this list
         // can move to an unlabelled value.
         GameSettings.dimAlpha+=40; if (GameSettings.dimAlpha==260) GameSettings.dimAlpha=255; if (GameSettings.dimAlpha>260) GameSettings.dimAlpha=100;
         if (GameSettings.dimAlpha==100) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 60%");
         if (GameSettings.dimAlpha==140) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 45%");
         if (GameSettings.dimAlpha==180) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 30%");
         if (GameSettings.dimAlpha==220) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 15%");
         if (GameSettings.dimAlpha==255) mpHpAlphaButton.setText("+ MP/HP/Marker Transparency: 00%");
      }

      if (view.getId()==R.id.selectedunitsize)
      {
         // Cycles 1 to 5 and wraps to 1, so the size is never 0.
         GameSettings.reward++; if (GameSettings.reward>5) GameSettings.reward=1;
         selectedUnitSizeButton.setText("+ Selected Unit Size: "+GameSettings.reward+"\n   (1=smallest, 3=default, 5=biggest)");
      }

      // Any stored value of 3 or more, not only 3, is reset to 1, so the button returns to the
      // 1-to-3 range after one tap.
      if (view.getId()==R.id.markersize)
      {
         // the old value is compared, so the cycle is 1, 2, 3
         if (GameSettings.exitBehaviour++>=3) GameSettings.exitBehaviour=1;
         markerSizeButton.setText("+ Size: "+GameSettings.exitBehaviour+"\n   (1=tiny, 2=default, 3=big)");
      }

      if (view.getId()==R.id.roadmarker)
      {
         // Only 0 turns on; every other value becomes 0.
         if (GameSettings.wallCount==0) GameSettings.wallCount=1; else GameSettings.wallCount=0;
         roadMarkerButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.wallCount<1) roadMarkerButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         roadMarkerButton.setText("+ Road/Railway Marker [Grey ##]: "+onOffLabel(GameSettings.wallCount));
      }

      if (view.getId()==R.id.citymarker)
      {
         // Same 0/1 switch as the road marker, on the city marker field.
         if (GameSettings.xOffset==0) GameSettings.xOffset=1; else GameSettings.xOffset=0;
         cityMarkerButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.xOffset<1) cityMarkerButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         cityMarkerButton.setText("+ City Marker [Grey CC]: "+onOffLabel(GameSettings.xOffset));
      }

      if (view.getId()==R.id.unitselection)
      {
         // Positive values become 0 and zero or negative values become 1, so the two loop modes
         // alternate.
         if (GameSettings.comboCount>0) GameSettings.comboCount=0; else GameSettings.comboCount=1;
         if (GameSettings.comboCount>0) unitSelectionButton.setText("+ Unit selection: Loop nearby units\n   (until all are marked done)");
         if (GameSettings.comboCount<1) unitSelectionButton.setText("+ Unit selection: Loop all units\n   (until all are marked done)");
      }

      if (view.getId()==R.id.mostmarkers)
      {
         // Same positive-to-0, otherwise-to-1 switch as the unit selection mode.
         if (GameSettings.bombCount>0) GameSettings.bombCount=0; else GameSettings.bombCount=1;
         mostMarkersButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.bombCount<1) mostMarkersButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         mostMarkersButton.setText("+ ** Markers: "+onOffLabel(GameSettings.bombCount)+"\n   (unit with most/least battles)");
      }

      if (view.getId()==R.id.moveover)
      {
         // Adding one and wrapping above 1 alternates 0 and 1; a negative stored value climbs by
         // one per tap until it reaches 0.
         GameSettings.quickSave++; if (GameSettings.quickSave>1) GameSettings.quickSave=0;
         moveOverButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.quickSave<1) moveOverButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         moveOverButton.setText("+ Confirm moving unit over unit: "+onOffLabel(GameSettings.quickSave)+"\n   (confirm moving into a hexagon)\n   (which already has units in it)");
      }

      if (view.getId()==R.id.unseen)
      {
         // Intensity cycle 0 to 5, wrapping to 0.
         GameSettings.pauseCount++; if (GameSettings.pauseCount>5) GameSettings.pauseCount=0;
         unseenButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.pauseCount<1) unseenButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         unseenButton.setText("+ Intensity of Black cloud: "+describeIntensity(GameSettings.pauseCount)+"\n   (ON: shown on unseen enemy area)\n   (OFF: unseen area is just darkened)\n   (requires restarting the app)");
      }

      if (view.getId()==R.id.generalrange)
      {
         // Three stops: off, selected general and all generals; 2 wraps to 0.
         GameSettings.xpGain++; if (GameSettings.xpGain>2) GameSettings.xpGain=0;
         generalRangeButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.xpGain<1) generalRangeButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         generalRangeButton.setText("+ Show range of support: "+describeSupportRange(GameSettings.xpGain)+"\n   (combat support shown as green circle)\n   (if ALL option is selected then circles)\n   (are also shown on full screen map)");
      }

      if (view.getId()==R.id.tacline)
      {
         // Wraps to 1 rather than 0, so the tactical route can be dimmed but never turned off
         // here.
         GameSettings.fieldWidth++; if (GameSettings.fieldWidth>5) GameSettings.fieldWidth=1;
         tacticalLineButton.setText("+ Brightness of Tactical Route: "+describeIntensity(GameSettings.fieldWidth)+"\n   (green line between hexagons, which)\n   (allows movement using TMPs)\n   (instead of regular MPs)");
      }

      if (view.getId()==R.id.supplycitycircle)
      {
         // On is stored as 77, not 1; onOffLabel still reads it as ON. Any non-zero value turns
         // off.
         if (GameSettings.dragThreshold==0) GameSettings.dragThreshold=77; else GameSettings.dragThreshold=0;
         supplyCityCircleButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.dragThreshold<1) supplyCityCircleButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         supplyCityCircleButton.setText("+ Yellow Circle on Supply Cities: "+onOffLabel(GameSettings.dragThreshold)+"\n   (only shown on active supply cities)");
      }

      if (view.getId()==R.id.negmp_limit)
      {
         // The stored value runs 0 to 5 and the label adds the minus sign; 5 wraps to 0.
         GameSettings.musicVolume++; if (GameSettings.musicVolume>5) GameSettings.musicVolume=0;
         negativeMpLimitButton.setText("+ Show Red MP marker if MPs under: -"+GameSettings.musicVolume+"\n   (options range from zero to minus five)\n   (if you want to avoid excess MP warnings)");
      }

      if (view.getId()==R.id.fatigue_limit)
      {
         // Steps 50, 60, 70, 80, 90; at 90 the sum is 100, which is above 90 and restarts at 50.
         GameSettings.lineWidth+=10; if (GameSettings.lineWidth>90) GameSettings.lineWidth=50;
         fatigueLimitButton.setText("+ Show FA marker if fatigue over: "+GameSettings.lineWidth+"\n   (options: 50/60/70/80/90 percent)");
      }

      if (view.getId()==R.id.general_or_hq)
      {
         // Three stops for the icon override; 2 wraps to 0, which is Default.
         GameSettings.zoneIndex++; if (GameSettings.zoneIndex>2) GameSettings.zoneIndex=0;
         generalOrHqButton.setText("+ General or HQ Icon: "+describeGeneralOrHq(GameSettings.zoneIndex)+"\n   (override Unit Icon Set selection)\n   (for this particular unit type)");
      }

      if (view.getId()==R.id.unitnotes)
      {
         // Only 0 turns on; anything else becomes 0.
         if (GameSettings.colorIndex==0) GameSettings.colorIndex=1; else GameSettings.colorIndex=0;
         unitNotesButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.colorIndex<1) unitNotesButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         unitNotesButton.setText("+ Unit notes/tags/labels: "+onOffLabel(GameSettings.colorIndex)+"\n   (Off hides all +1 MP, Storm -1 MP, etc)\n   (Unit Note is reset when unit moves)");
      }

      if (view.getId()==R.id.redintensity)
      {
         // Wraps from 5 to 1, so the red area is never OFF. The label written here breaks the hint
         // over two lines in a different place from the onCreate text.
         GameSettings.pointCount++; if (GameSettings.pointCount>5) GameSettings.pointCount=1;
         redIntensityButton.setText("+ Intensity of red enemy area : "+describeIntensity(GameSettings.pointCount)+"\n   (different displays handle transparent color)\n   (shading wildly differently so test this)");
      }

      if (view.getId()==R.id.moveback)
      {
         // Alternates 0 and 1 like the move-over confirmation.
         GameSettings.originX++; if (GameSettings.originX>1) GameSettings.originX=0;
         moveBackButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.originX<1) moveBackButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         moveBackButton.setText("+ Confirm moving unit back: "+onOffLabel(GameSettings.originX)+"\n   (to where it just came from)");
      }

      if (view.getId()==R.id.negmpalerts)
      {
         // The value is negative: it climbs -5, -4 … 0, and one more tap gives 1, which is above 0
         // and goes back to -5.
         GameSettings.gravityDirection++; if (GameSettings.gravityDirection>0) GameSettings.gravityDirection=-5;
         negativeMpAlertsButton.setText("+ Negative MPs alert if MPs under: "+GameSettings.gravityDirection);
      }

      if (view.getId()==R.id.mostcombatprovinces)
      {
         // Three stops, 0 to 2; 2 wraps to 0, which greys the label.
         GameSettings.hueShift++; if (GameSettings.hueShift>2) GameSettings.hueShift=0;
         mostCombatProvincesButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.hueShift<1) mostCombatProvincesButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         if (GameSettings.hueShift==0) mostCombatProvincesButton.setText("+ Most Combat in Province Z: OFF");
         if (GameSettings.hueShift==1) mostCombatProvincesButton.setText("+ Most Combat in Province Z: Some");
         if (GameSettings.hueShift==2) mostCombatProvincesButton.setText("+ Most Combat in Province Z: Always");
      }

      if (view.getId()==R.id.border)
      {
         // Intensity cycle 0 to 5 for the border.
         GameSettings.spawnRate++; if (GameSettings.spawnRate>5) GameSettings.spawnRate=0;
         borderButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.spawnRate<1) borderButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         borderButton.setText("+ Border between sides: "+describeIntensity(GameSettings.spawnRate));
      }

      if (view.getId()==R.id.rivercrossingyesno)
      {
         // Only 1 turns off; any other value becomes 1.
         if (GameSettings.questCount==1) GameSettings.questCount=0; else GameSettings.questCount=1;
         riverCrossingYesNoButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.questCount<1) riverCrossingYesNoButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         riverCrossingYesNoButton.setText("+ River Crossing confirmation: "+onOffLabel(GameSettings.questCount)+"\n   (crossing into enemy held area might)\n   (cost a huge number of MPs)");
      }

      if (view.getId()==R.id.darkendamaged)
      {
         // Intensity cycle 0 to 5 for darkening damaged units.
         GameSettings.wanderRadius++; if (GameSettings.wanderRadius>5) GameSettings.wanderRadius=0;
         darkenDamagedButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.wanderRadius<1) darkenDamagedButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         darkenDamagedButton.setText("+ Darken damaged units: "+describeIntensity(GameSettings.wanderRadius)+"\n   (The less HPs the darker the unit)");
      }

      if (view.getId()==R.id.battlecloud)
      {
         // Intensity cycle 0 to 5; the change only shows after restarting the app, as the label
         // says.
         GameSettings.nodeCount++; if (GameSettings.nodeCount>5) GameSettings.nodeCount=0;
         battleCloudButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.nodeCount<1) battleCloudButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         battleCloudButton.setText("+ Battle Clouds: "+describeIntensity(GameSettings.nodeCount)+"\n   (red or blue cloud on hexagons)\n   (in which combat has taken place)   \n   (requires restarting the app)");
      }

      if (view.getId()==R.id.rivercrossing)
      {
         // Only 1 turns off; any other value becomes 1.
         if (GameSettings.vibrateDuration==1) GameSettings.vibrateDuration=0; else GameSettings.vibrateDuration=1;
         riverCrossingInfoButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.vibrateDuration<1) riverCrossingInfoButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         riverCrossingInfoButton.setText("+ River Crossing information: "+onOffLabel(GameSettings.vibrateDuration)+"\n   (the amount of lost MPs)");
      }

      if (view.getId()==R.id.cityicon)
      {
         // Cycles 1 to 5 and wraps to 1; 4 has no name of its own and shows Hexagons through the
         // helper's default.
         GameSettings.keepAliveTime++; if (GameSettings.keepAliveTime>5) GameSettings.keepAliveTime=1;
         cityIconButton.setText("+ City Icon: "+describeCityIcon(GameSettings.keepAliveTime)+"\n   (shield, circle, square, hexagon, houses)\n   (circle & square are transparent)");
      }

      if (view.getId()==R.id.backgroundpattern)
      {
         // Runs -2 to 22 and wraps to -2, so the three OFF colours come right after the last
         // pattern.
         GameSettings.yOffset++; if (GameSettings.yOffset>22) GameSettings.yOffset=-2;
         // The generic numbered text is written first, and the checks below then replace it for
         // the OFF values and the named patterns, as in onCreate.
         backgroundPatternButton.setText("+ Background pattern: #"+formatTwoDigits(GameSettings.yOffset)+"\n   (patterns 1-22, Yellow-Green, Grey, Green)");
         if (GameSettings.yOffset==-2) backgroundPatternButton.setText("+ Background pattern: OFF: Yellow-Green\n   (patterns 1-22, Yellow-Green, Grey, Green)");
         if (GameSettings.yOffset==-1) backgroundPatternButton.setText("+ Background pattern: OFF: Grey\n   (patterns 1-22, Yellow-Green, Grey, Green)");
         if (GameSettings.yOffset== 0) backgroundPatternButton.setText("+ Background pattern: OFF: Green\n   (patterns 1-22, Yellow-Green, Grey, Green)");
         if (GameSettings.yOffset== 1) backgroundPatternButton.setText("+ Background pattern: #01 (basic dark green)\n   (patterns 1-22, Yellow-Green, Grey, Green)");
         if (GameSettings.yOffset==14) backgroundPatternButton.setText("+ Background pattern: #14 (jungle)\n   (patterns 1-22, Yellow-Green, Grey, Green)");
         if (GameSettings.yOffset==17) backgroundPatternButton.setText("+ Background pattern: #17 (winter white green)\n   (patterns 1-22, Yellow-Green, Grey, Green)");
         if (GameSettings.yOffset==22) backgroundPatternButton.setText("+ Background pattern: #22 (yellow old map)\n   (patterns 1-22, Yellow-Green, Grey, Green)");
      }

      if (view.getId()==R.id.centering)
      {
         // Six stops, 0 for off and 1 to 5 hexagons; 5 wraps to 0.
         GameSettings.jumpCount++; if (GameSettings.jumpCount>5) GameSettings.jumpCount=0;
         centeringButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.jumpCount<1) centeringButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         centeringButton.setText("+ Center map to the selected unit\n   (if it is over "+describeHexRange(GameSettings.jumpCount)+" hexagons)\n   (away from the center of the screen)");
      }

      if (view.getId()==R.id.terrain)
      {
         // Only 0 moves to the red area theme; any other value returns to 0.
         if (GameSettings.idleTimeout==0) GameSettings.idleTimeout=1; else GameSettings.idleTimeout=0;
         terrainButton.setText("+ Terrain color theme: "+describeTerrainTheme(GameSettings.idleTimeout));
      }

      if (view.getId()==R.id.animation)
      {
         // Adds 100 ms per tap. The bound check runs first, so 1400 becomes 1500, which resets to
         // 0. On the next tap 0 becomes 100, which is raised to 600. The cycle is therefore OFF,
         // 600, 700 … 1400.
         GameSettings.maxTime+=100; if (GameSettings.maxTime>1400) GameSettings.maxTime=0; if (GameSettings.maxTime==100) GameSettings.maxTime=600;
         animationButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.maxTime<1) animationButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         if (GameSettings.maxTime<1) animationButton.setText("+ Animate movement of AI units: OFF\n   (OFF or wait 600ms-1400ms between moves)\n   (higher number = slower animation speed)\n   (old device: use high number to avoid issues)");
         if (GameSettings.maxTime>0) animationButton.setText("+ Animate movement of AI units: "+GameSettings.maxTime+"ms\n   (OFF or wait 600ms-1400ms between moves)\n   (higher number = slower animation speed)\n   (old device: use high number to avoid issues)");
      }

      // After 1000 the delay climbs 1500, 2000, 2500, 3000; at 3000 the sum 3500 is above 3001 and
      // resets to 0, so OFF returns after the longest delay.
      if (view.getId()==R.id.autoselect)
      {
         // stepping up from OFF goes straight to 1000 ms
         GameSettings.jokerCount+=500; if (GameSettings.jokerCount==500) GameSettings.jokerCount=1000; if (GameSettings.jokerCount>3001) GameSettings.jokerCount=0;
         autoSelectButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.jokerCount<1) autoSelectButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         autoSelectButton.setText("+ Auto select next unit:"+describeAutoSelectDelay(GameSettings.jokerCount)+"\n   (After unit is deselected, the next unit)\n   (with MPs will automatically be selected)\n   (after the chosen length of time has passed)\n   (using BACK key to deselect unit stops process)");
      }

      if (view.getId()==R.id.unselect)
      {
         // Only 1 turns off; any other value becomes 1.
         if (GameSettings.tileSize==1) GameSettings.tileSize=0; else GameSettings.tileSize=1;
         unselectButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.tileSize<1) unselectButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         unselectButton.setText("+ Auto unselect units without MPs:"+onOffLabel(GameSettings.tileSize)+"\n   (speeds up playing as the selected)\n   (unit is automatically deselected)");
      }

      if (view.getId()==R.id.minimapsize)
      {
         // Runs -3 to 20; 20 wraps to -3, which is OFF and the only greyed value. The numeric text
         // is written first and replaced for -3 below.
         GameSettings.unitCount++; if (GameSettings.unitCount>20) GameSettings.unitCount=-3;
         minimapSizeButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.unitCount<-2) minimapSizeButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         minimapSizeButton.setText("+ Minimap size: "+GameSettings.unitCount+"\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");
         if (GameSettings.unitCount==-3) minimapSizeButton.setText("+ Minimap size: OFF\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");
      }

      if (view.getId()==R.id.title_fontsize)
      {
         // The font size steps one pixel at a time from 8 to 36; 36 wraps to 8.
         GameSettings.hazardCount++; if (GameSettings.hazardCount>36) GameSettings.hazardCount=8;
         titleFontSizeView.setText("Map Font Size = "+GameSettings.hazardCount+" px");
      }

      if (view.getId()==R.id.icon_set)
      {
         // Alternates 1 and 2; a stored 0 goes to 1, and anything above 1 goes to 2 or wraps to 1.
         GameSettings.nameFormat++; if (GameSettings.nameFormat>2) GameSettings.nameFormat=1;
         iconSetButton.setText("+ Icon-Set for units:"+describeIconSet(GameSettings.nameFormat)+"\n   (Options: NATO or REAL)");
      }

      if (view.getId()==R.id.white_mp)
      {
         // Cycles 0 to 5 to match describeMpColor; 5 wraps to 0.
         GameSettings.keyCount++; if (GameSettings.keyCount>5) GameSettings.keyCount=0;
         whiteMpButton.setText("+ MP color:"+describeMpColor(GameSettings.keyCount)+"\n   (White, Grey, Blue, Bright Blue)\n   (Combat or Support)");
      }

      if (view.getId()==R.id.battledialog)
      {
         // Only 1 turns off; any other value becomes 1.
         if (GameSettings.frameRate==1) GameSettings.frameRate=0; else GameSettings.frameRate=1;
         battleDialogButton.setTextColor(android.graphics.Color.argb(255, 255, 255, 255));
         if (GameSettings.frameRate<1) battleDialogButton.setTextColor(android.graphics.Color.argb(255, 150, 150, 150));
         battleDialogButton.setText("+ Battle dialog:"+onOffLabel(GameSettings.frameRate)+"\n   (shows terrain/etc bonuses and)\n   (supporting nearby units)");
      }

      // Runs after every tap, whichever branch matched or none, so each change is handed over as
      // soon as it is made rather than when the screen closes.
      AppState.config.saveSettings(this, AppState.buildNumber);
   }
}
