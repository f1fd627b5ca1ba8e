/*
 * Adapter that converts between the app's ReportRequest/ReportResult types and the RPC model types
 * through ReportMapper. The actual work goes to a single ReportClient obtained from ReportFactory.
 */
package datareport.client;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import datareport.ReportClient;
import datareport.ReportFactory;
import datareport.result.ReportMapper;
import datareport.result.ReportRequest;
import datareport.result.ReportResult;

import org.json.JSONException;

public class ReportServiceImpl implements ReportService {

    private static ReportService instance;
    private static ReportClient client;

    public static ReportService getInstance(Context context, String appkey) {
        if (context == null) {
            return null;
        }
        // The client is fetched only when the instance is first created, so the first appkey stays
        // in use for every later call.
        if (instance == null) {
            client = ReportFactory.getClient(context, appkey);
            instance = new ReportServiceImpl();
        }
        return instance;
    }

    @Override
    public ReportResult report(ReportRequest request) throws InterruptedException {
        DataReportRequest paramreq = ReportMapper.toDataReportRequest(request);

        // Blocks while the client waits for the RPC, for up to about five minutes.
        DataReportResult result = client.report(paramreq);

        return ReportMapper.toReportResult(result);
    }

    @Override
    public boolean uploadLog(String log) throws JSONException {
        return client.uploadLog(log);
    }

}
