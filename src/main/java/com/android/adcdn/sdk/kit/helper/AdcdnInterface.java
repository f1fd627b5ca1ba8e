/*
 * Groups the callback interfaces the SDK uses to report back to callers: closing or clearing game
 * activities, exit-dialog button clicks, box-exit and reward outcomes, config and game-info
 * success or failure, activity results, add-to-desk success, starting a game box, and showing
 * details. It declares only nested interfaces, which are implicitly static and public, so all
 * behaviour lives in implementations.
 */
package com.android.adcdn.sdk.kit.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

public interface AdcdnInterface {

    /**
     * 退出游戏
     */
    interface onActivityClose {
        void closeActivity();
        void cloudBoxRouterChange();
        void cancel();
        void clickChild(String appId, String classId,int num);

    }

    /**
     * 退出清理启动游戏页面
     */
    interface onActivityGameClose {

        void closeGameActivity();
    }
/**
 * 退出游戏弹窗AlertDialog
 */
interface OnAlertClickListener {

    void cancel();
    void item1(Dialog dialog);
    void item2(Dialog dialog);

}

    /**
     * 退出游戏盒子回调
     */
    interface onExitBox {

        void setExitBox();
    }
    /**
     * 退出游戏盒子回调
     */
    interface onExitBoxReward {

        void setExitBox();
        void setOk();
    }
/**
 *获取配置文件
 */
interface onAdcdnConfig {

    void success();
  void failed();
}



    interface onActivityResultListener {
        void setOnActivityResult(int requestCode, int resultCode, Intent data);
    }

    //弹窗显示问题接口
    interface onGameInfoListener {

        void success();
        void failed();
    }


    /**
     * 加入桌面接口
     */
    interface onAddDesk {

        void onSuccess();
    }
    interface startGameBox{
        void startIntent(Activity activity,String appId);
    }

 interface onDialogAsk{
        void setDetails();
 }

 interface showBetter{
        void startShow(String appId);
 }

}
