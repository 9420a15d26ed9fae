/*
 * Holds one shared Gson for converting between JSON text and objects, and checks server replies by
 * their numeric code. jsonTobean, beanToJson and both jsonToList overloads wrap Gson; the
 * class-based jsonToList parses leniently and swallows errors, returning what it has collected.
 * checkIsObjSuccess and checkIsObjSuccessByVideo read the reply's code and return true only for
 * the success code. For other codes they may show a toast or dialog, start a screen, clear the
 * login or post an EventBus event. The two checkers differ only in how they handle the recharge
 * code.
 */
package com.evvivex.tv.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.event.CloseDialogEvent;
import com.evvivex.tv.event.SkipRecommendFragment;
import com.evvivex.tv.ui.activity.AuthActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.view.CommonDialog;
import com.star.baselibrary.interf.MessageEvent;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * gson 封装类
 */

public class GsonUtils {

    /**
     * Built once in the private constructor and shared by every caller of the singleton.
     */
    public final Gson gson;
    /**
     * These are final instance fields set from constant expressions, which makes them constant
     * variables and so legal as case labels in the switches below; each matches a value of the
     * reply's code field.
     */
    public final int SUCCESS_CODE = 0; //成功
    public final int ERROR_CODE = 1;   //失败
    public final int DIALOG_CODE_1 = 2; //确认弹框
    public final int TOKEN_WRONG_CODE = 1000; //token失效
    public final int TOKEN_OVERDUE_CODE = 1001; //重新登录
    public final int OTHER_LOGIN_CODE = 1002;   //其他设备登录
    public final int NEED_LOGIN_CODE = 1003;   //需要登录
    public final int BIND_TEL_CODE = 1004;   //绑定手机号
    public final int VIP_RECHARGE = 1005;   //会员充值
    public final int VERIFICATION = 1006;   //实名认证


    private GsonUtils() {
        gson = new Gson();
    }

