/*
 * Builds a plain-text order summary from a basket list. Each menu appears as a "quantity name"
 * line with its sub-items indented below it. Every other entry gets its quantity, a shortened
 * translated price name and its name. A final total line sums every entry's total price and
 * appends the given currency text.
 */
package es.sw.cartadigitalandroid.domain.text;

import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

public class OrderFormatterText {
    public static String getTextFromBasketableList(List<Basketable> basketableList, String currencyText) {
        StringBuilder basketableMessageText = new StringBuilder();
        double total = 0;
        for (Basketable basketable : basketableList) {
            // Only menus list their contained items, and they never get the price-name prefix.
            if (basketable instanceof MenuBasketItem) {
                MenuBasketItem menuBasketItem = (MenuBasketItem) basketable;

                basketableMessageText.append(menuBasketItem.getQuantity())
                        .append(" ").append(menuBasketItem.getName()).append("\n");

                List<BasketItem> itemsToMenu = menuBasketItem.getBasketItemList();
                for (BasketItem item : itemsToMenu) {
                    basketableMessageText.append("    - ")
                            .append(item.getName())
                            .append("\n");
                }
            } else {
                basketableMessageText.append(basketable.getQuantity())
                        .append(" ");
                String lang = MemoryProvider.getInstance().getLanguage().getLang();
                String name = basketable.getPrice().getNameWithTranslation(lang);
                // Translated names shorter than three characters are left out. Longer ones are cut
                // to their first two characters, so "Media" gives "Me. ".
                if (!name.isEmpty() && name.length() >= 3) {
                    name = name.substring(0, 2) + ". ";
                    basketableMessageText.append(name);
                }
                basketableMessageText.append(basketable.getName()).append("\n");
            }
            total += basketable.getTotalPrice();
        }
        // String.valueOf prints the raw double, so 12.5 appears as "12.5" with no fixed number of
        // decimals.
        basketableMessageText.append("\n").append("Total: ").append(String.valueOf(total)).append(" ").append(currencyText);
        return basketableMessageText.toString();
    }
}
