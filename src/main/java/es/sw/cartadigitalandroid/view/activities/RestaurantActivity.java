/*
 * Shows the restaurant's details. initData reads the restaurant, the app translation and the
 * current language from MemoryProvider, and initUI then fills the views. For each text it prefers
 * the translation in the current language and otherwise uses the restaurant's own value. The back
 * button closes the screen and the QR button opens QRCodeActivity.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

public class RestaurantActivity extends TimerActivity {
    ImageView                restaurantIV;
    TextView                 backBTN;
    TextView                 restaurantNameTV;
    LinearLayout             descriptionLL;
    TextView                 descriptionTV;
    TextView                 phoneTV;
    TextView                 addressTV;
    private Restaurant       restaurant;
    private Translation      translation;
    private BaseTranslation  baseTranslation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant);
        ButterKnife.bind(this);

        initData();
        initUI();
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ar_back_btn:
                finish();
                break;
            case R.id.ar_qr_restaurant_ibtn:
                Intent intent = new Intent(this, QRCodeActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initData(){
        baseTranslation = MemoryProvider.getInstance().getAppTranslation();
        restaurant = MemoryProvider.getInstance().getRestaurant();
        String lang = MemoryProvider.getInstance().getLanguage().getLang();
        // May return null; initUI handles that.
        translation = restaurant.getInfoRestaurantTranslationWith(lang);
    }

    private void initUI(){
        backBTN.setText(baseTranslation.getBackDetailButton());
        ImageLoader.showImageNoSynch(restaurant.getPhotoFileName(), restaurantIV);

        // A null translation or a null field becomes "", so the isEmpty checks below cover both
        // cases.
        String name = translation!=null && translation.getName()!=null ? translation.getName() : "";
        String description = translation!=null && translation.getDescription() != null ? translation.getDescription(): "";

        // An empty translated name falls back to the restaurant's own name.
        restaurantNameTV.setText(!name.isEmpty() ? name : restaurant.getName());
        if(!description.isEmpty()) {
            descriptionTV.setText(description);
        } else {
            if(restaurant.getDescription()!=null){
                descriptionTV.setText(restaurant.getDescription());
            } else {
                // With no description at all, the block is hidden but keeps its space, because
                // INVISIBLE unlike GONE still takes up room in the layout.
                descriptionLL.setVisibility(View.INVISIBLE);
            }
        }
        phoneTV.setText(restaurant.getPhone()!= null ? restaurant.getPhone() : "");

        String address = restaurant.getAdrress() != null ? restaurant.getAdrress() : "";
        String postal = restaurant.getPostal() != null ? restaurant.getPostal() : "";
        String location = restaurant.getLocation() != null ? restaurant.getLocation() : "";

        // Missing parts leave empty slots between the separators; for example, only the location
        // "Madrid" gives ", , Madrid".
        addressTV.setText(address + ", " + postal + ", "+location);
    }
}
