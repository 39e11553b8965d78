/*
 * Holds app-wide mutable state in static fields; AlertChecker reads and updates the alert fields
 * and YesNo sets yesNoChoice.
 */
package com.galvozo.peleliu;

abstract 
class AppState
{
	public static String statusMessage = "";
	public static int buildNumber = 143;
	public static int alertVersion = 0;
	public static String alertText = "";
	public static int alertShowCount = 0;
	public static boolean settingsLoaded = false;
	public static int unsavedChanges = 0;
	public static GameSettings config = new GameSettings();
	public static int yesNoChoice = 0;
}
