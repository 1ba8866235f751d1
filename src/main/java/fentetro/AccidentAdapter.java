/*
 * Shows a menu whose entries are read from an XML page file and drawn as buttons, each with an
 * icon and a title in a bundled font. Tapping a button opens a screen. getView sets each button's
 * id to its list position, and onClick uses that id to choose which activity to start, so the
 * order of entries in the XML must match the cases in onClick.
 */
package fentetro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import co.il.ixreto.jia.R;

import subpages.AccidentTakePicturePage;
import subpages.AccidentThirdPartyPage;
import subpages.PersonalInformationPage;
import subpages.WitnessInformationPage;

import utils.SingleBasicItem;
import utils.SitesXmlPullParser;

public class AccidentAdapter extends ArrayAdapter<SingleBasicItem> implements View.OnClickListener {
	
	private Typeface typeFace;
	private Context context;
	
	public AccidentAdapter(Context context, String page_xml_path) {
		// The item list comes from parsing the XML at page_xml_path. Each row uses the menu_item
		// layout, which must be a Button for the casts in getView to work.
		super(context, R.layout.menu_item, SitesXmlPullParser.PagerDataManager(context, page_xml_path));
		this.context = context;
		this.typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/gishabd.ttf");
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		Button row = (Button)convertView;
		// A recycled convertView is reused as it is; a new row is inflated only when there is
		// none.
		if (convertView == null){
			LayoutInflater mInflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = (Button)mInflater.inflate(R.layout.menu_item, null);
		}
		row.setCompoundDrawablesWithIntrinsicBounds(getItem(pos).getIcon(), 0, 0, 0);
		row.setText(getItem(pos).getTitle());
		row.setTypeface(typeFace);
		// The id is the list position, which onClick reads back. A reused row gets its id set
		// again on each call, so it always matches the row's current position.
		row.setId(pos);
		row.setOnClickListener(this);
		return row;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Positions above 4 leave intent null, so tapping them does nothing.
		switch (v.getId()) {
		case 0: // third party page
			intent = new Intent(this.context, AccidentThirdPartyPage.class);
			break;
		case 1: // take picture menu
			intent = new Intent(this.context, AccidentTakePicturePage.class);
			break;
		case 2: // witness information page
			intent = new Intent(this.context, WitnessInformationPage.class);
			break;
		case 3: // accident details sub menu
			intent = new Intent(this.context, AccidentDetailsAdapter.class);
			break;
		case 4: // personal information page
			intent = new Intent(this.context, PersonalInformationPage.class);
			break;
		}
		if (intent != null){
			this.context.startActivity(intent);
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		typeFace = null;
	}
}
