/*
 * Singleton client that builds two RPC service proxies from one app-key configuration and offers a
 * blocking report call and a log upload. report starts a ReportTask thread and then polls the
 * static lastResult, which that task writes. The request therefore runs off the caller's thread
 * while the caller still waits for its answer.
 */
package datareport;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import common.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReportClient implements ReportClient {
   
    private static DataReportClient instance;
    
    private w rpcFactory = null;
    private BugTrackMessageService bugTrackService = null;
    DataReportService reportService = null;
    
    static volatile DataReportResult lastResult;
    
    private DataReportClient(Context context, String appKey) { 
    	aa rpcExecuteCfg = new aa();
    	rpcExecuteCfg.a(appKey);
        rpcFactory = new h_2(context);
        bugTrackService = rpcFactory.a(BugTrackMessageService.class,
                rpcExecuteCfg);
        reportService = rpcFactory.a(DataReportService.class, rpcExecuteCfg);
    }
    
    /**
     * Only the first call's context and appKey are used; later calls return the same instance
     * whatever they pass.
     */
    public static synchronized DataReportClient getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new DataReportClient(context, appKey);
        }
        return instance;
    }
    
    @Override
    public synchronized DataReportResult report(DataReportRequest request) throws InterruptedException {
        if (request == null) {
            return null;
        }
        if (reportService != null) {
        	// Cleared first so that the loop below waits for this request's result rather than the
        	// previous one.
        	lastResult = null;
        	Thread thread = new Thread(new ReportTask(this, request));
        	thread.start();
            // poll every 50 ms for up to five minutes until ReportTask sets lastResult
            int timeOut = 5 * 60 * 1000;
        	// lastResult is volatile and report is synchronized, so reports do not overlap on it.
        	while (lastResult == null && timeOut >= 0) {
                // With 300000 ms in 50 ms steps the loop can run 6001 times. If ReportTask has not
                // written a result by then, null is returned. An interrupted sleep propagates as
                // InterruptedException.
                Thread.sleep(50);
        		timeOut -= 50;
        	}        	     	
        }
        return lastResult;
    }
    
    @Override
    public boolean uploadLog(String log) throws JSONException {
        if (CommonUtils.isBlank(log))
            return false;
        if (bugTrackService != null) {
            String result = null;
            try {
                result = this.bugTrackService.logCollect(CommonUtils.toLogPayload(log));
            } catch (Throwable tx) {
                // a failed call leaves result empty and reports false
            }
            // A reply without a "success" key makes JSONObject.get throw JSONException, which
            // reaches the caller.
            if (!CommonUtils.isBlank(result)) {
                JSONObject jobj = new JSONObject(result);
                return (Boolean) jobj.get("success");
            }
        }
        return false;
    }
       
}
