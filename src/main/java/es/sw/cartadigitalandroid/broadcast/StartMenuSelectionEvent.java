/*
 * Event carrying the int id of the menu section that the selection starts from.
 */
package es.sw.cartadigitalandroid.broadcast;

public class StartMenuSelectionEvent
{

    // Section Id
    int menuSection;

    public StartMenuSelectionEvent(int menuSection){
        this.menuSection = menuSection;
    }

    public int getMenuSection() {
        return menuSection;
    }
}
