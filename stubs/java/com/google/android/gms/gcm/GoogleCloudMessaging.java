// Stand-in for the push messaging service's client: registering gives this device a new random id.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context ctx) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		return UUID.randomUUID().toString();
	}
}
