/*
 * Represents a whole menu in the basket: a price per menu, a quantity, an optional comment and the
 * dishes and drinks chosen for it. Totals are the unit price times the quantity, and the quantity
 * changes by one unit at a time. Two menus are equal when they have the same id and the same
 * chosen items in the same order, which is how Line.containsSame and Line.remove match menus. The
 * chosen items can be rendered as a dash-prefixed list, with either localized or plain names.
 */
package es.sw.cartadigitalandroid.model.basket;

import es.sw.cartadigitalandroid.model.productprices.Price;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MenuBasketItem implements Basketable {
    private int id;
    private int serverId;
    private String name;
    private List<BasketItemTranslation> basketItemTranslationList;
    private int kitchenPriority;
    /**
     * Price of a single menu as a plain number; getPrice gives no Price object for menus.
     */
    private double price;
    private int quantity;
    private Comment comment;
    /**
     * Dishes and drinks picked for this menu, in order; their order matters for equals.
     */
    private List<BasketItem> basketItemList;
    private boolean checked;

    /**
     * Starts at quantity 1, with server id 0, unchecked and without a comment.
     */
    public MenuBasketItem(int id,
                             String name,
                             List<BasketItemTranslation> basketItemTranslationList,
                             int kitchenPriority,
                             double price,
                             List<BasketItem> basketItemList) {

        this.id = id;
        this.name = name;
        this.basketItemTranslationList = basketItemTranslationList;
        this.price = price;
        this.kitchenPriority = kitchenPriority;

        this.quantity = 1;

        this.basketItemList = basketItemList;
    }

    /**
     * Used when rebuilding a menu from a server order; no comment is set.
     */
    public MenuBasketItem(int id,
                          int serverId,
                       String name,
                       List<BasketItemTranslation> basketItemTranslationList,
                       double price,
                       int quantity,
                       List<BasketItem> basketItemList,
                          int kitchenPriority,
                          boolean checked) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.basketItemTranslationList = basketItemTranslationList;
        this.price = price;
        this.quantity = quantity;
        this.basketItemList = basketItemList;
        this.kitchenPriority = kitchenPriority;
        this.checked = checked;

    }

    public MenuBasketItem(int id,
                          int serverId,
                       String name,
                       List<BasketItemTranslation> basketItemTranslationList,
                          int kitchenPriority,
                       double price,
                       int quantity,
                       Comment comment,
                          List<BasketItem> basketItemList,
                          boolean checked) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.basketItemTranslationList = basketItemTranslationList;
        this.kitchenPriority = kitchenPriority;
        this.price = price;
        this.quantity = quantity;
        this.comment = comment;
        this.basketItemList = basketItemList;
        this.checked = checked;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getServerId() {
        return serverId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Returns the first translation whose locale matches. Otherwise it falls back to the base
     * name, or to an empty string when that name is null or empty. A null or empty translation
     * list goes straight to the fallback.
     */
    @Override
    public String getNameWithLocale(String locale) {
        if (this.basketItemTranslationList != null && !this.basketItemTranslationList.isEmpty()){
            for (BasketItemTranslation translation : this.basketItemTranslationList){
                if (translation.isEqualsLocale(locale)){
                    return translation.getTranslationName();
                }
            }
        }
        return this.name != null && !this.name.isEmpty() ? this.name : "";
    }

    /**
     * Two decimals via String.format with the default locale, so 25.0 becomes 25.00 or 25,00
     * depending on that locale.
     */
    @Override
    public String getTotalPriceFormatted() {
        return String.format("%.2f",getTotalPrice());
    }

    /**
     * Quantity times unit price; for example, 2 menus at 12.5 give 25.0, and a zero quantity gives
     * 0.
     */
    @Override
    public double getTotalPrice() {
        double price = 0f;
        if (this.quantity != 0){
            price=(this.quantity * this.price);
        }
        return price;
    }

    @Override
    public double getUnitPrice() {
        return this.price;
    }

    @Override
    public int getQuantity() {
        return this.quantity;
    }

    @Override
    public void addOneUnit() {
        quantity ++;
    }

    /**
     * Decrements only when the quantity is not exactly 1, so repeated calls from a higher quantity
     * stop at 1.
     */
    @Override
    public void removeOneUnit() {
        if (this.quantity != 1) {
            this.quantity--;
        }
    }

    @Override
    public boolean isThereOnlyOneUnitLeft() {
        return this.quantity == 1;
    }

    @Override
    public void setOneSingleUnit() {
        this.quantity = 1;
    }

    @Override
    public List<BasketItemTranslation> getBasketItemTranslationList() {
        return this.basketItemTranslationList;
    }
    /**
     * Menus carry no Price object and return null here; amounts come from getUnitPrice and
     * getTotalPrice.
     */
    @Override
    public Price getPrice() {
        return null;
    }

    @Override
    public boolean hasComment() {
        return this.comment != null;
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
     * Creates the Comment on first use and otherwise updates the existing one in place, so a
     * Comment object passed earlier through setComment(Comment) is changed too.
     */
    @Override
    public void setComment(String comment) {
        if (this.comment == null){
            this.comment = new Comment(comment);
        }
        this.comment.setComment(comment);
    }

    @Override
    public int getKitchenPriority() {
        return kitchenPriority;
    }

    @Override
    public void setKitchenPriority(int priority) {
        this.kitchenPriority = priority;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Compares the id and then the chosen items pairwise. Quantity, price, comment and checked
     * state are ignored, so the same menu with different quantities counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuBasketItem)) return false;

        MenuBasketItem that = (MenuBasketItem) o;

        if (id != that.id)
            return false;

        return areEqualsBasketItemLists(this.basketItemList,that.basketItemList);
    }

    /**
     * Joins the chosen items' localized names as lines starting with a dash and drops the final
     * newline; for example, Soup and Steak give two lines, and an empty list gives an empty
     * string.
     */
    public String getBasketItemListFormated(String locale) {
        String text = "";

        for (BasketItem basketItem: this.basketItemList
                ) {
            text += "- " +basketItem.getNameWithLocale(locale) + "\n";
        }
        return text.endsWith("\n")? text.substring(0,text.length() -1): text;
    }

    public List<BasketItem> getBasketItemList() {
        return this.basketItemList;
    }

    /**
     * False when either list is null or the sizes differ. Otherwise every position must hold equal
     * items, so the same items in another order do not match. Two empty lists count as equal.
     */
    private boolean areEqualsBasketItemLists(List<BasketItem> thisBasketItemList, List<BasketItem> thatBasketItemList) {
        if (thisBasketItemList != null && thatBasketItemList != null && thisBasketItemList.size() == thatBasketItemList.size()){
            for (int i = 0; i < thisBasketItemList.size(); i++){
                if (!thisBasketItemList.get(i).equals(thatBasketItemList.get(i))){
                    return false;
                }
            }
        }else {
            return false;
        }
        return true;
    }


    /**
     * Same layout as getBasketItemListFormated, but with the untranslated names.
     */
    public String getBasketItemListFormatedWithSpaces() {
        String text = "";

        for (BasketItem basketItem: this.basketItemList
                ) {
            text += "- " + basketItem.getName() + "\n";
        }
        return text.endsWith("\n")? text.substring(0,text.length() -1): text;
    }

    private void sortArray(List<BasketItem> basketItemList){
        Collections.sort(basketItemList, new Comparator<BasketItem>() {
            @Override
            public int compare(BasketItem items, BasketItem t1) {
                return (items.getName()).compareToIgnoreCase(t1.getName());
            }
        });
    }

    protected void setBasketItemList(List<BasketItem> list){
        this.basketItemList = list;
    }

    /**
     * Menus report no section id and return 0.
     */
    @Override
    public int getMenuSectionId() {
        return 0;
    }

    /**
     * Returns an empty type name whatever abbreviation is given.
     */
    @Override
    public String getTypeNameWith(int abbreviation) {
        return "";
    }
}
