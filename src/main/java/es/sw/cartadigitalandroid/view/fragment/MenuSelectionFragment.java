/*
 * Lists the dishes and drinks of one sub-section of a menu section for choosing, and forwards each
 * add or remove to the hosting activity as a basket item tagged with the sub-section's server id.
 * Arguments from newInstance name the carte section, the menu section, the sub-section index and
 * the ids already chosen. onCreateView reads them, finds the sections in MemoryProvider and builds
 * a MenuSelectionDelegateAdapter that calls back into this fragment for item clicks and selection
 * queries. The host activity is expected to implement OnBasketItemMenu, captured in onAttach.
 * clearUI and changeTypeOfCards rebuild the adapter.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclermenu.MenuSelectionDelegateAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerselectmenu.MenuSelectionDishAbsAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerselectmenu.MenuSelectionDrinkAbsAdapter;
import es.sw.cartadigitalandroid.interfaces.OnBasketItemMenu;
import es.sw.cartadigitalandroid.interfaces.OnMenuSelectionCallback;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.MenuSubSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.BasketItemConvert;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.Utils;

import java.util.ArrayList;
import java.util.List;

public class MenuSelectionFragment extends Fragment implements MenuSelectionDishAbsAdapter.OnItemClickListener, MenuSelectionDrinkAbsAdapter.OnItemClickListener, OnMenuSelectionCallback
{
    private static final String PARAM_MENU_CARTE_SECTION_ID = "menu_carte_section_id";
    private static final String PARAM_NUM_MENU_SECTION = "num_menu_section";
    private static final String PARAM_MENU_SUB_SECTION = "menu_sub_section";
    private static final String PARAM_SELECTED_IDS = "selected_ids";

    /**
     * Set by MenuSelectionFragment_ViewBinding during bind and set back to null on unbind.
     */
    RecyclerView menuSelectionRV;

    /**
     * Stays null when the host does not implement OnBasketItemMenu; the click callbacks then do
     * nothing.
     */
    private OnBasketItemMenu onBasketItemMenu;
    private Unbinder unbinder;

    private MenuSelectionDelegateAdapter mAdapter;

    private ArrayList<Integer> selectedIds; // Lista de ids de los platos ya seleccionados
    private MenuSection menuSection;
    private MenuSubSection menuSubSection;
    private int numMenuSubSection;

    /**
     * Starts as list cards; changeTypeOfCards replaces it and rebuilds the adapter.
     */
    private int typeViewCard = Restaurant.VIEW_CARD_LIST;

    public static MenuSelectionFragment newInstance(int menuCarteSectionId, int numeroMenuSection, int menuSubSection, ArrayList<Integer> selectedIds)
    {
        MenuSelectionFragment fragment = new MenuSelectionFragment();
        Bundle data = new Bundle();
        data.putInt(PARAM_MENU_CARTE_SECTION_ID, menuCarteSectionId);
        data.putInt(PARAM_NUM_MENU_SECTION, numeroMenuSection);
        data.putInt(PARAM_MENU_SUB_SECTION, menuSubSection);
        data.putIntegerArrayList(PARAM_SELECTED_IDS, selectedIds);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        initData();
        initAdapter();

        return rootView;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The ClassCastException is caught and printed so attaching still succeeds, leaving
        // onBasketItemMenu null.
        try
        {
            onBasketItemMenu = (OnBasketItemMenu) context;
        }
        catch (ClassCastException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView()
    {
        unbinder.unbind();
        super.onDestroyView();
    }

    private void initData()
    {
        // Each int read passes Utils.DEFAULT_VALUE as the value to use when its key is absent.
        selectedIds = Utils.getIntegerListParams(getArguments(), PARAM_SELECTED_IDS);

        int menuCarteId = Utils.getIntParams(getArguments(), PARAM_MENU_CARTE_SECTION_ID, Utils.DEFAULT_VALUE);
        int menuSectionNum = Utils.getIntParams(getArguments(), PARAM_NUM_MENU_SECTION, Utils.DEFAULT_VALUE);
        this.numMenuSubSection = Utils.getIntParams(getArguments(), PARAM_MENU_SUB_SECTION, Utils.DEFAULT_VALUE);

        menuSection = MemoryProvider.getInstance().getCartes().getMenuSection(menuCarteId, menuSectionNum);
        // numMenuSubSection is an index into the section's sub-section list, so it must be a valid
        // position in that list.
        menuSubSection = menuSection.getMenuSubSectionArrayList().get(numMenuSubSection);

    }

    private void initAdapter()
    {
        if (menuSubSection != null)
        {
            // Dishes come before drinks; the adapter also receives the separate lists, the
            // selected ids, the sub-section index, and this fragment twice, as item-click listener
            // and as OnMenuSelectionCallback.
            List objectList = new ArrayList<>();
            List<Dish> dishList = menuSubSection.getDishList();
            List<Drink> drinkList = menuSubSection.getDrinkList();
            if (menuSubSection.hasDishList()) objectList.addAll(dishList);
            if (menuSubSection.hasDrinkList()) objectList.addAll(drinkList);

            mAdapter = new MenuSelectionDelegateAdapter(objectList, dishList, drinkList, menuSection, selectedIds,
                    typeViewCard, numMenuSubSection, this, this);

            menuSelectionRV.setAdapter(mAdapter);
            // Set again on every rebuild so a changed typeViewCard also changes the column count.
            setLayoutManager();
        }
    }

    private void setLayoutManager()
    {
        // Column counts come from the adapter's constants so the layout matches what the adapter
        // lays out.
        int numColumns = typeViewCard == Restaurant.VIEW_CARD_GRID ? MenuSelectionDelegateAdapter.NUM_COLUMNS_GRID : MenuSelectionDelegateAdapter.NUM_COLUMNS_LIST;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numColumns, GridLayoutManager.VERTICAL, false);
        menuSelectionRV.setLayoutManager(layoutManager);
    }

    // OnItemClick
    @Override
    public void onItemClickedAddToMenu(Dish dish)
    {
        // The dish becomes a menu basket item tagged with this sub-section's server id and is
        // handed to the host; a null dish or missing host is ignored.
        if (onBasketItemMenu != null && dish != null)
        {
            BasketItemConvert basketItemConvert = new BasketItemConvert(dish);
            onBasketItemMenu.basketItemToAdd(basketItemConvert.getBasketItemForMenuBasketItem(menuSubSection.getServerId()));
        }
    }

    // OnItemClick
    @Override
    public void onItemClickedAddToMenu(Drink drink)
    {
        // Same as for a dish: converted, tagged with the sub-section's server id, and passed to
        // the host.
        if (onBasketItemMenu != null && drink != null)
        {
            BasketItemConvert basketItemConvert = new BasketItemConvert(drink);
            onBasketItemMenu.basketItemToAdd(basketItemConvert.getBasketItemForMenuBasketItem(menuSubSection.getServerId()));
        }
    }

    // OnItemClickRemove
    @Override
    public void onItemClickedRemoveFromMenu(Dish dish)
    {
        // Builds the same tagged item as the add path so the host can match it when removing.
        if (onBasketItemMenu != null && dish != null)
        {
            BasketItemConvert basketItemConvert = new BasketItemConvert(dish);
            onBasketItemMenu.basketItemToRemove(basketItemConvert.getBasketItemForMenuBasketItem(menuSubSection.getServerId()));
        }
    }

    // OnItemClickRemove
    @Override
    public void onItemClickedRemoveFromMenu(Drink drink)
    {
        // Drink counterpart of the dish removal, tagged with the same server id.
        if (onBasketItemMenu != null && drink != null)
        {
            BasketItemConvert basketItemConvert = new BasketItemConvert(drink);
            onBasketItemMenu.basketItemToRemove(basketItemConvert.getBasketItemForMenuBasketItem(menuSubSection.getServerId()));
        }
    }

    // Se refresca la lista de platos y bebidas
    @Override
    public void reloadItemsList()
    {
        // Redraws the current adapter without rebuilding it, so it assumes initAdapter has already
        // created mAdapter.
        mAdapter.notifyDataSetChanged();
    }

    // Se delega en la actividad contenedora
    @Override
    public List<Integer> getSelectedIds(int numSubSection)
    {
        // Answers from the host's state rather than from selectedIds, and needs onBasketItemMenu
        // to be set.
        return onBasketItemMenu.getSelectedIds(numSubSection);
    }

    @Override
    public void clearUI()
    {
        // Drops the ids passed in the arguments so the rebuilt adapter starts with no selected
        // ids.
        selectedIds = new ArrayList<>();
        initAdapter();
    }

    @Override
    public void changeTypeOfCards(int typeOfCards)
    {
        // Rebuilding creates a new adapter for the new card type and resets the column count.
        this.typeViewCard = typeOfCards;
        initAdapter();
    }
}
