package utils;

import android.content.Context;

import com.bigapp.utilities.FaileManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that loads the generalInfo JSON file on a background thread.
 */
public class GeneralInformationManager 
{
	public final static String FILE_NAME = "generalInfo";
	private InformationInstance generalInstance;
	private static GeneralInformationManager instance = null;
			
	protected GeneralInformationManager(final Context ctx)
	{
		// The constructor returns before the file is read. The getters need the read to have
		// finished and parsed, because until then generalInstance is null and they throw
		// NullPointerException.
		Thread thread = new Thread(new Runnable()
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
				}
			}
		});
		
		thread.start();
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
		Map<String, String> navData = new HashMap<String, String>(2);
		navData.put("agentAddress",generalInstance.getAgentAddress());
		navData.put("coordinate",generalInstance.getCoordinate());
		return navData;
	}
	
	public String getUserWebURL()
	{
		return generalInstance.getWebsiteAddress();
	}
	
	public String getUserFace()
	{
		return generalInstance.getFacebookAddress();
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
		 * getString throws JSONException if any of the four keys is missing, so all four are
		 * required.
		 */
		public InformationInstance(JSONObject value) throws JSONException 
		{
			super();
			this.agentAddress	 = value.getString("agentAddress");
			this.coordinate	 	 = value.getString("coordinate");
			this.facebookAddress = value.getString("facebookAddress");
			this.websiteAddress  = value.getString("websiteAddress");
		}	
	}
}
