/*
 * Offers one large button per carte section. The section list is built from MemoryProvider's
 * Cartes, keeping only the kinds the restaurant chooses to show. CarteSelectionButtonsView draws
 * the buttons to fit the screen and calls onCarteSelectionClick, which finds the section's
 * position and opens DigitalCarteActivity there for a result. A RESULT_OK coming back closes this
 * screen as well.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.CarteSection;
import es.sw.cartadigitalandroid.model.Cartes;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.ScreenUtil;
import es.sw.cartadigitalandroid.view.carteselection.CarteSelectionButtonsView;
import es.sw.cartadigitalandroid.view.carteselection.OnCarteSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One big button per carte section. A choice opens DigitalCarteActivity on that section; when it
 * finishes with RESULT_OK (language change, pay bill) this screen closes too, back to the
 * language buttons. Also the way into the satisfaction survey when the restaurant has questions.
 */
public class CarteSelectionActivity extends TimerActivity implements OnCarteSelectionListener, View.OnClickListener {

    /**
     * Request code that ties the DigitalCarteActivity result to this screen.
     */
    private static final int REQUEST_DIGITAL_CARTE = 512;

    private ImageView backgroundIV;
    private TextView welcomeTV;
    private TextView initSectionTV;
    private CarteSelectionButtonsView buttonsView;
    private Button surveyBTN;
    private Button backBTN;

    private Restaurant restaurant;
    private BaseTranslation appTranslation;
    /**
     * Same order and filters as DigitalCarteActivity's sectionList (food, then menus, then drinks),
     * so an index here is a valid INIT_SECTION there.
     */
    private List<CarteSection> carteSectionList;

    public static Intent newIntent(Context context) {
        return new Intent(context, CarteSelectionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carte_selection);
        uiBindView();
        initData();
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK closes this screen too. Any other result leaves it open for another choice.
        if (requestCode == REQUEST_DIGITAL_CARTE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private void uiBindView() {
        backgroundIV = (ImageView) findViewById(R.id.acs_background_iv);
        welcomeTV = (TextView) findViewById(R.id.acs_welcome_tv);
        initSectionTV = (TextView) findViewById(R.id.acs_init_section_tv);
        buttonsView = (CarteSelectionButtonsView) findViewById(R.id.acs_buttons_csbv);
        surveyBTN = (Button) findViewById(R.id.acs_survey_btn);
        backBTN = (Button) findViewById(R.id.acs_back_btn);
        surveyBTN.setOnClickListener(this);
        backBTN.setOnClickListener(this);
    }

    private void initData() {
        restaurant = MemoryProvider.getInstance().getRestaurant();
        appTranslation = MemoryProvider.getInstance().getAppTranslation();
        Cartes cartes = MemoryProvider.getInstance().getCartes();

        // The order of these additions fixes each section's index, so it must stay food, then
        // menus, then drinks.
        carteSectionList = new ArrayList<>();
        if (restaurant.isShowCarte()) {
            carteSectionList.addAll(cartes.getFoodCarteSectionList());
        }
        if (restaurant.isShowMenus()) {
            carteSectionList.addAll(cartes.getMenuCarteSectionList());
        }
        if (restaurant.isShowDrinks()) {
            carteSectionList.addAll(cartes.getDrinkCarteSectionList());
        }
    }

    private void initUI() {
        // The background image is the photo from the restaurant's theme, loaded asynchronously.
        ImageLoader.showImageNoSynch(restaurant.getTheme().getPhotoFileName(), backgroundIV);

        welcomeTV.setText(appTranslation.getWelcomeSectionsScreenText());
        initSectionTV.setText(appTranslation.getInitSectionText());
        if (!appTranslation.getBackDetailButton().isEmpty()) {
            backBTN.setText(appTranslation.getBackDetailButton());
        }
        if (!appTranslation.getQuestionaryButtonText().isEmpty()) {
            surveyBTN.setText(appTranslation.getQuestionaryButtonText());
        }
        // The survey button appears only when there is at least one question in memory.
        surveyBTN.setVisibility(MemoryProvider.getInstance().getQuestionsList().isEmpty() ? View.GONE : View.VISIBLE);

        // The fourth argument reaches ButtonCarteView as the language of the section names.
        buttonsView.buildUI(carteSectionList,
                ScreenUtil.getWidthScreenPx(this),
                ScreenUtil.getHeightScreenPx(this),
                MemoryProvider.getInstance().getLanguage().getLang(),
                this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acs_survey_btn:
                startActivity(new Intent(this, CustomerSatisfactionSurveyActivity.class));
                break;
            case R.id.acs_back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onCarteSelectionClick(CarteSection carteSection) {
        // The search compares by identity, so it finds the same object the buttons view was given.
        // If nothing matches, index stays 0 and the first section opens. For example, with food
        // sections A and B and menu section M, a click on M gives index 2.
        int index = 0;
        for (int i = 0; i < carteSectionList.size(); i++) {
            if (carteSectionList.get(i) == carteSection) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(this, DigitalCarteActivity.class);
        intent.putExtra(DigitalCarteActivity.INIT_SECTION, index);
        // The screen is opened for a result so that onActivityResult can close this one when the
        // carte finishes with RESULT_OK.
        startActivityForResult(intent, REQUEST_DIGITAL_CARTE);
    }
}
