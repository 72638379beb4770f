/*
 * Gives the pager a new FragmentPagerDrink for each sub-section of a drink Section. Each fragment
 * gets the section id, its page position and the card view type as arguments, and each tab is
 * named after its sub-section.
 */
package es.sw.cartadigitalandroid.adapter.pagercarte;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import es.sw.cartadigitalandroid.domain.viewmodel.Section;
import es.sw.cartadigitalandroid.view.fragment.FragmentPagerDrink;

public class PagerDrinkAdapter extends FragmentStatePagerAdapter {
    public static final String DRINK_CARTE_SECTION_ID = "drink_carte_section_id";
    public static final String SECTION = "section";
    public static final String TYPE_VIEW_CARD = "type_view_card";

    private Section section;
    private int typeViewCard;

    public PagerDrinkAdapter(FragmentManager fm, Section section,  int typeViewCard) {
        super(fm);
        this.typeViewCard = typeViewCard;
        this.section = section;

    }

    @Override
    public Fragment getItem(int position) {
        FragmentPagerDrink fragment = new FragmentPagerDrink();

        Bundle args = new Bundle();
        args.putInt(DRINK_CARTE_SECTION_ID, section.getId());
        // The SECTION key holds the page position; the fragment finds its sub-section from it
        // together with the section id.
        args.putInt(SECTION, position);
        args.putInt(TYPE_VIEW_CARD, typeViewCard);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        // Read from the section at each call, so the count follows its current sub-section size.
        return section.getSubSectionSize();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes the sub-section list directly, so page n shows entry n's name.
        return section.getSubSectionList().get(position).name();
    }
}
