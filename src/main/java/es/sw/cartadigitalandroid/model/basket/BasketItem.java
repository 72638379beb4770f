/*
 * Base class for basket items. Each item holds an id, server id, menu section, name, translations,
 * quantity, comment, kitchen priority, checked flag and price, all marked for Gson Expose
 * serialization. Quantity starts at 1 for freshly built items and changes one unit at a time, and
 * removeOneUnit never lowers it below 1. equals and hashCode depend only on the id and the price.
 */
package es.sw.cartadigitalandroid.model.basket;

import com.google.gson.annotations.Expose;

import es.sw.cartadigitalandroid.model.BaseProduct;
import es.sw.cartadigitalandroid.model.productprices.Price;

import java.util.List;

public abstract class BasketItem implements Basketable {

    @Expose
    int id;

    @Expose
    int serverId;

    @Expose
    int menuSectionId;

    @Expose
    String name;

    @Expose
    List<BasketItemTranslation> basketItemTranslationList;

    @Expose
    int quantity;

    @Expose
    Comment comment;

    @Expose
    int kitchenPriority;

    @Expose
    boolean checked;

    @Expose
    Price price;

    /**
     * Creates a priced single-unit item; serverId and menuSectionId stay 0 and checked stays
     * false.
     */
    public BasketItem(int id, String name, List<BasketItemTranslation> basketItemTranslationList,
                      int kitchenPriority, Price price) {
        this.id = id;
        this.name = name;
        this.basketItemTranslationList = basketItemTranslationList;
        this.kitchenPriority = kitchenPriority;
        this.price = price;
        quantity = 1;
    }

    /**
     * Creates a single-unit item inside a menu section; price stays null, a case that equals and
     * hashCode handle.
     */
    public BasketItem(int id, int menuSectionId, String name,
                      List<BasketItemTranslation> basketItemTranslationList, int kitchenPriority) {
        this.id = id;
        this.menuSectionId = menuSectionId;
        this.name = name;
        this.basketItemTranslationList = basketItemTranslationList;
        this.kitchenPriority = kitchenPriority;
        quantity = 1;
    }

    /**
     * Rebuilds an item with a stored quantity and checked flag; price stays null and
     * kitchenPriority stays 0.
     */
    public BasketItem(int id, int serverId, int menuSectionId, String name,
                      List<BasketItemTranslation> basketItemTranslationList, int quantity,
                      boolean checked) {
        this.id = id;
        this.serverId = serverId;
        this.menuSectionId = menuSectionId;
        this.name = name;
        this.basketItemTranslationList = basketItemTranslationList;
        this.quantity = quantity;
        this.checked = checked;
    }

    public BasketItem(int id, int serverId, String name,
                      List<BasketItemTranslation> basketItemTranslationList, int quantity, int
                              kitchenPriority, Price price, boolean checked) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.basketItemTranslationList = basketItemTranslationList;
        this.quantity = quantity;
        this.kitchenPriority = kitchenPriority;
        this.price = price;
        this.checked = checked;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getServerId() {
        return serverId;
    }

    @Override
    public int getMenuSectionId() {
        return menuSectionId;
    }

    @Override
    public String getName() {
        return name == null? "": name;
    }

    @Override
    public String getTotalPriceFormatted() {
        return String.format("%.2f", getTotalPrice());
    }

    /**
     * The first translation whose locale equals languageSelected wins; with no match it falls back
     * to the base name, or to "" when that name is null or empty.
     */
    @Override
    public String getNameWithLocale(String languageSelected) {
        if (basketItemTranslationList != null && !basketItemTranslationList.isEmpty()) {
            for (BasketItemTranslation basketItemTranslation : basketItemTranslationList) {
                if (basketItemTranslation.isEqualsLocale(languageSelected)) {
                    return basketItemTranslation.getTranslationName();
                }
            }
        }
        return name == null || name.isEmpty() ? "" : name;
    }

    /**
     * Quantity times unit price, e.g. 3 × 2.50 = 7.50; a zero quantity returns 0.0 without reading
     * the price.
     */
    @Override
    public double getTotalPrice() {
        return quantity != 0 ? quantity * price.getAmountValue() : 0.0;
    }

    @Override
    public double getUnitPrice() {
        return price.getAmountValue();
    }

    /**
     * Builds a prefix from the price's name. An abbreviation of 1 gives the upper-cased first
     * letter and a space ("Tapa" → "T "). Any other value takes that many leading characters plus
     * ". " (3 → "Tap. "). A missing price or an empty name gives "".
     */
    @Override
    public String getTypeNameWith(int abbreviation) {
        String priceName = "";
        if(getPrice() != null && getPrice().getName() != null && !getPrice().getName().isEmpty()) {
            String name = getPrice().getName();
            if(abbreviation == 1) {
                priceName = String.valueOf(name.charAt(0)).toUpperCase() + " ";
            } else {
                priceName =  name.substring(0,abbreviation) + ". ";
            }
        }
        return priceName;
    }


    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public void setOneSingleUnit() {
        this.quantity = 1;
    }

    @Override
    public List<BasketItemTranslation> getBasketItemTranslationList() {
        return basketItemTranslationList;
    }

    @Override
    public boolean hasComment() {
        return comment != null;
    }

    @Override
    public Comment getComment() {
        return comment;
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Creates the Comment on first use; an existing Comment object is kept and only its text
     * changes.
     */
    @Override
    public void setComment(String commentText) {
        if(comment == null) {
            comment = new Comment(commentText);
        }
        comment.setComment(commentText);
    }

    /**
     * Drink items always report BaseProduct.NO_KITCHEN_PRIORITY, whatever was stored; for other
     * items an unset 0 is reported as 1.
     */
    @Override
    public int getKitchenPriority() {
        if (this instanceof DrinkBasketItem) {
            return BaseProduct.NO_KITCHEN_PRIORITY;
        }
        return kitchenPriority == 0 ? 1 : kitchenPriority;
    }

    @Override
    public void setKitchenPriority(int kitchenPriority) {
        this.kitchenPriority = kitchenPriority;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Items match when their ids are equal and their prices are both null or equal by
     * Price.equals. The subclass is not compared, so a dish and a drink with the same id and price
     * are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof BasketItem)) return false;

        BasketItem basketItem = (BasketItem) object;

        if (getId() != basketItem.getId()) return false;
        if (getPrice() == null && basketItem.getPrice() == null) {
            return true;
        } else {
            if(getPrice() != null && getPrice().equals(basketItem.getPrice())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines the id and the price hash with the usual 31 multiplier, so items equal under the
     * rule above hash alike.
     */
    @Override
    public int hashCode() {
        int result = getId();
        result = 31 * result + (getPrice() == null ? 0 : getPrice().hashCode());
        return result;
    }

    @Override
    public void addOneUnit() {
        quantity ++;
    }

    /**
     * A single-unit item is left unchanged; Basket deletes the whole line instead.
     */
    @Override
    public void removeOneUnit() {
        if(quantity != 1) {
            quantity --;
        }
    }

    @Override
    public boolean isThereOnlyOneUnitLeft() {
        return quantity == 1;
    }

    @Override
    public Price getPrice() {
        return price;
    }
}
