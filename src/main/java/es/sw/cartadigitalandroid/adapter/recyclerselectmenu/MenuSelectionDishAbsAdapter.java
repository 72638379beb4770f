/*
 * Renders dishes as selectable cards in a RecyclerView built from adapter delegates, and toggles
 * each dish in or out of a menu sub-section when its card is tapped. The delegates manager calls
 * isForViewType to route Dish items here, onCreateViewHolder to inflate a grid or list card, and
 * onBindViewHolder to fill that card with the cached selected ids. A tap goes through onClick,
 * which asks the listener to add or remove the dish, refetches the ids for numMenuSubSection from
 * that same listener and then asks it to reload the list, so the next bind shows the new state.
 * The listener owns the real selection; this class only keeps a copy of its ids.
 */
package es.sw.cartadigitalandroid.adapter.recyclerselectmenu;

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
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

public class MenuSelectionDishAbsAdapter extends AbsAdapterDelegate<List<Object>> implements View.OnClickListener
{
    //##########################################################################
    //#                                                                        #
    //#                                VARIABLES                               #
    //#                                                                        #
    //##########################################################################
    // Class name
    private static final String TAG = MenuSelectionDishAbsAdapter.class.getSimpleName();

    // Server ids of the dishes selected for the menu
    private List<Integer> selectedIds;

    /**
     * When null, onClick ignores every tap, so cards still render but nothing can be added or
     * removed.
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * Compared with Restaurant.VIEW_CARD_GRID, and any other value selects the list card; it is
     * set only in the constructor, so holder creation and binding always agree on the holder
     * class.
     */
    private int viewTypeCard=0;

    private List<Dish> dishList;

    private MenuSection menuSection;

    /**
     * Passed back to the listener's getSelectedIds so that the cached ids cover only this
     * sub-section.
     */
    private int numMenuSubSection;


    //##########################################################################
    //#                                                                        #
    //#                             CONSTRUCTOR                                #
    //#                                                                        #
    //##########################################################################
    public MenuSelectionDishAbsAdapter(MenuSection menuSection,
                                       int viewType,
                                       List<Dish> dishList,
                                       OnItemClickListener onItemClickListener,
                                       List<Integer> selectedIds,
                                       int viewTypeCard,int numMenuSubSection)
    {
        // viewType is the number the delegates manager uses to tell this delegate apart from the
        // other delegates of the same list.
        super(viewType);
        this.menuSection = menuSection;
        this.dishList = dishList;
        this.onItemClickListener = onItemClickListener;
        this.selectedIds = selectedIds;
        this.viewTypeCard = viewTypeCard;
        this.numMenuSubSection = numMenuSubSection;
    }


    //##########################################################################
    //#                                                                        #
    //#                                LISTENERS                               #
    //#                                                                        #
    //##########################################################################
    /**
     * ====[ GESTION DEL CLICK DE UN ITEM DE LA LISTA ]====
     * Gestionar el click sobre 1 item de la lista
     */
    @Override
    public void onClick(View view)
    {
        //Obtenemos el plato seleccionado
        Dish dish = (Dish)view.getTag();
        // Relies on the tapped card carrying its Dish as the view tag; a missing tag or a null
        // listener makes the tap do nothing.
        if(onItemClickListener!= null && dish!=null)
        {
            //Si esta donde pulsamos es porque esta añadido, se quita de la lista
            if(isSelected(dish.getServerId())){
                // The choice reads the cached ids, so it matches what the card showed when it was
                // last bound.
                this.onItemClickListener.onItemClickedRemoveFromMenu(dish);
            }
            else{//De lo contrario no esta añadido y se añade
                this.onItemClickListener.onItemClickedAddToMenu(dish);
            }
            //Se recargan los ids seleccionados segun la tab (se filtra por subseccion)
            this.selectedIds =this.getSelectedIds();
            //Se recargan los elementos
            this.onItemClickListener.reloadItemsList();
        }
    }


    //##########################################################################
    //#                                                                        #
    //#                               INTERFACES                               #
    //#                                                                        #
    //##########################################################################
    public interface OnItemClickListener{
        /**
         * Called by onClick before the ids are refetched, so the host must already have changed
         * the selection it reports through getSelectedIds, or the next tap will not toggle back.
         */
        void onItemClickedAddToMenu(Dish dish);
        void onItemClickedRemoveFromMenu(Dish dish);
        /**
         * Called last in onClick, after the cached ids are refreshed, so rebinding shows the new
         * selection.
         */
        void reloadItemsList();

        // Se utiliza para obtener los productos seleccionados, de la subseccion seleccionada
        List<Integer> getSelectedIds(int numSubSection);
    }


    //##########################################################################
    //#                                                                        #
    //#                               DELEGATE ADAPTER                         #
    //#                                                                        #
    //##########################################################################
    @Override
    public boolean isForViewType(List<Object> items, int position) {
        // For a list with a Drink at position 2 and a Dish at position 3, this returns false for 2
        // and true for 3, leaving position 2 to another delegate.
        return items.get(position) instanceof Dish;//El objeto que maneja el adaptador
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each card gets this adapter as its click listener, so one onClick serves every card and
        // finds the dish through the view's tag.
        if(viewTypeCard==Restaurant.VIEW_CARD_GRID){
            // The parent supplies the layout params, but attaching is left to the RecyclerView,
            // which adds the view itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_grid_view_product,
                            parent,
                            false);

            v.setOnClickListener(this);
            return new DishGridViewHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_list_view_product,
                            parent,
                            false);

            //Reutilizamos la tarjeta que muestra la lista de platos para mostrar la card con el boton para añadir/quitar del menu
            v.setOnClickListener(this);
            return new DishListViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder)
    {
        // The cast holds because isForViewType accepted only Dish items for this delegate.
        Dish item = (Dish)items.get(position);
        // Language, restaurant and translations are read from the shared MemoryProvider on every
        // bind, so a change there appears on the next rebind.
        String lang = MemoryProvider.getInstance().getLanguage().getLang();
        Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
        BaseTranslation translation = MemoryProvider.getInstance().getAppTranslation();

        // Must use the same test as onCreateViewHolder, or the holder cast below fails.
        if(viewTypeCard==Restaurant.VIEW_CARD_GRID)
        {
            ((DishGridViewHolder) holder).
                    fillCardForSelectionMenu(restaurant,item,lang,translation,this.selectedIds,this);

        }else{
            ((DishListViewHolder) holder).
                    fillCardForSelectionMenu(restaurant,item,lang,translation,this.selectedIds,this);
        }


    }

    //##########################################################################
    //#                                                                        #
    //#                               METODOS                                  #
    //#                                                                        #
    //##########################################################################
    /**
     * RETURN THE SELECTED IDS FROM LISTENER
     * @return list with the ids of the dishes selected for the current menu sub section
     */
    private List<Integer> getSelectedIds(){
        // Asks the listener for the ids of this adapter's sub-section; called only after a tap has
        // changed the selection.
        return this.onItemClickListener.getSelectedIds(this.numMenuSubSection);
    }

    /**
     * TELLS WHETHER THE DISH IS ALREADY SELECTED FOR THE MENU (remove or add on click)
     * @param dishId server id of the dish
     * @return true if the id is among the selected ids
     */
    private boolean isSelected(int dishId){
        // Linear scan that unboxes each id: with ids [4, 7], id 7 returns true and id 5 returns
        // false; an empty list returns false, so the tap adds the dish.
        for(Integer list_id: this.selectedIds){
            if(list_id==dishId){
                return true;

            }
        }
        return false;
    }
}
