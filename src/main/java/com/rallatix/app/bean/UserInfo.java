/*
 * The signed-in user's profile, kept in Constants.UserInfo. The lobby reads its name, image, gold
 * and id. It is a plain bean: a no-argument constructor and setters for mapping, and an all-fields
 * constructor whose arguments follow the field order.
 */
package com.rallatix.app.bean;

/**
 * 用户信息, as /Login/login and /RoomOnline/getuserinfo answer it
 */
public class UserInfo {
	/**
	 * StartActivity also uses it as the prefix of recharge order numbers and for its ID label.
	 */
	private int id;
	private String wx_id;
	private String wx_name;
	private String wx_img;
	/**
	 * The lobby prints this number as it is.
	 */
	private int gold;
	private int score;
	private String invatation_code;
	private String ip;
	/**
	 * The create and update times are kept as unparsed text.
	 */
	private String create_time;
	private String update_time;
	private String mac;
	private String web_source;
	private String device_num;
	private int device_type;
	private int pay_status;
	private int recharge_ratio;
	private int status;
	private int sex;

	/**
	 * Leaves ints at 0 and strings at null until the setters run.
	 */
	public UserInfo() {
	}

	/**
	 * Takes all 18 fields in declaration order. Many neighbours share a type, so two swapped
	 * arguments of the same type still compile.
	 */
	public UserInfo(int id, String wx_id, String wx_name, String wx_img, int gold, int score, String invatation_code, String ip, String create_time, String update_time, String mac, String web_source, String device_num, int device_type, int pay_status, int recharge_ratio, int status, int sex) {
		this.id = id;
		this.wx_id = wx_id;
		this.wx_name = wx_name;
		this.wx_img = wx_img;
		this.gold = gold;
		this.score = score;
		this.invatation_code = invatation_code;
		this.ip = ip;
		this.create_time = create_time;
		this.update_time = update_time;
		this.mac = mac;
		this.web_source = web_source;
		this.device_num = device_num;
		this.device_type = device_type;
		this.pay_status = pay_status;
		this.recharge_ratio = recharge_ratio;
		this.status = status;
		this.sex = sex;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWx_id() {
		return wx_id;
	}

	public void setWx_id(String wx_id) {
		this.wx_id = wx_id;
	}

	public String getWx_name() {
		return wx_name;
	}

	public void setWx_name(String wx_name) {
		this.wx_name = wx_name;
	}

	public String getWx_img() {
		return wx_img;
	}

	public void setWx_img(String wx_img) {
		this.wx_img = wx_img;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getInvatation_code() {
		return invatation_code;
	}

	public void setInvatation_code(String invatation_code) {
		this.invatation_code = invatation_code;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getWeb_source() {
		return web_source;
	}

	public void setWeb_source(String web_source) {
		this.web_source = web_source;
	}

	public String getDevice_num() {
		return device_num;
	}

	public void setDevice_num(String device_num) {
		this.device_num = device_num;
	}

	public int getDevice_type() {
		return device_type;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public int getPay_status() {
		return pay_status;
	}

	public void setPay_status(int pay_status) {
		this.pay_status = pay_status;
	}

	public int getRecharge_ratio() {
		return recharge_ratio;
	}

	public void setRecharge_ratio(int recharge_ratio) {
		this.recharge_ratio = recharge_ratio;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
