/*
 * Heading entry that is not clickable and carries only a name. getType and getPosition throw
 * UnsupportedOperationException, so callers must check isClickable or the class before asking for
 * either.
 */
package es.sw.cartadigitalandroid.domain.viewmodel;

public class SubSectionHeader implements Item {
    private String name;

    public SubSectionHeader(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getPosition() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int getType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
