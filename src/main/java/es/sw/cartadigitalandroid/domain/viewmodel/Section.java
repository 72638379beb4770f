/*
 * Typed section entry, one of CARTE, DRINKS, MENU or DEFAULT, that holds a list of child items.
 * The number of children it reports depends on its type. Carte and menu sections count every
 * child. Other types count only SubSection children, so any SubSectionHeader entries mixed into
 * the list are not counted.
 */
package es.sw.cartadigitalandroid.domain.viewmodel;

import java.util.ArrayList;
import java.util.List;

public class Section implements Item {

    public static final int DEFAULT = -1;

    public static final int CARTE = 1;
    public static final int DRINKS = 2;
    public static final int MENU = 3;

    private int id;
    private int position;
    private int type;
    private String name;
    private List<Item> subSectionList;

    public Section(int id, int position, int type, String name, List<Item> subSectionList){
        this.id = id;
        this.position = position;
        this.type = type;
        this.name = name;
        this.subSectionList = subSectionList;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getType(){
        return this.type;
    }

    public String getName() {
        return name;
    }



    public List<Item> getSubSectionList() {
        // A null list reads as a new empty list, so callers can iterate without a null check, but
        // anything added to that returned list is not kept.
        return subSectionList == null ? new ArrayList<Item>() : subSectionList;
    }

    @Override
    public String name(){
        return getName();
    }

    public int getPosition(){
        return position;
    }

    public boolean isCarteSection() {
        return type == CARTE;
    }

    public boolean isMenuSection() {
        return type == MENU;
    }

    public boolean isDrinksSection() {
        return type == DRINKS;
    }

    /**
     * Example: for the list header, subsection, subsection, a drinks section returns 2 while a
     * menu section returns 3.
     */
    public int getSubSectionSize(){
        if(isCarteSection() || isMenuSection()){
            return getSubSectionList().size();
        }else{
            int size = 0;
            if ( subSectionList != null) {
                for (Item i : subSectionList) {
                    if (i instanceof SubSection) {
                        size++;
                    }
                }
            }
            return size;
        }
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
