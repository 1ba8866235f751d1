/*
 * Draws the manager's flat row list. Header entries show the category icon and localized section
 * name in the bundled font. Person entries show the localized name and open a contact dialog on
 * tap.
 */
package contacts_manager;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.il.ixreto.jia.R;

import java.util.ArrayList;

import subpages.UserContactDialogBoxListener;

public class ContactPersonsManagerAdapter extends ArrayAdapter<PersonAdapter> {

	private Context context;
	private Typeface typeface;

	public ContactPersonsManagerAdapter(Context context,
			ArrayList<PersonAdapter> personArrayList) {
		super(context, R.layout.list_header,personArrayList);
		this.context = context;
		this.typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/gishabd.ttf");
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		// Each call inflates a fresh row and ignores convertView, so a row of one layout is never
		// handed to an entry that needs the other.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		PersonAdapter displayPerson = this.getItem(pos);
		View row;
		if (displayPerson.isGroupHeader()) {
			row = inflater.inflate(R.layout.list_header, null);
			ImageView icon = (ImageView) row.findViewById(R.id.titleImg);
			icon.setImageResource(displayPerson.getIcon());
			TextView text = (TextView) row.findViewById(R.id.titleText);
			text.setText(displayPerson.getSection());
			text.setTypeface(typeface);
		} else {
			row = inflater.inflate(R.layout.list_item, null);
			TextView text = (TextView) row.findViewById(R.id.rowItem);
			text.setText(displayPerson.getTitle());
			// The phone and mail array is built now, when the row is drawn, and passed to
			// UserContactDialogBoxListener.
			row.setOnClickListener(new UserContactDialogBoxListener(context,
					displayPerson.getUserInfoData(), displayPerson.getTitle()));
		}
		row.setId(pos);
		return row;
	}
}
