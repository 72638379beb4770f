/*
 * Selectable subsection entry. The constructor stores its id as the position, and getType returns
 * that same field, so type and position are always equal.
 */
package es.sw.cartadigitalandroid.domain.viewmodel;

public class SubSection implements Item {

    private int position;
    private String name;
    private boolean isSelected;

    public SubSection(int id, String name){
        this.position = id;
        this.name = name;
    }

    @Override
    public int getType(){
        return this.position;
    }

    public String getName() {
        return name;
    }

    public int getPosition(){
        return position;
    }

    @Override
    public String name(){
        return name;
    }

    /**
     * The Boolean is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.isSelected = selected;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
