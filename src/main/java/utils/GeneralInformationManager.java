/*
 * Holds agent details (address, coordinate, Facebook and website addresses) read once from the
 * local file "generalInfo" as JSON. The first getInstance creates the shared instance, and its
 * constructor starts a background thread that reads and parses the file. Each getter waits on that
 * thread through loaded() before reading, so a caller blocks until the load ends. When parsing
 * fails, every value becomes empty text.
 */
package utils;

import android.content.Context;

import com.bigapp.utilities.FaileManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralInformationManager 
{
	public final static String FILE_NAME = "generalInfo";
	private InformationInstance generalInstance;
	private Thread loader;
	/**
	 * Created on the first getInstance call; the context passed on later calls is ignored.
	 */
	private static GeneralInformationManager instance = null;
			
	protected GeneralInformationManager(final Context ctx)
	{
		// The constructor returns before the file is read. The getters wait for the read to end.
		loader = new Thread(new Runnable()
		{	
			@Override
			public void run() 
			{
				String data = FaileManager.readFromFile(ctx, FILE_NAME);
				
				try
				{	
					JSONObject jsData = new JSONObject(data);
					generalInstance = new InformationInstance(jsData);
				}
				catch (JSONException e)
				{
						e.printStackTrace();
						// Any parse failure leaves an instance with all four values empty, instead
						// of null.
						generalInstance = new InformationInstance(new JSONObject());
				}
			}
		});
		
		loader.start();
	}

	private InformationInstance loaded()
	{
		try {
			// join returns at once after the thread has finished, so only calls made during the
			// load wait. If the wait is interrupted before the load ends, the returned value may
			// still be null.
			loader.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return generalInstance;
	}
	
	public static GeneralInformationManager getInstance(Context ctx)
	{
		if(instance == null)
		{
			instance = new GeneralInformationManager(ctx);
		}
		
		return instance;
	}
	
	public Map<String, String>  getNavigationData()
	{
		// The keys "agentAddress" and "coordinate" are the names callers read from this map.
		Map<String, String> navData = new HashMap<String, String>(2);
		navData.put("agentAddress",loaded().getAgentAddress());
		navData.put("coordinate",loaded().getCoordinate());
		return navData;
	}
	
	public String getUserWebURL()
	{
		return loaded().getWebsiteAddress();
	}
	
	public String getUserFace()
	{
		return loaded().getFacebookAddress();
	}
	
	
	private class InformationInstance
	{
		private String agentAddress;
		private String coordinate;
		private String facebookAddress;
		private String websiteAddress;
	
		public String getAgentAddress() {
			return agentAddress;
		}
		
		public String getCoordinate() {
			return coordinate;
		}

		public String getFacebookAddress() {
			return facebookAddress;
		}

		public String getWebsiteAddress() {
			return websiteAddress;
		}
		
		/**
		 * A missing key reads as empty text, which the callers treat as no address.
		 */
		public InformationInstance(JSONObject value)
		{
			this.agentAddress	 = value.optString("agentAddress");
			this.coordinate	 	 = value.optString("coordinate");
			this.facebookAddress = value.optString("facebookAddress");
			this.websiteAddress  = value.optString("websiteAddress");
		}	
	}
}
