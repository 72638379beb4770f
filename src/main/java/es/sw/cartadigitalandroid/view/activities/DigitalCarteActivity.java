/*
 * Builds the restaurant's dish, menu and drink cartes from in-memory data into one list of Section
 * objects, then shows them either as an expandable list of sections and sub-sections or as a
 * two-column grid of cartes, with a ViewPager whose pages are the sub-sections of one section.
 * Which sub-section is current is held only in the selected flags of the SubSection items inside
 * sectionList, and positionCarteSectionLoaded says which section the pager shows; list taps, grid
 * taps and page swipes all rewrite those flags and then derive the pager page and the top-bar
 * title from them. Applying the allergen filter rebuilds every section and then restores the pager
 * page. The top bar leads to the basket, to confirmation dialogs and to an asynchronous waiter
 * request. onCreate must run initData before initExpandableData, and initExpandableData before
 * initUI, because each step reads the state the step before it set.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.CartesAdapter;
import es.sw.cartadigitalandroid.adapter.ExpandableCarteListAdapter;
import es.sw.cartadigitalandroid.adapter.FilterAllergensAdapter;
import es.sw.cartadigitalandroid.adapter.pagercarte.PagerDishAdapter;
import es.sw.cartadigitalandroid.adapter.pagercarte.PagerDrinkAdapter;
import es.sw.cartadigitalandroid.adapter.pagercarte.PagerDrinkWithoutExpandableListAdapter;
import es.sw.cartadigitalandroid.adapter.pagercarte.PagerMenuAdapter;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;
import es.sw.cartadigitalandroid.domain.viewmodel.Item;
import es.sw.cartadigitalandroid.domain.viewmodel.Section;
import es.sw.cartadigitalandroid.domain.viewmodel.SubSection;
import es.sw.cartadigitalandroid.domain.viewmodel.SubSectionHeader;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.DrinkCarteSection;
import es.sw.cartadigitalandroid.model.DrinkSection;
import es.sw.cartadigitalandroid.model.DrinkSubSection;
import es.sw.cartadigitalandroid.model.FoodCarteSection;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.MenuCarteSection;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.Basket;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.SharedPrefs;
import es.sw.cartadigitalandroid.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for list group and child clicks, pager page changes, top-bar actions
 * and grid carte taps, so every path that changes the selection runs through the methods below.
 */
