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
    private final Long creationTime = SystemClock.uptimeMillis();

    private void saveUserName(String nimi) {
        if (nimi != null) {
        if (nimi.length() > 0) {
            OutputStreamWriter osw = null;
            try {
                osw = new OutputStreamWriter(
                        openFileOutput("username.txt", 0));
                osw.write(nimi);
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
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.username_done) {

            if (SystemClock.uptimeMillis() - creationTime > GameSettings.minDialogTime) {
                String nimi = nameInput.getText().toString();
                nimi = nimi.replace("paska", "p");
                nimi = nimi.replace("pissi", "p");
                nimi = nimi.replace("pillu", "p");
                nimi = nimi.replace("vittu", "v");
                nimi = nimi.replace("saatana", "s");

                nimi = nimi.replace("delete", "d");
                nimi = nimi.replace("drop", "d");
                nimi = nimi.replace("remove", "r");

                nimi = nimi.replace("|", "");

                nimi = nimi.replace("'", "");
                nimi = nimi.replace("\\", "");
                nimi = nimi.replace("/", "");
                nimi = nimi.replace("&", "");
                nimi = nimi.replace("?", "");

                nimi = nimi.replaceAll("[^\\p{L}\\p{Z}]","");

                nimi = nimi.replace("sz_hz_iz_t".replace("z_",""), "sss");
                nimi = nimi.replace("fz_uz_cz_k".replace("z_",""), "fff");
                nimi = nimi.replace("dz_az_mz_n".replace("z_",""), "ddd");
                nimi = nimi.replace("bz_iz_tz_cz_h".replace("z_",""), "bbb");
                nimi = nimi.replace("cz_rz_az_p".replace("z_",""), "ccc");
                nimi = nimi.replace("pz_iz_sz_s".replace("z_",""), "ppp");
                nimi = nimi.replace("dz_iz_cz_k".replace("z_",""), "ddd");
                nimi = nimi.replace("cz_oz_cz_k".replace("z_",""), "ccc");
                nimi = nimi.replace("pz_uz_sz_sz_y".replace("z_",""), "ppp");
                nimi = nimi.replace("az_sz_sz_hz_oz_lz_e".replace("z_",""), "aaa");
                nimi = nimi.replace("fz_az_g".replace("z_",""), "fff");
                nimi = nimi.replace("bz_az_sz_tz_az_rz_d".replace("z_",""), "bbb");

                nimi = nimi.replace("sz_lz_uz_t".replace("z_",""), "sss");

                nimi = nimi.replace("cz_uz_nz_t".replace("z_",""), "");

                nimi = nimi.replace("jz_ez_w".replace("z_",""), "");

                nimi = nimi.replace("Hz_iz_mz_mz_lz_ez_r".replace("z_",""), "");

                nimi = nimi.replace("fz_uz_hz_rz_ez_r".replace("z_",""), "");
                nimi = nimi.replace("nz_az_zz_i".replace("z_",""), "");
                nimi = nimi.replace("hz_iz_tz_lz_ez_r".replace("z_",""), "hhh");
                nimi = nimi.replace("hz_oz_lz_oz_cz_az_uz_sz_t".replace("z_",""), "hhh");
                nimi = nimi.replace("cz_oz_vz_iz_d".replace("z_",""), "cvd");
                nimi = nimi.replace("cz_oz_rz_oz_nz_az_vz_iz_rz_uz_s".replace("z_",""), "cvd");
                nimi = nimi.replace("tz_rz_uz_mz_p".replace("z_",""), "ttt");

                nimi = nimi.replace("iz_sz_rz_az_ez_l".replace("z_",""), "G");

                nimi = nimi.replace("Gz_uz_az_nz_oz_".replace("z_",""), "G");
                nimi = nimi.replace("Fz_az_uz_cz_iz_".replace("z_",""), "F");
                nimi = nimi.replace("Vz_az_cz_cz_iz_nez_".replace("z_",""), "V");
                nimi = nimi.replace("z_Vz_az_xz_xz_".replace("z_",""), "V");
                nimi = nimi.replace("Cz_oz_vz_iz_dz_".replace("z_",""), "C");

                // 1 = too long, 2 = too short
                int osuudet = 0;
                if (nimi.length() > 1) {
                    if (nimi.length() <= 20) {
                        saveUserName(nimi);
                        finish();
                    } else {
                        osuudet = 1;
                    }
                } else {
                    osuudet = 2;
                }
                if (osuudet == 1) {
                    warningText.setText("WARNING\n\nToo long username (over 20 characters) (note: special characters are removed).\n\n");
                }
                if (osuudet == 2) {
                    warningText.setText("WARNING\n\nToo short username (note: special characters are removed).\n\n");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // supposedly hides notification bar

        Intent inent = getIntent();
        setContentView(R.layout.username);

        titleView = (TextView) findViewById(R.id.username_title);
        titleView.setOnClickListener(this);

        warningText = (TextView) findViewById(R.id.username_text);
        warningText.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.username_username);
        nameInput.setOnClickListener(this);
        doneButton = (Button) findViewById(R.id.username_done);
        doneButton.setOnClickListener(this);

        if (inent != null) {
            try {
                if (inent.getExtras() != null) {
                    if (inent.getExtras().getString("iUN") != null) {
                        nameInput.setText(inent.getExtras().getString("iUN"));
                    }
                }
            } catch (NullPointerException e) {
                finish();
            }
        }
    }
}
