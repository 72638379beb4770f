/*
 * Shows one dish's allergen details. The photo file name and the Allergen travel in the Intent
 * that newIntent builds, and the translations and restaurant settings come from the MemoryProvider
 * singleton. onCreate sets the layout, binds the views and only then calls initUI, because initUI
 * writes into the bound fields. The only listener is the back button, which closes the screen.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;
import es.sw.cartadigitalandroid.domain.allergens.AllergensItemsBuilder;
import es.sw.cartadigitalandroid.model.Allergen;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

/**
 * A dish's allergens, each with its icon and translated name, over the dish photo when there is
 * one, plus the fats origin and the anisakis notice where they apply.
 */
public class AllergensActivity extends TimerActivity implements View.OnClickListener {

    /**
     * Extra keys shared by newIntent and onCreate. Both must use the same constants, or the values
     * read back will be null.
     */
    private static final String EXTRA_PHOTO_FILE_NAME = "allergens_photo_file_name";
    private static final String EXTRA_ALLERGEN = "allergens_allergen";

    private Button backBTN;
    private ImageView dishIV;
    private TextView titleTV;
    private LinearLayout allergensLL;
    private TextView fatsOriginTV;
    private TextView anisakisTV;

    /**
     * photoFileName may be null when the dish has no photo.
     */
    public static Intent newIntent(Context context, String photoFileName, Allergen allergen) {
        Intent intent = new Intent(context, AllergensActivity.class);
        intent.putExtra(EXTRA_PHOTO_FILE_NAME, photoFileName);
        intent.putExtra(EXTRA_ALLERGEN, allergen);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allergens);
        uiBindView();
        // The Allergen comes back through getParcelableExtra, so it is a rebuilt copy of the
        // Parcelable put in by newIntent.
        initUI(getIntent().getStringExtra(EXTRA_PHOTO_FILE_NAME),
                (Allergen) getIntent().getParcelableExtra(EXTRA_ALLERGEN));
    }

    private void uiBindView() {
        backBTN = (Button) findViewById(R.id.aa_back_btn);
        dishIV = (ImageView) findViewById(R.id.aa_dish_iv);
        titleTV = (TextView) findViewById(R.id.aa_title_tv);
        allergensLL = (LinearLayout) findViewById(R.id.aa_allergens_ll);
        fatsOriginTV = (TextView) findViewById(R.id.aa_fats_origin_tv);
        anisakisTV = (TextView) findViewById(R.id.aa_anisakis_tv);
        backBTN.setOnClickListener(this);
    }

    private void initUI(String photoFileName, Allergen allergen) {
        BaseTranslation appTranslation = MemoryProvider.getInstance().getAppTranslation();
        Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();

        // An empty translation keeps the text from the layout.
        if (!appTranslation.getBackDetailButton().isEmpty()) {
            backBTN.setText(appTranslation.getBackDetailButton());
        }

        // A null or empty file name hides the image with GONE, so the rest of the layout moves up
        // instead of leaving a blank area.
        if (photoFileName != null && !photoFileName.isEmpty()) {
            ImageLoader.showImageNoSynch(photoFileName, dishIV);
        } else {
            dishIV.setVisibility(View.GONE);
        }

        // The translation picks the title wording from the number of allergens that
        // howManyAllergens reports.
        titleTV.setText(appTranslation.getLeyendAllergenName(allergen.howManyAllergens()));

        LayoutInflater inflater = LayoutInflater.from(this);
        // One row is inflated per AllergenItem. Passing false for attachToRoot applies
        // allergensLL's layout params without adding the row, and addView below then adds each row
        // exactly once.
        for (AllergenItem allergenItem : new AllergensItemsBuilder(appTranslation).getAllergenItemListWith(allergen)) {
            View row = inflater.inflate(R.layout.row_allergen_detail, allergensLL, false);
            // The builder swaps the two sets: the "disabled" one holds the icons the dish cards show
            // for an allergen the product has.
            ((ImageView) row.findViewById(R.id.rad_icon_iv)).setImageResource(allergenItem.getDrawableResourceDisabled());
            ((TextView) row.findViewById(R.id.rad_name_tv)).setText(allergenItem.getName());
            allergensLL.addView(row);
        }

        // The fats origin view is made visible only when the allergen has one. Otherwise it keeps
        // the visibility set in the layout.
        if (allergen.hasFatsOrigin()) {
            fatsOriginTV.setText(allergen.getFatsOrigin());
            fatsOriginTV.setVisibility(View.VISIBLE);
        }

        // The anisakis notice needs three things at once: the restaurant allows it, the allergen
        // includes fish, and the translation has text to show.
        if (restaurant.canShowAnisakisInfo() && allergen.hasFish() && !appTranslation.getAnisakisAdviceText().isEmpty()) {
            anisakisTV.setText(appTranslation.getAnisakisAdviceText());
            anisakisTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view registered with this listener, so any click here closes
        // the screen.
        finish();
    }
}
