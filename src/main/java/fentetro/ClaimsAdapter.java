/*
 * Shows the claims menu, read from an XML page file, as buttons in a bundled font. A tapped button
 * starts either the accidents screen or the other-claims screen, depending on its position.
 * getView stores the position as the button id and onClick switches on it, so the first two
 * entries in the XML must be in that order.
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

import co.il.ixreto.jia.AccidentMainPage;
import co.il.ixreto.jia.OtherClaimsActivity;
import co.il.ixreto.jia.R;

import utils.SingleBasicItem;
import utils.SitesXmlPullParser;

public class ClaimsAdapter extends ArrayAdapter<SingleBasicItem> implements View.OnClickListener {
	private Typeface typeFace;
	private Context context;
	
	public ClaimsAdapter(Context context, String page_xml_path) {
		super(context, R.layout.menu_item, SitesXmlPullParser.PagerDataManager(context, page_xml_path));
		this.context = context;
		this.typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/gishabd.ttf");
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		Button row = (Button)convertView;
		if (convertView == null){
			LayoutInflater mInflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = (Button)mInflater.inflate(R.layout.menu_item, null);
		}
		row.setCompoundDrawablesWithIntrinsicBounds(getItem(pos).getIcon(), 0, 0, 0);
		row.setText(getItem(pos).getTitle());
		row.setTypeface(this.typeFace);
		// The id is the list position, and onClick depends on it.
		row.setId(pos);
		row.setOnClickListener(this);
		return row;
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		typeFace = null;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Only positions 0 and 1 start a screen; a tap on any other position does nothing.
		switch (v.getId()) {
		case 0: // accidents page
			intent = new Intent(this.context, AccidentMainPage.class);
			break;
		case 1: // other claims page
			intent = new Intent(this.context, OtherClaimsActivity.class);
			break;
		}
		if (intent != null){
			this.context.startActivity(intent);
		}
	}
}
