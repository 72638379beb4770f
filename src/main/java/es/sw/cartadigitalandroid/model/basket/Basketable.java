/*
 * Common contract for everything the basket holds, both single products and whole menus: identity,
 * localized naming, pricing, quantity stepping, an optional comment, kitchen priority and a
 * checked flag.
 */
package es.sw.cartadigitalandroid.model.basket;

import es.sw.cartadigitalandroid.model.productprices.Price;

import java.util.List;

public interface Basketable {

    /**
     * In converted entries, getId carries the product's server id and getServerId the order
     * line's.
     */
    int getId();

    String getName();

    String getNameWithLocale(String locale);

    Price getPrice();

    List<BasketItemTranslation> getBasketItemTranslationList();

    double getTotalPrice();

    double getUnitPrice();

    String getTotalPriceFormatted();

    boolean hasComment();

    Comment getComment();

    void setComment(Comment comment);

    void setComment(String comment);

    boolean isChecked();

    int getKitchenPriority();

    void setKitchenPriority(int priority);

    void addOneUnit();

    void removeOneUnit();

    int getQuantity();

    void setOneSingleUnit();

    boolean isThereOnlyOneUnitLeft();

    String getTypeNameWith(int abbreviation);

    int getMenuSectionId();

    int getServerId();
}
