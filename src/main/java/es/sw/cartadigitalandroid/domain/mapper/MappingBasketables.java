/*
 * Turns a server order into basket objects and moves them between grouped and per-unit forms. Each
 * order item is matched by element id against the food, drink or menu cartes held by the
 * MemoryProvider singleton and handed with that match to BasketServerItemConvert. The resulting
 * basketables can then be grouped into display lines, flattened back from lines, split into one
 * entry per unit or rejoined by equality. The cartes must already be loaded in MemoryProvider
 * before any order-based method runs, since the lookups walk them without null checks.
 */
package es.sw.cartadigitalandroid.domain.mapper;

import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.DrinkCarteSection;
import es.sw.cartadigitalandroid.model.DrinkSection;
import es.sw.cartadigitalandroid.model.DrinkSubSection;
import es.sw.cartadigitalandroid.model.FoodCarteSection;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.MenuCarteSection;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketServerItemConvert;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.Line;
import es.sw.cartadigitalandroid.model.basket.LineCommon;
import es.sw.cartadigitalandroid.model.basket.LineMenu;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.model.order.OrderItem;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.ArrayList;
import java.util.List;

public class MappingBasketables {

    /**
     * Keeps the order item sequence. An item that is none of dish, drink or menu, or that the
     * converter turns into null, is dropped. The catalog lookup returns null when no entry has the
     * element id, and that null is passed to the converter as is.
     */
    public static List<Basketable> getBasketableList(Order currentOrder) {
        List<Basketable> basketableList = new ArrayList<>();

        if(currentOrder.hasOrderItemList()){
            for(OrderItem orderItem : currentOrder.getOrderItemList()){
                Basketable basketable = null;
                if(orderItem.isDish()) {
                    Dish dishFromMemory = getDishWith(orderItem.getElementId());
                    basketable = new BasketServerItemConvert(orderItem, dishFromMemory).getBasketable();
                } else if(orderItem.isDrink()) {
                    Drink drinkFromMemory = getDrinkWith(orderItem.getElementId());
                    basketable = new BasketServerItemConvert(orderItem, drinkFromMemory).getBasketable();
                } else if(orderItem.isMenu()) {
                    MenuSection menuSectionFromMemory = getMenuSectionWith(orderItem.getElementId());
                    basketable = new BasketServerItemConvert(orderItem, menuSectionFromMemory).getBasketable();
                }
                if(basketable != null)
                    basketableList.add(basketable);
            }
        }
        return basketableList;
    }

    public static List<Line> getLineList(Order currentOrder) {
        List<Basketable> basketableList = getBasketableList(currentOrder);
        return getLineList(basketableList);
    }

    /**
     * Groups basketables into lines in order of first appearance. An item joins every existing
     * line whose containsSame accepts it. Otherwise it opens a LineCommon if it is a BasketItem or
     * a LineMenu if it is a MenuBasketItem. An item of any other kind that no line accepts is
     * dropped.
     */
    public static List<Line> getLineList(List<Basketable> basketableList) {
        List<Line> lineList = new ArrayList<>();

        for(Basketable basketable: basketableList){
            boolean itemAdded = false;
            for(Line line: lineList){
                if(line.containsSame(basketable)){
                    line.add(basketable);
                    itemAdded = true;
                }
            }

            if(!itemAdded && basketable instanceof BasketItem)
                lineList.add(new LineCommon(basketable));
            else if(!itemAdded && basketable instanceof MenuBasketItem)
                lineList.add(new LineMenu(basketable));
        }

        return lineList;
    }

    /**
     * Flattens lines back into one list, line by line, in each line's own order.
     */
    public static List<Basketable> getBasketableListFromLines(List<Line> lineList){
        List<Basketable> basketableList = new ArrayList<>();
        for(Line line : lineList){
            basketableList.addAll(line.getBasketableList());
        }
        return basketableList;
    }

