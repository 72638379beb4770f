/*
 * Holds one allergen's display data: a numeric type code, a translated name, its active and
 * disabled icon ids, and a selected flag that changeSelected flips. getDrawableIfSelected picks
 * the icon for the current flag, and the isX checks compare the type code against the constants
 * below. Equality and hashing use type, name and both icons but not the flag. So toggling
 * selection never changes how an item compares or where it sits in a hash set.
 */
package es.sw.cartadigitalandroid.domain.allergens;

public class AllergenItem {

    /**
     * Type codes run from 0 to 13. Their numeric order is not the order AllergensItemsBuilder
     * lists items in, so a list index is not a type code.
     */
    public static int GLU = 0;
    public static int CRU = 1;
    public static int FISH = 2;
    public static int SOYA = 3;
    public static int NUT = 4;
    public static int MUS = 5;
    public static int SUL = 6;
    public static int EGG = 7;
    public static int MOL = 8;
    public static int PEA = 9;
    public static int DAIRY = 10;
    public static int CEL = 11;
    public static int SES = 12;
    public static int LUP = 13;

    private String name;
    private int drawableResource;
    private int drawableResourceDisabled;
    private int type;
    private boolean selected;

    /**
     * Leaves type 0, a null name and both icons 0, so such an item reports isGluten() as true.
     */
    public AllergenItem() {
    }

    public AllergenItem(int type, String name, int drawableResource, int drawableResourceDisabled) {
        this.type = type;
        this.name = name;
        this.drawableResource = drawableResource;
        this.drawableResourceDisabled = drawableResourceDisabled;
    }

    public String getName() {
        return name;
    }

    public int getDrawableIfSelected() {
        // With selected false, the initial state, this returns the disabled icon; one
        // changeSelected call switches it to the active one.
        return isSelected() ? getDrawableResource() : getDrawableResourceDisabled();
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public int getDrawableResourceDisabled() {
        return drawableResourceDisabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void changeSelected(){
        this.selected = !this.selected;
    }

    public boolean isGluten(){
        return this.type == GLU;
    }
    public boolean isCrustacean(){
        return this.type == CRU;
    }
    public boolean isFish(){
        return this.type == FISH;
    }
    public boolean isSoya(){
        return this.type == SOYA;
    }
    public boolean isNut(){
        return this.type == NUT;
    }
    public boolean isMustard(){
        return this.type == MUS;
    }
    public boolean isSulfurDioxideAndSulphites(){
        return this.type == SUL;
    }
    public boolean isEgg(){
        return this.type == EGG;
    }
    public boolean isMollusc(){
        return this.type == MOL;
    }
    public boolean isPeanut(){
        return this.type == PEA;
    }
    public boolean isDairy(){
        return this.type == DAIRY;
    }
    public boolean isCelery(){
        return this.type == CEL;
    }
    public boolean isSesameSeed(){
        return this.type == SES;
    }
    public boolean isLupin(){
        return this.type == LUP;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AllergenItem)) return false;
        AllergenItem item = (AllergenItem) obj;
        if (this.type != item.type) return false;
        if (this.getDrawableResource() != item.getDrawableResource()) return false;
        if (this.getDrawableResourceDisabled() != item.getDrawableResourceDisabled()) return false;
        return this.getName() != null ? this.getName().equals(item.getName())
                : item.getName() == null;
    }

    /**
     * Built from the same fields as equals, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        int result = type;
        // Example: type 1, both icons 0 and a null name fold to ((1*31+0)*31+0)*31+0 = 29791.
        result = 31 * result + drawableResource;
        result = 31 * result + drawableResourceDisabled;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
