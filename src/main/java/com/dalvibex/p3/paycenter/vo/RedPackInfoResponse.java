/*
 * Carries red-packet query results as text. It is filled either from a stored order by
 * RedPackUtil.populationRedPackInfoResponse or from WeChat's reply by
 * XMLParseUtil.getRedPackInfoResponse. Amounts are strings in fen, so callers must parse them to
 * get numbers, and any field can be null when its source has no value.
 */
package com.dalvibex.p3.paycenter.vo;

/**
 * 微信红包查询结果
 */
public class RedPackInfoResponse {

	/**
	 * sysCode and requestNo are set only when the result is built from a stored order. The reply
	 * parser leaves both null.
	 */
	private String sysCode;

	private String requestNo;

	/**
	 * 商户订单号
	 */
	private String mchBillno;

	/**
	 * 红包状态
	 */
	private String hbStatus;

	/**
	 * 发放时间
	 */
	private String sendTime;

	/**
	 * 领取金额，单位分
	 */
	private String amount;

	/**
	 * 领取时间
	 */
	private String rcvTime;

	/**
	 * 退款金额，单位分
	 */
	private String refundAmount;

	/**
	 * 退款时间
	 */
	private String refundTime;

	/**
	 * 失败原因
	 */
	private String reason;

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public String getMchBillno() {
		return mchBillno;
	}

	public void setMchBillno(String mchBillno) {
		this.mchBillno = mchBillno;
	}

	public String getHbStatus() {
		return hbStatus;
	}

	public void setHbStatus(String hbStatus) {
		this.hbStatus = hbStatus;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * Takes the string form as given. For a stored order it is the Integer amount's toString, and
	 * for a parsed reply it is the element text.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRcvTime() {
		return rcvTime;
	}

	public void setRcvTime(String rcvTime) {
		this.rcvTime = rcvTime;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getRefundTime() {
		return refundTime;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Lists every field in declaration order. Null fields print as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RedPackInfoResponse [sysCode=");
		builder.append(sysCode);
		builder.append(", requestNo=");
		builder.append(requestNo);
		builder.append(", mchBillno=");
		builder.append(mchBillno);
		builder.append(", hbStatus=");
		builder.append(hbStatus);
		builder.append(", sendTime=");
		builder.append(sendTime);
		builder.append(", amount=");
		builder.append(amount);
		builder.append(", rcvTime=");
		builder.append(rcvTime);
		builder.append(", refundAmount=");
		builder.append(refundAmount);
		builder.append(", refundTime=");
		builder.append(refundTime);
		builder.append(", reason=");
		builder.append(reason);
		builder.append("]");
		return builder.toString();
	}
}
