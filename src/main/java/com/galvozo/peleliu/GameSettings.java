/*
 * Keeps the game's options as public static ints with built-in defaults and stores them in the
 * app-private text file "settings.txt" as a single line of integers, each followed by "|".
 * loadSettings runs at most once per process, guarded by AppState.settingsLoaded. It checks the
 * leading format number, reads the values by position, puts out-of-range values back to defaults
 * (most corrections bump AppState.unsavedChanges), then returns a version number. saveSettings
 * writes the same layout, but only when AppState.unsavedChanges is positive and some setting
 * differs from its default. The order of fields in the write call and in the read sequence must
 * stay identical, including the filler slots.
 */
package com.galvozo.peleliu;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * The instance holds only the file helper and the format number. Every setting is static, so all
 * instances and callers share one set of values, and loading through any instance updates them for
 * everyone.
 */
public class GameSettings {
    /**
     * These initial values are the defaults in effect when no file is read. saveSettings repeats
     * each literal in its all-defaults comparison, and loadSettings repeats many of them as reset
     * values. Changing a default here therefore means changing those copies too, or an untouched
     * setting will look changed or fail validation.
     */
    public static int frameRate = 1;
    public static int grade = 3;
    public static int undoCount = 0;
    public static int hazardCount = 28;
    /**
     * loadSettings accepts only 1 or -123 for musicEnabled and for tapMode. Any other stored value
     * is reset to 1 without bumping AppState.unsavedChanges.
     */
    public static int musicEnabled = 1;
    public static int tapMode = 1;
    /**
     * fontSize is kept within 0..25 by loadSettings, which resets anything outside that range to
     * 15.
     */
    public static int fontSize = 15;
    public static int mapMode = 0;
    public static int sendScores = 1;
    public static int orientationLock = 1;
    public static int qualityLevel = 5;
    /**
     * rotationMode is validated to 0..3 on load, with 2 as the reset value, which matches this
     * default.
     */
    public static int rotationMode = 2;
    public static int speedLevel = 1;
    public static int gridMode = 0;
    public static int yieldRate = 5;
    public static int zoomEnabled = 1;
    public static int volumeLevel = 3;
    public static int uiScale = 2;
    public static int vibrationEnabled = 0;
    /**
     * windowMode must lie in 1..5 after loading. It is the one field early in the line whose read
     * is skipped when no further "|" is found.
     */
    public static int windowMode = 1;
    public static int timerMode = 1;

