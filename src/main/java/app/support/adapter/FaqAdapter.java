/*
 * Feeds a list of Faq items to an expandable list. Each Faq is one group that shows its question
 * and has exactly one child, which shows the answer rendered from HTML with tappable links. Group
 * and child rows are inflated from their row layouts only when no recycled view is passed in, and
 * are then filled in place.
 */
package app.support.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.support.model.Faq;

import com.green.planto.R;

import java.util.List;

public class FaqAdapter extends BaseExpandableListAdapter {

	public Context context;
	public List<Faq> items;

	public FaqAdapter(Context context, List<Faq> faqs) {
		this.context = context;
		this.items = faqs;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child position is ignored because every group has one child, so this returns the
		// answer of the group's Faq.
		return items.get(groupPosition).answer;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions and hasStableIds returns false, so ids are not expected to
		// survive changes to the list.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Fixed at one child per group, which pairs each question with its single answer.
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final String childText = (String) getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_row_child, null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.textViewChild);
		// Html.fromHtml turns markup in the answer into styled text, and the LinkMovementMethod
		// set next makes links in that text respond to taps.
		txtListChild.setText(Html.fromHtml(childText));
		txtListChild.setMovementMethod(LinkMovementMethod.getInstance());

		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// The group count follows the list's current size, so adding or removing items changes the
		// number of groups.
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		Faq faq = (Faq)getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_row_group, null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.textViewGroup);
		txtListChild.setText(faq.question);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
