/*
 * Supplies the disabled-style icon set: each allergen method returns the drawable resource id
 * whose name ends in _d. The plus icon is the same allergen_plus resource the active set returns,
 * so a "more" marker looks identical in either state. AllergensItemsBuilder pairs these ids with
 * the active ones to build items that can switch between the two looks.
 */
package es.sw.cartadigitalandroid.domain.allergens;

import es.sw.cartadigitalandroid.R;

/**
 * Implementacion de AllergenDrawables que tiene los iconos de los alergenos desactivados
 */

public class AllergenDrawableDisabledImpl implements AllergenDrawable {

    @Override
    public int glutenDrawableReference() {
        return R.drawable.allergen_gluten_d;
    }

    @Override
    public int eggsDrawableReference() {
        return R.drawable.allergen_eggs_d;
    }

    @Override
    public int crustaceansDrawableReference() {
        return R.drawable.allergen_crustaceans_d;
    }

    @Override
    public int molluscsDrawableReference() {
        return R.drawable.allergen_molluscs_d;
    }

    @Override
    public int fishDrawableReference() {
        return R.drawable.allergen_fish_d;
    }

    @Override
    public int peanutDrawableReference() {
        // The resource name is plural (allergen_peanuts_d) although the method name is singular.
        return R.drawable.allergen_peanuts_d;
    }

    @Override
    public int soyaDrawableReference() {
        return R.drawable.allergen_soya_d;
    }

    @Override
    public int dairyDrawableReference() {
        return R.drawable.allergen_dairy_d;
    }

    @Override
    public int nutsDrawableReference() {
        return R.drawable.allergen_nuts_d;
    }

    @Override
    public int celeryDrawableReference() {
        return R.drawable.allergen_celery_d;
    }

    @Override
    public int mustardDrawableReference() {
        return R.drawable.allergen_mustard_d;
    }

    @Override
    public int sesameSeedsDrawableReference() {
        return R.drawable.allergen_sesame_seeds_d;
    }

    @Override
    public int sulfurDioxideAndSulphitesDrawableReference() {
        // Sulphur dioxide and sulphites share one icon, named only allergen_sulphites_d.
        return R.drawable.allergen_sulphites_d;
    }

    @Override
    public int lupinsDrawableReference() {
        return R.drawable.allergen_lupin_d;
    }

    /**
     * Shared with AllergenDrawableImpl. AllergenMapper appends it in place of the last icon when a
     * list is cut short.
     */
    public int allergenItemPlus(){
        return R.drawable.allergen_plus;
    }
}
