/*
 * Builds AllergenItem objects from translated legend strings and two built-in icon sets. Each
 * getXItem call creates a fresh item holding one type code, its translated name, its icon from
 * AllergenDrawableImpl and its icon from AllergenDrawableDisabledImpl, with selection off.
 * getAllergenItemList returns all fourteen items in a fixed order. getAllergenItemListWith returns
 * only those that a product's Allergen flags mark, in that same order.
 */
package es.sw.cartadigitalandroid.domain.allergens;

import es.sw.cartadigitalandroid.model.Allergen;
import es.sw.cartadigitalandroid.model.BaseTranslation;

import java.util.ArrayList;
import java.util.List;

public class AllergensItemsBuilder {

    /**
     * Every item name comes from here, read at build time and not cached by this class.
     */
    private BaseTranslation translation;
    private AllergenDrawable allergenDrawable;
    private AllergenDrawable allergenDrawableDisabled;

    /**
     * Both icon sets are created here rather than passed in, so every item pairs an _a resource
     * with its _d counterpart.
     */
    public AllergensItemsBuilder(BaseTranslation translation) {
        allergenDrawable = new AllergenDrawableImpl();
        allergenDrawableDisabled = new AllergenDrawableDisabledImpl();
        this.translation = translation;
    }

    /**
     * Repeated calls return new but equal items, because equals ignores the selected flag. A
     * selection made on one item is not shared with an item built later.
     */
    public AllergenItem getGlutenItem(){
        return new AllergenItem(AllergenItem.GLU, translation.getLeyendGluten(),
                allergenDrawable.glutenDrawableReference(),
                allergenDrawableDisabled.glutenDrawableReference());
    }

    /**
     * Eggs carry type code 7 yet come second in the lists built below.
     */
    public AllergenItem getEggsItem(){
        return new AllergenItem(AllergenItem.EGG, translation.getLeyendEggs(),
                allergenDrawable.eggsDrawableReference(),
                allergenDrawableDisabled.eggsDrawableReference());
    }

    public AllergenItem getCrustaceansItem(){
        return new AllergenItem(AllergenItem.CRU, translation.getLeyendCrustaceans(),
                allergenDrawable.crustaceansDrawableReference(),
                allergenDrawableDisabled.crustaceansDrawableReference());
    }

    public AllergenItem getMolluscsItem(){
        return new AllergenItem(AllergenItem.MOL, translation.getLeyendMolluscs(),
                allergenDrawable.molluscsDrawableReference(),
                allergenDrawableDisabled.molluscsDrawableReference());
    }

    /**
     * Fish carries type code 2 but sits fifth in the lists built below.
     */
    public AllergenItem getFishItem(){
        return new AllergenItem(AllergenItem.FISH, translation.getLeyendFish(),
                allergenDrawable.fishDrawableReference(),
                allergenDrawableDisabled.fishDrawableReference());
    }

    public AllergenItem getPeanutItem(){
        return new AllergenItem(AllergenItem.PEA, translation.getLeyendPeanut(),
                allergenDrawable.peanutDrawableReference(),
                allergenDrawableDisabled.peanutDrawableReference());
    }

    public AllergenItem getSoyaItem(){
        return new AllergenItem(AllergenItem.SOYA, translation.getLeyendSoya(),
                allergenDrawable.soyaDrawableReference(),
                allergenDrawableDisabled.soyaDrawableReference());
    }

    public AllergenItem getDairyItem(){
        return new AllergenItem(AllergenItem.DAIRY, translation.getLeyendDairy(),
                allergenDrawable.dairyDrawableReference(),
                allergenDrawableDisabled.dairyDrawableReference());
    }

    public AllergenItem getNutsItem(){
        return new AllergenItem(AllergenItem.NUT, translation.getLeyendNuts(),
                allergenDrawable.nutsDrawableReference(),
                allergenDrawableDisabled.nutsDrawableReference());
    }

    public AllergenItem getCeleryItem(){
        return new AllergenItem(AllergenItem.CEL, translation.getLeyendCelery(),
                allergenDrawable.celeryDrawableReference(),
                allergenDrawableDisabled.celeryDrawableReference());
    }

