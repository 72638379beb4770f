/*
 * Converts one product's allergen flags into lists of icon resource ids, drawn from whichever
 * AllergenDrawable set it is given. allergenReferences is the base list, in a fixed order.
 * allergenMaxReferences trims that list to a slot count and marks the overflow with the plus icon.
 * allergenAllReferences ignores the product and lists all fourteen icons.
 */
package es.sw.cartadigitalandroid.domain.allergens;

import es.sw.cartadigitalandroid.model.Allergen;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase para asociar los alergenos presentes en el producto con sus correspondientes iconos
 */

public class AllergenMapper {

    private Allergen allergen;
    private AllergenDrawable allergenDrawables;

    public AllergenMapper(Allergen allergen, AllergenDrawable allergenDrawables) {
        this.allergen = allergen;
        this.allergenDrawables = allergenDrawables;
    }

    public List<Integer> allergenReferences() {
        // howManyAllergens only sizes the list. The entries come from the flag checks below, in
        // the order gluten, eggs, crustaceans, molluscs, fish, peanut, soya, dairy, nuts, celery,
        // mustard, sesame, sulphites, lupin.
        List<Integer> allergenList = new ArrayList<>(allergen.howManyAllergens());
        if (allergen.hasGluten()) {
            allergenList.add(allergenDrawables.glutenDrawableReference());
        }
        if (allergen.hasEggs()) {
            allergenList.add(allergenDrawables.eggsDrawableReference());
        }
        if (allergen.hasCrustaceans()) {
            allergenList.add(allergenDrawables.crustaceansDrawableReference());
        }
        if (allergen.hasMolluscs()) {
            allergenList.add(allergenDrawables.molluscsDrawableReference());
        }
        if (allergen.hasFish()) {
            allergenList.add(allergenDrawables.fishDrawableReference());
        }
        if (allergen.hasPeanut()) {
            allergenList.add(allergenDrawables.peanutDrawableReference());
        }
        if (allergen.hasSoya()) {
            allergenList.add(allergenDrawables.soyaDrawableReference());
        }
        if (allergen.hasDairy()) {
            allergenList.add(allergenDrawables.dairyDrawableReference());
        }
        if (allergen.hasNuts()) {
            allergenList.add(allergenDrawables.nutsDrawableReference());
        }
        if (allergen.hasCelery()) {
            allergenList.add(allergenDrawables.celeryDrawableReference());
        }
        if (allergen.hasMustard()) {
            allergenList.add(allergenDrawables.mustardDrawableReference());
        }
        if (allergen.hasSesameSeeds()) {
            allergenList.add(allergenDrawables.sesameSeedsDrawableReference());
        }
        if (allergen.hasSulfurDioxideAndSulphites()) {
            allergenList.add(allergenDrawables.sulfurDioxideAndSulphitesDrawableReference());
        }
        if (allergen.hasLupin()) {
            allergenList.add(allergenDrawables.lupinsDrawableReference());
        }

        // Empty when the product has no flags set.
        return allergenList;
    }

    public List<Integer> allergenMaxReferences(int itemCount) {
        // The capacity is the smaller of the allergen count and itemCount; it does not limit how
        // many entries the list can hold.
        List<Integer> allergenList = new ArrayList<>(
                allergen.howManyAllergens() > itemCount ? itemCount : allergen.howManyAllergens());

        for (int reference : allergenReferences()) {
            // Once itemCount - 1 icons are in, the plus icon takes the last slot and the loop
            // stops. Example: itemCount 4 with 6 allergens gives 3 icons plus the plus icon. With
            // exactly 4 allergens it still gives 3 icons and the plus, and with 3 allergens it
            // gives all 3 and no plus. An itemCount of 1 or 0 yields only the plus icon when there
            // is at least one allergen.
            if (allergenList.size() >= itemCount - 1) {
                allergenList.add(allergenDrawables.allergenItemPlus());
                break;
            } else {
                allergenList.add(reference);
            }
        }
        return allergenList;
    }

    /**
     * Always fourteen ids, in the same order as allergenReferences, whatever the product's flags;
     * the allergen field is not read here.
     */
    public List<Integer> allergenAllReferences(){
        List<Integer> allergenList = new ArrayList<>();
        allergenList.add(allergenDrawables.glutenDrawableReference());
        allergenList.add(allergenDrawables.eggsDrawableReference());
        allergenList.add(allergenDrawables.crustaceansDrawableReference());
        allergenList.add(allergenDrawables.molluscsDrawableReference());
        allergenList.add(allergenDrawables.fishDrawableReference());
        allergenList.add(allergenDrawables.peanutDrawableReference());
        allergenList.add(allergenDrawables.soyaDrawableReference());
        allergenList.add(allergenDrawables.dairyDrawableReference());
        allergenList.add(allergenDrawables.nutsDrawableReference());
        allergenList.add(allergenDrawables.celeryDrawableReference());
        allergenList.add(allergenDrawables.mustardDrawableReference());
        allergenList.add(allergenDrawables.sesameSeedsDrawableReference());
        allergenList.add(allergenDrawables.sulfurDioxideAndSulphitesDrawableReference());
        allergenList.add(allergenDrawables.lupinsDrawableReference());

        return allergenList;
    }

}
