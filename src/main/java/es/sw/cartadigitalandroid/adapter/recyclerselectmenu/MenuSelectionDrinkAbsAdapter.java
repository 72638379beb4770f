/*
 * Renders drinks as selectable cards in a RecyclerView built from adapter delegates, and toggles
 * each drink in or out of a menu sub-section when its card is tapped. The delegates manager routes
 * Drink items here through isForViewType, creates a grid or list card in onCreateViewHolder and
 * fills it in onBindViewHolder from the cached selected ids. onClick asks the listener to add or
 * remove the drink, refetches the ids for numMenuSubSection from that listener and then asks it to
 * reload the list. The listener owns the real selection; this class only keeps a copy of its ids
 * for binding and for deciding each toggle.
 */
package es.sw.cartadigitalandroid.adapter.recyclerselectmenu;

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
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

public class MenuSelectionDrinkAbsAdapter extends AbsAdapterDelegate<List<Object>> implements View.OnClickListener
{
    //##########################################################################
    //#                                                                        #
    //#                                VARIABLES                               #
    //#                                                                        #
    //##########################################################################
    // Class name
    private static final String TAG = MenuSelectionDrinkAbsAdapter.class.getSimpleName();

    // Ids of the drinks selected for the menu
    private List<Integer> selectedIds;

    /**
     * When null, taps are ignored, so cards still render but the selection cannot change.
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * Compared with Restaurant.VIEW_CARD_GRID, and any other value gives the list card; it is set
     * only in the constructor, so the holder class chosen at creation always matches the cast made
     * at binding.
     */
    private int viewTypeCard=0;

    private List<Drink> drinkList;

    private MenuSection menuSection;

    /**
     * Sent to the listener's getSelectedIds so that the cached ids belong only to this
     * sub-section.
     */
    private int numMenuSubSection;



    //##########################################################################
    //#                                                                        #
    //#                             CONSTRUCTOR                                #
    //#                                                                        #
    //##########################################################################
    public MenuSelectionDrinkAbsAdapter(MenuSection menuSection,
                                        int viewType,
                                        List<Drink> drinkList,
                                        OnItemClickListener onItemClickListener,
                                        List<Integer> selectedIds,
                                        int viewTypeCard,int numMenuSubSection)
    {
        // viewType must differ from the view types of the other delegates in the same list, since
        // the manager routes holders by it.
        super(viewType);
        this.menuSection = menuSection;
        this.drinkList = drinkList;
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
        //Obtain the selected drink
        Drink drink = (Drink)view.getTag();
        // Depends on the card view holding its Drink as the tag; without a tag or a listener the
        // tap is a no-op.
        if(onItemClickListener!= null && drink!=null)
        {
            //Si esta donde pulsamos es porque esta añadido, se quita de la lista
            if(isSelected(drink.getServerId())){
                // The cached ids drive this choice, so a tap flips whatever state the card last
                // displayed.
                this.onItemClickListener.onItemClickedRemoveFromMenu(drink);
            }
            else{//De lo contrario no esta añadido y se añade
                this.onItemClickListener.onItemClickedAddToMenu(drink);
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
         * Invoked before the ids are refetched, so the host must update what getSelectedIds
         * returns for the next tap to toggle back.
         */
        void onItemClickedAddToMenu(Drink drink);
        void onItemClickedRemoveFromMenu(Drink drink);
        /**
         * Invoked after the cached ids are refreshed, so the reloaded cards bind against the new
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
        // With a Dish at position 0 and a Drink at position 1, this returns false for 0 and true
        // for 1, and the manager hands position 0 to another delegate.
        return items.get(position) instanceof Drink;//El objeto que maneja el adaptador
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Every card shares this adapter as its click listener, and the drink is found through the
        // tag of the tapped view.
        if(viewTypeCard==Restaurant.VIEW_CARD_GRID){
            // The parent supplies the layout params, while the RecyclerView attaches the view
            // itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_grid_view_product,
                            parent,
                            false);

            v.setOnClickListener(this);
            return new DrinkGridViewHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_list_view_product,
                            parent,
                            false);

            //Reutilizamos la tarjeta que muestra la lista de platos para mostrar la card con el boton para añadir/quitar del menu
            v.setOnClickListener(this);
            return new DrinkListViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder)
    {
        // Safe cast only because isForViewType claimed this position for a Drink.
        Drink item = (Drink)items.get(position);
        // Language and translations come from the shared MemoryProvider on every bind; unlike the
        // dish adapter, no restaurant is passed to the cards.
        String lang = MemoryProvider.getInstance().getLanguage().getLang();
        BaseTranslation translation = MemoryProvider.getInstance().getAppTranslation();

        // Has to match the test in onCreateViewHolder, or the holder cast fails; only the list
        // branch passes this adapter to the card, while the grid call gets no listener.
        if(viewTypeCard==Restaurant.VIEW_CARD_GRID)
        {
            ((DrinkGridViewHolder) holder).
                    fillCardForSelectionMenu(item,lang,translation,this.selectedIds);

        }else{
            ((DrinkListViewHolder) holder).
                    fillCardForSelectionMenu(item,lang,translation,this.selectedIds,this);
        }


    }

    //##########################################################################
    //#                                                                        #
    //#                               METODOS                                  #
    //#                                                                        #
    //##########################################################################
    /**
     * RETURN THE SELECTED IDS FROM LISTENER
     * @return list with the ids of the drinks selected for the current menu sub section
     */
    private List<Integer> getSelectedIds(){
        // Returns the listener's ids for this sub-section; used only after a tap has changed the
        // selection.
        return this.onItemClickListener.getSelectedIds(this.numMenuSubSection);
    }

    /**
     * TELLS WHETHER THE DRINK IS ALREADY SELECTED FOR THE MENU (remove or add on click)
     * @param drinkId id of the drink
     * @return true if the id is among the selected ids
     */
    private boolean isSelected(int drinkId){
        // Unboxes each id and compares it: with ids [2, 9], id 9 gives true and id 3 gives false;
        // an empty list gives false, so the tap adds the drink.
        for(Integer list_id: this.selectedIds){
            if(list_id==drinkId){
                return true;

            }
        }
        return false;
    }
}
