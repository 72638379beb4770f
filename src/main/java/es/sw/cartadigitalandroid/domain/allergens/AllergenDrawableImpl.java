/*
 * Supplies the active-style icon set, returning for each allergen the drawable resource id whose
 * name ends in _a. AllergensItemsBuilder pairs each of these with the matching value from
 * AllergenDrawableDisabledImpl. It is also one of the sets AllergenMapper can draw from when
 * turning a product's allergen flags into icon ids.
 */
package es.sw.cartadigitalandroid.domain.allergens;

import es.sw.cartadigitalandroid.R;

/**
 * Implementacion de AllergenDrawables que tiene los iconos de los alergenos activos
 */

public class AllergenDrawableImpl implements AllergenDrawable {

    @Override
    public int glutenDrawableReference() {
        return R.drawable.allergen_gluten_a;
    }

    @Override
    public int eggsDrawableReference() {
        return R.drawable.allergen_eggs_a;
    }

    @Override
    public int crustaceansDrawableReference() {
        return R.drawable.allergen_crustaceans_a;
    }

    @Override
    public int molluscsDrawableReference() {
        return R.drawable.allergen_molluscs_a;
    }

    @Override
    public int fishDrawableReference() {
        return R.drawable.allergen_fish_a;
    }

    @Override
    public int peanutDrawableReference() {
        // The resource name is plural (allergen_peanuts_a) while the method name is singular.
        return R.drawable.allergen_peanuts_a;
    }

    @Override
    public int soyaDrawableReference() {
        return R.drawable.allergen_soya_a;
    }

    @Override
    public int dairyDrawableReference() {
        return R.drawable.allergen_dairy_a;
    }

    @Override
    public int nutsDrawableReference() {
        return R.drawable.allergen_nuts_a;
    }

    @Override
    public int celeryDrawableReference() {
        return R.drawable.allergen_celery_a;
    }

    @Override
    public int mustardDrawableReference() {
        return R.drawable.allergen_mustard_a;
    }

    @Override
    public int sesameSeedsDrawableReference() {
        return R.drawable.allergen_sesame_seeds_a;
    }

    @Override
    public int sulfurDioxideAndSulphitesDrawableReference() {
        // Sulphur dioxide and sulphites share one icon, named only allergen_sulphites_a.
        return R.drawable.allergen_sulphites_a;
    }

    @Override
    public int lupinsDrawableReference() {
        // Lupins map to the singular allergen_lupin_a resource.
        return R.drawable.allergen_lupin_a;
    }

    /**
     * Not state-dependent, since both icon sets return allergen_plus here.
     */
    public int allergenItemPlus(){
        return R.drawable.allergen_plus;
    }
}
