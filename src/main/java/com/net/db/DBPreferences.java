/*
 * Keeps login and app-state values in the private "EASY-CASH" shared preferences file through
 * static read, write and clear helpers that each open the file from the given Context. Plain
 * values are stored as strings, ints or booleans under fixed keys. The two login objects are
 * turned into JSON with the Gson from OkHttpUtils.buildGson and parsed back with the same Gson.
 * Every write uses apply(), so it is saved in the background, and a later read in the same process
 * sees the new value.
 */
package com.net.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.bean.entity.VerfiyCodeMsg;
import com.bean.response.respbody.LoginRespBody;
import com.google.gson.Gson;
import com.net.OkHttpUtils;

public class DBPreferences {


    public static final String INSTALL_TIME = "install_time";

    public static final String SHOW_STYLE = "show_a_or_b";

    public static final String SHOW_A = "a";

    public static final String SHOW_B = "b";

    public static final String USERID = "userId";

    public static void clearPreferences() {
    }

    private static final String NAME = "EASY-CASH"; // shared preference file name
    /**
     * Keys for the two values stored as JSON, kept apart from the plain keys written inline by the
     * other methods.
     */
    private interface IKeys {
        String KEY_LOGINRESPBODY = "KEY_LOGINRESPBODY";
        String KEY_LOGINSMSVCRESPBODY = "KEY_LOGINSMSVCRESPBODY";
    }

    public static void writeParamFirstLoad(Context mContext, int num) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory copy at once and writes to disk later, so a crash just
        // after this call could lose the value.
        sp.edit().putInt("PARAM_FIRST_LOAD", num).apply();
    }

    public static int readParamFirstLoad(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns 0 when the value was never written, so callers can't tell "never set" from a
        // stored 0.
        return sp.getInt("PARAM_FIRST_LOAD", 0);
    }

    public static void writeLoginPwd(Context mContext, String pwd) {
        // the password is not kept on the device: any one kept before is dropped
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().remove("PARAM_PWD").apply();
    }

    public static void clearLoginPwd(Context mContext) {
        // The clear methods quietly do nothing for a null Context, whereas the read and write
        // methods would throw NullPointerException on the getSharedPreferences call.
        if(mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().remove("PARAM_PWD").apply();
    }
    public static void clearLoginMobo(Context mContext) {
        if(mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().remove("PARAM_MOBNO").apply();
    }
    public static void clearLoginRespBody(Context mContext) {
        if(mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().remove(IKeys.KEY_LOGINRESPBODY).apply();
    }

    /**
     * Removes any key from the same file, so it pairs with writeString and readString for keys
     * chosen by the caller.
     */
    public static void clearString(Context mContext,String key) {
        if(mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }

    public static String readLoginPwd(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Gives "" when the key is absent, which is the state writeLoginPwd and clearLoginPwd
        // leave it in.
        return sp.getString("PARAM_PWD", "");
    }

    public static void writeLoginMobno(Context mContext, String mobno) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putString("PARAM_MOBNO", mobno).apply();
    }

    public static String readLoginMobo(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Gives "" when no number is stored, the same result as after clearLoginMobo.
        return sp.getString("PARAM_MOBNO", "");
    }

    public static void writeHomePageActivity(Context mContext, String aid) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putString("PARAM_HPACT", aid).apply();
    }

    public static String readHomePageActivity(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getString("PARAM_HPACT", "");
    }

    public static void writeLoginRespBody(Context mContext, LoginRespBody body) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The same Gson setup is used in readLoginRespBody, so field naming and formats match on
        // the way back.
        Gson gson = OkHttpUtils.buildGson();
        String userJson = gson.toJson(body);
        sp.edit().putString(IKeys.KEY_LOGINRESPBODY, userJson).apply();
    }


    public static LoginRespBody readLoginRespBody(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The default is null rather than "", so an absent entry returns null here and is never
        // handed to Gson.
        String userJson = sp.getString(IKeys.KEY_LOGINRESPBODY, null);
        if(userJson == null)
            return null;
        Gson gson = OkHttpUtils.buildGson();
        // Can throw Gson's JsonSyntaxException if the stored text isn't valid JSON for
        // LoginRespBody.
        return gson.fromJson(userJson, LoginRespBody.class);
    }

    public static void writeString(Context mContext,String value,String key) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }


    public static String readString(Context mContext,String key) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns "" both for a missing key and for a stored empty string, unlike the JSON
        // readers, which return null.
        return sp.getString(key, "");
    }

    public static void writeLoginVerfiyCodeMsg(Context mContext, VerfiyCodeMsg body) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        Gson gson = OkHttpUtils.buildGson();
        String userJson = gson.toJson(body);
        sp.edit().putString(IKeys.KEY_LOGINSMSVCRESPBODY, userJson).apply();
    }


    public static VerfiyCodeMsg readLoginVerfiyCodeMsg(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Same null-for-absent rule as readLoginRespBody, using its own key so the two stored
        // objects never overwrite each other.
        String userJson = sp.getString(IKeys.KEY_LOGINSMSVCRESPBODY, null);
        if(userJson == null)
            return null;
        Gson gson = OkHttpUtils.buildGson();
        return gson.fromJson(userJson, VerfiyCodeMsg.class);
    }

    public static void writeAgreementOkay(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Agreement is marked with the string "1"; isAgreementOkay checks for exactly that value.
        sp.edit().putString("writeAgreementOkay", "1").apply();
    }

    public static void writeHasNewNotice(Context context,boolean hasNewNotice) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("HASNEWNOTICE", hasNewNotice).apply();
    }

    public static boolean readHasNewNotice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install reports no new notice.
        return sp.getBoolean("HASNEWNOTICE", false);
    }

    public static void clearAgreementOkay(Context context) {
        if(context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().remove("writeAgreementOkay").apply();
    }

    public static boolean isAgreementOkay(Context context) {

        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String result = sp.getString("writeAgreementOkay", null);

        // Only the exact string "1" counts; a missing key or any other value, such as "true",
        // gives false.
        if (result != null && result.equals("1")) {
            return true;
        }
        return false;
    }



}
