/*
 * Shows a QR screen. The title comes from the app translation, the background is a blurred copy of
 * the theme photo, and the QR image is the first photo of QR type in memory. Tapping the back
 * button closes the screen.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Theme;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

public class QRCodeActivity extends TimerActivity {
    ImageView qrCodeIV;
    ImageView backgroundQRIV;
    TextView titleQRTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI(){
        Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
        Theme theme = restaurant.getTheme();
        BaseTranslation baseTranslation = MemoryProvider.getInstance().getAppTranslation();
        // The result is "" when no QR photo exists, and that is passed straight to the image
        // loader.
        String qrPhotoFileName = getPhotoFilenameQR();

        titleQRTV.setText(baseTranslation.getDownloadApp());
        ImageLoader.makeBlur(theme.getPhotoFileName(), backgroundQRIV);
        ImageLoader.showImageNoSynch(qrPhotoFileName, qrCodeIV);
    }

    /**
     * Bound only to the back button, so no id check is needed.
     */
    public void onClick(View view){
        finish();
    }

    // File name of the first QR photo, or "" if there is none
    private String getPhotoFilenameQR(){
        String photoFileNameQR = "";
        List<Photo> photoList = MemoryProvider.getInstance().getPhotoList();
        // A null or empty photo list leaves the default "".
        if(photoList!=null && !photoList.isEmpty()){
            for(Photo photo : photoList){
                if (photo.getType() == Photo.QR_PHOTO) {
                    if (photo.getPhotoFileName() != null) {
                        photoFileNameQR = photo.getPhotoFileName();
                    }
                    // Stops at the first QR photo even when its file name is null, so later QR
                    // photos are never used and the result stays "".
                    break;
                }
            }
        }

        return photoFileNameQR;
    }
}
