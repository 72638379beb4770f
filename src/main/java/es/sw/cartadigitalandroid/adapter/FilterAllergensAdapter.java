/*
 * Lists allergens in a RecyclerView for filtering and toggles their selection on tap. Items are
 * built from the app translation held by MemoryProvider. Each row stores its AllergenItem as the
 * view tag, and the adapter itself is the click listener of every row. A tap therefore finds the
 * tagged item, toggles every equal entry and redraws the list. getAllergenItemListSelected then
 * returns the items currently selected.
 */
package es.sw.cartadigitalandroid.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;
import es.sw.cartadigitalandroid.domain.allergens.AllergensItemsBuilder;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.ArrayList;
import java.util.List;

public class FilterAllergensAdapter extends RecyclerView.Adapter<FilterAllergensAdapter.AllergensViewHolder> implements View.OnClickListener {

    public static int NUM_COLUMNS = 2;

    private List<AllergenItem> allergenItemList;


    public FilterAllergensAdapter() {
        BaseTranslation baseTranslation = MemoryProvider.getInstance().getAppTranslation();
        allergenItemList = new AllergensItemsBuilder(baseTranslation).getAllergenItemList();
    }

    public void setSeletedAllergenItemList(List<AllergenItem> allergenItemListSelected) {

        BaseTranslation baseTranslation = MemoryProvider.getInstance().getAppTranslation();
        // Starts from a fresh item list, so state from earlier taps is dropped; each fresh item
        // gets changeSelected once for every entry in the argument that it equals.
        List<AllergenItem> allergenItems = new AllergensItemsBuilder(baseTranslation).getAllergenItemList();

        for (AllergenItem allergenItem : allergenItems) {
            for (AllergenItem allergenSelected : allergenItemListSelected) {
                if (allergenItem.equals(allergenSelected)) {
                    allergenItem.changeSelected();
                }
            }
        }

        // The list is swapped without notifyDataSetChanged, so rows already shown keep their old
        // state until the caller refreshes.
        this.allergenItemList = allergenItems;
    }

    @Override
    public void onBindViewHolder(final AllergensViewHolder holder, int position) {

        AllergenItem item = allergenItemList.get(position);

        Context context = holder.itemView.getContext();

        holder.allergensIV.setImageDrawable(ContextCompat.getDrawable(context, item.getDrawableIfSelected()));
        holder.allergensTV.setText(item.getName());
        holder.activatedCHKB.setChecked(item.isSelected());
        // onClick reads this tag back, so it is reset on each bind to follow view recycling.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return allergenItemList.size();
    }

    @Override
    public void onClick(View v) {
        AllergenItem item = (AllergenItem) v.getTag();
        // A row that was never bound has no tag and is ignored.
        if (item != null) {
            reloadDataSetSelecting(item);
        }

    }

    @Override
    public AllergensViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_alergen_view, parent, false);
        final AllergensViewHolder vh = new AllergensViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }


    private void reloadDataSetSelecting(AllergenItem item) {
        for (AllergenItem i : allergenItemList) {
            if (i.equals(item)) {
                i.changeSelected();
            }
        }
        // A full refresh redraws the checkbox and icon, which are taken from the item's selection
        // state.
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the selected items in display order; the items themselves are shared
     * with the adapter.
     */
    public List<AllergenItem> getAllergenItemListSelected() {
        List<AllergenItem> result = new ArrayList<>();
        for (AllergenItem allergenItem : allergenItemList) {
            if (allergenItem.isSelected()) {
                result.add(allergenItem);
            }
        }
        return result;
    }

    public static class AllergensViewHolder extends RecyclerView.ViewHolder {

        ImageView allergensIV;
        TextView allergensTV;
        CheckBox activatedCHKB;

        public AllergensViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
