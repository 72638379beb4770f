/*
 * Builds the adapter used when choosing menu items, with a dish delegate under view type 1 and a
 * drink delegate under view type 2. Both delegates receive the same menu section, replacement
 * list, card layout and section position. Each also gets its own candidate list and click
 * listener, and the mixed data list then becomes the adapter's items.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu;

import com.hannesdorfmann.adapterdelegates.ListDelegationAdapter;

import es.sw.cartadigitalandroid.adapter.recyclerselectmenu.MenuSelectionDishAbsAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerselectmenu.MenuSelectionDrinkAbsAdapter;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.MenuSection;

import java.util.List;

public class MenuSelectionDelegateAdapter extends ListDelegationAdapter<List<Object>>{

    public static final int NUM_COLUMNS_GRID = 2;
    public static final int NUM_COLUMNS_LIST = 1;

    public MenuSelectionDelegateAdapter(List<Object> data, List<Dish> nuevosPlatos, List<Drink> nuevasBebidas, MenuSection menuSection, List<Integer> dishToReplace,
                                        int typeView, int sectionPos, MenuSelectionDishAbsAdapter.OnItemClickListener listenerPlato, MenuSelectionDrinkAbsAdapter.OnItemClickListener listenerBebida) {

        //Dishes
        delegatesManager.addDelegate(new MenuSelectionDishAbsAdapter(menuSection, 1, nuevosPlatos, listenerPlato, dishToReplace, typeView, sectionPos));

        //Drinks
        delegatesManager.addDelegate(new MenuSelectionDrinkAbsAdapter(menuSection, 2, nuevasBebidas, listenerBebida, dishToReplace, typeView, sectionPos));

        setItems(data);
    }


}
