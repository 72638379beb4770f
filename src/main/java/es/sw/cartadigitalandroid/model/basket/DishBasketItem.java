/*
 * Dish kind of BasketItem. Every constructor only forwards to the matching superclass constructor,
 * and Line tells dishes from drinks by this type.
 */
package es.sw.cartadigitalandroid.model.basket;

import es.sw.cartadigitalandroid.model.productprices.Price;

import java.util.List;

public class DishBasketItem extends BasketItem {

    public DishBasketItem(int id, String name, List<BasketItemTranslation> basketItemTranslationList, int kitchenPriority, Price price) {
        super(id, name, basketItemTranslationList, kitchenPriority, price);
    }

    /**
     * Short form with a menu section id and kitchen priority, but no price or server id.
     */
    public DishBasketItem(int id, int menuSectionId, String name, List<BasketItemTranslation> basketItemTranslationList, int kitchenPriority) {
        super(id, menuSectionId, name, basketItemTranslationList, kitchenPriority);
    }

    /**
     * Form used for a dish inside a menu. It carries the menu section id, quantity and checked
     * state, but no price.
     */
    public DishBasketItem(int id, int serverId, int menuSectionId, String name, List<BasketItemTranslation> basketItemTranslationList, int quantity, boolean checked) {
        super(id, serverId, menuSectionId, name, basketItemTranslationList, quantity, checked);
    }

    /**
     * Form used for a standalone order line, with the product id, the order line's server id, the
     * kitchen priority and the price.
     */
    public DishBasketItem(int id, int serverId, String name, List<BasketItemTranslation> basketItemTranslationList, int quantity, int priority, Price price, boolean checked) {
        super(id, serverId, name, basketItemTranslationList, quantity, priority, price, checked);
    }
}
