/*
 * Static entry points that return the shared report client and the shared ReportService wrapper,
 * or null when no Context is given; getFingerprint always returns null.
 */
package datareport;

import android.content.Context;

import datareport.client.ReportService;
import datareport.client.ReportServiceImpl;

public class ReportFactory {

	public static ReportClient getClient(Context context, String appkey) {
		if (context == null)
			return null;
		return DataReportClient.getInstance(context, appkey);
	}
	
	public static ReportService getClientProvider(Context context, String appkey) {
		if (context == null)
			return null;
		return ReportServiceImpl.getInstance(context, appkey);
	}

	public static String getFingerprint() {
		return null;
	}
}