    /**
     * Used only by saveSettings, which calls it on the settings file before deciding whether to
     * write a new one.
     */
    private final FileHelper fileHelper = new FileHelper();
    /**
     * The first value written to the file. On load, a file whose first value differs from this
     * number is ignored as a whole, so every setting keeps its current value and the method
     * returns the default version.
     */
    private final int formatVersion;
    public static int keepAliveTime = 5;
    public static int alarmDelay = 0;
    public static int nameFormat = 1;
    public static int tileSize = 1;
    public static int dragThreshold = 1;
    public static int rangeLimit = 2;
    public static int keyCount = 4;
    public static int originX = 1;
    public static int retryLimit = 2;
    public static int jokerCount = 0;
    public static int unitCount = 0;
    public static int idleTimeout = 1;
    public static int quickSave = 0;
    public static int jumpCount = 0;
    /**
     * Negative defaults such as this one and gravityDirection survive a save and load because
     * Integer.parseInt accepts a leading minus sign and the separator is "|", not "-".
     */
    public static int yOffset = -2;
    public static int oscillation = 1;
    public static int enemyCount = 1;
    public static int levelIndex = 0;
    public static int introSkipped = 1;
    public static int hintMode = 0;
    public static int fieldWidth = 3;
    /**
     * maxTime is read from the slot just after the first filler, so its position depends on the
     * skip step in loadSettings.
     */
    public static int maxTime = 900;
    public static int vibrateDuration = 1;
    public static int wanderRadius = 3;
    public static int bestTime = 0;
    public static int nodeCount = 0;
    /**
     * loadSettings keeps targetScore in 0..100 and also replaces an exact 1 with 100, so 1 can
     * never remain after a load.
     */
    public static int targetScore = 100;
    public static int questCount = 1;
    public static int attackPower = 1;
    public static int xpGain = 1;
    public static int spawnRate = 4;
    public static int comboCount = 0;
    public static int soundEnabled = 1;
    public static int pointCount = 5;
    public static int colorIndex = 1;
    public static int zoneIndex = 0;
    public static int lineWidth = 80;
    public static int musicVolume = 1;
    public static int gemCount = 0;
    public static int bombCount = 1;
    /**
     * No validation rule covers difficulty, extraLives, velocity or most of the fields below.
     * Whatever integer is stored is kept as parsed.
     */
    public static int difficulty = 0;
    public static int extraLives = 0;
    public static int velocity = 0;
    public static int shieldValue = 0;
    public static int coinCount = 0;
    public static int pauseCount = 0;
    public static int pauseOnFocus = 1;
    public static int dimAlpha = 255;
    public static int exitBehaviour = 2;
    public static int filterMode = 1;
    public static int gravityDirection = -1;
    public static int hueShift = 1;
    public static int jumpHeight = 1;
    public static int invertY = 1;
    /**
     * swipeMode may only be 1 or -123 after loading. Any other value is reset to -123, and the fix
     * is counted as a change.
     */
    public static int swipeMode = -123;
    public static int jitterAmount = 4;
    public static int healthPoints = 0;
    public static int keyRepeat = 1;
    public static int wallCount = 1;
    public static int xOffset = 1;
    public static int reward = 3;
    public static int xrayEnabled = 1;
    public static int keyboardMode = 1;
    public static int offlineMode = 1;
    public static int minDialogTime = 800;
    public static int queueLength = 0;
    public static int redrawInterval = 0;
    /**
     * languageCode may only be -123 or one of 1 to 5. Anything else is reset to -123 and counted
     * as a change.
     */
    public static int languageCode = -123;
    public static int notificationMode = -123;
    /**
     * sfxLevel and notificationMode default to -123 but have no validation rule on load.
     */
    public static int sfxLevel = -123;
    public static int tutorialStep = 1;
    public static int undoLimit = 1;
    public static int victoryCount = 0;
    public static int motionSensitivity = 0;
    public static int weaponType = 1;
    public static int itemLimit = 1;
    public static int yMode = 1;
    /**
     * tiltAngle must be one of 0, 3, 6, -3 or -6 after loading. Other values fall back to 0.
     */
    public static int tiltAngle = 0;
    /**
     * screenType is the last real value in the line. It is validated to 1..2 after loading.
     */
    public static int screenType = 1;

    /**
     * Every instance gets the same format number. A file written by any instance can be read back
     * by any other instance only while this constant is unchanged.
     */
    public GameSettings() {
        formatVersion = 1001;
    }

