/*
 * Collects a claim that is not an accident, with name, phone, branch, mail, free text and an
 * optional picture, and hands it to postForm as an ordered map. The picture button opens the
 * picker dialog, and its result comes back in onActivityResult, which keeps the bitmap in photo
 * and shows it in photoAttach. On OK the two required fields are checked, then the map is built,
 * with the photo encoded only when one was picked. The layout and subtitle follow the current
 * language: "en", "ar", or the default for any other.
 */
package co.il.ixreto.jia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import utils.BaseActivity;
import utils.BitmapUtilities;

/**
 * A claim other than an accident, with an optional photo from the camera or the gallery, posted to
 * the agency's server. Full name and phone are required.
 */
public class OtherClaimsActivity extends BaseActivity implements View.OnClickListener {
    private EditText fullName;
    private EditText phone;
    private EditText branch;
    private EditText mail;
    private EditText freeText;
    private ImageView photoAttach;
    /**
     * Last picture picked. It is null until one arrives, and a later pick replaces it.
     */
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subtitle is set in the default language first, then overridden for "en" or "ar".
        setSubTitle(getString(R.string.title_activity_other_claims));
        if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.title_activity_other_claims_en));
        if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.title_activity_other_claims_ar));

        fullName = (EditText) findViewById(R.id.other_claims_full_name);
        phone = (EditText) findViewById(R.id.other_claims_phone_number);
        branch = (EditText) findViewById(R.id.other_claims_branch_name);
        mail = (EditText) findViewById(R.id.other_claims_email);
        freeText = (EditText) findViewById(R.id.other_claims_free_text);
        photoAttach = (ImageView) findViewById(R.id.ic_photo_attach);

        findViewById(R.id.other_claims_take_picture).setOnClickListener(this);
        findViewById(R.id.imgBtnOk).setOnClickListener(this);
        findViewById(R.id.imgBtnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_claims_take_picture:
                BitmapUtilities.openTakePictureDialog(this);
                break;

            case R.id.imgBtnCancel:
                finish();
                break;

            case R.id.imgBtnOk:
                // The || stops at the first failing check, so phone is checked only once full name
                // passes.
                if(!requiredField(fullName) || !requiredField(phone))
                    return;

                // A LinkedHashMap keeps keys in the order they are put, so the fields are posted
                // in that order, with "form" first.
                Map<String, String> form = new LinkedHashMap<String, String>();
                form.put("form", "otherClaims");
                form.put("fullName", fullName.getText().toString());
                form.put("phone", phone.getText().toString());
                form.put("branch", branch.getText().toString());
                form.put("mail", mail.getText().toString());
                form.put("freeText", freeText.getText().toString());
                // The conversion recycles the bitmap it is given, and the page still shows this one.
                if(photo != null) form.put("photo", BitmapUtilities.convertBitmapToString(photo.copy(photo.getConfig(), false)));
                postForm(form);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK || data == null)
            return;

        try {
            // A camera result carries its bitmap in the "data" extra, while a gallery result is
            // loaded from the content URI it returns.
            if(requestCode == BitmapUtilities.CAMERA_REQUEST) photo = (Bitmap) data.getExtras().get("data");
            if(requestCode == BitmapUtilities.SELECT_PICTURE) photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
        } catch (IOException e) {
            // When loading fails, photo keeps the bitmap of any earlier pick, and the block below
            // shows that one again.
            e.printStackTrace();
        }
        if(photo != null) {
            photoAttach.setImageBitmap(photo);
            photoAttach.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // "en" picks the _en layout, "ar" the _ar one, and any other language the default layout.
        return lang.getLanguage().equals("en") ? R.layout.form_other_claims_en : lang.getLanguage().equals
                ("ar") ? R.layout.form_other_claims_ar : R.layout.form_other_claims;
    }
}
