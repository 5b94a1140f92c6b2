/*
 * One join record of a group buy: avatar URL, nickname, join time, the is_leader flag and
 * data_type. All are raw strings, so flags must be compared as text.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 参团记录：头像、昵称、时间、是否团长
 */
public class OpenGroupBuyingListOrderList extends BABaseVo {
	private String avatar;
	private String nickname;
	private String add_time;
	private String is_leader;
	private String data_type;

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getIs_leader() {
		return is_leader;
	}

	public String getData_type() {
		return data_type;
	}
}
