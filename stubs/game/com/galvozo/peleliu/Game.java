package com.galvozo.peleliu;

// STAND-IN: the hex-map game itself (class Game) is not in these sources.
// This plain Activity only stands in for it, so that Main's PLAY has a screen to open:
// a line saying so, a button to the in-game map settings (SettingsView) and a button
// to leave, which asks first through YesNo. No turns, scores or files of the game.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Game extends Activity implements View.OnClickListener {

    private Button mapSettingsButton, leaveButton;
    private boolean askedToLeave = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView standInText = new TextView(this);
        standInText.setText("This screen stands in for the game PELELIU 1944 (the hex map is not part of these sources).");
        layout.addView(standInText);
        mapSettingsButton = new Button(this);
        mapSettingsButton.setText("MAP SETTINGS");
        mapSettingsButton.setOnClickListener(this);
        layout.addView(mapSettingsButton);
        leaveButton = new Button(this);
        leaveButton.setText("LEAVE");
        leaveButton.setOnClickListener(this);
        layout.addView(leaveButton);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        if (v == mapSettingsButton) {
            startActivity(new Intent(Game.this, SettingsView.class));
        }
        if (v == leaveButton) {
            AppState.yesNoChoice = 0;
            askedToLeave = true;
            Intent yn = new Intent(Game.this, YesNo.class);
            yn.putExtra("iTitle", "LEAVE");
            yn.putExtra("iText", "Leave the game and return to the main menu?");
            startActivity(yn);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (askedToLeave) {
            askedToLeave = false;
            if (AppState.yesNoChoice == 1) finish();
        }
    }
}
