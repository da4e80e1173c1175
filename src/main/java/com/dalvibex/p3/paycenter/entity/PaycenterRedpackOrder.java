/*
 * Mirrors one paycenter_redpack_order row for a cash red packet. PayCenterRedPackServiceImpl fills
 * the request fields, sets status "1" and a generated mchBillno, then inserts it. The remaining
 * fields are saved when postTransOrderRedPack calls doEdit, which writes every column back from
 * this same object. Each property name must be the camel-case form of its column, such as
 * sendListid for send_listid or sendTimeStr for send_time_str. JdbcRecordService derives the SQL
 * parameter names and the row mapping from that conversion, so renaming a field breaks inserts,
 * updates and reads.
 */
package com.dalvibex.p3.paycenter.entity;

import java.util.Date;

/**
 * 微信现金红包订单
 */
public class PaycenterRedpackOrder {

	/**
	 * Primary key. It is set to a random UUID with its dashes removed, 32 hex characters, when the
	 * order is created.
	 */
	private String id;

	/**
	 * 对接系统码
	 */
	private String sysCode;

	/**
	 * 红包请求号
	 */
	private String requestNo;

	/**
	 * 商户订单号
	 */
	private String mchBillno;

	/**
	 * 接收红包的用户openid
	 */
	private String openid;

	/**
	 * 红包金额，单位分
	 */
	private Integer totalAmount;

	/**
	 * 商户名称
	 */
	private String sendName;

	/**
	 * 红包祝福语
	 */
	private String wishing;

	/**
	 * 活动名称
	 */
	private String actName;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 状态：1 待发放，2 发放成功，3 发放失败
	 */
	private String status;

	/**
	 * returnCode, returnMsg, resultCode and errCode are plain text columns (return_code,
	 * return_msg, result_code, err_code) stored as given. Nothing in this class checks their
	 * values.
	 */
	private String returnCode;

	private String returnMsg;

	private String resultCode;

	private String errCode;

	/**
	 * 发放时间
	 */
	private String sendTime;

	/**
	 * 微信红包单号
	 */
	private String sendListid;

	/**
	 * 完成时间
	 */
	private Date finishTime;

	/**
	 * 红包状态
	 */
	private String hbStatus;

	/**
	 * 退款金额，单位分
	 */
	private Integer refundAmount;

	/**
	 * 领取金额，单位分
	 */
	private Integer amount;

	/**
	 * 退款时间
	 */
	private String refundTime;

	/**
	 * 查询所得发放时间
	 */
	private String sendTimeStr;

	/**
	 * 领取时间
	 */
	private String rcvTime;

	/**
	 * 失败原因
	 */
	private String reason;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	/**
	 * Set from the request's totalAmount string through Integer.valueOf, and put into the WeChat
	 * send request as String.valueOf of this value.
	 */
	public Integer getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Integer totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public String getWishing() {
		return wishing;
	}

	public void setWishing(String wishing) {
		this.wishing = wishing;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getSendListid() {
		return sendListid;
	}

	public void setSendListid(String sendListid) {
		this.sendListid = sendListid;
	}

	/**
	 * The only Date property. BeanPropertyRowMapper converts the finish_time column to
	 * java.util.Date when reading.
	 */
	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}

	public String getHbStatus() {
		return hbStatus;
	}

	public void setHbStatus(String hbStatus) {
		this.hbStatus = hbStatus;
	}

	public Integer getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(Integer refundAmount) {
		this.refundAmount = refundAmount;
	}

	/**
	 * Received amount in fen, held as an Integer. populationRedPackInfoResponse turns it into a
	 * decimal string and keeps null as null.
	 */
	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getRefundTime() {
		return refundTime;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	/**
	 * This value, not sendTime, is what populationRedPackInfoResponse returns as the query
	 * result's send time.
	 */
	public String getSendTimeStr() {
		return sendTimeStr;
	}

	public void setSendTimeStr(String sendTimeStr) {
		this.sendTimeStr = sendTimeStr;
	}

	public String getRcvTime() {
		return rcvTime;
	}

	public void setRcvTime(String rcvTime) {
		this.rcvTime = rcvTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
