CREATE TABLE IF NOT EXISTS paycenter_config (
	id VARCHAR(32) NOT NULL PRIMARY KEY,
	sys_code VARCHAR(64) NOT NULL UNIQUE,
	sign_key VARCHAR(128) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS paycenter_route (
	id VARCHAR(32) NOT NULL PRIMARY KEY,
	jwid VARCHAR(64),
	pay_type VARCHAR(32),
	is_used INT,
	pay_json VARCHAR(2000)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS paycenter_redpack_order (
	id VARCHAR(32) NOT NULL PRIMARY KEY,
	sys_code VARCHAR(64) NOT NULL,
	request_no VARCHAR(64) NOT NULL,
	mch_billno VARCHAR(28),
	openid VARCHAR(64),
	total_amount INT,
	send_name VARCHAR(64),
	wishing VARCHAR(128),
	act_name VARCHAR(64),
	remark VARCHAR(256),
	status VARCHAR(2),
	return_code VARCHAR(16),
	return_msg VARCHAR(128),
	result_code VARCHAR(16),
	err_code VARCHAR(32),
	send_time VARCHAR(32),
	send_listid VARCHAR(32),
	finish_time DATETIME,
	hb_status VARCHAR(16),
	refund_amount INT,
	amount INT,
	refund_time VARCHAR(32),
	send_time_str VARCHAR(32),
	rcv_time VARCHAR(32),
	reason VARCHAR(128),
	UNIQUE KEY uk_request_no_sys_code (request_no, sys_code)
) DEFAULT CHARSET=utf8mb4;
