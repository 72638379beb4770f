/*
 * Renders Dish items of a mixed menu list as list or grid cards and opens the dish detail screen
 * when a card is tapped. The constructor copies the language code, restaurant and app translation
 * from the MemoryProvider singleton, so later changes there do not reach an existing delegate.
 * Card creation and binding test the same layout flag, so the holder class made in
 * onCreateViewHolder matches the cast in onBindViewHolder. The delegate itself is the click
 * listener for every card, and the section id is passed on to the detail screen.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DishGridViewHolder;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DishListViewHolder;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.DishDetailActivity;

import java.util.List;

public class DishAbsAdapterDelegate extends AbsAdapterDelegate<List<Object>> implements View.OnClickListener{

    private int idSection;
    /**
     * Only VIEW_CARD_LIST is tested; any other value, including VIEW_CARD_GRID, selects the grid
     * layout and holder.
     */
    private int typeViewCard; //Grid o List
    private Restaurant restaurant;
    private String lang;
    private BaseTranslation baseTranslation;

    public DishAbsAdapterDelegate(int viewType, int section, int typeViewMenu) {
        super(viewType);
        this.idSection = section;
        this.typeViewCard = typeViewMenu;
        MemoryProvider singleton = MemoryProvider.getInstance();
        lang = singleton.getLanguage().getLang();
        restaurant = singleton.getRestaurant();
        baseTranslation = singleton.getAppTranslation();
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof Dish;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        if (typeViewCard == Restaurant.VIEW_CARD_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_view_product, parent, false);
            view.setOnClickListener(this);
            return new DishListViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_grid_view_product, parent, false);
            view.setOnClickListener(this);
            return new DishGridViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {

        Dish dish = (Dish) items.get(position);

        if (typeViewCard == Restaurant.VIEW_CARD_LIST) {
            DishListViewHolder dishListViewHolder = (DishListViewHolder) holder;
            // The delegate is passed along with the data, but onClick finds the dish through the
            // view's tag, so the card's tag is expected to hold this Dish.
            dishListViewHolder.fillCardMenu(restaurant, dish, lang, baseTranslation, this);
        }else{
            DishGridViewHolder dishGridViewHolder = (DishGridViewHolder) holder;
            dishGridViewHolder.fillCardMenu(restaurant, dish, lang, baseTranslation, this);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the Dish from the clicked view's tag, not from an adapter position, and launches
        // the detail screen for it together with the section this adapter was built for.
        Dish dish = (Dish) v.getTag();
        Context contexto = v.getContext();
        contexto.startActivity(DishDetailActivity.newIntentForMenu(contexto, dish, idSection));
    }

}
