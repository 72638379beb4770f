/*
 * Shows one menu section of a carte as a pager page: its price, extras and schedule texts, an add
 * button, and a RecyclerView of the section's sub-section headers, dishes and drinks. Arguments
 * written by newInstance pick the carte section id, the menu section position and the card layout.
 * onCreateView reads them, looks the section up in the MemoryProvider singleton, fills the views
 * and registers on the default EventBus; onDestroyView undoes the registration. The add action
 * comes either from the bound button or from a StartMenuSelectionEvent for this position. It
 * either puts a tasting menu straight into the basket or opens MenuActivity to choose the menu's
 * dishes and drinks.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclermenu.MenuDelegateRecyclerAdapter;
import es.sw.cartadigitalandroid.adapter.recyclermenu.model.EmptyDish;
import es.sw.cartadigitalandroid.adapter.recyclermenu.model.EmptyHeader;
import es.sw.cartadigitalandroid.adapter.recyclermenu.model.Header;
import es.sw.cartadigitalandroid.broadcast.StartMenuSelectionEvent;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.MenuSubSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.model.basket.BasketItemConvert;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.MenuActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentPagerMenu extends Fragment
{
    /**
     * Keys for the arguments Bundle; newInstance writes and initData reads with the same
     * constants, so renaming one side alone would leave every value at the Bundle's default of 0.
     */
    private static final String MENU_CARTE_SECTION_ID = "menu_carte_section_id";
    private static final String SECTION = "section";
    private static final String TYPE_VIEW_CARD = "type_view_card";

    /**
     * Assigned by FragmentPagerMenu_ViewBinding during ButterKnife.bind and set back to null by
     * unbind, so they are usable only between onCreateView and onDestroyView; package-private so
     * the binding class can write them.
     */
    TextView priceMenuTV;
    TextView scheduleMenuTV;
    TextView extrasMenuTV;
    Button addMenuBTN;
    RecyclerView menuRV;

    /**
     * Span count for grid cards; getObjectListForGridView also uses it to pad rows so each header
     * and each sub-section begins at the first column.
     */
    private final int NUM_COLUMNS_GRID = 2;
    private final int NUM_COLUMNS_LIST = 1;
    private Unbinder unbinder;
    private int menuCarteSectionId;
    private int menuSectionPosition;
    private int typeViewCard;
    private MenuSection menuSection;

    /**
     * typeViewCard is expected to be Restaurant.VIEW_CARD_GRID or VIEW_CARD_LIST; any other value
     * leaves the RecyclerView without an adapter and with a one-column layout.
     */
    public static Fragment newInstance(int menuCarteSectionId, int numMenuSection, int typeViewCard)
    {
        FragmentPagerMenu fragment = new FragmentPagerMenu();
        Bundle data = new Bundle();
        data.putInt(MENU_CARTE_SECTION_ID, menuCarteSectionId);
        data.putInt(SECTION, numMenuSection);
        data.putInt(TYPE_VIEW_CARD, typeViewCard);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_pager_with_header, container, false);

        // Binding must come before initUI, which writes into the bound views; the Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, root);

        initData();
        initUI();
        // Each onCreateView registers again, and the isRegistered guard stops a duplicate
        // registration from throwing.
        registerEventBus();

        return root;
    }

    @Override
    public void onDestroyView()
    {
        // Pairs with registerEventBus so a page whose view is gone no longer reacts to
        // StartMenuSelectionEvent; unbind then nulls the view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    private void initData()
    {
        menuCarteSectionId = getArguments().getInt(MENU_CARTE_SECTION_ID);
        menuSectionPosition = getArguments().getInt(SECTION);
        typeViewCard = getArguments().getInt(TYPE_VIEW_CARD);
        // initUI and isTastingMenu both check menuSection for null, so a failed lookup leaves the
        // page without content and makes the add action open MenuActivity.
        menuSection = MemoryProvider.getInstance().getCartes().getMenuSection(menuCarteSectionId, menuSectionPosition);
    }

    private void initUI()
    {
        String language = MemoryProvider.getInstance().getLanguage().getLang();
        Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
        BaseTranslation baseTranslation = MemoryProvider.getInstance().getAppTranslation();

        // With no section this returns before any view, adapter or layout manager is set, so the
        // RecyclerView stays empty.
        if (menuSection == null) return;
        Translation translation = menuSection.getTranslationWithLang(language);
        // The button is hidden when there are no sub-sections, when no app translation supplies
        // its label, or when IS_FAVOUR_TOUCH_AND_EAT is set.
        if (menuSection.getMenuSubSectionList() == null || menuSection.getMenuSubSectionList().isEmpty() || baseTranslation == null ||
                Constants.IS_FAVOUR_TOUCH_AND_EAT)
        {
            addMenuBTN.setVisibility(View.GONE);
        }
        else
        {
            addMenuBTN.setVisibility(View.VISIBLE);
            addMenuBTN.setText(baseTranslation.getAddMenuButton());
        }
        // Mostrar precios
        if (restaurant.isShowPrices() && menuSection.getPrice() != null)
        {
            if (Constants.IS_FAVOUR_TOUCH_AND_EAT)
            {
                String menuFixPrice = "Precio del menú: " + menuSection.getPriceWithCurrency(restaurant.getCurrencySymbol());
                priceMenuTV.setText(menuFixPrice);
            }
            else
            {
                String menuStartPrice = menuSection.getPriceWithCurrency(restaurant.getCurrencySymbol());
                priceMenuTV.setText(menuStartPrice);
            }
        }
        else
        {
            priceMenuTV.setText("");
        }
        // Mostrar extras
        if (menuSection.hasTranslation(language) && translation != null && translation.getExtrasIncluded() != null)
        {
            extrasMenuTV.setText(translation.getExtrasIncluded());
        }
        else if (menuSection.getExtrasIncluded() != null)
        {
            extrasMenuTV.setText(menuSection.getExtrasIncluded());
        }
        // Mostrar fecha
        if (menuSection.hasTranslation(language) && translation != null && translation.getDatesEnabled() != null)
        {
            scheduleMenuTV.setText(translation.getDatesEnabled());
        }
        else if (menuSection.getDatesEnabled() != null)
        {
            scheduleMenuTV.setText(menuSection.getDatesEnabled());
        }
        // Se pinta la vista
        if (typeViewCard == Restaurant.VIEW_CARD_GRID)
        {
            initAdapter(getObjectListForGridView());
        }
        else if (typeViewCard == Restaurant.VIEW_CARD_LIST)
        {
            initAdapter(getObjectListForListView());
        }
        setLayoutManager();
    }

    private void registerEventBus()
    {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /**
     * Each call builds a new adapter; besides the items it receives typeViewCard and
     * menuSectionPosition.
     */
    private void initAdapter(List<Object> objectList)
    {
        setLayoutManager();

        MenuDelegateRecyclerAdapter mAdapter = new MenuDelegateRecyclerAdapter(objectList, typeViewCard, menuSectionPosition);
        menuRV.setAdapter(mAdapter);
    }

    private void setLayoutManager()
    {
        // Two columns only for VIEW_CARD_GRID; every other value gets one column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), typeViewCard == Restaurant.VIEW_CARD_GRID ?
                NUM_COLUMNS_GRID : NUM_COLUMNS_LIST, GridLayoutManager.VERTICAL, false);
        menuRV.setLayoutManager(layoutManager);
    }

    /**
     * Flattens all sub-sections into one list whose grid rows are always full: the header plus
     * NUM_COLUMNS_GRID - 1 EmptyHeader cells, then dishes and drinks, then EmptyDish cells to
     * close the last row. A null sub-section list yields an empty list.
     */
    private List<Object> getObjectListForGridView()
    {
        List<Object> objectList = new ArrayList<>();
        if (menuSection.getMenuSubSectionList() != null)
        {
            // Se recorre una copia de la lista
            List<MenuSubSection> menuSubSectionList = new ArrayList<>(menuSection.getMenuSubSectionList());
            for (MenuSubSection menuSubSection : menuSubSectionList)
            {
                // Título del submenú y espacios en blanco hasta completar la fila
                objectList.add(new Header(menuSubSection.getName()));
                for (int i = 1; i < NUM_COLUMNS_GRID; i++) objectList.add(new EmptyHeader());
                // Se añaden los platos y bebidas
                if (menuSubSection.hasDishList()) objectList.addAll(menuSubSection.getDishCollection());
                if (menuSubSection.hasDrinkList()) objectList.addAll(menuSubSection.getDrinkCollection());
                // Espacios en blanco después del último plato/bebida
                int modulo = (menuSubSection.getDishList().size() + menuSubSection.getDrinkList().size()) % NUM_COLUMNS_GRID;
                if (modulo != 0)
                {
                    for (int i = 0; i < NUM_COLUMNS_GRID - modulo; i++) objectList.add(new EmptyDish());
                }
            }
        }
        return objectList;
    }

    /**
     * Every item takes a whole row in list mode, so headers and items are added with no padding
     * cells.
     */
    private List<Object> getObjectListForListView()
    {
        List<Object> objectList = new ArrayList<>();
        if (menuSection.getMenuSubSectionList() != null)
        {
            List<MenuSubSection> menuSubSectionList = new ArrayList<>(menuSection.getMenuSubSectionList());
            for (MenuSubSection menuSubSection : menuSubSectionList)
            {
                objectList.add(new Header(menuSubSection.getName()));
                if (menuSubSection.hasDishList()) objectList.addAll(menuSubSection.getDishCollection());
                if (menuSubSection.hasDrinkList()) objectList.addAll(menuSubSection.getDrinkCollection());
            }
        }
        return objectList;
    }

    /**
     * Called from the click listener set up in FragmentPagerMenu_ViewBinding for the add button;
     * the clicked view is not used.
     */
    public void onClick(View v)
    {
        addMenuAction();
    }

    /*
     * Si el menu es de degustación se añade a la cesta directamente si no
     * se abre MenuActivity para elegir los platos y bebidas del menú
     * */
    private void addMenuAction()
    {
        if (isTastingMenu()) addTastingMenuToBasket();
        else startMenuActivityToChooseMenu();
    }

    /**
     * Null-safe: a missing section counts as not tasting, so addMenuAction opens MenuActivity.
     */
    private boolean isTastingMenu()
    {
        return menuSection != null && menuSection.isDegustation();
    }

    // Degustación -> Se añade directamente a la cesta
    private void addTastingMenuToBasket()
    {
        // Converts the whole section into one menu basket item, adds one unit of it to the shared
        // basket, then posts UpdateBasketCounterEvent so subscribers can refresh the basket count.
        MenuBasketItem menuBasketItem = new BasketItemConvert(menuSection).getMenuBasketItem();
        MemoryProvider.getInstance().getBasket().addOneUnitToBasket(menuBasketItem);
        EventBus.getDefault().post(new UpdateBasketCounterEvent());
    }

    // Se abre MenuActivity y se escoge el menú
    private void startMenuActivityToChooseMenu()
    {
        // Passes the same carte section id and position this page was created with, so
        // MenuActivity receives the section shown here.
        startActivity(MenuActivity.newIntent(getContext(), menuCarteSectionId, menuSectionPosition));
    }

    // EventBus -> StartMenuSelectionEvent
    @Subscribe
        public void addMenuAtProductDetail(StartMenuSelectionEvent event)
        {
            if (event.getMenuSection() == menuSectionPosition)
            {
                addMenuAction();
            }
        }
}
