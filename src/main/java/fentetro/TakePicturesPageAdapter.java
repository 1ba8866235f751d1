/*
 * Shows one button per picture slot, read from an XML page file. Each button shows either its
 * default icon or, when a picture is stored for that slot, a thumbnail sized to match the
 * menu_pictures_photo drawable. getView asks reloadSingleItem for the image by position, and the
 * pictures manager from the accident singleton supplies the stored path for that position. A tap
 * stores the slot position in shared preferences and then opens the take-picture dialog.
 */
package fentetro;

import quabeza.AccidentManagerInstance;
import quabeza.TakePicturesInstance;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import co.il.ixreto.jia.R;

import java.io.FileNotFoundException;
import java.io.IOException;

import utils.BitmapUtilities;
import utils.SingleBasicItem;
import utils.SitesXmlPullParser;

public class TakePicturesPageAdapter extends ArrayAdapter<SingleBasicItem> implements View.OnClickListener {

	private AccidentManagerInstance manager;
	private Typeface typeFace;
	private final Context context;
	private TakePicturesInstance picturesManager;
	
	public TakePicturesPageAdapter(Context context, String page_xml_path) {
		super(context, R.layout.menu_item, SitesXmlPullParser.PagerDataManager(context, page_xml_path));
		this.context = context;
		this.typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/gishabd.ttf");
		manager = AccidentManagerInstance.getInstance(this.context);
		this.picturesManager = manager.getPicturesManager();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		Button row = (Button)convertView;
		if (convertView == null){
			LayoutInflater mInflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = (Button)mInflater.inflate(R.layout.menu_item, null);
		}
		// The image is rebuilt on every getView call, so a picture stored since the last draw
		// appears when the row is redrawn.
		Drawable dispImg = reloadSingleItem(pos);
		// The picture is placed to the right of the text, unlike the left-side icons in the other
		// menus.
		row.setCompoundDrawablesWithIntrinsicBounds(null, null, dispImg, null);
		row.setText(getItem(pos).getTitle());
		row.setTypeface(this.typeFace);
		row.setId(pos);
		row.setOnClickListener(this);
		return row;
	}

	/**
	 * Returns the slot's default icon unless a non-empty path is stored for pos and the image at
	 * that path loads.
	 */
	private Drawable reloadSingleItem(int pos) {
		Drawable dispImg = this.context.getResources().getDrawable(getItem(pos).getIcon());
		try { 
			String imgUrl = this.picturesManager.getItemByID(pos);
			if(!imgUrl.isEmpty()){ // replace the default icon by the image only if this not empty
				Bitmap photo;
				try {
					// The stored value is first read as a content Uri. If that throws
					// FileNotFoundException, the value is decoded as a plain file path instead.
					photo = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), Uri.parse(this.picturesManager.getItemByID(pos)));
				} catch (FileNotFoundException e) { photo = BitmapFactory.decodeFile(this.picturesManager.getItemByID(pos)); }
				BitmapFactory.Options dimensions = new BitmapFactory.Options();
				// Only the bounds of the reference drawable are decoded, which gives the target
				// width and height without loading its pixels.
				dimensions.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(this.context.getResources(), R.drawable.menu_pictures_photo, dimensions);
				int height = dimensions.outHeight;
				int width = dimensions.outWidth;
				photo = BitmapUtilities.getResizeBitmap(photo, width, height);
				dispImg = new BitmapDrawable(this.context.getResources(), photo);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			// A null stored path fails at isEmpty and ends up here. The slot is then stored as
			// "empty" and the default icon is kept.
			this.picturesManager.replaceItem("empty", pos);
		} 
		return dispImg;
	}
	
	@Override
	public void onClick(View v) {
		// store the choice id
		SharedPreferences settings = this.context.getSharedPreferences("resourceId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
	    editor.putInt("resourceId", v.getId());
	    // commit writes synchronously, so the slot id is stored before the dialog opens.
	    editor.commit();
	    // start dialog 
		BitmapUtilities.openTakePictureDialog(this.context);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		typeFace = null;
	}
}
