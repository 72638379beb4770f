/*
 * Carte section holding menus, filled by Gson from the JSON key menus and by ORMLite as an eager
 * foreign collection up to four levels deep. getMenuSectionList hands out a fresh copy that is
 * empty for a null collection, while getMenuSectionCollection returns the stored object itself.
 * clone() copies the base fields and reuses the same menu collection and translation list.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class MenuCarteSection extends CarteSection implements Cloneable{

    @SerializedName("menus")
    @ForeignCollectionField(eager = true, maxEagerLevel = 4)
    protected Collection<MenuSection> menuSectionCollection;

    public MenuCarteSection() {
    }

    public List<MenuSection> getMenuSectionList() {
        // Each call allocates a new list, so edits to it never reach the stored collection.
        return menuSectionCollection == null ? new ArrayList<MenuSection>(): new ArrayList<MenuSection>(menuSectionCollection);
    }

    public Collection<MenuSection> getMenuSectionCollection() {
        return menuSectionCollection;
    }

    /**
     * Reports whether the menu collection is non-null and non-empty.
     */
    public boolean hasMenuSectionList() {
        return getMenuSectionCollection() != null && !getMenuSectionCollection().isEmpty();
    }

    public void setMenuSectionCollection(Collection<MenuSection> menuSectionCollection) {
        this.menuSectionCollection = menuSectionCollection;
    }

    @Override
    public MenuCarteSection clone(){
        // Shallow copy: replacing the menu collection on the copy is independent, but the menus
        // inside are the same objects.
        MenuCarteSection menuCarteSection = new MenuCarteSection();
        menuCarteSection.setId(this.id);
        menuCarteSection.setServerId(this.serverId);
        menuCarteSection.setPosition(this.position);
        menuCarteSection.setName(this.name);
        menuCarteSection.setType(this.type);
        menuCarteSection.setTranslationList(this.translationList);
        menuCarteSection.setMenuSectionCollection(this.menuSectionCollection);
        return menuCarteSection;
    }
}
