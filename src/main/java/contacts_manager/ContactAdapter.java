/*
 * Shows menu buttons built from the items SitesXmlPullParser.PagerDataManager reads for the given
 * XML path, and opens a screen when one is tapped. getView gives each button its list position as
 * its view id, and onClick reads that id back to fetch the item, so the two must stay in step. The
 * item's icon resource, not its title, picks the activity to start. The web and Facebook entries
 * first check a URL from GeneralInformationManager and show a toast instead when it is empty.
 */
package contacts_manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import co.il.ixreto.jia.R;

import subpages.AgentEmailPage;
import subpages.OfferPriceFormPage;
import subpages.WebSupportPage;

import utils.GeneralInformationManager;
import utils.SingleBasicItem;
import utils.SitesXmlPullParser;

public class ContactAdapter extends ArrayAdapter<SingleBasicItem> implements
		View.OnClickListener {

	Context ctx;
	Typeface typeFace;

	public ContactAdapter(Context context, String page_xml_path) {
		super(context, R.layout.menu_item, SitesXmlPullParser.PagerDataManager(
				context, page_xml_path));
		ctx = context;
		typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/gishabd.ttf");
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A recycled view is reused as is; the cast means the root of R.layout.menu_item must be a
		// Button.
		Button row = (Button) convertView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = (Button) inflater.inflate(R.layout.menu_item, null);
		}
		row.setCompoundDrawablesWithIntrinsicBounds(getItem(pos).getIcon(), 0,
				0, 0);
		row.setText(getItem(pos).getTitle());
		row.setTypeface(typeFace);
		// onClick relies on this id to find the item again, so it must be the adapter position.
		row.setId(pos);
		row.setOnClickListener(this);
		return row;

	}

	@Override
	public void onClick(View v) {

		SingleBasicItem selectedItem = getItem(v.getId());
		Intent intent = null;
		// An icon outside these cases leaves intent null, so the tap does nothing.
		switch (selectedItem.getIcon()) {
		case R.drawable.computer:
			intent = new Intent(ctx, OfferPriceFormPage.class);
			break;
		case R.drawable.mail:
			intent = new Intent(ctx, AgentEmailPage.class);
			break;
		case R.drawable.phone:
			intent = new Intent(ctx, ContactPersonsManagerPage.class);
			break;
		case R.drawable.web:
			String urlString = GeneralInformationManager.getInstance(ctx)
					.getUserWebURL();
			// With an empty URL no intent is built, so only the toast appears.
			if (urlString.isEmpty())
				Toast.makeText(ctx, ctx.getString(R.string.webTitle),
						Toast.LENGTH_SHORT).show();
			else {
				intent = new Intent(ctx, WebSupportPage.class);
				intent.putExtra("type", "web");
			}
			break;
		case R.drawable.facebook:
			urlString = GeneralInformationManager.getInstance(ctx).getUserFace();
			if (urlString.isEmpty())
				Toast.makeText(ctx, ctx.getString(R.string.faceTitle),
						Toast.LENGTH_SHORT).show();
			else {
				intent = new Intent(ctx, WebSupportPage.class);
				intent.putExtra("type", "face");
			}
			break;
		}
		if (intent != null)
			ctx.startActivity(intent);

	}
}
