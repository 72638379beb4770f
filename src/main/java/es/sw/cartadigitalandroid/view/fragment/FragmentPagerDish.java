/*
 * Shows the dishes of one food section in a RecyclerView, either as a one-column list or as a
 * two-column grid. onCreateView binds dishesRV. getParams then reads the carte index, section
 * index and view type from the arguments and fetches the FoodSection from MemoryProvider. Only
 * after that does uiInitView choose the adapter and the layout manager; this order matters because
 * both adapters need foodSection and the bound dishesRV. onDestroyView unbinds, which leaves
 * dishesRV null.
 */
package es.sw.cartadigitalandroid.view.fragment;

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
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.DishGridRecyclerAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.DishListRecyclerAdapter;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.Utils;

public class FragmentPagerDish extends Fragment {

    RecyclerView dishesRV;

    // Control de vista: 0 = grid, 1 = list
    private int typeViewCard = Utils.DEFAULT_VALUE;

    private final int NUM_COLUMNS_LIST = 1;
    private final int NUM_COLUMNS_GRID = 2;

    // Data
    private FoodSection foodSection;

    private DishGridRecyclerAdapter mGridAdapter;
    private DishListRecyclerAdapter mListAdapter;

    private Unbinder unbinder;

    public FragmentPagerDish() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getParams();
        uiInitView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    private void getParams() {
        // getArguments must be non-null here; a missing key reads as 0.
        int foodCarteSectionIndex = getArguments().getInt("food_carte_section_id");
        int foodSectionIndex = getArguments().getInt("section");
        typeViewCard = getArguments().getInt("type_view_card");
        foodSection = MemoryProvider.getInstance().getCartes().getFoodSection(foodCarteSectionIndex, foodSectionIndex);
    }

    private void uiInitView() {
        // A value matching neither constant sets no adapter, yet setLayoutManager still runs and
        // gives one column.
        switch (typeViewCard){
            case Restaurant.VIEW_CARD_LIST:
                initListRecyclerView();
                break;
            case Restaurant.VIEW_CARD_GRID:
                initGridRecyclerView();
                break;
        }
        setLayoutManager();
    }

    private void initGridRecyclerView() {
        mGridAdapter = new DishGridRecyclerAdapter(foodSection);
        dishesRV.setAdapter(mGridAdapter);
    }

    private void initListRecyclerView() {
        mListAdapter = new DishListRecyclerAdapter(foodSection);
        dishesRV.setAdapter(mListAdapter);
    }

    private void setLayoutManager() {
        int columns = NUM_COLUMNS_LIST;
        // Only the grid type gets two columns; list and any other value get one.
        if(typeViewCard == Restaurant.VIEW_CARD_GRID){
            columns = NUM_COLUMNS_GRID;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns, GridLayoutManager.VERTICAL, false);
        dishesRV.setLayoutManager(layoutManager);
    }

}
