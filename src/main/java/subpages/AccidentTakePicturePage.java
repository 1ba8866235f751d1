/*
 * Shows the picture slots through TakePicturesPageAdapter, whose page description file follows the
 * language. When the camera or gallery answers, onActivityResult turns the result into a URI
 * string. It stores that string in the shared pictures section at the slot the adapter remembered,
 * saves the section and refreshes the list.
 */
package subpages;

import quabeza.AccidentManagerInstance;
import quabeza.TakePicturesInstance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import co.il.ixreto.jia.R;

import fentetro.TakePicturesPageAdapter;

import java.io.File;

import utils.BaseActivity;
import utils.BitmapUtilities;

/**
 * The accident's picture slots. A tap on a slot opens the camera or the gallery; the picture
 * comes back here and is kept for the slot that was tapped.
 */
public class AccidentTakePicturePage extends BaseActivity {
    private TakePicturesPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSubTitle(getString(R.string.takePicturePageTitle));
        // The page description path and the subtitle switch together for "en" and "ar". Other
        // languages keep the default pair.
        String page_xml_path = "main_pages/take_pictures_main.xml";

        if(lang.getLanguage().equals("en")) {
            page_xml_path = "main_pages/take_pictures_main_en.xml";
            setSubTitle(getString(R.string.takePicturePageTitle_en));
        }
        if(lang.getLanguage().equals("ar")) {
            page_xml_path = "main_pages/take_pictures_main_ar.xml";
            setSubTitle(getString(R.string.takePicturePageTitle_ar));
        }

        pageAdapter = new TakePicturesPageAdapter(this, page_xml_path);
        ListView claimsItems = (ListView) findViewById(R.id.claimsItems);
        claimsItems.setAdapter(pageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK || data == null)
            return;

        String uri = null;
        if(requestCode == BitmapUtilities.CAMERA_REQUEST) {
            // The camera bitmap is written to a file first. A null file name leaves uri null, and
            // nothing is stored.
            String fileName = BitmapUtilities.savingImage((Bitmap) data.getExtras().get("data"), this);
            if(fileName != null)
                uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)).toString();
        }
        // The gallery answer already carries a content URI.
        if(requestCode == BitmapUtilities.SELECT_PICTURE)
            uri = data.getData().toString();
        if(uri == null)
            return;

        // The adapter kept the tapped slot's position under "resourceId".
        int slot = getSharedPreferences("resourceId", MODE_PRIVATE).getInt("resourceId", 0);
        TakePicturesInstance pictures = AccidentManagerInstance.getInstance(this).getPicturesManager();
        // replaceItem pads with empty slots, so slot 3 with two pictures stored gives ["a", "b",
        // "", uri].
        pictures.replaceItem(uri, slot);
        pictures.save();
        // The picture is saved at once, so it survives a restart even if the report is never sent.
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.claims_base;
    }
}