    /**
     * Converts like getBasketableList and then expands quantities, so an item with quantity 3 is
     * added three times. The same object is added each time, so all three entries are one
     * instance, and setOneSingleUnit is called on it on every pass.
     */
    public static List<Basketable> getSeparatedBasketableList(Order currentOrder) {
        List<Basketable> separatedBasketableList = new ArrayList<>();

        if(currentOrder.hasOrderItemList()){
            for(OrderItem orderItem : currentOrder.getOrderItemList()){
                Basketable basketable = null;
                if(orderItem.isDish()) {
                    Dish dishFromMemory = getDishWith(orderItem.getElementId());
                    basketable = new BasketServerItemConvert(orderItem, dishFromMemory).getBasketable();
                } else if(orderItem.isDrink()) {
                    Drink drinkFromMemory = getDrinkWith(orderItem.getElementId());
                    basketable = new BasketServerItemConvert(orderItem, drinkFromMemory).getBasketable();
                } else if(orderItem.isMenu()) {
                    MenuSection menuSectionFromMemory = getMenuSectionWith(orderItem.getElementId());
                    basketable = new BasketServerItemConvert(orderItem, menuSectionFromMemory).getBasketable();
                }

                if(basketable != null){
                    // The count is read before the loop because the loop calls setOneSingleUnit,
                    // so the number of entries does not depend on what that call does to the
                    // quantity.
                    int quantityItems = basketable.getQuantity();
                    if(basketable.getQuantity() > 1){
                        for(int count = 0; count < quantityItems; count++){
                            basketable.setOneSingleUnit();
                            separatedBasketableList.add(basketable);
                        }
                    } else
                        separatedBasketableList.add(basketable);
                }

            }
        }
        return separatedBasketableList;
    }

    /**
     * Rebuilds quantities from a per-unit list. Each entry equal to one already kept calls
     * addOneUnit on the kept one, and only the first match is used. For [A, A, B], A is kept, the
     * second A adds one unit to it, and B is kept, giving [A, B]. The kept objects are the input
     * objects, changed in place.
     */
    public static List<Basketable> convertSeparatedBasketableListToJoinUnits(List<Basketable> separatedBasketableList) {
        List<Basketable> joinedBasketableList = new ArrayList<>();
        for(Basketable basketable: separatedBasketableList){
            boolean itemAdded = false;

            for(Basketable joinedBasketable: joinedBasketableList){
                if(joinedBasketable.equals(basketable)){
                    joinedBasketable.addOneUnit();
                    itemAdded = true;
                    break;
                }
            }
            if(!itemAdded)
                joinedBasketableList.add(basketable);
        }
        return joinedBasketableList;
    }

    /**
     * Per-unit expansion of an already joined list, done the same way as the order-based overload:
     * each item of quantity n is added n times as the same instance, and the input items are
     * modified through setOneSingleUnit.
     */
    public static List<Basketable> getSeparatedBasketableList(List<Basketable> joinedBasketableList) {
        List<Basketable> separatedBasketableList = new ArrayList<>();
        for(Basketable basketable: joinedBasketableList){
            if(basketable.getQuantity() > 1){
                int quantityItems = basketable.getQuantity();
                for(int count = 0; count < quantityItems; count++){
                    basketable.setOneSingleUnit();
                    separatedBasketableList.add(basketable);
                }
            } else
                separatedBasketableList.add(basketable);
        }

        return separatedBasketableList;
    }


    /**
     * Linear search through every food carte section, food section and dish; returns the first
     * dish whose server id matches, or null if none does.
     */
    private static Dish getDishWith(int serverId) {
        List<FoodCarteSection> foodCarteSectionList = MemoryProvider.getInstance().getCartes().getFoodCarteSectionList();
        for(FoodCarteSection foodCarteSection : foodCarteSectionList) {
            for(FoodSection foodSection: foodCarteSection.getFoodSectionList()) {
                for(Dish dish : foodSection.getDishList()){
                    if(dish.getServerId() == serverId)
                        return dish;
                }
            }
        }

        return null;
    }


    /**
     * Walks the drink cartes down to subsections, one level deeper than the dish search, returning
     * the first matching drink or null.
     */
    private static Drink getDrinkWith(int serverId) {
        List<DrinkCarteSection> drinkCarteSectionList = MemoryProvider.getInstance().getCartes().getDrinkCarteSectionList();

        for(DrinkCarteSection drinkCarteSection: drinkCarteSectionList) {
            for(DrinkSection drinkSection : drinkCarteSection.getDrinkSectionList()){
                for(DrinkSubSection drinkSubSection: drinkSection.getDrinkSubSectionList()){
                    for(Drink drink: drinkSubSection.getDrinkList()){
                        if(drink.getServerId() == serverId)
                            return drink;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Menus are matched at the menu section level of the menu cartes; the first section with the
     * server id is returned, or null.
     */
    private static MenuSection getMenuSectionWith(int serverId) {
        List<MenuCarteSection> menuCarteSectionList = MemoryProvider.getInstance().getCartes().getMenuCarteSectionList();

        for(MenuCarteSection menuCarteSection: menuCarteSectionList) {
            for(MenuSection menuSection : menuCarteSection.getMenuSectionList()){
                if(menuSection.getServerId() == serverId)
                    return menuSection;
            }
        }
        return null;
    }
}