public class DigitalCarteActivity extends TimerActivity implements
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ViewPager.OnPageChangeListener, TopBarView.OnTopBarListener, CartesAdapter.CartesAdapterDelegate {

    /**
     * Intent extra holding an index into sectionList for the section to open first; when the extra
     * is absent, index 0 is used.
     */
    public static final String INIT_SECTION = "section_to_init";
    /**
     * Shown after the waiter request fails or gets an unsuccessful HTTP status; MSG_WAITER_CALLED
     * is shown only on a successful response.
     */
    private static final String MSG_NO_CONNECTION_WAITER = "Ahora mismo no esta disponible esta opción, pruebe mas tarde";
    private static final String MSG_WAITER_CALLED = "Has avisado al camarero, en breves acudirá a la mesa";

    @BindView(R.id.adc_sections_elv) ExpandableListView sectionsELV;
    @BindView(R.id.adc_carte_pager) ViewPager cartePager;
    @BindView(R.id.adc_carte_pager_tl) TabLayout carteSectionsTabLayout;
    @BindView(R.id.adc_allergen_rv) RecyclerView filterAllergenRV;
    @BindView(R.id.adc_options_rl) RelativeLayout allergenLeftMenuView;

    @BindView(R.id.adc_filter_allergen_views_prl) PercentRelativeLayout allergenViewsPRL;
    @BindView(R.id.adc_alltergen_filter_tv) TextView allergenTextTV;
    @BindView(R.id.adc_filter_allergen_title_tv) TextView filterAllergenTitleTV;
    @BindView(R.id.adc_filter_allerger_btn) Button filterAllergenBTN;
    @BindView(R.id.adc_counter_allergen_tv) TextView counterAllergenTV;
    @BindView(R.id.adc_restaurant_iv) ImageView restaurantIV;
    @BindView(R.id.adc_circle_logo_iv) ImageView logoIV;
    @BindView(R.id.adc_restaurant_name_tv) TextView nameTV;
    @BindView(R.id.adc_address_tv) TextView addressTV;
    @BindView(R.id.adc_schedule_tv) TextView scheduleTV;
    @BindView(R.id.adc_cartes_RV) RecyclerView cartesRV;

    @BindView(R.id.adc_top_bar_tbv) TopBarView topBarView;

    /**
     * The allergen selection last applied with the filter button; it seeds the filter adapter each
     * time the panel is opened.
     */
    private List<AllergenItem> selectedAllergenItemList;
    /**
     * Rebuilt from scratch by initExpandableData in a fixed order: dish cartes first, then menus,
     * then drinks; each Section's position equals its index in this list.
     */
    private List<Section> sectionList;
    private ExpandableCarteListAdapter mAdapter;
    private Restaurant restaurant;
    private FilterAllergensAdapter mAllergenAdapter;
    /**
     * Index into sectionList of the section whose pages the pager holds; showPagerSection compares
     * against it to decide whether a section change needs a new pager adapter.
     */
    private int positionCarteSectionLoaded = 0;
    /**
     * Card layout handed to every pager adapter; it starts as the restaurant default and is
     * replaced when the top bar reports a new layout.
     */
    private int typeViewCard;

    private CartesAdapter cartesAdapter;
    /**
     * Request code used only when the basket opens in update mode; a RESULT_OK reply to it closes
     * this screen as well (see onActivityResult).
     */
    private int REQUEST_END_UPDATE_MODE = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_carte);
        ButterKnife.bind(this);
        initData();
        initExpandableData();
        initUI();
        setUpListeners();
    }


    @Override
    public void onBackPressed() {
        // Leaves update mode but, unlike the top-bar back action, keeps the basket contents and
        // the allergen list in memory.
        MemoryProvider.getInstance().getBasket().setNormalOrderMode();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the foreground, and EventBus throws when
        // the same subscriber is registered twice, so registration happens only once.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered only here, so basket events still reach this screen while it is paused
        // behind the basket screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The basket opened in update mode reports completion with RESULT_OK, which is passed on
        // to this screen's caller before it closes.
        if(requestCode == REQUEST_END_UPDATE_MODE && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void initData(){
        this.restaurant = MemoryProvider.getInstance().getRestaurant();
        this.positionCarteSectionLoaded = getIntent().hasExtra(INIT_SECTION) ? getIntent().getExtras().getInt(INIT_SECTION) : 0;
        selectedAllergenItemList = new ArrayList<>();
        // Both the local list and the stored allergen list start empty, so a fresh entry into the
        // carte is never filtered.
        MemoryProvider.getInstance().deleteAllergenItemList();
    }

    /**
     * Called from onCreate and again after each allergen filter; each call replaces every Section
     * and SubSection object and creates a new list or grid adapter, so any selection held in the
     * old objects is gone.
     */
    private void initExpandableData() {

        String langSelected = MemoryProvider.getInstance().getLanguage().getLang();
        List<FoodCarteSection> foodCarteSectionList = MemoryProvider.getInstance().getCartes().getFoodCarteSectionList();
        List<MenuCarteSection> menuCarteSectionList = MemoryProvider.getInstance().getCartes().getMenuCarteSectionList();
        List<DrinkCarteSection> drinkCarteSectionList = MemoryProvider.getInstance().getCartes().getDrinkCarteSectionList();

        boolean showCarte = restaurant.isShowCarte();
        boolean showMenus = restaurant.isShowMenus();
        boolean showDrinks = restaurant.isShowDrinks();

        sectionList = new ArrayList<>();

        // Section types: 1 = dishes, 2 = drinks, 3 = menus
        if (showCarte && !foodCarteSectionList.isEmpty()) {

            // Each dish carte becomes one Section, and its food sections become SubSections
            // numbered 0, 1, 2… in list order, which is also their pager page order.
            for (FoodCarteSection foodCarteSection : foodCarteSectionList) {

                List<Item> sectionPlatos = new ArrayList<>();

                for (FoodSection foodSection : foodCarteSection.getFoodSectionList()) {
                    sectionPlatos.add(new SubSection(sectionPlatos.size(), foodSection.getNameWithLang(langSelected)));
                }

                // sectionList.size() read before the add becomes the new Section's position, so
                // two dish cartes and one menu carte get positions 0, 1 and 2.
                sectionList.add(new Section(foodCarteSection.getServerId(), sectionList.size(), Section.CARTE, foodCarteSection.getNameWithLang(langSelected), sectionPlatos));
            }
        }

        if (showMenus && !menuCarteSectionList.isEmpty()) {

            for (MenuCarteSection menuCarteSection : menuCarteSectionList) {

                List<Item> sectionMenus = new ArrayList<>();

                for (MenuSection menuSection : menuCarteSection.getMenuSectionList()) {
                    sectionMenus.add(new SubSection(sectionMenus.size(), menuSection.getNameWithLang(langSelected)));
                }

                sectionList.add(new Section(menuCarteSection.getServerId(), sectionList.size(), Section.MENU, menuCarteSection.getNameWithLang(langSelected), sectionMenus));
            }
        }

        if (showDrinks && !drinkCarteSectionList.isEmpty()) {
            for (DrinkCarteSection drinkCarteSection : drinkCarteSectionList) {

                // Headers and SubSections share this list: drink sections A with two sub-sections
                // and B with one give [header A, sub 0, sub 1, header B, sub 2], so sub 2 is child
                // 4 in the expandable list but page 2 in the pager.
                List<Item> sectionDrinks = new ArrayList<>();

                // Sub-section positions skip the headers
                int position = 0;

                for (DrinkSection drinkSection : drinkCarteSection.getDrinkSectionList()) {

                    sectionDrinks.add(new SubSectionHeader(drinkSection.getNameWithLang(langSelected)));

                    for (DrinkSubSection drinkSubSection : drinkSection.getDrinkSubSectionList()) {
                        sectionDrinks.add(new SubSection(position++, drinkSubSection.getNameWithLang(langSelected)));
                    }
                }

                sectionList.add(new Section(drinkCarteSection.getServerId(), sectionList.size(), Section.DRINKS, drinkCarteSection.getNameWithLang(langSelected), sectionDrinks));
            }
        }

        // Grid mode shows the carte grid and the tabs, list mode the expandable list; the hidden
        // view stays INVISIBLE rather than GONE, so it still takes up its layout space.
        if(restaurant.isShowCarteMenu()){
            cartesRV.setVisibility(View.VISIBLE);
            sectionsELV.setVisibility(View.INVISIBLE);
            carteSectionsTabLayout.setVisibility(View.VISIBLE);

            initCartesRecyclerViewAdapter();
        } else {
            cartesRV.setVisibility(View.INVISIBLE);
            sectionsELV.setVisibility(View.VISIBLE);

            initExpandableAdapter();

            //Set Tab Layout visibility
            carteSectionsTabLayout.setVisibility(View.GONE);
        }
    }

    private void initExpandableAdapter() {
        mAdapter = new ExpandableCarteListAdapter(sectionList);
        sectionsELV.setAdapter(mAdapter);
    }

    private void initCartesRecyclerViewAdapter() {
        // This activity is passed as the delegate, so taps on a grid cell arrive in onCarteClick.
        cartesAdapter = new CartesAdapter(sectionList, positionCarteSectionLoaded, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        cartesRV.setLayoutManager(layoutManager);
        cartesRV.setAdapter(cartesAdapter);
    }

    private void setUpListeners() {
        cartePager.addOnPageChangeListener(this);
        sectionsELV.setOnGroupClickListener(this);
        sectionsELV.setOnChildClickListener(this);
        topBarView.setListener(this);
    }

    private void initUI() {

        BaseTranslation bt = MemoryProvider.getInstance().getAppTranslation();
        Basket basket = MemoryProvider.getInstance().getBasket();
        Photo logoPhoto = MemoryProvider.getInstance().getLogoPhotoRestaurant();

        // Both image paths are built against getPathImages(); Glide shows the placeholder drawable
        // until an image has loaded, and keeps it if loading fails.
        String backgroundPhotoRestaurant = MemoryProvider.getInstance().getRestaurant().getTheme().getPathWithPhotoFileName(getPathImages());
        String logoPhotoRestaurant = logoPhoto.getPathWithPhotoFileName(getPathImages());

        Glide.with(this).load(backgroundPhotoRestaurant)
                .placeholder(R.drawable.rustic_wooden_background)
                .dontAnimate()
                .centerCrop()
                .into(restaurantIV);

        Glide.with(this).load(logoPhotoRestaurant)
                .placeholder(R.drawable.ic_launcher)
                .dontAnimate()
                .fitCenter()
                .into(logoIV);

        allergenTextTV.setText(bt.getFilterAllergenButtonText());
        nameTV.setText(restaurant.getName());
        addressTV.setText(restaurant.getAdrress());
        scheduleTV.setText(restaurant.getRestaurantSchedule().getTodayOpenSchedule());
        filterAllergenTitleTV.setText(bt.getSelectYourAllergenText());
        filterAllergenBTN.setText(bt.getFilterAllergenText());
        // Keeps three pages on each side of the current one alive, so nearby sub-section pages are
        // not rebuilt while swiping.
        cartePager.setOffscreenPageLimit(3);

        //LoadAllergen
        allergenLeftMenuView.setVisibility(restaurant.showAllergens() ? View.VISIBLE : View.GONE);

        //Set default type card view
        typeViewCard = restaurant.getDefaultTypeCardView();

        //If order is in updateOrder Mode open BasketActivity
        if(basket.isOrderUpdate()){
            startBasketActivity();
        }

        // The title must be set after this call, because setTopBarTitleForSection reads the
        // selection that this call writes.
        initUIExpandableAndPager();
        setTopBarTitleForSection();
        initFilterAllergenAdapter();


    }

    private void initFilterAllergenAdapter() {

        mAllergenAdapter = new FilterAllergensAdapter();

        filterAllergenRV.setAdapter(mAllergenAdapter);
        filterAllergenRV.setLayoutManager(new GridLayoutManager(this, FilterAllergensAdapter.NUM_COLUMNS, GridLayoutManager.VERTICAL, false));
    }

    /**
     * Linear search by Section position; it returns -1 when no section matches, as with an empty
     * list, and -1 equals no section type, so the caller then picks child 0.
     */
    private int getTypeOfSectionAtPosition(int position) {
        for(Section section : sectionList){
            if (section.getPosition() == position)
                return section.getType();
        }
        return -1;
    }

    private void initUIExpandableAndPager() {

        // With no sections nothing is shown; otherwise positionCarteSectionLoaded must be a valid
        // index, because showPagerSection calls sectionList.get with it.
        if (!sectionList.isEmpty()) {

            int type = getTypeOfSectionAtPosition(positionCarteSectionLoaded);

            // Drinks sections start with a header, so the first sub-section is at 1
            int childPositionSelected = type == Section.DRINKS ? 1 : 0;
            // forceUpdate must be true here: positionCarteSectionLoaded already equals the
            // position passed, so the firstTime test in showPagerSection would be false and no
            // pager adapter would be set.
            showPagerSection(positionCarteSectionLoaded, true);

            if(!restaurant.isShowCarteMenu()){
                //Expand group section
                sectionsELV.expandGroup(positionCarteSectionLoaded);
            }

            //Select SubSection in ELV
            selectSectionAndSubSectionOnListSelection(positionCarteSectionLoaded, childPositionSelected);
        }
    }

    /**
     * childPositionSelected is the sub-section position saved before the rebuild. It is the pager
     * page, and the sub-section is selected by that page, as a swipe selects it.
     */
    private void initUIExpandableAndPagerAfterAllergenSelected(int childPositionSelected) {
        if (!sectionList.isEmpty()) {
            // Forced for the same reason, and because the rebuilt Section objects need a new pager
            // adapter even though the section index has not changed.
            showPagerSection(positionCarteSectionLoaded, true);
            setCurrentPagerItem(childPositionSelected);

            if(!restaurant.isShowCarteMenu()){
                //Expand group section
                sectionsELV.expandGroup(positionCarteSectionLoaded);
            }

            //Select SubSection in ELV
            selectSectionAndSubSectionOnPageChange(sectionList.get(positionCarteSectionLoaded).getId(), childPositionSelected);
        }
    }

    /**
     * Sets the pager adapter that matches the section type, but only when forced or when the
     * section differs from the one loaded; a type matching no case leaves the current adapter in
     * place. In grid mode the tabs are relinked on every call, whether or not a new adapter was
     * set.
     */
    private void showPagerSection(int position, boolean forceUpdate){

        // Must be computed before the next line overwrites positionCarteSectionLoaded with the new
        // position.
        boolean firstTime = positionCarteSectionLoaded != position;
        Section section = sectionList.get(position);
        positionCarteSectionLoaded = position;

        switch (section.getType()) {

            case Section.DRINKS:
                if (forceUpdate || firstTime) {
                        // In grid mode drinks get an adapter without an expandable list; the list
                        // mode uses the expandable drinks adapter.
                        if(restaurant.isShowCarteMenu()){
                            initWithoutExpandableDrinksPager(section);
                        } else {
                            initDrinksPager(section);
                        }
                    }
                break;
            case Section.CARTE:
                if (forceUpdate || firstTime) initDishPager(section);
                break;
            case Section.MENU:
                if (forceUpdate || firstTime) initMenuPager(section);
                break;
        }

        if(restaurant.isShowCarteMenu()){
            //Add good tabs
            initTabLayout();
        }
    }

    /**
     * Each init*Pager method replaces the pager's adapter with a new one built from the fragment
     * manager, the section and the current typeViewCard.
     */
    private void initDishPager(Section dishSection) {

        PagerDishAdapter pagerDishAdapter = new PagerDishAdapter(getSupportFragmentManager(), dishSection, typeViewCard);
        cartePager.setAdapter(pagerDishAdapter);
    }

    private void initMenuPager(Section menuSection) {

        PagerMenuAdapter pagerMenuAdapter = new PagerMenuAdapter(getSupportFragmentManager(), menuSection, typeViewCard);
        cartePager.setAdapter(pagerMenuAdapter);
    }

    private void initDrinksPager(Section drinksSection) {

        PagerDrinkAdapter pagerDrinkAdapter = new PagerDrinkAdapter(getSupportFragmentManager(), drinksSection, typeViewCard);
        cartePager.setAdapter(pagerDrinkAdapter);
    }

    private void initWithoutExpandableDrinksPager(Section drinksSection) {

        PagerDrinkWithoutExpandableListAdapter pagerDrinkAdapter = new PagerDrinkWithoutExpandableListAdapter(getSupportFragmentManager(), drinksSection, typeViewCard);
        cartePager.setAdapter(pagerDrinkAdapter);
    }

    private void initTabLayout() {
        // Old tabs are removed and then rebuilt from the pages of whatever adapter the pager now
        // holds.
        carteSectionsTabLayout.removeAllTabs();
        carteSectionsTabLayout.setupWithViewPager(cartePager);
    }

    /**
     * Moves to the page of the selected SubSection, or to page 0 when none is selected; the
     * listener is detached so that this programmatic move does not call onPageSelected and rewrite
     * the selection.
     */
    private void setCurrentPagerItem() {

        int childPosition = getChildPositionSelected();
        cartePager.removeOnPageChangeListener(this);
        cartePager.setCurrentItem(childPosition);
        cartePager.addOnPageChangeListener(this);
    }

    private void setCurrentPagerItem(int childPosition) {

        cartePager.removeOnPageChangeListener(this);
        cartePager.setCurrentItem(childPosition);
        // Unlike the other overload, this one also moves the tab indicator straight to the page.
        carteSectionsTabLayout.setScrollPosition(childPosition, 0f, true);
        cartePager.addOnPageChangeListener(this);
    }

    private void setTopBarTitleForSection(){

        // Kept when nothing is selected, as it also is by getNameOfSectionSelected.
        String nameSectionSelected = "N/D";

        // Grid mode titles the screen with the carte that holds the selected sub-section; the loop
        // does not stop early, so the last match wins. List mode uses the sub-section's own name.
        if(restaurant.isShowCarteMenu()){
            // Find name of selected section
            for (Section section : sectionList) {
                for (Item subSection : section.getSubSectionList()) {
                    if(subSection instanceof SubSection && ((SubSection) subSection).isSelected()){
                        nameSectionSelected = section.getName();
                    }
                }
            }
        } else {
            // Find name of selected subsection
            nameSectionSelected = getNameOfSectionSelected();
        }

        topBarView.changeTitle(nameSectionSelected);
    }

    private void startBasketActivity() {

        // Only update mode needs a result back, since onActivityResult closes this screen when the
        // update finishes; in normal mode the basket is simply opened.
        if(MemoryProvider.getInstance().getBasket().isOrderUpdate()){
        startActivityForResult(BasketActivity.newIntent(DigitalCarteActivity.this), REQUEST_END_UPDATE_MODE);
    } else {
            //Order is not in update mode
        startActivity(BasketActivity.newIntent(DigitalCarteActivity.this));
        }
    }


    /**
     * Picks the action by the id of the clicked view and ignores any other id; a tap on the filter
     * overlay itself just hides it.
     */
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.adc_restaurant_iv:
                goToRestaurantScreen();
                break;
            case R.id.adc_open_filter_allergen_btn:
                openFilterAllergenAdapter();
                break;
            case R.id.adc_filter_allerger_btn:
                filterAllergenAction();
                break;
            case R.id.adc_filter_allergen_views_prl:
                allergenViewsPRL.setVisibility(View.GONE);
                break;
        }
    }

    /// *** DELEGATE METHODS OF TOP BAR
    @Override
    public void onTopBarBackClick() {
        // Goes through closeDigitalCarteActivity, which clears more state than the system back
        // button does.
        closeDigitalCarteActivity();
    }

    @Override
    public void onTopBarLanguageClick() {
        showGoToLanguageSelectionDialog();
    }

    @Override
    public void onTopBarPayBillClick() {

        // The handler is created on the thread making the call, here the UI thread, so the dialog
        // opens about one second later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left the screen within that second.
                if (!isFinishing()) {
                    showPayBillDialog();
                }
            }
        }, 1000);
    }

    @Override
    public void onTopBarCallWaiterClick() {
        showCallWaiterDialog();
    }

    @Override
    public void onTopBarOrderClick() {
        //Go to BasketActivity
        startBasketActivity();
    }

    @Override
    public void onTopBarChangeTypeViewClick(int typeOfCard) {
        // A new card layout needs a new pager adapter, which starts on page 0, so the page of the
        // selected sub-section is restored right after.
        typeViewCard = typeOfCard;
        showPagerSection(positionCarteSectionLoaded, true);
        setCurrentPagerItem();
    }

    private void showCallWaiterDialog() {
        BaseTranslation bt = MemoryProvider.getInstance().getAppTranslation();
        // The title text is fixed here rather than taken from the translation, while the button
        // texts come from BaseTranslation; cancelling simply closes the dialog.
        new MaterialDialog.Builder(this)
                .title("¿Quiere llamar al camarero parar que acuda a la mesa?")
                .positiveText(bt.getConfirmText())
                .negativeText(bt.getCancelText())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        wsNoticeWaiter();
                    }
                })
                .show();
    }

    private void showPayBillDialog() {

        BaseTranslation bt = MemoryProvider.getInstance().getAppTranslation();
        new MaterialDialog.Builder(this)
                .title("¿Quiere avisar al camarero para que le traiga la cuenta?")
                .positiveText(bt.getConfirmText())
                .negativeText(bt.getCancelText())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Confirming only returns RESULT_OK to the caller and closes this screen;
                        // no request is sent from here.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .show();
    }

    private void goToRestaurantScreen() {
        allergenViewsPRL.setVisibility(View.GONE);
        startActivity(new Intent(this, RestaurantActivity.class));
    }

    private void showGoToLanguageSelectionDialog() {

        BaseTranslation bt = MemoryProvider.getInstance().getAppTranslation();
        new MaterialDialog.Builder(this)
                .title(bt.getInfoLanguageNavigation())
                .positiveText(bt.getConfirmText())
                .negativeText(bt.getCancelText())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Gives the same RESULT_OK as confirming the bill dialog, with no data
                        // attached.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .show();
    }

    private void openFilterAllergenAdapter() {

        // Toggles the overlay; isShown is also false when a parent view is hidden, and in that
        // case the overlay is set VISIBLE.
        allergenViewsPRL.setVisibility(allergenViewsPRL.isShown() ? View.GONE :  View.VISIBLE);

        // Re-seeds the adapter with the selection last applied, so the panel opens showing what
        // the filter currently uses.
        mAllergenAdapter.setSeletedAllergenItemList(selectedAllergenItemList);
        mAllergenAdapter.notifyDataSetChanged();


    }

    private void filterAllergenAction() {

        allergenViewsPRL.setVisibility(View.GONE);

        // The adapter is created in initUI, so after onCreate this check always passes.
        if(mAllergenAdapter != null){

            selectedAllergenItemList = mAllergenAdapter.getAllergenItemListSelected();
            MemoryProvider.getInstance().setAllergenItemListSelected(mAllergenAdapter.getAllergenItemListSelected());
            counterAllergenTV.setText(String.valueOf(mAllergenAdapter.getAllergenItemListSelected().size()));

            // Must be read before initExpandableData, which replaces the SubSection objects that
            // hold the selection; this is a page index, with headers not counted.
            int positionBeforeFilter = getChildPositionSelected();

            initExpandableData();
            initUIExpandableAndPagerAfterAllergenSelected(positionBeforeFilter);
        }
    }

    /**
     * Full reset on the top-bar back action: normal order mode, no stored allergen filter and an
     * empty basket.
     */
    private void closeDigitalCarteActivity() {

        //Set normal Order Mode
        MemoryProvider.getInstance().getBasket().setNormalOrderMode();

        //1. delete allergenItemList in memory
        MemoryProvider.getInstance().deleteAllergenItemList();

        //2. delete basket items selected
        MemoryProvider.getInstance().getBasket().clearBasket();

        finish();
    }

    /**
     * childPosition is an index into the expandable list's children, so for drinks it counts
     * headers. The headers passed so far are subtracted before comparing: in [header A, sub 0, sub
     * 1, header B, sub 2], child 4 minus 2 headers gives 2, which matches sub 2. Every other
     * SubSection in every section is deselected.
     */
    public void selectSectionAndSubSectionOnListSelection(int groupPosition, int childPosition) {

        //Update selected state for ELV
        for (Section section : sectionList) {

            int sectionPosition = section.getPosition();
            int countHeader = 0;
            for (Item item : section.getSubSectionList()) {

                if(item instanceof SubSection){

                    SubSection subSection = (SubSection) item;
                    int subSectionPosition = item.getPosition();

                    // groupPosition is compared with Section.getPosition(), which is valid because
                    // a Section's position equals its index in sectionList.
                    if(sectionPosition == groupPosition && subSectionPosition == (section.isDrinksSection() ? childPosition-countHeader : childPosition)){
                        subSection.setSelected(true);
                    } else {
                        subSection.setSelected(false);
                    }
                } else {
                    countHeader++;
                }
            }
        }

        // In grid mode no expandable adapter exists, as mAdapter is set only in list mode, so
        // there is nothing to notify.
        if(!restaurant.isShowCarteMenu()){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by section id and by SubSection position, which is the pager page index, so headers
     * need no adjustment here; every non-matching SubSection is deselected.
     */
    public void selectSectionAndSubSectionOnPageChange(int idSectionSelectedToFind, int subSectionPositionSelectedToFind) {

        //Update selected state for ELV
        for (Section section : sectionList) {

            for (Item item : section.getSubSectionList()) {

                if(item instanceof SubSection){

                    SubSection subSection = (SubSection) item;
                    int position = subSection.getPosition();

                    if(section.getId() == idSectionSelectedToFind && position == subSectionPositionSelectedToFind){
                        subSection.setSelected(true);
                    } else {
                        subSection.setSelected(false);
                    }
                }
            }
        }

        if(!restaurant.isShowCarteMenu()){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the name of the first selected SubSection found across all sections, or "N/D" when
     * none is selected.
     */
    public String getNameOfSectionSelected() {

        for (Section section : sectionList) {

            for (Item item : section.getSubSectionList()) {

                if(item instanceof SubSection){

                    SubSection subSection = (SubSection) item;

                    if (subSection.isSelected()){
                        return subSection.getName();
                    }
                }
            }
        }

        return "N/D";
    }

    /**
     * Returns the selected SubSection's position, which is its pager page and not its child index
     * in the list, or 0 when nothing is selected.
     */
    public int getChildPositionSelected() {

        for (Section section : sectionList) {

            for (Item item : section.getSubSectionList()) {
                if(item instanceof SubSection){

                    SubSection subSection = (SubSection) item;

                    if (subSection.isSelected())
                        return subSection.getPosition();
                }

            }
        }

        return 0;
    }

    /**
     * Gives accordion behaviour: the tapped group toggles and every other group collapses.
     * Returning true stops the list's default toggle from undoing this. The pager is not changed
     * by a group tap.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        allergenViewsPRL.setVisibility(View.GONE);

        if (sectionsELV.isGroupExpanded(groupPosition))
            sectionsELV.collapseGroup(groupPosition);
        else
            sectionsELV.expandGroup(groupPosition);

        // Collapse all other groups
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            if (i != groupPosition)
                sectionsELV.collapseGroup(i);
        }

        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // The order matters: the selection is written first, the pager rebuilds only if the group
        // changed, and both the title and the page are then read back from that selection.
        allergenViewsPRL.setVisibility(View.GONE);

        //Update selected state for ELV
        selectSectionAndSubSectionOnListSelection(groupPosition, childPosition);

        //Update pager
        showPagerSection(groupPosition, false);

        setTopBarTitleForSection();


        //Update tabs position and FOCUS
        setCurrentPagerItem();

        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the new page index, which equals the SubSection position within the loaded
        // section, so the lookup pairs it with that section's id.
        selectSectionAndSubSectionOnPageChange(sectionList.get(positionCarteSectionLoaded).getId(), position);
        setTopBarTitleForSection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCarteClick(Section section, int positionCarteSelected) {

        // The first sub-section: a drinks section starts with a header, so it is child 1.
        selectSectionAndSubSectionOnListSelection(positionCarteSelected, section.isDrinksSection() ? 1 : 0);
        showPagerSection(positionCarteSelected, false);
        topBarView.changeTitle(section.getName());
        setCurrentPagerItem();
    }

    public void wsNoticeWaiter(){

        // The table id saved in shared preferences identifies where the waiter is called.
        int tableId = SharedPrefs.getLastTableSelectedId(this);

        SoftwhisperApiClient cartaClient = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<SoftwhisperApiClient.SimpleResponse> call = cartaClient.noticeWaiter(tableId);
        // The request is asynchronous; on Android, Retrofit delivers these callbacks on the main
        // thread, where showMessage can touch the UI.
        call.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {

                // An unsuccessful HTTP response says, as a transport failure does, that the option
                // is not available now.
                if (response.isSuccessful()) {
                    showMessage(restaurant.getName(), MSG_WAITER_CALLED);
                } else {
                    showMessage(restaurant.getName(), MSG_NO_CONNECTION_WAITER);
                }
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                showMessage(restaurant.getName(), MSG_NO_CONNECTION_WAITER);
            }
        });
    }

    ////***  EVENT BUS *****
    /**
     * Updates the top bar when the basket changes.
     */
    @Subscribe
    public void updateBasketCounter(UpdateBasketCounterEvent event){

        topBarView.updateOrderTotalPrice();
    }
}