    /**
     * Reads the first line of the settings file into the static fields, validates them, and
     * returns the stored version number clamped to at least 56. On a repeat call it returns
     * AppState.buildNumber instead and does nothing else. A missing file, an empty file or a
     * mismatched format number leaves the fields as they were and yields the version 143.
     */
    public int loadSettings(Context context) {
        // After the first call, later calls skip the file and validation entirely. The values
        // already in memory, including any changes made since, stay in place.
        if (AppState.settingsLoaded) {
            return AppState.buildNumber;
        }
        // The flag is set before any reading, so a load that finds no file or hits an IOException
        // still counts as done and is not retried on the next call.
        AppState.settingsLoaded = true;

        // 143 is the result when nothing valid is read. A successful parse overwrites it with the
        // second value of the line before the clamp at the end.
        int version = 143;
        FileInputStream inputStream = null;
        try {
            // When the file does not exist, openFileInput throws FileNotFoundException, a subclass
            // of IOException. The catch below absorbs it and the method goes on to validation with
            // the default values.
            inputStream = context.openFileInput("settings.txt");
            if (inputStream != null) {
                InputStreamReader inputReader = new InputStreamReader(inputStream);
                // Only one line is read because saveSettings writes everything without a line
                // break. The 4000-character buffer just sets the reader's chunk size.
                BufferedReader reader = new BufferedReader(inputReader, 4000);
                // readLine returns null for an empty file. That path skips all parsing and leaves
                // the defaults.
                String data = reader.readLine();
                if (data != null) {
                    int separator = data.indexOf("|", 0);
                    // Requiring separator > 0 rejects both a line with no "|" (index -1) and a
                    // line that begins with "|" (index 0), since neither has a leading number.
                    if (separator > 0) {
                        // Worked example: for "1001|60|2|..." the first "|" is at index 4,
                        // substring(0, 4) gives "1001", and index moves to 5, the start of the
                        // next value.
                        int loadedVersion = Integer.parseInt(data.substring(0, separator));
                        int index = separator + 1;
                        // Only the exact format number 1001 is parsed. Any other leading number
                        // leaves every field untouched and the version at 143.
                        if (loadedVersion == formatVersion) {
                            separator = data.indexOf("|", index);
                            // Continuing the example, the next "|" is found at 7, so substring(5,
                            // 7) gives "60" and the method later returns 60.
                            version = Integer.parseInt(data.substring(index, separator));

                            // Each later step repeats one pattern. It moves index one past the
                            // previous separator, finds the next "|", and parses the text between
                            // them, so values are matched purely by their position in the line.
                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            frameRate = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            grade = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            undoCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            hazardCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // If no further "|" exists, windowMode keeps its current value instead
                            // of parsing.
                            if (separator > 0) {
                                windowMode = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // keepAliveTime comes straight after windowMode, matching the order in
                            // the write call in saveSettings.
                            keepAliveTime = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            alarmDelay = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            nameFormat = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            tileSize = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            dragThreshold = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // timerMode sits between dragThreshold and rangeLimit in both the read
                            // and the write order. Moving either line alone would shift every
                            // later value.
                            timerMode = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            rangeLimit = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            keyCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            originX = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            retryLimit = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            jokerCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            unitCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            idleTimeout = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            quickSave = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            jumpCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // yOffset is read with parseInt, so its stored sign is kept. Negative
                            // values round-trip as written.
                            yOffset = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            oscillation = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            enemyCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            levelIndex = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            introSkipped = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            hintMode = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            fieldWidth = Integer.parseInt(data.substring(index, separator));

                            // skip an unused slot
                            index = separator + 1;
                            // Jumps over one filler slot: index points at the filler's first
                            // character, and indexOf finds the "|" that ends it, plus one. For
                            // "...|3|87|900|", this moves from the "8" to the "9", so maxTime
                            // reads 900.
                            index = data.indexOf("|", index) + 1;
                            separator = data.indexOf("|", index);
                            maxTime = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            vibrateDuration = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            wanderRadius = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            bestTime = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            nodeCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            targetScore = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            // Skips the second filler, written just after targetScore, in the same
                            // way, so questCount is read from the following slot.
                            index = data.indexOf("|", index) + 1;
                            separator = data.indexOf("|", index);
                            questCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            attackPower = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            xpGain = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            spawnRate = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            comboCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // soundEnabled has no validation rule, but it is part of the
                            // all-defaults comparison in saveSettings.
                            soundEnabled = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            pointCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            colorIndex = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            zoneIndex = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            lineWidth = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            musicVolume = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // gemCount is parsed here, but loadSettings sets it to 0 again after
                            // validation, so this parsed value does not stay in the field.
                            gemCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            bombCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            difficulty = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            extraLives = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            velocity = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            shieldValue = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            coinCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            pauseCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            pauseOnFocus = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // dimAlpha defaults to 255 and is taken as parsed, with no range check
                            // on load.
                            dimAlpha = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            exitBehaviour = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            filterMode = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            gravityDirection = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            hueShift = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            jumpHeight = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            invertY = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // Whatever is parsed for swipeMode is checked below against 1 and
                            // -123.
                            swipeMode = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            jitterAmount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            healthPoints = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            keyRepeat = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            wallCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            xOffset = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            reward = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            xrayEnabled = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            keyboardMode = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            // Skips the third filler, which saveSettings writes between
                            // keyboardMode and offlineMode.
                            index = data.indexOf("|", index) + 1;
                            separator = data.indexOf("|", index);
                            offlineMode = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            minDialogTime = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            queueLength = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            redrawInterval = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // languageCode is read raw here. The allowed set is enforced after the
                            // whole line has been processed.
                            languageCode = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            notificationMode = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            sfxLevel = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            tutorialStep = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            undoLimit = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            victoryCount = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            motionSensitivity = Integer.parseInt(data.substring(index, separator));

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            // From weaponType onward, every read depends on finding another "|". A
                            // line that ends earlier leaves these settings at their current values
                            // instead of parsing them.
                            if (separator > 0) {
                                weaponType = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                itemLimit = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                yMode = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            // Skips the fourth filler, written after yMode, before reading
                            // tiltAngle.
                            index = data.indexOf("|", index) + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                tiltAngle = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                // tapMode and musicEnabled are stored after tiltAngle, even though
                                // they are declared near the top of the class.
                                tapMode = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                musicEnabled = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                fontSize = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                mapMode = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                sendScores = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                orientationLock = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                qualityLevel = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                rotationMode = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                speedLevel = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                gridMode = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                yieldRate = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                vibrationEnabled = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                uiScale = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                volumeLevel = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                zoomEnabled = Integer.parseInt(data.substring(index, separator));
                            }

                            index = separator + 1;
                            separator = data.indexOf("|", index);
                            if (separator > 0) {
                                // screenType is the last value read. The run of 87 fillers that
                                // saveSettings appends after it is never examined.
                                screenType = Integer.parseInt(data.substring(index, separator));
                            }
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            // The stream is closed in finally, so it is released whether parsing finished or an
            // IOException cut it short. A failure while closing is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // From here on, each rule puts an out-of-range value back to a fixed value. Most rules
        // also increment AppState.unsavedChanges so the next saveSettings call rewrites the
        // corrected file. The declared defaults pass every rule, so a load that read nothing
        // triggers none of them.
        if (GameSettings.windowMode < 1 || GameSettings.windowMode > 5) {
            GameSettings.windowMode = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.zoomEnabled < 0 || GameSettings.zoomEnabled > 1) {
            GameSettings.zoomEnabled = 1;
            AppState.unsavedChanges++;
        }
        // screenType accepts only 1 or 2. For example, a stored 3 becomes 1 and counts as one
        // pending change.
        if (GameSettings.screenType < 1 || GameSettings.screenType > 2) {
            GameSettings.screenType = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.volumeLevel < 0 || GameSettings.volumeLevel > 5) {
            GameSettings.volumeLevel = 3;
            AppState.unsavedChanges++;
        }
        if (GameSettings.uiScale < 0 || GameSettings.uiScale > 5) {
            GameSettings.uiScale = 2;
            AppState.unsavedChanges++;
        }
        if (GameSettings.vibrationEnabled < 0 || GameSettings.vibrationEnabled > 1) {
            GameSettings.vibrationEnabled = 0;
            AppState.unsavedChanges++;
        }
        // yieldRate is allowed 0..7, a wider range than most of these checks. A stored 8 becomes
        // 5.
        if (GameSettings.yieldRate < 0 || GameSettings.yieldRate > 7) {
            GameSettings.yieldRate = 5;
            AppState.unsavedChanges++;
        }
        if (GameSettings.timerMode < 1 || GameSettings.timerMode > 3) {
            GameSettings.timerMode = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.gridMode < 0 || GameSettings.gridMode > 2) {
            GameSettings.gridMode = 0;
            AppState.unsavedChanges++;
        }
        if (GameSettings.speedLevel < 0 || GameSettings.speedLevel > 3) {
            GameSettings.speedLevel = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.rotationMode < 0 || GameSettings.rotationMode > 3) {
            GameSettings.rotationMode = 2;
            AppState.unsavedChanges++;
        }
        // qualityLevel may range 0..9, and out-of-range values return to 5.
        if (GameSettings.qualityLevel < 0 || GameSettings.qualityLevel > 9) {
            GameSettings.qualityLevel = 5;
            AppState.unsavedChanges++;
        }
        // Accepts -123 and the five values 1 to 5. A stored 0 or 6, for instance, becomes -123.
        if (GameSettings.languageCode != -123 && GameSettings.languageCode != 1 && GameSettings.languageCode != 2 && GameSettings.languageCode != 3 && GameSettings.languageCode != 4 && GameSettings.languageCode != 5) {
            GameSettings.languageCode = -123;
            AppState.unsavedChanges++;
        }
        // The two targetScore rules run in order. A stored -5 becomes 0 and then passes the second
        // rule. A stored 150 or an exact 1 becomes 100. Values 0 and 2..100 are left unchanged.
        if (GameSettings.targetScore < 0) {
            GameSettings.targetScore = 0;
            AppState.unsavedChanges++;
        }
        if (GameSettings.targetScore == 1 || GameSettings.targetScore > 100) {
            GameSettings.targetScore = 100;
            AppState.unsavedChanges++;
        }
        if (GameSettings.pauseOnFocus < 0 || GameSettings.pauseOnFocus > 1) {
            GameSettings.pauseOnFocus = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.mapMode < 0 || GameSettings.mapMode > 3) {
            GameSettings.mapMode = 0;
            AppState.unsavedChanges++;
        }
        if (GameSettings.orientationLock < 0 || GameSettings.orientationLock > 1) {
            GameSettings.orientationLock = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.sendScores < 0 || GameSettings.sendScores > 1) {
            GameSettings.sendScores = 1;
            AppState.unsavedChanges++;
        }
        // A fontSize of 0 passes this check. Only negatives and values above 25 are reset to 15.
        if (GameSettings.fontSize < 0 || GameSettings.fontSize > 25) {
            GameSettings.fontSize = 15;
            AppState.unsavedChanges++;
        }
        // This reset and the tapMode reset below do not increment unsavedChanges. On their own
        // they will not cause saveSettings to write, so the stored out-of-range value stays in the
        // file until some other change triggers a save.
        if (GameSettings.musicEnabled != 1 && GameSettings.musicEnabled != -123) {
            GameSettings.musicEnabled = 1;
        }
        if (GameSettings.tapMode != 1 && GameSettings.tapMode != -123) {
            GameSettings.tapMode = 1;
        }
        if (GameSettings.swipeMode != 1 && GameSettings.swipeMode != -123) {
            GameSettings.swipeMode = -123;
            AppState.unsavedChanges++;
        }
        // hintMode must be 0 or 1, and anything else becomes 0.
        if (GameSettings.hintMode != 1 && GameSettings.hintMode != 0) {
            GameSettings.hintMode = 0;
            AppState.unsavedChanges++;
        }
        // retryLimit is kept within 0..5 and reset to its default of 2.
        if (GameSettings.retryLimit < 0 || GameSettings.retryLimit > 5) {
            GameSettings.retryLimit = 2;
            AppState.unsavedChanges++;
        }
        // tiltAngle accepts only 0 and plus or minus 3 and 6. A stored 4, for example, becomes 0.
        if (GameSettings.tiltAngle != 0 && GameSettings.tiltAngle != 3 && GameSettings.tiltAngle != 6 && GameSettings.tiltAngle != -3 && GameSettings.tiltAngle != -6) {
            GameSettings.tiltAngle = 0;
            AppState.unsavedChanges++;
        }
        // yMode may be any whole value from 0 to 5, and anything else becomes 1.
        if (GameSettings.yMode != 1 && GameSettings.yMode != 2 && GameSettings.yMode != 3 && GameSettings.yMode != 4 && GameSettings.yMode != 5 && GameSettings.yMode != 0) {
            GameSettings.yMode = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.jumpHeight != 1 && GameSettings.jumpHeight != -123) {
            GameSettings.jumpHeight = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.itemLimit != 1 && GameSettings.itemLimit != -123) {
            GameSettings.itemLimit = 1;
            AppState.unsavedChanges++;
        }
        // Like the musicEnabled reset, correcting motionSensitivity does not bump the
        // pending-change counter.
        if (GameSettings.motionSensitivity != 0 && GameSettings.motionSensitivity != 1) {
            GameSettings.motionSensitivity = 0;
        }
        if (GameSettings.undoLimit != -123 && GameSettings.undoLimit != 1) {
            GameSettings.undoLimit = 1;
            AppState.unsavedChanges++;
        }
        if (GameSettings.tutorialStep != 1 && GameSettings.tutorialStep != -123) {
            GameSettings.tutorialStep = 1;
            AppState.unsavedChanges++;
        }

        // Gives the returned version a floor of 56. A stored 40 is returned as 56, while 60 and
        // the default 143 pass through unchanged.
        if (version < 56) {
            version = 56;
        }
        // gemCount is cleared on every load after validation, without counting a change. The value
        // written by the last save is not what the game starts with.
        GameSettings.gemCount = 0;
        return version;
    }

    /**
     * Writes all settings as one "|"-terminated line in the order loadSettings reads them, with
     * the caller's version as the second value. Nothing is written unless AppState.unsavedChanges
     * is at least 1 and at least one setting differs from its default.
     */
    public void saveSettings(Context context, int version) {
        // Without pending changes the file is left exactly as it is, and the settings-file helper
        // is not called.
        if (AppState.unsavedChanges < 1) {
            return;
        }
        // This call happens before the all-defaults check below, so it runs even in cases where no
        // new file is then written.
        fileHelper.deleteIfExists(context, "settings.txt");
        // Compares every static setting with the literal it is declared with. When all match, the
        // method returns here without writing a file and without resetting
        // AppState.unsavedChanges.
        if (windowMode == 1 && zoomEnabled == 1 && volumeLevel == 3 && uiScale == 2 && vibrationEnabled == 0
                && yieldRate == 5 && timerMode == 1 && gridMode == 0 && speedLevel == 1 && rotationMode == 2
                && qualityLevel == 5 && soundEnabled == 1 && sendScores == 1 && orientationLock == 1
                && mapMode == 0 && colorIndex == 1 && difficulty == 0 && extraLives == 0
                && frameRate == 1 && grade == 3 && hazardCount == 28 && idleTimeout == 1
                && jumpCount == 0 && keepAliveTime == 5 && lineWidth == 80 && musicVolume == 1
                && nameFormat == 1 && oscillation == 1 && pauseCount == 0 && quickSave == 0
                && reward == 3 && spawnRate == 4 && tileSize == 1 && undoCount == 0
                && vibrateDuration == 1 && wanderRadius == 3 && xpGain == 1 && yOffset == -2
                && zoneIndex == 0 && alarmDelay == 0 && bestTime == 0 && coinCount == 0
                && dragThreshold == 1 && enemyCount == 1 && fieldWidth == 3 && gemCount == 0
                && healthPoints == 0 && itemLimit == 1 && jumpHeight == 1 && jokerCount == 0
                && keyCount == 4 && levelIndex == 0 && introSkipped == 1 && maxTime == 900
                && nodeCount == 0 && originX == 1 && pointCount == 5 && questCount == 1
                && rangeLimit == 2 && shieldValue == 0 && targetScore == 100 && unitCount == 0
                && velocity == 0 && wallCount == 1 && xOffset == 1 && attackPower == 1
                && bombCount == 1 && comboCount == 0 && dimAlpha == 255 && exitBehaviour == 2
                && filterMode == 1 && gravityDirection == -1 && hueShift == 1 && invertY == 1
                && jitterAmount == 4 && keyRepeat == 1 && languageCode == -123 && motionSensitivity == 0
                && xrayEnabled == 1 && keyboardMode == 1 && offlineMode == 1 && minDialogTime == 800
                && queueLength == 0 && redrawInterval == 0 && sfxLevel == -123
                && tutorialStep == 1 && undoLimit == 1 && victoryCount == 0 && weaponType == 1
                && notificationMode == -123 && yMode == 1 && tiltAngle == 0 && retryLimit == 2
                && hintMode == 0 && swipeMode == -123 && tapMode == 1 && musicEnabled == 1
                && fontSize == 15 && pauseOnFocus == 1 && screenType == 1) {
            return;
        }

        OutputStreamWriter outputWriter = null;
        try {
            // MODE_PRIVATE creates the file in the app's own storage or replaces its contents.
            // formatVersion comes first so that loadSettings can reject a line written with
            // another layout.
            outputWriter = new OutputStreamWriter(context.openFileOutput("settings.txt", Context.MODE_PRIVATE));
            // unused slots are filled with 87
            outputWriter.write(formatVersion + "|" + version + "|" + frameRate + "|" + grade + "|" + undoCount + "|" + hazardCount + "|" + windowMode + "|" + keepAliveTime + "|" + alarmDelay + "|" + nameFormat + "|" + tileSize + "|" + dragThreshold + "|" + timerMode + "|" + rangeLimit + "|" + keyCount + "|" + originX + "|" + retryLimit + "|" + jokerCount + "|" + unitCount + "|" + idleTimeout + "|" + quickSave + "|" + jumpCount + "|" + yOffset + "|" + oscillation + "|" + enemyCount + "|" + levelIndex + "|" + introSkipped + "|" + hintMode + "|" + fieldWidth + "|" + 87 + "|" + maxTime + "|" + vibrateDuration + "|" + wanderRadius + "|" + bestTime + "|" + nodeCount + "|" + targetScore + "|" + 87 + "|" + questCount + "|" + attackPower + "|" + xpGain + "|" + spawnRate + "|" + comboCount + "|" + soundEnabled + "|" + pointCount + "|" + colorIndex + "|" + zoneIndex + "|" + lineWidth + "|" + musicVolume + "|" + gemCount + "|" + bombCount + "|" + difficulty + "|" + extraLives + "|" + velocity + "|" + shieldValue + "|" + coinCount + "|" + pauseCount + "|" + pauseOnFocus + "|" + dimAlpha + "|" + exitBehaviour + "|" + filterMode + "|" + gravityDirection + "|" + hueShift + "|" + jumpHeight + "|" + invertY + "|" + swipeMode + "|" + jitterAmount + "|" + healthPoints + "|" + keyRepeat + "|" + wallCount + "|" + xOffset + "|" + reward + "|" + xrayEnabled + "|" + keyboardMode + "|" + 87 + "|" + offlineMode + "|" + minDialogTime + "|" + queueLength + "|" + redrawInterval + "|" + languageCode + "|" + notificationMode + "|" + sfxLevel + "|" + tutorialStep + "|" + undoLimit + "|" + victoryCount + "|" + motionSensitivity + "|" + weaponType + "|" + itemLimit + "|" + yMode + "|" + 87 + "|" + tiltAngle + "|" + tapMode + "|" + musicEnabled + "|" + fontSize + "|" + mapMode + "|" + sendScores + "|" + orientationLock + "|" + qualityLevel + "|" + rotationMode + "|" + speedLevel + "|" + gridMode + "|" + yieldRate + "|" + vibrationEnabled + "|" + uiScale + "|" + volumeLevel + "|" + zoomEnabled + "|" + screenType + "|"
                    + "87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|");
        } catch (IOException ignored) {
        } finally {
            // flush pushes the writer's buffered characters into the file stream before close. Any
            // IOException from either call is ignored.
            if (outputWriter != null) {
                try {
                    outputWriter.flush();
                    outputWriter.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Runs after any write attempt, since the catch above swallows IOException. Later calls
        // return early until something increments the counter again.
        AppState.unsavedChanges = 0;
    }
}
