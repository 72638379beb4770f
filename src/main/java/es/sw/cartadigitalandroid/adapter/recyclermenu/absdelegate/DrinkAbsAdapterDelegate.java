/*
 * Renders Drink items of a mixed menu list as list or grid cards and opens the drink detail screen
 * on tap. The language code and app translation are read once from the MemoryProvider singleton at
 * construction, and unlike the dish delegate it keeps no restaurant. The layout flag picks both
 * the inflated layout and the holder class, and onBindViewHolder casts using the same test, so the
 * two branches must stay in step.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DrinkGridViewHolder;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DrinkListViewHolder;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.DrinkDetailActivity;

import java.util.List;

public class DrinkAbsAdapterDelegate extends AbsAdapterDelegate<List<Object>> implements View.OnClickListener{

    private int idSection;
    /**
     * Only VIEW_CARD_LIST is tested; every other value falls into the grid branch.
     */
    private int typeViewCard; //Grid o List
    private String lang;
    private BaseTranslation baseTranslation;

    public DrinkAbsAdapterDelegate(int viewType, int section, int typeViewMenu) {
        super(viewType);
        this.idSection = section;
        this.typeViewCard = typeViewMenu;
        MemoryProvider singleton = MemoryProvider.getInstance();
        lang = singleton.getLanguage().getLang();
        baseTranslation = singleton.getAppTranslation();
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof Drink;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        if (typeViewCard == Restaurant.VIEW_CARD_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_view_product, parent, false);
            // The listener is attached to the card root once per holder, so taps reach onClick in
            // both layouts, even though only the list holder receives the delegate at bind time.
            view.setOnClickListener(this);
            return new DrinkListViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_grid_view_product, parent, false);
            view.setOnClickListener(this);
            return new DrinkGridViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {

        Drink drink = (Drink) items.get(position);

        if (typeViewCard == Restaurant.VIEW_CARD_LIST) {
            DrinkListViewHolder drinkListViewHolder = (DrinkListViewHolder) holder;
            drinkListViewHolder.fillCardMenu(drink, lang, baseTranslation, this);
        }else{
            DrinkGridViewHolder drinkGridViewHolder = (DrinkGridViewHolder) holder;
            // The grid holder gets no listener argument; taps still arrive through the listener
            // set on the root view when it was created.
            drinkGridViewHolder.fillCardMenu(drink, lang, baseTranslation);
        }
    }

    @Override
    public void onClick(View v) {
        // The Drink comes from the view's tag rather than the adapter position, so it depends on
        // what the holder stored there during binding.
        Drink drink = (Drink) v.getTag();
        Context context = v.getContext();
        //Si la vista tiene una bebida asociada abrimos la activity de detalle
        if (drink != null)
            context.startActivity(DrinkDetailActivity.newIntentForMenu(context, drink, idSection));
    }
}
