/*
 * Report reply fields layered on ResultBase, with helpers that reduce them to a status, an
 * accepted flag and a code.
 */
package datareport.result;

import common.CommonUtils;

public class ReportResult extends ResultBase{
	public String detail;
	public String token;
	public String accepted;
	public String code;
	public String extra;
	public String requestId;
	public String timestamp;
	public String traceId;
	public String message = "";
	
	/**
	 * Success with a non-blank detail gives 1 and success without one gives 2. Failure with
	 * resultCode "APPKEY_ERROR" gives 3, and any other failure gives 2.
	 */
	public int getStatus() {
		if (this.success) {
			if (CommonUtils.isBlank(detail))
				return 2;
			return 1;
		} else {
			if ("APPKEY_ERROR".equals(resultCode))
				return 3;
		}
		return 2;
	}
	
	public boolean isAccepted() {
		return "1".equals(accepted);
	}
	
	public String getCode() {
		return this.code == null ? "0" : this.code;
	}
}