    /**
     * The holder class is initialised on the first call, and JVM class initialisation creates the
     * instance only once, even across threads.
     */
    public final static GsonUtils getInsatance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final GsonUtils instance = new GsonUtils();
    }

    /**
     * json转对象
     */
    public <T> T jsonTobean(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    /**
     * 对象转json
     */
    public String beanToJson(Object clz) {
        return gson.toJson(clz);
    }


    /**
     * json转List
     */
    public <T> List<T> jsonToList(String json, Class<T> clz) {
        // The loop sits inside the try, so a failure on a later element still returns the elements
        // already converted, while a failure before the loop, such as a null json failing on trim,
        // returns an empty list.
        ArrayList<T> arrayList = new ArrayList<>();
        try {
            JsonParser parser = new JsonParser();
            // Trimming and lenient mode let the parser accept surrounding whitespace and relaxed
            // syntax such as unquoted names or single-quoted strings.
            JsonReader reader = new JsonReader(new StringReader(json.trim()));
            reader.setLenient(true);
            JsonElement element = parser.parse(reader);
            // Throws IllegalStateException when the top level is not an array, e.g. an object, and
            // the catch turns that into an empty result.
            JsonArray jsonArray = element.getAsJsonArray();
            for (JsonElement elements : jsonArray) {
                // Each element is converted on its own with the given class, so "[{...},{...}]"
                // becomes a two-item list of clz.
                arrayList.add(gson.fromJson(elements, clz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * No element type is given, so Gson leaves the elements untyped: maps, strings, numbers. A
     * list of beans comes from jsonToList(json, clz).
     */
    public List<Object> jsonToList(String content) {
        List<Object> list = new ArrayList<>();
        // The anonymous TypeToken subclass carries the generic List<Object> type to Gson at
        // runtime; unlike the class-based overload, malformed input is not caught here.
        list = gson.fromJson(content, new TypeToken<List<Object>>() {
        }.getType());
        return list;
    }


    /**
     * 检查json是否请求成功
     */
    public boolean checkIsObjSuccess(String data, Context context) {

        // Returns true only when code is 0; every other path returns false after any side effect.
        // Side effects go through the application instance, except the two dialogs, which are
        // built on the passed context.
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString also coerces a numeric value to text, so both "code":0 and "code":"0"
            // reach the switch as 0.
            String code = jsonObject.getString("code");
            switch (Integer.parseInt(code)) {

                case SUCCESS_CODE:
                    return true;
                case ERROR_CODE:
                    // The toast text is the reply's msg field; a missing msg throws JSONException,
                    // which is caught below.
                    Toasty.info(MyApplication.getInstance(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    break;
                case DIALOG_CODE_1: {
                    CommonDialog commonDialog = new CommonDialog(context);
                    // The only action on confirm is to close the dialog and post CloseDialogEvent
                    // for subscribers.
                    commonDialog.setPositiveButton(view -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());

                    }).show();
                    // These settings are applied to the dialog after show(); it cannot be
                    // cancelled by back or an outside touch, and its tip text is the reply's msg.
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.setCancelVisibility();
                    commonDialog.mTxtSure.setText("确定");
                    commonDialog.mTvTips.setText(jsonObject.get("msg").toString());
                    return false;
                }
                case TOKEN_WRONG_CODE:
                    Toasty.info(MyApplication.getInstance(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    break;

                // Recognised but given no action, like BIND_TEL_CODE: the method just returns
                // false.
                case TOKEN_OVERDUE_CODE:
                    break;
                case OTHER_LOGIN_CODE: {
                    CommonDialog commonDialog = new CommonDialog(context);
                    // On confirm the session is cleared, SkipRecommendFragment is posted, the
                    // login screen is started, logincode "1002" is stored, and AppManager.appExit
                    // runs last.
                    commonDialog.setPositiveButton(view -> {
                        MyApplication.getInstance().quitLogin();
                        EventBus.getDefault().post(new SkipRecommendFragment());
                        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the
                        // application context rather than an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent);
                        MyApplication.getInstance().setProperty("logincode", "1002");
                        AppManager.getInstance().appExit();
                        commonDialog.dismiss();
                    }).show();
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.setCancelVisibility();
                    commonDialog.mTxtSure.setText("确定");
                    commonDialog.mTvTips.setText(jsonObject.get("msg").toString());
                    return false;
                }
                case NEED_LOGIN_CODE:
                    // Unlike code 1002, this logs out at once with no dialog, records logincode
                    // "1003" and opens the login screen.
                    MyApplication.getInstance().quitLogin();
                    Toasty.info(MyApplication.getInstance(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().setProperty("logincode", "1003");
                    MyApplication.getInstance().startActivity(intent);
                    break;
                case BIND_TEL_CODE:

                    break;
                case VIP_RECHARGE:
                    // Opens the wallet screen directly; checkIsObjSuccessByVideo posts an event
                    // for this code instead.
                    Intent intent1 = new Intent(MyApplication.getInstance(), MyNewWalletActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent1);

                    return false;
                case VERIFICATION:
                    Intent intent2 = new Intent(MyApplication.getInstance(), AuthActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);

                    return false;
                // Any unlisted code, e.g. 3 or 500, is shown as a toast of msg and yields false.
                default:
                    Toasty.info(MyApplication.getInstance(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    break;

            }
        } catch (JSONException e) {
            // A body that is not a JSON object, or one lacking code or msg, ends here and the
            // method returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same checks as checkIsObjSuccess, case for case, except the recharge code, which posts a
     * MessageEvent tagged "rechargeGift" instead of opening the wallet screen.
     */
    public boolean checkIsObjSuccessByVideo(String data, Context context) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.getString("code");
            switch (Integer.parseInt(code)) {

                case SUCCESS_CODE:
                    return true;
                case ERROR_CODE:
                    Toasty.info(MyApplication.getInstance(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    break;
                case DIALOG_CODE_1: {
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.setPositiveButton(view -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());

                    }).show();
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.setCancelVisibility();
                    commonDialog.mTxtSure.setText("确定");
                    commonDialog.mTvTips.setText(jsonObject.get("msg").toString());
                    return false;
                }
                case TOKEN_WRONG_CODE:
                    Toasty.info(MyApplication.getInstance(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    break;

                case TOKEN_OVERDUE_CODE:
                    break;
                case OTHER_LOGIN_CODE: {
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.setPositiveButton(view -> {
                        MyApplication.getInstance().quitLogin();
                        EventBus.getDefault().post(new SkipRecommendFragment());
                        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent);
                        MyApplication.getInstance().setProperty("logincode", "1002");
                        AppManager.getInstance().appExit();
                        commonDialog.dismiss();
                    }).show();
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.setCancelVisibility();
                    commonDialog.mTxtSure.setText("确定");
                    commonDialog.mTvTips.setText(jsonObject.get("msg").toString());
                    return false;
                }
                case NEED_LOGIN_CODE:
                    MyApplication.getInstance().quitLogin();
                    Toasty.info(MyApplication.getInstance(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().setProperty("logincode", "1003");
                    MyApplication.getInstance().startActivity(intent);
                    break;
                case BIND_TEL_CODE:

                    break;
                case VIP_RECHARGE:
                    EventBus.getDefault().post(new MessageEvent("rechargeGift", ""));
                    return false;
                case VERIFICATION:
                    Intent intent2 = new Intent(MyApplication.getInstance(), AuthActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);

                    return false;
                default:
                    Toasty.info(MyApplication.getInstance(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


}
