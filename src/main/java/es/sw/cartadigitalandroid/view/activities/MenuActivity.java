/*
 * Runs a step-by-step menu picker in which each subsection of one menu section is a ViewPager
 * page, and PagerMenuSectionAdapter builds the fragment for each page. Picks arrive through
 * basketItemToAdd and basketItemToRemove. Each pick is stored twice: in the adapter's selector,
 * keyed by page position, and in a flat list kept in pick order. onCreate runs initData first
 * because initUI, configViewPager and initAdapter all read menuSection. Non-flexible sections
 * block swiping and move forward on their own after each pick, while flexible sections allow
 * swiping and show a next button. After the last page a dialog lists the picks; confirming adds
 * them to the basket as one entry, and cancelling wipes them and returns to page 0.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avast.android.dialogs.iface.ISimpleDialogListener;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.menuSelectionAdapter.BasketItemSelectable;
import es.sw.cartadigitalandroid.adapter.menuSelectionAdapter.DefaultMenuSelector;
import es.sw.cartadigitalandroid.adapter.menuSelectionAdapter.FlexibleMenuSelector;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.interfaces.OnBasketItemMenu;
import es.sw.cartadigitalandroid.interfaces.OnMenuSelectionCallback;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketItemConvert;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.fragment.MenuSelectionFragment;
import es.sw.cartadigitalandroid.view.viewpager.ViewPagerCustomDuration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuActivity extends TimerActivity implements View.OnClickListener, OnBasketItemMenu, ViewPager.OnPageChangeListener, ISimpleDialogListener {

    /**
     * Intent extra keys that newIntent writes and initData reads back.
     */
    public static final String  PARAM_MENU_CARTE_SECTION_ID = "menu_carte_section_id";
    public static final String  PARAM_MENU_SECTION = "menu_section";

    private final String    TAG = MenuActivity.class.getSimpleName();
    /**
     * Request code given to the confirmation dialog; the dialog callbacks below act only when they
     * receive this code.
     */
    private final int       REQUEST_CODE_CONFIRM_MENU = 0x800;

    /**
     * ButterKnife.bind in onCreate assigns these views through MenuActivity_ViewBinding; they are
     * null before that call.
     */
    TextView                titleSectionTV;
    ViewPagerCustomDuration menuSectionPagerVP;
    TextView                backBTN;
    ImageButton             typeCardIBTN;
    Button                  nextSectionBTN;

    private BaseTranslation baseTranslation;
    private MenuSection     menuSection;
    /**
     * Current card style, starting as list. changeCardStyleUI flips it and the adapter forwards it
     * to the fragments.
     */
    private int             typeViewCard = Restaurant.VIEW_CARD_LIST;
    private int             menuCarteSectionId;
    private int             section;
    private String          lang;
    /**
     * Every picked item across all pages, in pick order. It supplies the dialog text and the
     * basket entry, while the adapter's selector holds the same picks grouped by page.
     */
    private List<BasketItem> basketItemList;
    private PagerMenuSectionAdapter mAdapter;

    /**
     * Both extras are required, because initData reads them through getExtras() without checking.
     */
    public static Intent newIntent(Context context, int menuCarteSectionId, int section){
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra(PARAM_MENU_CARTE_SECTION_ID, menuCarteSectionId);
        intent.putExtra(PARAM_MENU_SECTION, section);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);

        initData();
        initUI();
        configViewPager();
        initAdapter();
    }

    private void initData(){
        menuCarteSectionId = getIntent().getExtras().getInt(PARAM_MENU_CARTE_SECTION_ID);
        section = getIntent().getExtras().getInt(PARAM_MENU_SECTION);
        // The two ids select the section from the cartes held in memory; every later step
        // dereferences menuSection.
        menuSection = MemoryProvider.getInstance().getCartes().getMenuSection(menuCarteSectionId, section);
        basketItemList = new ArrayList<>();
        baseTranslation = MemoryProvider.getInstance().getAppTranslation();
        lang = MemoryProvider.getInstance().getLanguage().getLang();
        // Sets the title for page 0 here, because onPageSelected runs only on later page changes.
        // titleSectionTV is already bound because ButterKnife.bind runs before initData.
        changeTitleForSection(0);
    }

    private void initUI(){
        backBTN.setText(baseTranslation.getBackDetailButton());
        // Only flexible sections need the next button; non-flexible ones advance from
        // basketItemToAdd.
        nextSectionBTN.setVisibility(menuSection.isFlexible() ? View.VISIBLE: View.GONE);
    }

    private void initAdapter(){
        // One page per subsection.
        int sizeMenuSubSection = menuSection.getMenuSubSectionArrayList().size();

        // The selection strategy depends on flexibility. It stores picks per page position and
        // hands them back when a page's fragment is rebuilt.
        BasketItemSelectable selectable = menuSection.isFlexible() ? new FlexibleMenuSelector() : new DefaultMenuSelector();

        mAdapter = new PagerMenuSectionAdapter(getSupportFragmentManager(),
                menuCarteSectionId,
                section,
                sizeMenuSubSection,
                selectable
        );
        menuSectionPagerVP.setAdapter(mAdapter);
    }

    private void configViewPager(){
        menuSectionPagerVP.addOnPageChangeListener(this);
        // Slows animated page changes by a factor of 5. Swiping is disabled for non-flexible
        // sections, so only code can move those pages.
        menuSectionPagerVP.setScrollDurationFactor(5);
        menuSectionPagerVP.setPagingEnabled(menuSection.isFlexible());
    }

    private void changeTitleForSection(int position){
        // For example, section name "Menu" and subsection name "Starters" give the title "Menu -
        // Starters".
        String title = menuSection.getNameWithLang(lang) + " - " +getMenuSubSectionTitleAtSection(position);
        titleSectionTV.setText(title);
    }

    private void moveNextMenu(){
        // Callers check hasNextMenuPage first. The title is set before the scroll, and
        // onPageSelected sets it again when the page lands.
        int next = menuSectionPagerVP.getCurrentItem() + 1;
        changeTitleForSection(next);
        menuSectionPagerVP.setCurrentItem(next,true);
    }

    private boolean hasNextMenuPage(){
        int current = menuSectionPagerVP.getCurrentItem();
        int count = mAdapter.getCount();

        // With 3 pages, position 1 gives true and position 2 gives false. With 0 pages, count-1 is
        // -1, so the result is false.
        return (current < count-1);
    }

    private void moveNextMenuIfPossible(){
        if(hasNextMenuPage()) {
            // The Handler is created on the UI thread, so moveNextMenu runs there 500 ms later,
            // which leaves the pick visible briefly before the page slides.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    moveNextMenu();
                }
            }, 500);
        } else {
            // On the last page the confirmation dialog opens instead; in flexible sections the
            // next button reaches this branch as well.
            showConfirmationMenuMessage();
        }
    }

    private String getMenuSubSectionTitleAtSection(int position){
        // If menuSection is null, the position number stands in for the name, for example "2".
        if(menuSection!=null){
            return menuSection.getMenuSubSectionWith(position).getNameWithLang(lang);

        } else {
            return String.valueOf(position);
        }
    }

    private String getBasketItemListFormatted(){
        String text = "";

        for(BasketItem item: basketItemList){
            // Picks A and B give "- A\n- B" once the trailing newline is trimmed; an empty list
            // gives "".
            text += "- "+item.getName()+"\n";
        }

        if(text.endsWith("\n")){
            text = text.substring(0,text.length()-1);
        }

        return text;
    }

    private void showConfirmationMenuMessage(){
        Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
        BaseTranslation appTranslation = MemoryProvider.getInstance().getAppTranslation();
        String positiveText = appTranslation.getAddToOrder();
        String negativeText = appTranslation.getCancelText();


        String title = restaurant.getName() + " - "
                + menuSection.getNameWithLang(lang);

        String message = getBasketItemListFormatted();
        // Uses the bundled string when the translation has no cancel text; the positive text has
        // no such fallback.
        final String cancel = (negativeText!=null ? negativeText : getResources().getString(R.string.text_cancel));

        // The user's choice comes back through the ISimpleDialogListener callbacks with
        // REQUEST_CODE_CONFIRM_MENU.
        showMessageWithOkCancelListener(title, message, positiveText, cancel,
                REQUEST_CODE_CONFIRM_MENU);
    }

    // PUBLIC METHODS
    @Override
    public void basketItemToAdd(BasketItem basketItem){
        // Stores the pick under the page on screen, so getItem can restore it if that page's
        // fragment is rebuilt.
        mAdapter.addSelectedItem(menuSectionPagerVP.getCurrentItem(),basketItem);
        basketItemList.add(basketItem);
        // In a non-flexible section each pick moves to the next page, so the dialog opens after
        // one pick per page.
        if(!menuSection.isFlexible()) {
            moveNextMenuIfPossible();
        }
    }

    @Override
    public void basketItemToRemove(BasketItem basketItem) {
        mAdapter.removeSelectedItem(menuSectionPagerVP.getCurrentItem(),basketItem);
        // List.remove drops only the first element equal to the item.
        basketItemList.remove(basketItem);
    }

    @Override
    public List<Integer> getSelectedIds(int section){
        // Fragments call this to learn which items on their page are already selected.
        return mAdapter.getSelectedIds(section);
    }

    /** ---------------------------------------------------------------------
     *  -----------------------------  IBUTTON ACTION -----------------------
     *  ---------------------------------------------------------------------
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.am_back_btn:
                finish();
                break;
            case R.id.am_card_style_btn:
                clickOnChangeTypeOfCards();
                break;
            case R.id.am_next_section_btn:
                moveNextMenuIfPossible();
                break;
        }
    }

    private void clickOnChangeTypeOfCards(){
        changeCardStyleUI();
        // Flips the style before the adapter is told, so the fragments receive the new value.
        if (mAdapter != null) {
            mAdapter.changeTypeOfCards(typeViewCard);
        }
    }

    // Toggles between the two card styles and updates the button icon
    private void changeCardStyleUI() {
        // Swaps list and grid. The icon then shows the other style: while the list is shown, the
        // grid icon appears.
        typeViewCard = (typeViewCard == Restaurant.VIEW_CARD_GRID ? Restaurant.VIEW_CARD_LIST : Restaurant.VIEW_CARD_GRID);

        Drawable drawable = ContextCompat.getDrawable(this,  (typeViewCard == Restaurant.VIEW_CARD_LIST ?
                R.drawable.ic_select_view_grid
                : R.drawable.ic_select_view_list));
        typeCardIBTN.setImageDrawable(drawable);
    }

    /**
     ***************************************************
     *  ON PAGE CHANGE LIST
     ***************************************************
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title in step with both swipes and programmatic page changes.
        changeTitleForSection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        switch (requestCode){
            case REQUEST_CODE_CONFIRM_MENU:
                // Builds one MenuBasketItem from the section and the flat pick list, adds one unit
                // of it to the shared basket, and posts an event so basket counters refresh before
                // the screen closes.
                BasketItemConvert basketItemConvert = new BasketItemConvert(menuSection, basketItemList);
                MenuBasketItem menuBasketItem = basketItemConvert.getMenuBasketItem();
                MemoryProvider.getInstance().getBasket().addOneUnitToBasket(menuBasketItem);
                EventBus.getDefault().post(new UpdateBasketCounterEvent());
                finish();
                break;
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        switch (requestCode){
            case REQUEST_CODE_CONFIRM_MENU:
                // Clears the per-page picks and the fragment UI, then the flat list, then animates
                // back to the first page so the menu can be chosen again.
                mAdapter.clearAllItems();
                basketItemList.clear();
                menuSectionPagerVP.setCurrentItem(0,true);
                break;
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) { }

    /**
     *  ---------------------------------------------
     *  ------------------- ADAPTER -----------------
     *  ---------------------------------------------
     */

    public static class PagerMenuSectionAdapter extends FragmentStatePagerAdapter {

        /**
         * Kept so the broadcast methods can reach the fragments the manager currently holds.
         */
        private FragmentManager fm;
        private int menuCarteSectionId;
        /**
         * The section index that the activity passes in as section.
         */
        private int numSectionMenu;
        private int sizeMenuSubSection;
        private BasketItemSelectable selectedItems;

        public PagerMenuSectionAdapter(FragmentManager fm,
                                      int menuCarteSectionId,
                                      int numSectionMenu,
                                      int sizeMenuSubSection,
                                      BasketItemSelectable selectedItems ) {
            super(fm);
            this.fm = fm;
            this.menuCarteSectionId = menuCarteSectionId;
            this.numSectionMenu = numSectionMenu;
            this.sizeMenuSubSection = sizeMenuSubSection;
            this.selectedItems = selectedItems;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls getItem whenever it creates a page's fragment.
            // Passing the stored picks lets a rebuilt page show them again.
            ArrayList<Integer> selectedPosition = getSelectedIds(position);
            return MenuSelectionFragment.newInstance(menuCarteSectionId, numSectionMenu, position, selectedPosition);
        }

        @Override
        public int getCount() {
            return sizeMenuSubSection;
        }

        /**
         * Forwards the new card style to every attached menu selection fragment.
         */
        public void changeTypeOfCards(int typeOfCards){
            // Only fragments currently held by the manager that implement OnMenuSelectionCallback
            // receive the new style.
            if(fm!=null && fm.getFragments() !=null) {
                List<Fragment> fragments = fm.getFragments();
                for(Fragment f : fragments) {
                    if(f instanceof OnMenuSelectionCallback)
                        ((OnMenuSelectionCallback)f).changeTypeOfCards(typeOfCards);
                }
            }
        }

        private void clearUIFragments(){
            if(fm!=null && fm.getFragments() !=null) {
                List<Fragment> fragments = fm.getFragments();
                for(Fragment f : fragments) {
                    // Resets the UI of the attached fragments; a page created later gets its picks
                    // from the selector, which deleteAll has already emptied.
                    if(f instanceof OnMenuSelectionCallback)
                        ((OnMenuSelectionCallback)f).clearUI();
                }
            }
        }

        private ArrayList<Integer> getSelectedIds(int position){
            return selectedItems.getSelectedIds(position);
        }

        private void addSelectedItem(int position, BasketItem basketItem ){
            selectedItems.addBasketItem(position, basketItem);
        }

        private void removeSelectedItem(int position, BasketItem basketItem ){
            selectedItems.deleteBasketItem(position, basketItem);
        }

        /**
         * The selector is emptied before the fragments are cleared, so any page rebuilt afterwards
         * through getItem starts with no picks.
         */
        private void clearAllItems(){
            selectedItems.deleteAll();
            clearUIFragments();
        }
    }

}