    public AllergenItem getMustardItem(){
        return new AllergenItem(AllergenItem.MUS, translation.getLeyendMustard(),
                allergenDrawable.mustardDrawableReference(),
                allergenDrawableDisabled.mustardDrawableReference());
    }

    public AllergenItem getSesameSeedsItem(){
        return new AllergenItem(AllergenItem.SES, translation.getLeyendSesameSeeds(),
                allergenDrawable.sesameSeedsDrawableReference(),
                allergenDrawableDisabled.sesameSeedsDrawableReference());
    }

    public AllergenItem getSulfurDioxideAndSulphitesItem(){
        // Sulphites use code SUL and a legend getter of their own that covers sulphur dioxide and
        // sulphites.
        return new AllergenItem(AllergenItem.SUL, translation.getLeyendSulfurDioxideAndSulphites(),
                allergenDrawable.sulfurDioxideAndSulphitesDrawableReference(),
                allergenDrawableDisabled.sulfurDioxideAndSulphitesDrawableReference());
    }

    public AllergenItem getLupinsItem(){
        // Lupins carry the highest code, 13, and close both lists.
        return new AllergenItem(AllergenItem.LUP, translation.getLeyendLupins(),
                allergenDrawable.lupinsDrawableReference(),
                allergenDrawableDisabled.lupinsDrawableReference());
    }

    public List<AllergenItem> getAllergenItemList(){
        // Holds all fourteen items regardless of any product, each one unselected.
        List<AllergenItem> allergenItemList = new ArrayList<>();

        // This order matches the order AllergenMapper uses, so lists built here and there name the
        // same allergen at each position. It does not follow the type codes.
        allergenItemList.add(getGlutenItem());
        allergenItemList.add(getEggsItem());
        allergenItemList.add(getCrustaceansItem());
        allergenItemList.add(getMolluscsItem());
        allergenItemList.add(getFishItem());
        allergenItemList.add(getPeanutItem());
        allergenItemList.add(getSoyaItem());
        allergenItemList.add(getDairyItem());
        allergenItemList.add(getNutsItem());
        allergenItemList.add(getCeleryItem());
        allergenItemList.add(getMustardItem());
        allergenItemList.add(getSesameSeedsItem());
        allergenItemList.add(getSulfurDioxideAndSulphitesItem());
        allergenItemList.add(getLupinsItem());

        return allergenItemList;
    }

    public List<AllergenItem> getAllergenItemListWith(Allergen allergen){
        // Empty when the product has no allergen flags set.
        List<AllergenItem> allergenItemList = new ArrayList<>();

        // Each flag adds at most one item, so the result holds between zero and fourteen entries
        // with no repeats, in the same order as getAllergenItemList.
        if (allergen.hasGluten()) allergenItemList.add(getGlutenItem());
        if (allergen.hasEggs()) allergenItemList.add(getEggsItem());
        if (allergen.hasCrustaceans()) allergenItemList.add(getCrustaceansItem());
        if (allergen.hasMolluscs()) allergenItemList.add(getMolluscsItem());
        if (allergen.hasFish()) allergenItemList.add(getFishItem());
        if (allergen.hasPeanut()) allergenItemList.add(getPeanutItem());
        if (allergen.hasSoya()) allergenItemList.add(getSoyaItem());
        if (allergen.hasDairy()) allergenItemList.add(getDairyItem());
        if (allergen.hasNuts()) allergenItemList.add(getNutsItem());
        if (allergen.hasCelery()) allergenItemList.add(getCeleryItem());
        if (allergen.hasMustard()) allergenItemList.add(getMustardItem());
        if (allergen.hasSesameSeeds()) allergenItemList.add(getSesameSeedsItem());
        if (allergen.hasSulfurDioxideAndSulphites()) allergenItemList.add(getSulfurDioxideAndSulphitesItem());
        if (allergen.hasLupin()) allergenItemList.add(getLupinsItem());

        // The items are new on every call, so the caller can toggle selection without affecting
        // items in other lists.
        return allergenItemList;
    }

}
