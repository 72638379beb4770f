/*
 * Shows every drink of one DrinkSection in a single RecyclerView, grouped by subsection.
 * onCreateView binds the view, and initData reads the carte index, section index and view type
 * from the arguments and fetches the section from MemoryProvider. initUI then flattens the
 * subsections into one list of DrinkSectionViewModel items for a
 * DrinkSectionDelegateRecyclerAdapter, which also receives the view type. The list layout puts a
 * Header before each subsection's drinks. The grid layout adds filler items so that headers line
 * up with two-column rows.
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
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.drinksection.DrinkSectionDelegateRecyclerAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.DrinkSectionViewModel;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.DrinkViewModel;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.EmptyDish;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.EmptyHeader;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.Header;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.DrinkSection;
import es.sw.cartadigitalandroid.model.DrinkSubSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerDrinkWithoutExpandableList extends Fragment {

    RecyclerView drinkRV;

    // Control de vista: 0 = grid, 1 = list
    private int typeViewCard = Utils.DEFAULT_VALUE;

    private final int NUM_COLUMNS_GRID = 2;
    private final int NUM_COLUMNS_LIST = 1;

    // Data
    private DrinkSection drinkSection;

    private DrinkSectionDelegateRecyclerAdapter mAdapter;

    private Unbinder unbinder;

    public FragmentPagerDrinkWithoutExpandableList() {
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
        int drinkSectionIndex = getArguments().getInt("section");
        typeViewCard = getArguments().getInt("type_view_card");
        drinkSection = MemoryProvider.getInstance().getCartes().getDrinkSection(cardDrinkIndex,drinkSectionIndex);
    }

    private void initUI() {
        // Any other value sets no adapter, though setLayoutManager still gives one column.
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
        List<Drink> drinkList = new ArrayList<>();
        for (DrinkSubSection drinkSubSection: drinkSection.getDrinkSubSectionList()){
            drinkList.addAll(drinkSubSection.getDrinkList());
        }

        List<DrinkSectionViewModel> drinkViewList = new ArrayList<>();
        // Counts the drinks of the current subsection only; it is reset at each header, so its
        // parity decides the padding below.
        int subSectionDrinkCount = 0;

        for (int i = 0; i < drinkSection.getDrinkSubSectionList().size(); i++) {
            DrinkSubSection drinkSubSection = drinkSection.getDrinkSubSectionList().get(i);

            // Add Section header
            drinkViewList.add(new Header(drinkSubSection.getName()));
            // No span size lookup is set, so each item fills one of the two grid cells. This blank
            // takes the cell beside the header, so the drinks start on a fresh row.
            drinkViewList.add(new EmptyHeader());
            subSectionDrinkCount = 0;

            for (int j = 0; j < drinkSubSection.getDrinkList().size(); j++) {
                Drink drinkItem = drinkSubSection.getDrinkList().get(j);
                drinkViewList.add(new DrinkViewModel(drinkItem));
                subSectionDrinkCount++;
            }

            // Pad odd sections so the next header starts a new grid row
            if(subSectionDrinkCount % 2 != 0){
                // Example: a subsection of 3 drinks yields Header, EmptyHeader, three
                // DrinkViewModel items and EmptyDish, which is six items or three full rows; with
                // 0 or 2 drinks no filler is added.
                drinkViewList.add(new EmptyDish());
            }

        }


        mAdapter = new DrinkSectionDelegateRecyclerAdapter(drinkViewList, typeViewCard);
        drinkRV.setAdapter(mAdapter);
    }

    private void initListRecyclerView() {
        List<Drink> drinkList = new ArrayList<>();
        for (DrinkSubSection drinkSubSection: drinkSection.getDrinkSubSectionList()){
            drinkList.addAll(drinkSubSection.getDrinkList());
        }

        List<DrinkSectionViewModel> drinkViewList = new ArrayList<>();
        // With one column no fillers are needed, so each subsection is just its Header followed by
        // its drinks.
        for (int i = 0; i < drinkSection.getDrinkSubSectionList().size(); i++) {
            DrinkSubSection drinkSubSection = drinkSection.getDrinkSubSectionList().get(i);

            // Add Section header
            drinkViewList.add(new Header(drinkSubSection.getName()));

            for (int j = 0; j < drinkSubSection.getDrinkList().size(); j++) {
                Drink drinkItem = drinkSubSection.getDrinkList().get(j);
                drinkViewList.add(new DrinkViewModel(drinkItem));
            }
        }

        mAdapter = new DrinkSectionDelegateRecyclerAdapter(drinkViewList, typeViewCard);
        drinkRV.setAdapter(mAdapter);
    }

    private void setLayoutManager() {
        int columns = NUM_COLUMNS_LIST;
        // Two columns for the grid and one for list or any other value; the grid padding above
        // depends on this being 2.
        if(typeViewCard == Restaurant.VIEW_CARD_GRID){
            columns = NUM_COLUMNS_GRID;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns,
                GridLayoutManager.VERTICAL, false);
        drinkRV.setLayoutManager(layoutManager);
    }

}
