/*
 * Produces allergen-filtered copies of the food and menu hierarchies. Each top-level section is
 * cloned, then each of its inner sections is cloned. Each inner clone is told which allergens to
 * exclude, and a fresh list of those inner clones replaces the one on the outer clone. The loops
 * write only to clones. Null or empty input yields an empty list, and output order follows input
 * order.
 */
package es.sw.cartadigitalandroid.shared;

import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;
import es.sw.cartadigitalandroid.model.FoodCarteSection;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.MenuCarteSection;
import es.sw.cartadigitalandroid.model.MenuSection;

import java.util.ArrayList;
import java.util.List;

public class SectionBuilder {

    /**
     * The result has exactly one entry per input section, even when the filtering leaves a section
     * with no dishes. No section is dropped here.
     */
    public static List<FoodCarteSection> getFoodSectionListWithoutAllergens(List<FoodCarteSection> fullFoodCarteSection, List<AllergenItem> selectedNotSuitableFoodsAllergens){

        List<FoodCarteSection> newFoodCarteSectionList = new ArrayList<>();

        if(fullFoodCarteSection == null || fullFoodCarteSection.isEmpty()) return newFoodCarteSectionList;

        // ITERATE FOOD CARTE SECTION
        for (FoodCarteSection foodCarteSection : fullFoodCarteSection){

            // GET THE FOOD CARTE SECTION
            FoodCarteSection newFoodCarteSection = foodCarteSection.clone();

            // GET FOOD SECTION LIST
            List<FoodSection> foodSectionList = newFoodCarteSection.getFoodSectionList();

            // The clone's list is only read. The filtered sections are collected in this new list
            // and set back on the clone after the inner loop.
            List<FoodSection> newFoodSectionList = new ArrayList<>();

            // ITERATE FOOD SECTION
            for (FoodSection foodSection : foodSectionList){

                // GET THE FOOD SECTION
                FoodSection newFoodSection = foodSection.clone();

                // NEW COLLECTION OF SELECTED NOT SUITABLE DISHS
                newFoodSection.setDishListWithoutAllergenList(selectedNotSuitableFoodsAllergens);

                newFoodSectionList.add(newFoodSection);
            }
            newFoodCarteSection.setFoodSectionCollection(newFoodSectionList);
            newFoodCarteSectionList.add(newFoodCarteSection);
        }

        return newFoodCarteSectionList;
    }

    /**
     * Same clone-and-filter walk as the food version, applied to menu carte sections and their
     * menu sections.
     */
    public static List<MenuCarteSection> getMenuSectionListWithoutAllergens(List<MenuCarteSection> fullMenuCarteSectionList, List<AllergenItem> selectedNotSuitableMenusAllergens){

        List<MenuCarteSection> newMenuCarteSectionList = new ArrayList<>();

        if(fullMenuCarteSectionList == null || fullMenuCarteSectionList.isEmpty()) return newMenuCarteSectionList;

        for (MenuCarteSection menuCarteSection : fullMenuCarteSectionList){

            MenuCarteSection newMenuCarteSection = menuCarteSection.clone();

            List<MenuSection> menuSectionList = newMenuCarteSection.getMenuSectionList();

            List<MenuSection> newMenuSectionList = new ArrayList<>();

            for (MenuSection menuSection : menuSectionList){

                MenuSection newMenuSection = menuSection.clone();

                // Filtering of the subsections is delegated to MenuSection with the allergen list
                // unchanged.
                newMenuSection.setMenuSubSectionListWithoutSelectedAllergens(selectedNotSuitableMenusAllergens);

                newMenuSectionList.add(newMenuSection);
            }
            newMenuCarteSection.setMenuSectionCollection(newMenuSectionList);
            newMenuCarteSectionList.add(newMenuCarteSection);
        }

        return newMenuCarteSectionList;
    }
}
