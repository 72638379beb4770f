/*
 * Turns an order item received from the server, together with the catalogue product it refers to,
 * into a basket entry. One of three constructors stores the order item plus a dish, a drink or a
 * menu section. getBasketable then picks the builder from the order item's type flags, so the flag
 * has to match the constructor used, because only that product field is set. Menu entries are
 * rebuilt by resolving each of their order menu items against the cartes held by the
 * MemoryProvider singleton, and items that cannot be found are left out. Product translations are
 * copied into BasketItemTranslation lists for every entry.
 */
package es.sw.cartadigitalandroid.model.basket;

import es.sw.cartadigitalandroid.model.BaseProduct;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.MenuCarteSection;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.MenuSubSection;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.model.order.OrderItem;
import es.sw.cartadigitalandroid.model.order.OrderMenuItem;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.ArrayList;
import java.util.List;

public class BasketServerItemConvert {

    /**
     * The order line from the server; it supplies the server id, quantity, kitchen priority, price
     * id and checked state of the built entry.
     */
    private OrderItem orderItem;

    /**
     * Only the product matching the constructor used is non-null; the other two stay null.
     */
    private Dish dish;
    private Drink drink;
    private MenuSection menuSection;

    public BasketServerItemConvert(OrderItem orderItem, Dish dish){
        this.dish = dish;
        this.orderItem = orderItem;
    }

    public BasketServerItemConvert(OrderItem orderItem, Drink drink){
        this.drink = drink;
        this.orderItem = orderItem;
    }

    public BasketServerItemConvert(OrderItem orderItem, MenuSection menuSection){
        this.menuSection = menuSection;
        this.orderItem = orderItem;
    }

    /**
     * Checks isMenu first, then isDish, then isDrink, and returns null when none of the flags is
     * set. For example, a menu order item built with the MenuSection constructor yields a
     * MenuBasketItem holding its resolved dishes and drinks.
     */
    public Basketable getBasketable(){
        Basketable basketable = null;
        if (this.orderItem.isMenu()){
            basketable = this.getMenuBasketItem();
        }else if (this.orderItem.isDish()){
            basketable = this.getDishBasketItem();
        }else if (this.orderItem.isDrink()){
            basketable = this.getDrinkBasketItem();
        }
        return basketable;
    }


    /**
     * Builds a standalone dish entry. The id is the dish's server id, the server id is the order
     * item's own, and the price is the dish price whose id matches the order item's price id.
     */
    private BasketItem getDishBasketItem() {
        return new DishBasketItem(
                this.dish.getServerId(),
                this.getOrderItem().getServerId(),
                this.dish.getName(),
                this.getTranslationBasketWith(dish),
                this.getOrderItem().getQuantity(),
                this.getOrderItem().getKitchenPriority(),
                this.dish.getPriceWithId(this.orderItem.getPriceId()),
                this.getOrderItem().isChecked()
        );
    }

    /**
     * Same shape as the dish builder, reading the name, translations and price from the drink
     * instead.
     */
    private BasketItem getDrinkBasketItem() {
        return new DrinkBasketItem(
                this.drink.getServerId(),
                this.getOrderItem().getServerId(),
                this.drink.getName(),
                this.getTranslationBasketWith(drink),
                this.getOrderItem().getQuantity(),
                this.getOrderItem().getKitchenPriority(),
                this.drink.getPriceWithId(this.orderItem.getPriceId()),
                this.getOrderItem().isChecked());
    }

    /**
     * Walks the order menu items in order and keeps only those found in the cached cartes, so the
     * resulting list may be shorter than the order's. The lookup receives the order item's element
     * id as the section id and each menu item's section id as the subsection id. The menu takes
     * its price from the menu section, has no kitchen priority, and carries the order item's
     * quantity and checked state.
     */
    private MenuBasketItem getMenuBasketItem() {
        List<BasketItem> list = new ArrayList<>();
        for (OrderMenuItem menuItem : this.orderItem.getOrderMenuItemList()){
            if (menuItem.isDish()) {
                Dish returningDish = this.getMenuDishWith(
                        this.orderItem.getElementId(),
                        menuItem.getMenuSectionId(),
                        menuItem.getElementId());
                if (returningDish != null){
                    list.add(this.getDishBasketItemForMenu(menuItem,returningDish));
                }
            }else if (menuItem.isDrink()){
                Drink returningDrink = this.getMenuDrinkWith(
                        this.orderItem.getElementId(),
                        menuItem.getMenuSectionId(),
                        menuItem.getElementId()
                );
                if (returningDrink != null){
                    list.add(this.getDrinkBasketItemForMenu(menuItem,returningDrink));
                }
            }
        }

        return new MenuBasketItem(
                this.menuSection.getServerId(),
                this.orderItem.getServerId(),
                this.menuSection.getName(),
                this.getTranslationBasketWith(this.menuSection),
                this.menuSection.getPriceValue(),
                this.orderItem.getQuantity(),
                list,
                BaseProduct.NO_KITCHEN_PRIORITY,
                this.orderItem.isChecked()
        );
    }

