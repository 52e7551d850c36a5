/*
 * Gson-mapped user profile; each field's JSON key comes from its SerializedName annotation.
 */
package app.user;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息实体类
 */
public class UserInfo {
    @SerializedName("shareCode")
    public String shareCode;        // 分享码
    @SerializedName("nickname")
    public String nickname; // 用户昵称
    @SerializedName("idcard")
    public String idCard;       // 身份证号
    @SerializedName("wechat")
    public int wechatStatus;    // 微信绑定状态
    @SerializedName("icon")
    public String avatarUrl;        // 头像URL
    @SerializedName("isNewMember")
    public boolean newMember;

	/**
        判断是否绑定微信
    	*
		 * @return true-已绑定，false-未绑定
	 */
    public boolean isWechatBound() {
        // Only 1 counts as bound; any other value, including the int default 0, reads as unbound.
        return 1 == wechatStatus;
    }
}
