package com.example.aseifi.a8relay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Settings screen. It stores the SIM card's number, the device password and the preview switch in
 * MyPrefs, where the main and relay screens read them, and opens the relay screen.
 */
public class SettingActivity extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TextView banerSetting_TXT=(TextView) findViewById(R.id.banerSetting_TXT);
        TextView shomarehSim_TXT=(TextView) findViewById(R.id.shomarehSim_TXT);
        TextView ramzDastgah_TXT=(TextView) findViewById(R.id.ramzDastgah_TXT);
        final EditText shomarehSim_ETX=(EditText) findViewById(R.id.shomarehSim_ETX);
        final EditText ramzDastgah_ETX=(EditText) findViewById(R.id.ramzDastgah_ETX);
        final CheckBox pishnamaiesh_CHB=(CheckBox) findViewById(R.id.pishnamaiesh_CHB);
        final Button zakhireh_BTN=(Button) findViewById(R.id.zakhireh_BTN);
        final Button tanzimatRele_BTN=(Button) findViewById(R.id.tanzimatRele_BTN);
//****** set text font ********
        Typeface yekan=Typeface.createFromAsset(getAssets(),"BYekan+.ttf");
        banerSetting_TXT.setTypeface(yekan);
        shomarehSim_TXT.setTypeface(yekan);
        ramzDastgah_TXT.setTypeface(yekan);
        shomarehSim_ETX.setTypeface(yekan);
        ramzDastgah_ETX.setTypeface(yekan);
        pishnamaiesh_CHB.setTypeface(yekan);
        zakhireh_BTN.setTypeface(yekan);
        tanzimatRele_BTN.setTypeface(yekan);
//*********** Load Value from File ************
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        shomarehSim_ETX.setText(sharedpreferences.getString("phone1", ""));
        ramzDastgah_ETX.setText(sharedpreferences.getString("Password1", ""));
        pishnamaiesh_CHB.setChecked(sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false));
//****** Save Botton *******
        zakhireh_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys are the ones MainActivity and RelayActivity read in their onCreate.
                SharedPreferences.Editor editor1=sharedpreferences.edit();
                editor1.putString("phone1",shomarehSim_ETX.getText().toString());
                editor1.putString("Password1",ramzDastgah_ETX.getText().toString());
                editor1.putBoolean("Pishnamaiesh_1_SMS",pishnamaiesh_CHB.isChecked());
                editor1.commit();
                Toast.makeText(SettingActivity.this, "تنظیمات ذخیره شد!", Toast.LENGTH_SHORT).show();
            }});
//****** Relay Botton *******
        tanzimatRele_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RelayActivity starts a new SettingActivity when it goes back, so this one
                // finishes, as MainActivity does when it opens this screen.
                Intent intent1 = new Intent(SettingActivity.this, RelayActivity.class);
                startActivity(intent1);
                finish();
            }});
    }
//***************** click Button Hardware Back**************
    @Override
    public void onBackPressed() {
        backButtonHandler();
    }
    /**
     * Starts MainActivity again, since it finished itself when this screen opened, then finishes
     * this activity.
     */
    public void backButtonHandler() {
        Intent intentCommands = new Intent(SettingActivity.this, MainActivity.class);
        startActivity(intentCommands);
        finish();
    }
}