    /**
     * Builds a dish inside a menu. It keeps the menu item's server id and section id and copies
     * the whole menu's quantity, but passes no price or kitchen priority.
     */
    private BasketItem getDishBasketItemForMenu(OrderMenuItem menuItem, Dish returningDish) {
        return new DishBasketItem(
                returningDish.getServerId(),
                menuItem.getServerId(),
                menuItem.getMenuSectionId(),
                returningDish.getName(),
                this.getTranslationBasketWith(returningDish),
                this.getOrderItem().getQuantity(),
                menuItem.isChecked()
        );
    }

    /**
     * Drink counterpart of the menu dish builder, with the same id and quantity mapping.
     */
    private BasketItem getDrinkBasketItemForMenu(OrderMenuItem menuItem, Drink returningDrink) {
        return new DrinkBasketItem(
                returningDrink.getServerId(),
                menuItem.getServerId(),
                menuItem.getMenuSectionId(),
                returningDrink.getName(),
                this.getTranslationBasketWith(returningDrink),
                this.getOrderItem().getQuantity(),
                menuItem.isChecked()
        );
    }


    /**
     * Copies each translation's name and locale in list order. A null translation list gives an
     * empty list rather than null, so callers can iterate the result directly.
     */
    private List<BasketItemTranslation> getTranslationBasketWith(Dish dish){
        List<BasketItemTranslation> basketItemTranslationList = new ArrayList<>();
        if (dish.getTranslationList() != null) {
            for (Translation translation : dish.getTranslationList()) {
                basketItemTranslationList
                        .add(
                                new BasketItemTranslation(
                                        translation.getName(),
                                        translation.getLocale()
                                )
                        );
            }
        }
        return basketItemTranslationList;
    }

    private List<BasketItemTranslation> getTranslationBasketWith(Drink drink){
        List<BasketItemTranslation> basketItemTranslationList = new ArrayList<>();
        if (drink.getTranslationList() != null) {
            for (Translation translation : drink.getTranslationList()) {
                basketItemTranslationList
                        .add(
                                new BasketItemTranslation(
                                        translation.getName(),
                                        translation.getLocale()
                                )
                        );
            }
        }
        return basketItemTranslationList;
    }

    private List<BasketItemTranslation> getTranslationBasketWith(MenuSection menuSection){
        List<BasketItemTranslation> basketItemTranslationList = new ArrayList<>();
        if (menuSection.getTranslationList() != null) {
            for (Translation translation : menuSection.getTranslationList()) {
                basketItemTranslationList
                        .add(
                                new BasketItemTranslation(
                                        translation.getName(),
                                        translation.getLocale()
                                )
                        );
            }
        }
        return basketItemTranslationList;
    }

    /**
     * Substitutes a default-constructed OrderItem when none was stored, so the item builders read
     * its default values instead of dereferencing null.
     */
    private OrderItem getOrderItem(){
        return this.orderItem == null?
                new OrderItem():this.orderItem;
    }

    /**
     * Linear search of the cached catalogue: every carte section, then the menu sections whose
     * server id equals menuSectionId, then their subsections matching menuSubSectionId, then their
     * dishes matching elementId. The first match is returned. Null means no match, which the menu
     * builder treats as skipping that item. The whole catalogue may be scanned once per menu item.
     */
    private Dish getMenuDishWith(int menuSectionId, int menuSubSectionId, int elementId) {
        for (MenuCarteSection menuCarteSection : MemoryProvider
                .getInstance()
                .getCartes()
                .getMenuCarteSectionList()
                ){
            for (MenuSection menuSection : menuCarteSection.getMenuSectionList()){
                if (menuSection.getServerId() == menuSectionId){
                    for (MenuSubSection menuSubSection : menuSection.getMenuSubSectionArrayList()){
                        if (menuSubSection.getServerId() == menuSubSectionId){
                            for (Dish dish : menuSubSection.getDishList()){
                                if (dish.getServerId() == elementId){
                                    return dish;
                                }
                            }
                        }

                    }
                }
            }
        }
        return null;
    }

    /**
     * Same nested search as getMenuDishWith, but over each matching subsection's drink list.
     */
    private Drink getMenuDrinkWith(int menuSectionId, int menuSubSectionId, int elementId) {
        for (MenuCarteSection menuCarteSection : MemoryProvider
                .getInstance()
                .getCartes()
                .getMenuCarteSectionList()
                ){
            for (MenuSection menuSection : menuCarteSection.getMenuSectionList()){
                if (menuSection.getServerId() == menuSectionId){
                    for (MenuSubSection menuSubSection : menuSection.getMenuSubSectionArrayList()){
                        if (menuSubSection.getServerId() == menuSubSectionId){
                            for (Drink drink : menuSubSection.getDrinkList()){
                                if (drink.getServerId() == elementId){
                                    return drink;
                                }
                            }
                        }

                    }
                }
            }
        }
        return null;
    }
}
