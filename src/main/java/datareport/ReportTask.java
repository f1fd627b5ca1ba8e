/*
 * Runnable started by DataReportClient.report that makes the blocking report RPC and stores its
 * outcome in DataReportClient.lastResult for the polling caller.
 */
package datareport;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import common.CommonUtils;

class ReportTask implements Runnable{

	final DataReportClient client;
	final DataReportRequest request;
	
	ReportTask(DataReportClient client, DataReportRequest request) {
		this.client = client;
		this.request = request;
	}
	
	@Override
	public void run() {
        try {
            DataReportClient.lastResult = client.reportService.reportData(request);
        } catch (Throwable tx) {
            DataReportClient.lastResult = new DataReportResult();
            DataReportClient.lastResult.success = false;
            DataReportClient.lastResult.resultCode = "static data rpc upload error, " + CommonUtils.describeThrowable(tx);
            new StringBuilder("rpc failed:").append(CommonUtils.describeThrowable(tx));
        }		
	}

}
