/*
 * Feeds an ExpandableListView with sections as groups and each section's sub-section list as
 * children. Children come in two kinds. SubSection entries use row_subsection and a background
 * that marks the selected one. Any other Item uses row_subsection_header as a plain title.
 * getChildType and getChildTypeCount let the list recycle each kind separately, so getChildView
 * can reuse a non-null view without checking its layout. The adapter reads the caller's list
 * directly, so changes to it show on the next refresh.
 */
package es.sw.cartadigitalandroid.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.viewmodel.Item;
import es.sw.cartadigitalandroid.domain.viewmodel.Section;
import es.sw.cartadigitalandroid.domain.viewmodel.SubSection;

import java.util.ArrayList;
import java.util.List;

public class ExpandableCarteListAdapter extends BaseExpandableListAdapter {

    private final String TAG = ExpandableCarteListAdapter.class.getSimpleName();

    private List<Section> sectionsList;

    /**
     * Must match the number of distinct values getChildType can return, here 0 and 1, or recycled
     * views could come back with the wrong layout.
     */
    private final int CHILD_COUNT_TYPES = 2;

    private final int TYPE_SUBSECTION_HEADER = 0;

    private final int TYPE_SUBSECTION = 1;

    public ExpandableCarteListAdapter(List<Section> sectionsList) {
        this.sectionsList = new ArrayList<>();
        // The empty list built above is replaced at once; the adapter keeps the caller's list
        // itself, not a copy.
        this.sectionsList = sectionsList;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (sectionsList.get(groupPosition).getSubSectionList().get(childPosition) instanceof SubSection) {
            return TYPE_SUBSECTION;
        } else {
            return TYPE_SUBSECTION_HEADER;
        }
    }
    @Override
    public int getChildTypeCount() {
        return CHILD_COUNT_TYPES;
    }


    @Override
    public int getGroupCount() {
        return this.sectionsList.size();
    }

    @Override
    public int getChildrenCount(int pos) {
        // Guards only the empty case; when sections are present, pos must still be a valid group
        // index.
        return this.sectionsList.size() != 0 ? this.sectionsList.get(pos).getSubSectionList().size() : 0;
    }

    @Override
    public Section getGroup(int pos) {
        return this.sectionsList.get(pos);
    }

    @Override
    public Item getChild(int pos, int posChild) {
        return sectionsList.get(pos).getSubSectionList().get(posChild);
    }

    @Override
    public long getGroupId(int pos) {
        // Every group and child reports id 0, which works only because hasStableIds returns false.
        return 0;
    }

    @Override
    public long getChildId(int pos, int posChild) {
        return 0;
    }





    @Override
    public View getGroupView(int pos, boolean isExpanded, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_section, viewGroup, false);
        }

        Context context = viewGroup.getContext();

        TextView groupTitleTV = (TextView) view.findViewById(R.id.rg_title_group_tv);
        ImageView groupArrowIV = (ImageView) view.findViewById(R.id.rg_arrow_iv);


        groupTitleTV.setText(this.sectionsList.get(pos).getName());
        groupTitleTV.setTextColor(viewGroup.getContext().getResources().getColor(R.color.AlmostBlack));
        // Both cases are set on each call because a recycled view may still show the other arrow.
        if (isExpanded) {
            groupArrowIV.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)
            );
        }
        if (!isExpanded) {
            groupArrowIV.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_arrow_right)
            );

        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        if (view == null) {
            // Inflation happens only for a fresh view; a recycled one already has the layout for
            // this child's type, thanks to getChildTypeCount.
            if (TYPE_SUBSECTION == getChildType(groupPosition, childPosition)) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_subsection, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_subsection_header, viewGroup, false);
            }
        }

        Item item = sectionsList.get(groupPosition).getSubSectionList().get(childPosition);

        RelativeLayout subSectionRL = (RelativeLayout) view.findViewById(R.id.rc_sub_section_rl);
        TextView childTitleTV = (TextView) view.findViewById(R.id.rc_title_child_tv);

        // Both layouts must contain rc_title_child_tv. rc_sub_section_rl is used only for
        // SubSection rows, and its background is reset on every bind so a recycled row does not
        // keep an old highlight.
        if (item instanceof SubSection) {
            if (((SubSection) item).isSelected()) {
                childTitleTV.setText(item.name());
                subSectionRL.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.transparentBlackLowAlpha));
            } else {
                childTitleTV.setText(item.name());
                subSectionRL.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.transparentFine));
            }

        } else {
            childTitleTV.setText(item.name());
        }



        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        // Whether a child row accepts taps is left to the item's own isClickable.
        return sectionsList.get(groupPos).getSubSectionList().get(childPos).isClickable();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

}
