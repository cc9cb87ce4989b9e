/*
 * Stores app settings and session values as key-value pairs in a private SharedPreferences file.
 * Almost every accessor goes through putString/getString or putBoolean/getBoolean. These open the
 * file lazily on first use and keep the handle in a static field shared by all callers. Missing
 * string keys read back as an empty string, so across the class "" means the value is not set.
 * getDid is the exception: it reads a separate file.
 */
package com.dm0858.bianmin.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CacheUtils {

	/**
	 * Cached from whichever Context is passed first. Later calls reuse it and ignore their own
	 * context.
	 */
	private static SharedPreferences mSharedPreferences;
	/**
	 * Name of the preferences file. Changing it would leave every value already stored under the
	 * old name unreadable here.
	 */
	private static final String CACHE_FILE_NAME = "HiGoDriver";

	/**
	 * 缓存boolean类型
	 */
	public static void putBoolean(Context context, String key, boolean value) {
		// Lazy open: the first put or get of either type creates the handle, so no setup call is
		// needed before use.
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME,
					Context.MODE_PRIVATE);
		}
		// commit() writes synchronously before returning, and its success flag is discarded.
		mSharedPreferences.edit().putBoolean(key, value).commit();
	}

	// 获取缓存的boolean类型
	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		// Same lazy open as putBoolean, so a read before any write still works.
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME,
					Context.MODE_PRIVATE);

		}
		// Returns defValue when the key has never been stored.
		return mSharedPreferences.getBoolean(key, defValue);

	}

	public static void putString(Context context, String key, String value) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME,
					Context.MODE_PRIVATE);
		}
		// In SharedPreferences, putting a null string is equivalent to removing the key.
		mSharedPreferences.edit().putString(key, value).commit();
	}

	// 获取缓存的Str类型
	public static String getString(Context context, String key, String defValue) {
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME,
					Context.MODE_PRIVATE);

		}
		// Returns defValue when the key is absent. Every caller in this class passes "", so unset
		// strings read as empty.
		return mSharedPreferences.getString(key, defValue);

	}

	// 是否已登录
	public static boolean isLogin(Context context) {
		// Logged in means a non-empty "token" value. An absent key also reads as "", so a fresh
		// install counts as logged out.
		String token = CacheUtils.getString(context, "token", "");
		if ("".equals(token)) {
			return false;
		} else {
			return true;
		}
	}

	// 获取token
	public static String getReq_token(Context context, String key) {
		// Reads any key, with "" as the default. isLogin, by contrast, always checks the fixed key
		// "token".
		return getString(context, key, "");
	}

	public static void clearReq_token(Context context, String key) {
		// Writes "" instead of removing the key. Because getters also default to "", a cleared
		// value and an absent one look the same.
		putString(context, key, "");
	}
	// 获取缓存uid
	public static String getUid(Context context) {
		// User id as a string, or "" when it was never set.
		return getString(context, "uid", "");
	}
	public static void setUid(Context context, String uid) {
		putString(context, "uid", uid);
	}


	// 设置坐标
	public static void setDriverLat(Context context, String value) {
		// Latitude and longitude are separate string keys. Nothing here parses or checks them, so
		// a reader must convert them and handle "".
		putString(context, "driver_lat", value);
	}

	public static void setDriverLon(Context context, String value) {
		putString(context, "driver_lon", value);
	}

	// 获取坐标
	public static String getDriverLat(Context context) {

		return getString(context, "driver_lat", "");
	}

	public static String getDriverLon(Context context) {
		return getString(context, "driver_lon", "");
	}

	// 获取城市
	public static String getDriverCity(Context context) {
		// City name and city id sit under separate keys and are written independently. Nothing
		// here keeps the two in step.
		return getString(context, "driver_city", "");
	}

	public static void setDriverCity(Context context, String value) {
		putString(context, "driver_city", value);
	}

	// 获取城市ID
	public static String getDriverCityID(Context context) {
		return getString(context, "driver_cityid", "");
	}

	public static void setDriverCityID(Context context, String value) {
		putString(context, "driver_cityid", value);
	}

	/**
	 * Reads key "UID" from its own file, also named "UID", not from the cached file. It opens that
	 * file again on every call.
	 */
	public static String getDid(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"UID", Context.MODE_PRIVATE);
		return sharedPreferences.getString("UID", "");
	}

	// 设置是否空车状态
	public static void setDriverEmpty(Context context, boolean isEmpty) {
		// Stored as a boolean under "is_Empty".
		putBoolean(context, "is_Empty", isEmpty);// 是否空车状态
	}

	// 获取是空车状态
	public static boolean getDriverEmpty(Context context) {
		// Defaults to false, so an unset flag reads as not empty.
		return getBoolean(context, "is_Empty", false);
	}

	public static void setDriverPic(Context context, String value) {
		putString(context, "driver_pic", value);
	}

	public static String getDriverPic(Context context) {
		return getString(context, "driver_pic", "");
	}

	public static void setFirst(Context context, boolean value) {
		putBoolean(context, "is_first", value);
	}

	public static boolean isFirst(Context context) {
		// Defaults to true, so isFirst stays true until setFirst(context, false) is written.
		return getBoolean(context, "is_first", true);

	}

	// 设备ID
	public static void setDeviceId(Context context, String value) {
		putString(context, "device_id", value);
	}

	public static String getDeviceId(Context context) {
		return getString(context, "device_id", "");
	}

	// 存取代驾状态
	public static void setDaiJiaStatus(Context context, String value) {
		putString(context, "daijia_status", value);
	}

	public static String getDaijiaStatus(Context context) {
		return getString(context, "daijia_status", "");
	}

	//存取上班计时当前的时间戳
	public static void setShangBanTimer(Context context, String value) {
		// The value is stored as text in whatever format the caller passes.
		putString(context, "sbtimer", value);//上班计时当前的时间戳
	}

	public static String getShangBanTimer(Context context) {
		return getString(context, "sbtimer", "");
	}
	// 现在地址
	public static void setaddress(Context context, String value) {
		putString(context, "address", value);
	}
	public static String getaddress(Context context) {

		return getString(context, "address", "");
	}
	public static void setOrder_id(Context context, String value) {
		putString(context, "orderid", value);
	}

	public static String getOrder_id(Context context) {
		return getString(context, "orderid", "");
	}

	// 起点经度
	public static void setStart_lon(Context context, String value) {
		// Start-point coordinates, kept as plain strings in the same way as driver_lat and
		// driver_lon.
		putString(context, "start_lon", value);
	}

	public static String getStart_lon(Context context) {
		return getString(context, "start_lon", "");
	}
	// 起点纬度
	public static void setStart_lat(Context context, String value) {
		putString(context, "start_lat", value);
	}

	public static String getStart_lat(Context context) {
		return getString(context, "start_lat", "");
	}
	public static void setJuli(Context context, String value) {
		putString(context, "juli", value);
	}
	public static String getJuli(Context context) {
		return getString(context, "juli", "");
	}

	// 代驾等待分钟
	public static void setDJ_waitMinit(Context context, String value) {
		putString(context, "dj_waitminit", value);// 代驾等待分钟
	}

	public static String getDJ_waitMinit(Context context) {
		String dj_waitMinit = getString(context, "dj_waitminit", "");
		// TextUtils.isEmpty covers both null and "". So nothing stored gives "0", while a stored
		// "15" gives "15".
		if (TextUtils.isEmpty(dj_waitMinit)) {
			dj_waitMinit = "0";
		}
		return dj_waitMinit;
	}
	// 结束地址
	public static void setaddr_end(Context context, String value) {
		putString(context, "addr_end", value);
	}
	public static String getaddr_end(Context context) {

		return getString(context, "addr_end", "");
	}

	// 存储用户正确的城市名字
	public static void setCorrectCity(Context context, String value) {
		putString(context, "correctCity", value);
	}
	public static String getCorrectCity(Context context) {
		return getString(context, "correctCity", "");
	}

	//司机登录成功的信息信息
	public static void setDriverInfo(Context context, String value) {
		// The whole login info is one string. Any structure inside it is up to whoever writes and
		// reads it.
		putString(context, "driverInfo", value);
	}
	public static String getDriverInfo(Context context) {
		return getString(context, "driverInfo", "");
	}
	//	司机所在的代驾状态是否是服务中
	public static void setIsDriving(Context context, boolean value) {
		putBoolean(context, "isDriving", value);
	}
	public static boolean getIsDriving(Context context) {
		// Defaults to false, so the in-service state is off until it is explicitly set to true.
		return getBoolean(context, "isDriving", false);
	}

	// 是否发起重大事故有求援
	public static void setIsAccident(Context context, boolean value) {
		putBoolean(context, "isAccident", value);
	}
	public static boolean getIsAccident(Context context) {
		// Defaults to false when the flag has never been written.
		return getBoolean(context, "isAccident", false);
	}
	//从支付选择界面过来的直接支付一次行程费用
	public static void setPayOnce(Context context, String value) {
		putString(context, "payonce", value);
	}
	public static String getPayOnce(Context context) {
		return getString(context, "payonce", "");
	}
	//可以提现的金额
	public static void setMayMoney(Context context, String value) {
		putString(context, "maymoney", value);
	}
	public static String getMayMoney(Context context) {
		return getString(context, "maymoney", "");
	}
	//把服务时间累计到结果中
	public static void setTimeCount(Context context, String value) {
		putString(context, "isTimeCount", value);
	}
	public static String getTimeCount(Context context) {
		return getString(context, "isTimeCount", "");
	}
	public static void setLastTime(Context context, String value) {
		// This and the route keys below start with "is" but hold raw strings, not booleans.
		putString(context, "isLastTime", value);
	}
	public static String getLastTime(Context context) {
		return getString(context, "isLastTime", "");
	}
	public static void setRoute(Context context, String value) {
		putString(context, "isRoute", value);
	}
	public static String getRoute(Context context) {
		return getString(context, "isRoute", "");
	}
	public static void setLastRoute(Context context, String value) {
		putString(context, "isLastRoute", value);
	}
	public static String getLastRoute(Context context) {
		return getString(context, "isLastRoute", "");
	}

	// 到达终点的距离
	public static void setArrJuli(Context context, String value) {
		putString(context, "arrjuli", value);
	}
	public static String getArrJuli(Context context) {
		return getString(context, "arrjuli", "");
	}

	public static void setError(Context context, String value) {
		putString(context, "isError", value);
	}
	public static String getError(Context context) {
		return getString(context, "isError", "");
	}

	//行程中是否是超出警戒区域
	public static void setNote(Context context, String value) {
		putString(context, "isNote", value);
	}
	public static String getNote(Context context) {
		return getString(context, "isNote", "");
	}

	//存储计时代驾有上班，倒计时标志
	public static void setIsSB(Context context, String value) {
		// "isSB" holds a string marker, not a boolean. Readers must compare it with the exact
		// string the writer stored.
		putString(context, "isSB", value);
	}
	public static String getIsSB(Context context) {
		return getString(context, "isSB", "");
	}


	// 存取行车记录的图片路径
	public static void setPhotoPath(Context context, String value) {
		// Only the path string is stored. Nothing checks that the file still exists.
		putString(context, "PhotoPath", value);
	}
	public static String getPhotoPath(Context context) {
		return getString(context, "PhotoPath", "");
	}
	public static void setReleaseContent(Context context, String value) {
		putString(context, "ReleaseContent", value);
	}
	public static String getReleaseContent(Context context) {
		return getString(context, "ReleaseContent", "");
	}
	public static void setPhone(Context context, String value) {
		// The key is "ReleasePhone", so only values written through setPhone show up in getPhone.
		putString(context, "ReleasePhone", value);
	}
	public static String getPhone(Context context) {
		return getString(context, "ReleasePhone", "");
	}

	public static void setIndustry(Context context, String value) {
		putString(context, "industry", value);
	}
	public static String getIndustry(Context context) {
		return getString(context, "industry", "");
	}
}
