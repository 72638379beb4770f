/*
 * Renders one sub-entry of a basket menu row as a dash-prefixed name, struck through when the item
 * is checked. Clicks on the name go to the listener together with the menu server id and the item.
 * When showSplitIcon is true, the click is ignored.
 */
package es.sw.cartadigitalandroid.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.interfaces.OnCommandsMenuChildItemListener;
import es.sw.cartadigitalandroid.model.basket.BasketItem;

public class CommandsMenuChildItem extends LinearLayout {

    TextView menuSubItemTV;

    public CommandsMenuChildItem(final Context context, final int menuServerId, final BasketItem basketItem, final boolean showSplitIcon, final OnCommandsMenuChildItemListener listener) {
        super(context);
        init(context, menuServerId, basketItem, showSplitIcon, listener);
    }

    private void init(final Context context, final int menuServerId, final BasketItem basketItem, final boolean showSplitIcon, final OnCommandsMenuChildItemListener listener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.basket_commands_menu_item_sub_row, this, true);

        ButterKnife.bind(this, this);

        // An item named Salad, for example, displays as "- Salad".
        this.menuSubItemTV.setText("- " + basketItem.getName());

        // If it is checked paint with strike-through
        if (basketItem.isChecked()) {
            // The strike-through flag is OR-ed into the existing paint flags, or masked out of
            // them, so any other flags stay as they are.
            menuSubItemTV.setPaintFlags(menuSubItemTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            menuSubItemTV.setPaintFlags(menuSubItemTV.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // Listeners
        menuSubItemTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showSplitIcon is captured when the item is constructed, so while it is true
                // every tap on the name has no effect.
                if (!showSplitIcon) {
                    listener.onMenuBasketChildItemClick(menuServerId, basketItem);
                }
            }
        });
    }
}
