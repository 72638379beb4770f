/*
 * Shows the drinks of one drink subsection in a RecyclerView, either as a one-column list or as a
 * two-column grid. onCreateView binds drinkRV. initData reads the carte index, subsection index
 * and view type from the arguments and fetches the DrinkSubSection from MemoryProvider. initUI
 * then gives the subsection's drink list to the matching adapter and sets the layout manager; this
 * must follow initData, because both adapters dereference drinkSubSection. onDestroyView unbinds,
 * which leaves drinkRV null.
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
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.DrinkGridRecyclerAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.DrinkListRecyclerAdapter;
import es.sw.cartadigitalandroid.model.DrinkSubSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.Utils;

public class FragmentPagerDrink extends Fragment {

    RecyclerView drinkRV;

    // Control de vista: 0 = grid, 1 = list
    private int typeViewCard = Utils.DEFAULT_VALUE;

    private final int NUM_COLUMNS_GRID = 2;
    private final int NUM_COLUMNS_LIST = 1;

    // Data
    private DrinkSubSection drinkSubSection;

    private DrinkGridRecyclerAdapter mGridAdapter;
    private DrinkListRecyclerAdapter mListAdapter;

    private Unbinder unbinder;

    public FragmentPagerDrink() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        initUI();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    private void initData() {
        // getArguments must be non-null here; missing keys read as 0.
        int cardDrinkIndex = getArguments().getInt("drink_carte_section_id");
        int drinkSubSectionIndex = getArguments().getInt("section");
        typeViewCard = getArguments().getInt("type_view_card");
        drinkSubSection = MemoryProvider.getInstance().getCartes().getDrinkSubSection(cardDrinkIndex,drinkSubSectionIndex);
    }

    private void initUI() {
        // A value matching neither constant sets no adapter, but setLayoutManager still runs and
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
        mGridAdapter = new DrinkGridRecyclerAdapter(drinkSubSection.getDrinkList());
        drinkRV.setAdapter(mGridAdapter);
    }

    private void initListRecyclerView() {
        mListAdapter = new DrinkListRecyclerAdapter(drinkSubSection.getDrinkList());
        drinkRV.setAdapter(mListAdapter);
    }

    private void setLayoutManager() {
        int columns = NUM_COLUMNS_LIST;
        // Only the grid type gets two columns; list and any other value get one.
        if(typeViewCard == Restaurant.VIEW_CARD_GRID){
            columns = NUM_COLUMNS_GRID;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns,
                GridLayoutManager.VERTICAL, false);
        drinkRV.setLayoutManager(layoutManager);
    }

}
