/*
 * Provides a RecyclerView adapter over the basket list that hands dish and drink rows to one
 * delegate and menu rows to another, both sharing the same order and order-item listener. Each
 * delegate keeps its own list of rows checked for splitting, and the adapter merges them on
 * request. Split mode is a flag pushed to both delegates, and it reaches a row only when that row
 * is next bound.
 */
package es.sw.cartadigitalandroid.adapter.basket.commands;

import com.hannesdorfmann.adapterdelegates.ListDelegationAdapter;

import es.sw.cartadigitalandroid.adapter.basket.commands.absdelegate.BasketCommandsItemAbsAdapterDelegate;
import es.sw.cartadigitalandroid.adapter.basket.commands.absdelegate.BasketCommandsMenuItemAbsAdapterDelegate;
import es.sw.cartadigitalandroid.interfaces.OnOrderItemListener;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.order.Order;

import java.util.ArrayList;
import java.util.List;

public class BasketCommandsDelegateRecyclerAdapter extends ListDelegationAdapter<List<Basketable>> {
    public static int NUM_COLUMNS = 1;

    private BasketCommandsItemAbsAdapterDelegate basketItemAbsAdapterDelegate;
    private BasketCommandsMenuItemAbsAdapterDelegate basketMenuItemAbsAdapterDelegate;

    public BasketCommandsDelegateRecyclerAdapter(Order order,
                                                 List<Basketable> basketableList,
                                                 OnOrderItemListener onOrderItemListener) {
        super();

        // The two delegates take distinct view type numbers, 0 and 1, so each kind of row gets its
        // own holders.
        basketItemAbsAdapterDelegate = new BasketCommandsItemAbsAdapterDelegate(0, order, onOrderItemListener);
        basketMenuItemAbsAdapterDelegate = new BasketCommandsMenuItemAbsAdapterDelegate(1, order, onOrderItemListener);
        delegatesManager.addDelegate(basketItemAbsAdapterDelegate);
        delegatesManager.addDelegate(basketMenuItemAbsAdapterDelegate);


        // Every item must be a dish, drink or menu item, since no delegate claims any other kind.
        setItems(basketableList);
    }

    /**
     * Builds a new list with the item delegate's checked rows first, then the menu delegate's,
     * each in the order the rows were checked.
     */
    public List<Basketable> getBasketableListToSplit() {
        List<Basketable> basketableList = new ArrayList<>();
        basketableList.addAll(basketItemAbsAdapterDelegate.basketableListToSplit);
        basketableList.addAll(basketMenuItemAbsAdapterDelegate.basketableListToSplit);
        return basketableList;
    }

    public void showSplitIcon(boolean showSplitCheckView) {
        basketItemAbsAdapterDelegate.showSplitCheckView(showSplitCheckView);
        basketMenuItemAbsAdapterDelegate.showSplitCheckView(showSplitCheckView);
    }
}
