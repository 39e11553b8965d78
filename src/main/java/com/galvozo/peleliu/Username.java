/*
 * Lets the player edit the name that Main reads from username.txt. onCreate fills the input from
 * the iUN extra. Pressing done filters the text and checks its length; if two to twenty characters
 * remain and the write succeeds, the name is saved and the screen closes. Presses earlier than
 * GameSettings.minDialogTime after creation are ignored, and a failed check or write keeps the
 * screen open with a warning.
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
import android.widget.EditText;
import android.widget.TextView;

import com.galvozo.peleliu_free.R;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class Username extends Activity implements View.OnClickListener {

    private TextView titleView;
    private EditText nameInput;
    private Button doneButton;
    private TextView warningText;
    /**
     * Recorded when the activity object is created; onClick compares against it to ignore early
     * taps on done.
     */
    private final Long creationTime = SystemClock.uptimeMillis();

    /**
     * Overwrites username.txt in MODE_PRIVATE and returns true only when the write and flush both
     * succeeded. A null or empty name writes nothing and returns false. Errors while closing are
     * ignored and do not change the result.
     */
    private boolean saveUserName(String name) {
        boolean saved = false;
        if (name != null) {
        if (name.length() > 0) {
            OutputStreamWriter osw = null;
            try {
                osw = new OutputStreamWriter(
                        openFileOutput("username.txt", MODE_PRIVATE));
                osw.write(name);
                osw.flush();
                saved = true;
            } catch (IOException e) {
            } finally {
                try {
                    if (osw != null) {
                        osw.flush();
                        osw.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        }
        return saved;
    }

    @Override
    public void onClick(View v) {
        // The title, warning text and input also send clicks here, but only the done button has a
        // branch.
        if (v.getId() == R.id.username_done) {

            // Taps that come within GameSettings.minDialogTime milliseconds of creation do
            // nothing.
            if (SystemClock.uptimeMillis() - creationTime > GameSettings.minDialogTime) {
                String name = nameInput.getText().toString();
                // String.replace is case-sensitive, so these listed substrings are shortened only
                // when the letter case matches.
                name = name.replace("paska", "p");
                name = name.replace("pissi", "p");
                name = name.replace("pillu", "p");
                name = name.replace("vittu", "v");
                name = name.replace("saatana", "s");

                name = name.replace("delete", "d");
                name = name.replace("drop", "d");
                name = name.replace("remove", "r");

                name = name.replace("|", "");

                name = name.replace("'", "");
                name = name.replace("\\", "");
                name = name.replace("/", "");
                name = name.replace("&", "");
                name = name.replace("?", "");

                // Keeps only Unicode letters and separator characters such as spaces, so digits,
                // punctuation and symbols are dropped; e.g. "Ann-3 Lee!" becomes "Ann Lee".
                name = name.replaceAll("[^\\p{L}\\p{Z}]","");

                // Each pattern has its z_ markers removed at run time before the case-sensitive
                // replace, and a match becomes a repeated letter, a short code or nothing. These
                // steps run after the letter filter, so they only ever see letters and spaces.
                name = name.replace("sz_hz_iz_t".replace("z_",""), "sss");
                name = name.replace("fz_uz_cz_k".replace("z_",""), "fff");
                name = name.replace("dz_az_mz_n".replace("z_",""), "ddd");
                name = name.replace("bz_iz_tz_cz_h".replace("z_",""), "bbb");
                name = name.replace("cz_rz_az_p".replace("z_",""), "ccc");
                name = name.replace("pz_iz_sz_s".replace("z_",""), "ppp");
                name = name.replace("dz_iz_cz_k".replace("z_",""), "ddd");
                name = name.replace("cz_oz_cz_k".replace("z_",""), "ccc");
                name = name.replace("pz_uz_sz_sz_y".replace("z_",""), "ppp");
                name = name.replace("az_sz_sz_hz_oz_lz_e".replace("z_",""), "aaa");
                name = name.replace("fz_az_g".replace("z_",""), "fff");
                name = name.replace("bz_az_sz_tz_az_rz_d".replace("z_",""), "bbb");

                name = name.replace("sz_lz_uz_t".replace("z_",""), "sss");

                name = name.replace("cz_uz_nz_t".replace("z_",""), "");

                name = name.replace("jz_ez_w".replace("z_",""), "");

                name = name.replace("Hz_iz_mz_mz_lz_ez_r".replace("z_",""), "");

                name = name.replace("fz_uz_hz_rz_ez_r".replace("z_",""), "");
                name = name.replace("nz_az_zz_i".replace("z_",""), "");
                name = name.replace("hz_iz_tz_lz_ez_r".replace("z_",""), "hhh");
                name = name.replace("hz_oz_lz_oz_cz_az_uz_sz_t".replace("z_",""), "hhh");
                name = name.replace("cz_oz_vz_iz_d".replace("z_",""), "cvd");
                name = name.replace("cz_oz_rz_oz_nz_az_vz_iz_rz_uz_s".replace("z_",""), "cvd");
                name = name.replace("tz_rz_uz_mz_p".replace("z_",""), "ttt");

                name = name.replace("iz_sz_rz_az_ez_l".replace("z_",""), "G");

                name = name.replace("Gz_uz_az_nz_oz_".replace("z_",""), "G");
                name = name.replace("Fz_az_uz_cz_iz_".replace("z_",""), "F");
                name = name.replace("Vz_az_cz_cz_iz_nez_".replace("z_",""), "V");
                name = name.replace("z_Vz_az_xz_xz_".replace("z_",""), "V");
                name = name.replace("Cz_oz_vz_iz_dz_".replace("z_",""), "C");

                // 1 = too long, 2 = too short
                int lengthError = 0;
                // Length is measured after all filtering. A one-letter result gets the too-short
                // warning, and a 21-character result gets the too-long one.
                if (name.length() > 1) {
                    if (name.length() <= 20) {
                        if (saveUserName(name)) {
                            // Closing returns to Main, whose focus handler rereads username.txt
                            // and shows the new name.
                            finish();
                        } else {
                            warningText.setText("WARNING\n\nUsername could not be saved.\n\n");
                        }
                    } else {
                        lengthError = 1;
                    }
                } else {
                    lengthError = 2;
                }
                if (lengthError == 1) {
                    warningText.setText("WARNING\n\nToo long username (over 20 characters) (note: special characters are removed).\n\n");
                }
                if (lengthError == 2) {
                    warningText.setText("WARNING\n\nToo short username (note: special characters are removed).\n\n");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the request comes after super.onCreate but still before setContentView, which is
        // the order Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // supposedly hides notification bar

        Intent intent = getIntent();
        setContentView(R.layout.username);

        titleView = (TextView) findViewById(R.id.username_title);
        titleView.setOnClickListener(this);

        warningText = (TextView) findViewById(R.id.username_text);
        warningText.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.username_username);
        nameInput.setOnClickListener(this);
        doneButton = (Button) findViewById(R.id.username_done);
        doneButton.setOnClickListener(this);

        // Fills the input with the iUN extra sent by Main. A NullPointerException while reading
        // the extras closes the screen instead.
        if (intent != null) {
            try {
                if (intent.getExtras() != null) {
                    if (intent.getExtras().getString("iUN") != null) {
                        nameInput.setText(intent.getExtras().getString("iUN"));
                    }
                }
            } catch (NullPointerException e) {
                finish();
            }
        }
    }
}
