/*
 * Gives the pager a new FragmentPagerDish for each sub-section of a Section. Each fragment gets
 * the section id, its page position and the card view type through its arguments, and each tab is
 * named after its sub-section.
 */
package es.sw.cartadigitalandroid.adapter.pagercarte;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import es.sw.cartadigitalandroid.domain.viewmodel.Section;
import es.sw.cartadigitalandroid.view.fragment.FragmentPagerDish;

public class PagerDishAdapter extends FragmentStatePagerAdapter {
    public static final String FOOD_CARTE_SECTION_ID = "food_carte_section_id";
    public static final String SECTION = "section";
    public static final String TYPE_VIEW_CARD = "type_view_card";

    private Section section;
    private int numPages;
    private int typeViewCard;


    public PagerDishAdapter(FragmentManager fm, Section section, int typeViewCard) {
        super(fm);
        // The page count is taken once here, so later changes to the section's sub-sections do not
        // change it, while the titles are read from the list at each call.
        this.numPages = section.getSubSectionSize();
        this.typeViewCard = typeViewCard;
        this.section = section;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentPagerDish fragment = new FragmentPagerDish();

        Bundle args = new Bundle();
        args.putInt(FOOD_CARTE_SECTION_ID, section.getId());
        // The SECTION key carries the page position, not a section id.
        args.putInt(SECTION, position);
        args.putInt(TYPE_VIEW_CARD, typeViewCard);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return numPages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes the sub-section list directly, so its entries must line up one-to-one
        // with pages.
        return section.getSubSectionList().get(position).name();
    }
}
