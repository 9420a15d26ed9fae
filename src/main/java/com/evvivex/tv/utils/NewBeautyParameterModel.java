/*
 * Keeps the current beauty-effect levels in static fields, keyed by view ids from R.id.
 * getValueByLive maps an id to its field. setValueByLive writes the field and also persists the
 * value through SharedPreUtil under a per-parameter key. The fields start from the defaults in
 * their initialisers. The class is abstract and has only static members, so it is used without any
 * instance.
 */
package com.evvivex.tv.utils;

import com.faceunity.entity.Filter;
import com.faceunity.utils.FilterEnum;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

public abstract class NewBeautyParameterModel {

    public final static String TAG = "NewBeautyParameterModel";


    public static final String sStrFilterLevel = "FilterLevel_";
    /**
     * 各个滤镜对应的等级
     */
    public static Map<String, Float> sFilterLevel = new HashMap<>();
    /**
     * 选择的滤镜
     */
    public static Filter sFilterName = FilterEnum.nature_beauty.filter();

    /**
     * 美白参数
     */
    private static float sColorLevel = 0.5f;

    private static float sHeavyBlurLevel = 0.7f;

    private static float sCheekThinning = 0.4f;

    private static float sEyeEnlarging = 0.4f;

    private static float sRedLevel = 0.5f;

    private static float sIntensityChin = 0.3f;

    private static float sIntensityForehead = 0.3f;

    private static float sIntensityNose = 0.5f;


    /**
     * A chain of id comparisons. For example, R.id.beauty_box_buffing returns sHeavyBlurLevel,
     * which is 0.7 until set. An unknown id returns 0f, which cannot be told apart from a stored
     * level of zero.
     */
    public static float getValueByLive(int type){

        if (type == R.id.beauty_box_buffing){
            return sHeavyBlurLevel;
        }

       if (type == R.id.beauty_box_white){
            return sColorLevel;
        }

       if (type == R.id.beauty_ruddy_seek_bar_new){
            return sRedLevel;
        }

        if (type == R.id.beauty_box_thin_face){
            return sCheekThinning;
        }

        if (type == R.id.beauty_box_chin_seek_bar){
            return sIntensityChin;
        }

        if (type == R.id.beauty_box_forehead_seek_bar){
            return sIntensityForehead;
        }

        if (type == R.id.beauty_box_nose_seek_bar){
            return sIntensityNose;
        }

        if (type == R.id.beauty_box_big_eye){
            return sEyeEnlarging;
        }

        return 0f;
    }

    /**
     * Resource ids are distinct, so at most one branch runs, and an unknown id changes nothing.
     * Each branch updates the field before persisting, so a later getValueByLive sees the new
     * value at once. The preference keys, such as "beauty_thin_face" for the thin-face id, must
     * stay unchanged, or values saved under the old key are no longer written.
     */
    public static void setValueByLive(int type,float value){

        if (type == R.id.beauty_box_buffing){
            sHeavyBlurLevel = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_blur",value);
        }

       if (type == R.id.beauty_box_white){
            sColorLevel = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_white",value);
        }

       if (type == R.id.beauty_box_big_eye){
            sEyeEnlarging = value;
           SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_big_eye",value);
        }

        if (type == R.id.beauty_box_thin_face){
            sCheekThinning = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_thin_face",value);
        }

        if (type == R.id.beauty_ruddy_seek_bar_new){
            sRedLevel = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_ruddy",value);
        }

        if (type == R.id.beauty_box_chin_seek_bar){
            sIntensityChin = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_chin",value);
        }
        if (type == R.id.beauty_box_forehead_seek_bar){
            sIntensityForehead = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_forehead",value);
        }
        if (type == R.id.beauty_box_nose_seek_bar){
            sIntensityNose = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_nose",value);
        }

    }

}
