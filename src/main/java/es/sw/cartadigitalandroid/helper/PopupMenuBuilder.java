/*
 * Builds a popup menu anchored at a view, with one entry per price. Each entry is labelled with
 * the price's name in the current language and its amount in the given currency. Each entry's item
 * id is the price's server id, so the click listener can map a selection back to its price.
 */
package es.sw.cartadigitalandroid.helper;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.productprices.Price;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

public class PopupMenuBuilder {

    public static PopupMenu build(View view,
                                  PopupMenu.OnMenuItemClickListener onMenuItemClickListener,
                                  List<Price> prices,
                                  String currency){
        String language = MemoryProvider.getInstance().getLanguage().getLang();

        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);

        for(Price price : prices){
            StringBuilder nameBuilder = new StringBuilder();
            // Falls back to the untranslated name when the translation for the language is empty.
            nameBuilder.append(price.getNameWithTranslation(language).isEmpty()? price.getName() : price.getNameWithTranslation(language));
            nameBuilder.append(" - ");
            nameBuilder.append(price.getAmountWith(currency));
            popupMenu.getMenu().add(Menu.NONE, price.getServerId(), Menu.NONE, nameBuilder.toString());
        }

        popupMenu.getMenuInflater().inflate(R.menu.action_list_prices, popupMenu.getMenu());

        return popupMenu;
    }
}
