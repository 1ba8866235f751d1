/*
 * Turns an XML menu-page asset into menu rows, one per item element, each with the element's title
 * and the drawable id looked up from its icon name. A single static call does the whole read; on a
 * parse or read error it logs and returns the rows gathered so far.
 */
package utils;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a menu page asset: one item element a row, with its title and the name of its drawable.
 */
public class SitesXmlPullParser {

	public static ArrayList<SingleBasicItem> PagerDataManager(Context ctx, String page_xml_path) {
		ArrayList<SingleBasicItem> items = new ArrayList<SingleBasicItem>();
		// The try-with-resources closes the asset stream even when parsing throws.
		try (InputStream in = ctx.getAssets().open(page_xml_path)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
					// getIdentifier returns 0 when no drawable has that name, so such a row gets
					// icon 0 instead of failing.
					int icon = ctx.getResources().getIdentifier(parser.getAttributeValue(null, "icon"), "drawable", ctx.getPackageName());
					items.add(new SingleBasicItem(parser.getAttributeValue(null, "title"), icon));
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return items;
	}
}
