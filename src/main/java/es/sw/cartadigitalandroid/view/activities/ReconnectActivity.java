/*
 * Blocking screen for a lost connection. It returns RESULT_OK only when the reconnect button finds
 * the network available, and RESULT_CANCELED when the cancel button is pressed. Back is disabled,
 * so the user can leave only through one of the two buttons.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.shared.Utils;

public class ReconnectActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reconnect);
        ButterKnife.bind(this);

        // The landscape request applies only below Android O; from O onward this code makes no
        // orientation request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed(){
        // Back navigation is disabled on this screen
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.ra_reconnect_btn:
                // If there is still no network, the screen stays open and shows a toast so the
                // user can try again.
                if(Utils.networkIsAvaliable(getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(
                            this,
                            getString(R.string.text_enable_network),
                            Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case R.id.ra_cancel_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
}
