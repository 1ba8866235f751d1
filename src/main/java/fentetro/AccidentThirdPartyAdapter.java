/*
 * Shows one button per stored third-party form, opens the form for a tapped row, and removes a row
 * when it is swiped right. The constructor builds the labels from the count held by the shared
 * third-party manager. getView sets each button's id to its position; onClick passes that id to
 * the form page, and onTouch uses it to find the row to remove. Removal updates both this list and
 * the manager, so their positions must stay aligned.
 */
package fentetro;

import quabeza.AccidentManagerInstance;
import quabeza.AccidentThirdPartyManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import co.il.ixreto.jia.R;

import subpages.ThirdPartyPage;

import utils.LanguageSelector;
import utils.SingleBasicItem;

public class AccidentThirdPartyAdapter extends ArrayAdapter<SingleBasicItem> 
	implements View.OnClickListener, View.OnTouchListener {
	
	
	LanguageSelector lang;
	private Typeface typeFace;
	private AccidentThirdPartyManager dataManager;
	private Context ctx;
	
	public AccidentThirdPartyAdapter(Context ctx){
		super(ctx, R.layout.menu_item);
		this.ctx = ctx;
		this.typeFace = Typeface.createFromAsset(ctx.getAssets(), "fonts/gishabd.ttf");
		dataManager = AccidentManagerInstance.getInstance(this.ctx).getThirdPartyManager(); 
		// select the language
		this.lang = LanguageSelector.getInstance(ctx);
		int size = this.dataManager.getSize();
		// At least one row is shown even when no forms are stored, so a first form can be opened.
		if (size == 0){
			size = 1;
		}
		String btnTxt = this.ctx.getResources().getString(R.string.thirdPartyPageTitle); 
		if(this.lang.getLanguage().equals("en"))
			btnTxt = this.ctx.getResources().getString(R.string.thirdPartyPageTitle_en);
		if(this.lang.getLanguage().equals("ar"))
			btnTxt = this.ctx.getResources().getString(R.string.thirdPartyPageTitle_ar);

		for (int i = 0; i < size; i++){
			String label = btnTxt;
			// Numbering starts at the second row. With three forms and title T, the rows read "T",
			// "T (1)" and "T (2)".
			if (i > 0){
				label = String.format("%s (%d)", label, i);
			}
			this.add(new SingleBasicItem(label, R.drawable.third_party));
		}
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
		row.setId(pos);
		row.setOnClickListener(this);
		row.setOnTouchListener(this);
		return row;
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.ctx, ThirdPartyPage.class);
		// The form page receives the row position under "resourceId". This is the same index that
		// removeSingleItem uses.
		intent.putExtra("resourceId", v.getId());
		this.ctx.startActivity(intent);
	}


	/**
	 * Holds the start point of the current touch. Before any ACTION_DOWN it is NaN, so an
	 * ACTION_UP without a recorded down fails both comparisons and does not count as a swipe.
	 */
	float historicX = Float.NaN, historicY = Float.NaN;
	/**
	 * The minimum horizontal distance, in pixels, for a movement to count as a swipe.
	 */
	static final int DELTA = 50;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
	        // The down event is recorded but not consumed, so the button still receives it and a
	        // plain tap can still become a click.
	        case MotionEvent.ACTION_DOWN: {
	            historicX = event.getX();
	            historicY = event.getY();
	            break;
	        }
	        case MotionEvent.ACTION_UP: {
	            // Example: down at x=200 and up at x=120 gives -80, which is a left swipe. Up at
	            // x=230 gives 30, which is under DELTA, so nothing happens. Returning true
	            // consumes the up event, so the button does not also fire its click.
	            if (event.getX() - historicX < -DELTA) {
	            	FunctionDeleteRowWhenSlidingLeft(v.getId());
	            	return true;
	            } else if (event.getX() - historicX > DELTA) {
	            	FunctionDeleteRowWhenSlidingRight(v.getId());
	            	return true;
	            }
	            break;
	        }
	        // Move events and all other actions are not consumed.
	        default: {
	            return false;
	        }
	    }
		return false;
	}

	private void FunctionDeleteRowWhenSlidingLeft(int rowId){
		
	}
	
	private void FunctionDeleteRowWhenSlidingRight(int rowId){
		// remove from model
		SingleBasicItem rmItem = this.getItem(rowId);
		this.remove(rmItem);
		this.notifyDataSetChanged();
		// remove from stored data
		dataManager.removeSingleItem(rowId);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		typeFace = null;
	}
}
