/*
 * Static picture helpers. They scale a bitmap, show a dialog that starts the camera or the
 * gallery, encode a bitmap as Base64 JPEG text, and save a bitmap as a PNG in external storage and
 * in the media store. The dialog starts the chosen activity for a result on the activity that was
 * passed in, tagged with CAMERA_REQUEST or SELECT_PICTURE. That activity's onActivityResult must
 * compare these codes to tell which kind of picture came back.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import co.il.ixreto.jia.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Random;

public final class BitmapUtilities 
{
	/**
	 * Request codes passed to startActivityForResult; the caller's onActivityResult receives them
	 * back to tell the camera result from the gallery result.
	 */
	public static final int CAMERA_REQUEST = 1888; 
	public static final int SELECT_PICTURE = 1889;
	
	//this method gets bitmap and new size and return a new bitmap 
	//matrix.postScale is the functionality which allows to change the size of picture
	public static Bitmap getResizeBitmap(Bitmap bitmap, float newWidth, float newHeight) 
	{	
		int width = bitmap.getWidth();	
		int height = bitmap.getHeight();
		
		// The division is done in float because the targets are floats. Each axis scales on its
		// own, so the aspect ratio is not kept: a 400x200 bitmap sized to 100x100 gets scales 0.25
		// and 0.5.
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		Matrix matrix = new Matrix();
		
		matrix.postScale(scaleWidth, scaleHeight);
		
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
	}
	
	public static void openTakePictureDialog(final Context ctx) 
	{
		//initialing the properties texts
		int titleId			= R.string.pictureDialogTitle;
		int cancelId		= R.string.cancel;
		int dialogItems	= R.array.picture_dialog_items;
		
		LanguageSelector langSel = LanguageSelector.getInstance(ctx);
				
		// The "he" branch sets the same ids as the defaults above.
		if(langSel.getLanguage().equals("he"))
		{
			titleId			= R.string.pictureDialogTitle;
			cancelId		= R.string.cancel;
			dialogItems	= R.array.picture_dialog_items;
			
		}
		
		if(langSel.getLanguage().equals("en"))
		{	
			titleId			= R.string.pictureDialogTitle_en;
			cancelId		= R.string.cancel_en;
			dialogItems		= R.array.picture_dialog_items_en;
		}
		
		if(langSel.getLanguage().equals("ar"))
		{	
			titleId			= R.string.pictureDialogTitle_ar;
			cancelId		= R.string.cancel_ar;
			dialogItems		= R.array.picture_dialog_items_ar;
		}
					
		// The context must be an Activity, otherwise this cast throws ClassCastException; results
		// are delivered to that activity.
		final Activity resultActivity = (Activity) ctx;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(titleId)
			.setItems(dialogItems, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// Position 0 in the items array starts a capture and position 1 starts a
					// gallery pick; any other position does nothing.
					switch (which) 
					{
						case 0:
							Intent IntentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							resultActivity.startActivityForResult(IntentCamera, CAMERA_REQUEST); 
						break;
			
						case 1:
							Intent IntentGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							resultActivity.startActivityForResult(IntentGallery, SELECT_PICTURE);
						break;
			
						default:
						break;
						}
					}
			})
			.setCancelable(false)
			.setNeutralButton(cancelId, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
			
					dialog.dismiss();
				}
			});
		
		// The dialog is built as not cancelable, so it closes only through an item or the cancel
		// button.
		AlertDialog alert = builder.create();
		alert.show();
		}

	public static String convertBitmapToString(Bitmap photo) 
	{
		if (photo == null)
		{
			throw new IllegalArgumentException("object was null");
		}
			
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String strBase64 = null;
		
		try
		{
			photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageBytes = baos.toByteArray();
			// The passed bitmap is recycled once its bytes are taken, so the caller must not draw
			// or reuse it afterwards.
			photo.recycle();
			// Base64.DEFAULT inserts line breaks into the output text.
			strBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
			
			baos.close();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return strBase64;
	}
	
	public static String savingImage(Bitmap currPicture, Context ctx)
	{
		// The returned name has no extension. It is null when writing fails.
		String filename = BitmapUtilities.pictureName();

    	String path = Environment.getExternalStorageDirectory().toString();
    	// The file is written at the root of external storage, under the name from pictureName
    	// with no extension.
    	File file = new File(path,filename);
        OutputStream fOut;
        
        try 
        {
            fOut = new FileOutputStream(file);
            try {
                currPicture.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                // The stream is closed in finally, so it is released even when compress or flush
                // throws.
                fOut.close();
            }
           
            // The media store gets a copy with the file name as both title and description. If
            // this throws FileNotFoundException, null is returned even though the file was already
            // written.
            MediaStore.Images.Media.insertImage(ctx.getContentResolver(), file.getAbsolutePath(),   file.getName(), file.getName());
        } 
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            filename = null;
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
            filename = null;
        }
         
        return filename;
	}
	
	private static String pictureName() 
	{
		long curr_time = new Date().getTime(); 
		Random random = new Random();
		// The time in milliseconds, then four random digits, so a later picture does not take an
		// earlier one's name and overwrite its file.
		return String.format("%d%04d", curr_time, Math.abs(random.nextLong() * curr_time) % 10000);
	}
}
