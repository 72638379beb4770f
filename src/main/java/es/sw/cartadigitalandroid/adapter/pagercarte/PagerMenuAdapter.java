/*
 * Makes one FragmentPagerMenu page per sub-section of a Section through newInstance, passing the
 * section id, the page position and the card view type. The page count and tab titles are read
 * from the section at each call.
 */
package es.sw.cartadigitalandroid.adapter.pagercarte;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import es.sw.cartadigitalandroid.domain.viewmodel.Section;
import es.sw.cartadigitalandroid.view.fragment.FragmentPagerMenu;

public class PagerMenuAdapter extends FragmentStatePagerAdapter {

    private Section section;
    private int typeViewCard;

    public PagerMenuAdapter(FragmentManager fm, Section section, int typeViewCard) {
        super(fm);
        this.typeViewCard = typeViewCard;
        this.section = section;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentPagerMenu.newInstance(section.getId(), position, typeViewCard);
    }

    @Override
    public int getCount() {
        return section.getSubSectionSize();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes the sub-section list directly, so page n is titled with entry n's name.
        return section.getSubSectionList().get(position).name();
    }


}
