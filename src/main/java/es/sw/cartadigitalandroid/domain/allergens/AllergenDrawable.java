package es.sw.cartadigitalandroid.domain.allergens;

/**
 * Interfaz para obtener las referencias a los recursos de los iconos de los alergenos en la app
 */

public interface AllergenDrawable {

    /**
     * Each method returns an Android drawable resource id for one allergen icon.
     */
    int glutenDrawableReference();
    int eggsDrawableReference();
    int crustaceansDrawableReference();
    int molluscsDrawableReference();
    int fishDrawableReference();
    int peanutDrawableReference();
    int soyaDrawableReference();
    int dairyDrawableReference();
    int nutsDrawableReference();
    int celeryDrawableReference();
    int mustardDrawableReference();
    int sesameSeedsDrawableReference();
    int sulfurDioxideAndSulphitesDrawableReference();
    int lupinsDrawableReference();

    /**
     * Icon shown in place of the allergens that do not fit.
     */
    int allergenItemPlus();
}
