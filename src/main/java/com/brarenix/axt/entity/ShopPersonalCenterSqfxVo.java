/*
 * Distributor application data: the agreement text, the user's phone and nickname in User, and in
 * StoreData the names of the root store, the supplying store and the team.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 申请分销：分销协议、我的资料、上级与供货店铺及团队
 */
public class ShopPersonalCenterSqfxVo extends BABaseVo {
	private String agreement;
	private User user;
	private StoreData store_data;

	public String getAgreement() {
		return agreement;
	}

	public User getUser() {
		return user;
	}

	public StoreData getStore_data() {
		return store_data;
	}

	public static class User extends BABaseVo {
		private String phone;
		private String nickname;

		public String getPhone() {
			return phone;
		}

		public String getNickname() {
			return nickname;
		}
	}

	/**
	 * This holds names only, with no ids, so it serves display and cannot be used to look stores
	 * up.
	 */
	public static class StoreData extends BABaseVo {
		private String root_store_name;
		private String supplier_store_name;
		private String team_name;

		public String getRoot_store_name() {
			return root_store_name;
		}

		public String getSupplier_store_name() {
			return supplier_store_name;
		}

		public String getTeam_name() {
			return team_name;
		}
	}
}
