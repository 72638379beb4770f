/*
 * Shows an allergen's icons in a RecyclerView, either as a list or as a grid. The constructor used
 * fixes both which icons are kept and which row layout is used. AllergenMapper turns the Allergen
 * into drawable resource ids, and each bound holder loads the id at its position.
 */
package es.sw.cartadigitalandroid.adapter.recyclerallergen;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerallergen.viewholder.AllergensViewHolder;
import es.sw.cartadigitalandroid.domain.allergens.AllergenDrawableImpl;
import es.sw.cartadigitalandroid.domain.allergens.AllergenMapper;
import es.sw.cartadigitalandroid.model.Allergen;

import java.util.List;

public class AllergensWithTypeAdapter extends RecyclerView.Adapter<AllergensViewHolder> {

    private List<Integer> allergenDrawableReferences;
    /**
     * 1 selects the list row layout and 0 the grid layout; the viewType argument of
     * onCreateViewHolder is not used.
     */
    private int typeView;
    public static int ALL_REFERENCES = -1;
    public static int DEFAULT_REFERENCES = 4;
    public static int MENU_REFERENCES = 8;

    public AllergensWithTypeAdapter(Allergen allergen) {
        allergenDrawableReferences = new AllergenMapper(allergen, new AllergenDrawableImpl()).allergenReferences();
        // The single-argument form keeps every reference and uses the list layout.
        typeView = 1;
    }

    /**
     * Chooses how many references to keep. For example, -1 keeps all of them, 4 asks
     * allergenMaxReferences for 4, and 8 (MENU_REFERENCES) or any other value is passed on as the
     * maximum.
     */
    public AllergensWithTypeAdapter(Allergen allergen, int typeNumber) {
        AllergenMapper allergenMapper = new AllergenMapper(allergen, new AllergenDrawableImpl());
        if (typeNumber == ALL_REFERENCES) {
            allergenDrawableReferences = allergenMapper.allergenReferences();
        } else if (typeNumber == DEFAULT_REFERENCES) {
            allergenDrawableReferences = allergenMapper.allergenMaxReferences(DEFAULT_REFERENCES);
        } else {
            allergenDrawableReferences = allergenMapper.allergenMaxReferences(typeNumber);
        }
        typeView = 0;
    }

    @Override
    public AllergensViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (typeView == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_allergen_list_view, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_allergen_grid_view, parent, false);
        }
        return new AllergensViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllergensViewHolder holder, int position) {
        holder.fill(allergenDrawableReferences.get(position));
    }

    @Override
    public int getItemCount() {
        return allergenDrawableReferences.size();
    }

}
