/*
 * Stores and reads login and app state in the shared APP.aCache disk cache under fixed string
 * keys. Each setter writes one key and each getter reads it back. The object getters cast the
 * stored value to its model type. Saving a user also saves its phone number under a separate key,
 * which getUserPhone reads directly.
 */
package cn.bc.utils;

import android.text.TextUtils;

import cn.bc.base.APP;

import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.UserData;

public class MLAppDiskCache {

    /** 设置用户令牌 */
    private static final String ACACHE_TOKEN = "ACACHE_TOKEN";

    /** 设置用户 */
    private static final String ACACHE_CM_USER = "ACACHE_CM_USER";

    /** 设置用户头像 */
    private static final String ACACHE_USER_AVATAR = "ACACHE_USER_AVATAR";

    /** 设置用户手机号 */
    private static final String ACACHE_CM_USERPHONE = "ACACHE_CM_USERPHONE";

    /** 设置用户会员详情信息 */
    private static final String ACACHE_CM_USER_INFO = "ACACHE_CM_USER_INFO";

    /** 设置城市 */
    private static final String ACACHE_CM_CITY = "ACACHE_CM_CITY";

    /** 设置交互 **/
    private static final String ACACHE_CM_INTERACT = "ACACHE_CM_INTERACT";

    public static void setToken(String data) {
        APP.aCache.put(ACACHE_TOKEN, data);
    }

    public static String getToken() {
        return APP.aCache.getAsString(ACACHE_TOKEN);
    }

    public static void setUser(UserData data) {
        // data must not be null, because its phone field is read right after the put.
        APP.aCache.put(ACACHE_CM_USER, data);
        setUserPhone(data.userPhone);
    }

    public static UserData getUser() {
        Object obj = APP.aCache.getAsObject(ACACHE_CM_USER);
        // A missing entry yields null; otherwise the stored object is cast, which fails if a
        // different type was saved under this key.
        return obj == null ? null : (UserData) obj;
    }

    public static void cleanUser() {
        // Only the user object is removed; the token and the phone stored by setUser stay in the
        // cache.
        APP.aCache.remove(ACACHE_CM_USER);
    }

    public static void cleanMember() {
        APP.aCache.remove(ACACHE_CM_USER_INFO);
    }

    public static void setCity(CityData data) {
        APP.aCache.put(ACACHE_CM_CITY, data);
    }

    public static CityData getCity() {
        Object obj = APP.aCache.getAsObject(ACACHE_CM_CITY);
        return obj == null ? null : (CityData) obj;
    }

    public static void setUserPhone(String data) {
        APP.aCache.put(ACACHE_CM_USERPHONE, data);
    }

    public static String getUserPhone() {
        return APP.aCache.getAsString(ACACHE_CM_USERPHONE);
    }

    public static void setInteract(String data) {
        APP.aCache.put(ACACHE_CM_INTERACT, data);
    }

    public static String getInteract() {
        return APP.aCache.getAsString(ACACHE_CM_INTERACT);
    }

    public static void setAvatar(String avatar) {
        APP.aCache.put(ACACHE_USER_AVATAR, avatar);
    }

    public static String getAvatar() {
        String obj = APP.aCache.getAsString(ACACHE_USER_AVATAR);
        // An empty stored avatar is reported as null, so callers only need to test for null.
        return TextUtils.isEmpty(obj) ? null : obj;
    }

}
