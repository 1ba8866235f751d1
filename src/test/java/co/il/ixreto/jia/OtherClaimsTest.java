/*
 * Covers the other claims form and its photo picker. The attach button opens a dialog whose item 0
 * asks the camera for a photo and whose item 1 asks the gallery. The result comes back through
 * receiveResult with the request code that was sent, and an OK result makes the photo view
 * visible. On send, the test expects the success toast, the page to finish, and an otherClaims
 * form whose photo field holds the image as Base64 JPEG.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.BitmapUtilities;

public class OtherClaimsTest extends FormTestCase {

    @Test
    public void sendsAClaimWithACameraPhoto() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.imgClaims).performClick();
        // Row 1 of the claims menu opens the other claims page.
        OtherClaimsActivity page = open(next(home), 1);
        type(page, R.id.other_claims_full_name, "Dana Levi");
        type(page, R.id.other_claims_phone_number, "050-1234567");
        type(page, R.id.other_claims_email, "dana@example.com");
        type(page, R.id.other_claims_branch_name, "Haifa");
        type(page, R.id.other_claims_free_text, "Broken window");

        page.findViewById(R.id.other_claims_take_picture).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(BitmapUtilities.CAMERA_REQUEST, camera.requestCode);
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The camera result carries the bitmap under the data extra, and the page should show that
        // same bitmap object.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ImageView shown = (ImageView) page.findViewById(R.id.ic_photo_attach);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertSame(photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        startServer();
        page.findViewById(R.id.imgBtnOk).performClick();
        runBackground();
        assertEquals(page.getString(R.string.sendingSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        Map<String, String> form = posted("otherClaims");
        assertEquals("Dana Levi", form.get("fullName"));
        assertEquals("050-1234567", form.get("phone"));
        assertEquals("dana@example.com", form.get("mail"));
        assertEquals("Haifa", form.get("branch"));
        assertEquals("Broken window", form.get("freeText"));
        // Decodes the posted photo field back into an image; a width of 8 shows it is the bitmap
        // the camera returned.
        byte[] jpeg = Base64.decode(form.get("photo"), Base64.DEFAULT);
        assertEquals(8, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // Sending must not recycle the bitmap that is still on screen.
        assertFalse(photo.isRecycled());
    }

    @Test
    public void aCancelledPickShowsNothingAndAGalleryPickShowsThePicture() throws Exception {
        // Started directly, without the menus, since only the picker is under test.
        OtherClaimsActivity page = Robolectric.setupActivity(OtherClaimsActivity.class);
        ImageView shown = (ImageView) page.findViewById(R.id.ic_photo_attach);
        ShadowActivity.IntentForResult gallery = null;
        // The first pass cancels, and the second returns OK with the same picked URI.
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            page.findViewById(R.id.other_claims_take_picture).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            gallery = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
            assertEquals(BitmapUtilities.SELECT_PICTURE, gallery.requestCode);
            // On the second pass this checks that the cancelled pick left the photo hidden.
            assertEquals(View.GONE, shown.getVisibility());
            Uri picked = Uri.parse("content://media/external/images/media/7");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            // A fresh PNG stream is registered under the URI on each pass, so the OK pass has a
            // whole image to read.
            shadowOf(page.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
            shadowOf(page).receiveResult(gallery.intent, result, new Intent().setData(picked));
        }
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
    }
}
