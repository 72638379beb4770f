/*
 * Turns catalogue objects into basket items. Built from a BaseProduct, it makes a priced item or a
 * menu-section item, choosing DishBasketItem for a Dish and DrinkBasketItem for anything else.
 * Built from a MenuSection, it makes a MenuBasketItem over either a list the caller supplies or,
 * with the one-argument constructor, a list gathered from every subsection's dishes and drinks.
 * Translations are copied into new BasketItemTranslation lists each time an item is made. The
 * product methods need the BaseProduct constructor, and getMenuBasketItem needs a MenuSection one.
 */
package es.sw.cartadigitalandroid.model.basket;

import es.sw.cartadigitalandroid.model.BaseProduct;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.MenuSubSection;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.model.productprices.Price;

import java.util.ArrayList;
import java.util.List;

public class BasketItemConvert {

    private BaseProduct baseProduct;
    private MenuSection menuSection;
    private List<BasketItem> basketItemList;

    public BasketItemConvert(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
    }

    public BasketItemConvert(MenuSection menuSection, List<BasketItem> basketItemList) {
        this.menuSection = menuSection;
        this.basketItemList = basketItemList;
    }

    public BasketItemConvert(MenuSection menuSection) {
        this.menuSection = menuSection;
        setBasketItemListForDegustationMenu();
    }

    public BaseProduct getBaseProduct() {
        return baseProduct;
    }

    /**
     * Wraps the stored item list with the section's server id, name, translations and price, using
     * no kitchen priority.
     */
    public MenuBasketItem getMenuBasketItem() {
        return new MenuBasketItem(menuSection.getServerId(), menuSection.getName(),
                getTranslationBasketWith(menuSection), BaseProduct.NO_KITCHEN_PRIORITY,
                menuSection.getPriceValue(), basketItemList);
    }

    /**
     * Creates an item for the stored product chosen inside a menu; the given menuSectionId is
     * attached and no price is set.
     */
    public BasketItem getBasketItemForMenuBasketItem(int menuSectionId) {
        if(baseProduct instanceof Dish) {
            return new DishBasketItem(baseProduct.getServerId(), menuSectionId,
                    baseProduct.getName(), getTranslationBasketWith(baseProduct),
                    baseProduct.getKitchenPriority());
        } else {
            return new DrinkBasketItem(baseProduct.getServerId(), menuSectionId,
                    baseProduct.getName(), getTranslationBasketWith(baseProduct),
                    baseProduct.getKitchenPriority());
        }
    }

    /**
     * Creates a priced item for the stored product ordered on its own; any product that is not a
     * Dish becomes a DrinkBasketItem.
     */
    public BasketItem getBasketItem(Price price) {
        if(baseProduct instanceof Dish) {
            return new DishBasketItem(baseProduct.getServerId(), baseProduct.getName(),
                    getTranslationBasketWith(baseProduct), baseProduct.getKitchenPriority(), price);
        } else {
            return new DrinkBasketItem(baseProduct.getServerId(), baseProduct.getName(),
                    getTranslationBasketWith(baseProduct), baseProduct.getKitchenPriority(), price);
        }
    }

    /**
     * Returns a new list on every call, empty when the product has no translation list; each
     * Translation's name and locale are copied.
     */
    private List<BasketItemTranslation> getTranslationBasketWith(BaseProduct product) {
        List<BasketItemTranslation> basketItemTranslationList = new ArrayList<>();
        if (product.getTranslationList() != null) {
        	for (Translation translation: product.getTranslationList()) {
            	basketItemTranslationList.add(new BasketItemTranslation(translation.getName(),
                		translation.getLocale()));
        	}
        }
        return basketItemTranslationList;
    }

    private List<BasketItemTranslation> getTranslationBasketWith(MenuSection menuSection) {
        List<BasketItemTranslation> basketItemTranslationList = new ArrayList<>();
        if (menuSection.getTranslationList() != null) {
        	for (Translation translation: menuSection.getTranslationList()) {
            	basketItemTranslationList.add(new BasketItemTranslation(translation.getName(),
                		translation.getLocale()));
        	}
        }
        return basketItemTranslationList;
    }

    /**
     * Walks the subsections in order, adding all dishes and then all drinks of each one. Every
     * item gets the subsection's server id as its menuSectionId. Subsections A (2 dishes, 1 drink)
     * and B (1 dish) yield A-dish, A-dish, A-drink, B-dish.
     */
    private void setBasketItemListForDegustationMenu() {
        List<MenuSubSection> menuSubSectionList = menuSection.getMenuSubSectionArrayList();
        basketItemList = new ArrayList<>();

        if(!menuSubSectionList.isEmpty()) {
            for (MenuSubSection menuSubSection : menuSubSectionList) {
                List<Dish> dishList = menuSubSection.getDishList();
                List<Drink> drinkList = menuSubSection.getDrinkList();
                if(!dishList.isEmpty()) {
                    for (Dish dish : dishList) {
                        basketItemList.add(getBasketItemForMenuBasketItem(menuSubSection.getServerId(), dish));
                    }
                }
                if(!drinkList.isEmpty()) {
                    for (Drink drink : drinkList) {
                        basketItemList.add(getBasketItemForMenuBasketItem(menuSubSection.getServerId(), drink));
                    }
                }
            }
        }
    }

    /**
     * Makes the same Dish or Drink choice as the public overload, but for a given product instead
     * of the stored one.
     */
    private BasketItem getBasketItemForMenuBasketItem(int menuSectionId, BaseProduct product) {
        if(product instanceof Dish) {
            return new DishBasketItem(product.getServerId(), menuSectionId,
                    product.getName(), getTranslationBasketWith(product),
                    product.getKitchenPriority());
        } else {
            return new DrinkBasketItem(product.getServerId(), menuSectionId,
                    product.getName(), getTranslationBasketWith(product),
                    product.getKitchenPriority());
        }
    }
}
