/*
 * Static screensaver showing the restaurant's logo in a round image, with a close button that
 * leads to LandingActivity. The logo source is chosen once in onCreate from a build flag and the
 * in-memory restaurant data.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

public class ScreensaverStaticActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.asst_logo_restaurant_iv)
    CircleImageView logoCIV;

    public static Intent newIntent(final Context context) {
        return new Intent(context, ScreensaverStaticActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screensaver_static);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        final Photo logoPhotoRestaurant = MemoryProvider.getInstance().getLogoPhotoRestaurant();
        // Three cases, checked in order: with the flag set the bundled logo is shown whatever the
        // stored photo; a missing photo, file name or URL hides the view; otherwise the image is
        // loaded by file name, the URL being only checked for null.
        if (Constants.IS_FAVOUR_TOUCH_AND_EAT) {
            logoCIV.setImageResource(R.drawable.touch_and_eat_logo);
        } else if (logoPhotoRestaurant == null || logoPhotoRestaurant.getPhotoFileName() == null || logoPhotoRestaurant.getPhotoUrl() == null) {
            logoCIV.setVisibility(View.GONE);
        } else {
            ImageLoader.showImageNoSynch(logoPhotoRestaurant.getPhotoFileName(), logoCIV);
        }
    }

    @OnClick(R.id.asst_close_btn)
    @Override
    public void onClick(View view) {

        // Opens the landing screen and then finishes this one, so going back from there does not
        // return to the screensaver.
        startActivity(LandingActivity.newIntent(this));
        finish();
    }
}
