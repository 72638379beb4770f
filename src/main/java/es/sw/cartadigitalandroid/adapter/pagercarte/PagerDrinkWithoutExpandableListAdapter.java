/*
 * Pages a drink Section by its SubSectionHeader items only. Each header becomes one page titled
 * with its name, and other items in the sub-section list make no page. The page count and titles
 * are computed once in the constructor, so later changes to the section do not show here.
 */
package es.sw.cartadigitalandroid.adapter.pagercarte;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import es.sw.cartadigitalandroid.domain.viewmodel.Item;
import es.sw.cartadigitalandroid.domain.viewmodel.Section;
import es.sw.cartadigitalandroid.domain.viewmodel.SubSectionHeader;
import es.sw.cartadigitalandroid.view.fragment.FragmentPagerDrinkWithoutExpandableList;

import java.util.ArrayList;
import java.util.List;

public class PagerDrinkWithoutExpandableListAdapter  extends FragmentStatePagerAdapter {
    public static final String DRINK_CARTE_SECTION_ID = "drink_carte_section_id";
    public static final String SECTION = "section";
    public static final String TYPE_VIEW_CARD = "type_view_card";

    private Section section;
    private int numPages;
    private List<String> titlePagerList;
    private int typeViewCard;

    public PagerDrinkWithoutExpandableListAdapter(FragmentManager fm, Section section, int typeViewCard) {
        super(fm);
        this.typeViewCard = typeViewCard;
        this.section = section;
        // getNumPages also fills titlePagerList, and the next line replaces it with an equal list,
        // since both walk the same items in the same order.
        this.numPages = getNumPages(section);
        this.titlePagerList = getTitlePageList(section);
    }

    @Override
    public Fragment getItem(int position) {
        FragmentPagerDrinkWithoutExpandableList fragment = new FragmentPagerDrinkWithoutExpandableList();


        Bundle args = new Bundle();
        args.putInt(DRINK_CARTE_SECTION_ID, section.getId());
        // position counts headers, not sub-section list entries. For example, the list [header A,
        // item, header B] makes 2 pages, and position 1 means B, which sits at index 2.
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
        // position must be below the header count, which the titles list always matches.
        return titlePagerList.get(position);
    }

    private int getNumPages(Section section) {
        titlePagerList =  new ArrayList<>();
        int numPagers = 0;
        // A null sub-section list gives zero pages and no titles.
        if(section.getSubSectionList() != null) {
            for (Item item:section.getSubSectionList()) {
                if (item instanceof SubSectionHeader) {
                    titlePagerList.add(item.name());
                    numPagers++;
                }
            }
        }
        return numPagers;
    }

    private List<String> getTitlePageList(Section section) {
        List<String> titlePages =  new ArrayList<>();
        if(section.getSubSectionList() != null) {
            for (Item item:section.getSubSectionList()) {
                if (item instanceof SubSectionHeader) titlePages.add(item.name());
            }
        }
        return titlePages;
    }
}
