// Stand-in for the outside utilities library's file reader: the app's data files ship in its assets.
package com.bigapp.utilities;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FaileManager {

	/**
	 * The text of the named file in the app's assets, or "" when there is none.
	 */
	public static String readFromFile(Context ctx, String fileName) {
		try (InputStream in = ctx.getAssets().open(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
