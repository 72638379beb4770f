/*
 * Groups the food, menu and drink carte sections and looks up their contents by carte server id
 * and by index. Each lookup walks the matching typed list, takes the first section with that
 * server id and then indexes into its children. Drink lookups count positions across a flattened
 * order. Missing lists or unmatched ids give empty lists or null rather than exceptions, except
 * for out-of-range positions in getFoodSection and getMenuSection.
 */
package es.sw.cartadigitalandroid.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cartes {

    private List<FoodCarteSection> foodCarteSectionList;
    private List<MenuCarteSection> menuCarteSectionList;
    private List<DrinkCarteSection> drinkCarteSectionList;

    public Cartes(List<FoodCarteSection> foodCarteSectionList, List<MenuCarteSection>
            menuCarteSectionList, List<DrinkCarteSection> drinkCarteSectionList) {
        this.foodCarteSectionList = foodCarteSectionList;
        this.menuCarteSectionList = menuCarteSectionList;
        this.drinkCarteSectionList = drinkCarteSectionList;
    }

    /**
     * A null list yields a new empty list on each call, so items added to that result are not
     * kept.
     */
    public List<FoodCarteSection> getFoodCarteSectionList() {
        return foodCarteSectionList != null ? foodCarteSectionList : new ArrayList<FoodCarteSection>();
    }

    public List<MenuCarteSection> getMenuCarteSectionList() {
        return menuCarteSectionList != null ? menuCarteSectionList : new ArrayList<MenuCarteSection>();
    }

    public List<DrinkCarteSection> getDrinkCarteSectionList() {
        return drinkCarteSectionList != null ? drinkCarteSectionList : new ArrayList<DrinkCarteSection>();
    }

    /**
     * The first section whose server id matches wins, and any later duplicates are never reached.
     */
    public List<FoodSection> getFoodSectionList(int serverId) {

        for (FoodCarteSection section : getFoodCarteSectionList()) {
            if (serverId == section.getServerId()) {
                return section.getFoodSectionList();
            }
        }

        return new ArrayList<>();
    }

    public List<MenuSection> getMenuSectionList(int serverId) {

        for (MenuCarteSection section : getMenuCarteSectionList()) {
            if (serverId == section.getServerId()) {
                return section.getMenuSectionList();
            }
        }

        return new ArrayList<>();
    }

    public List<DrinkSection> getDrinkSectionList(int serverId) {
        for (DrinkCarteSection section : getDrinkCarteSectionList()) {
            if (serverId == section.getServerId()) {
                return section.getDrinkSectionList();
            }
        }

        return new ArrayList<>();
    }

    /**
     * serverId is the carte section's server id. position must be within that
     * section's list, or get() throws. The result is null only when no section matches.
     */
    public FoodSection getFoodSection(int serverId, int position) {
        for (FoodCarteSection section : getFoodCarteSectionList()) {
            if (serverId == section.getServerId()) {
                return section.getFoodSectionList().get(position);
            }
        }

        return null;
    }

    /**
     * Same lookup and bounds rule as getFoodSection, applied to the menu sections.
     */
    public MenuSection getMenuSection(int serverId, int position) {
        for (MenuCarteSection section : getMenuCarteSectionList()) {
            if (serverId == section.getServerId()) {
                return section.getMenuSectionList().get(position);
            }
        }

        return null;
    }

    /**
     * currentSectionDrinks is a flat index over every subsection of every drink section, in list
     * order. For sections holding 2 and 3 subsections, index 3 gives the second subsection of the
     * second section. A negative index, an index not below the total, or an unmatched server id
     * gives null.
     */
    public DrinkSubSection getDrinkSubSection(int serverId, int currentSectionDrinks) {
        int i = 0;
        for (DrinkSection section : getDrinkSectionList(serverId)) {
            List<DrinkSubSection> drinkSubSectionList = section.getDrinkSubSectionList();

            for (DrinkSubSection subSection : drinkSubSectionList) {
                if (i == currentSectionDrinks) {
                    return subSection;
                }
                i++;
            }
        }

        return null;
    }

    /**
     * Returns the drink section at that index in the matched carte section. It returns null when
     * the index is out of range or the id matches no section.
     */
    public DrinkSection getDrinkSection(int serverId, int currentSectionDrinks) {
        List<DrinkSection> drinkSectionList = getDrinkSectionList(serverId);
        Log.d(Cartes.class.getSimpleName(), "getDrinkSection" + currentSectionDrinks);
        int i = 0;
        for (DrinkSection section : drinkSectionList) {
            if (currentSectionDrinks == i) {
                return section;
            }

            i++;
        }

        return null;
    }
}
