/*
 * Shows one native ad from the ad SDK in a centered dialog that takes no focus and does not dim
 * what lies behind it. The Builder does all the work. Its constructor inflates the layout, finds
 * the views, creates the ad manager and requests one ad. The SDK's load callback passes the first
 * ad to a Handler, which fills in image or text fields, binds clicks and, for video ads, binds the
 * media view. mIsLoading keeps at most one request in flight, and each new load destroys the
 * previous ad data. The close button hides the ad, dismisses the dialog and notifies the listener,
 * and every dismissal starts loading the next ad.
 */
package com.brinezo.jparedu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.brinezo.jparedu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VideoAdvertisementDialog extends Dialog{
    private OnDialogListener listener;

    /**
     * The Builder's close button calls cancel(); nothing here calls saveData().
     */
    public interface OnDialogListener {
        /**
         * 保存按钮
         */
        void saveData();
        /**
         * 取消按钮
         */
        void cancel();
    }

    public VideoAdvertisementDialog(Context context) {
        super(context);
    }
    public VideoAdvertisementDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setItemClickListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private Context context;
        private LayoutInflater inflater;
        private OnDialogListener listener;
        /**
         * Created in the constructor, so the dismiss listener can be attached early and create()
         * only has to configure the window.
         */
        private VideoAdvertisementDialog dialog;
        private View layout;
        ImageButton mCloseButton;
        NativeAdContainer mContainer;
        ImageView mImagePoster;
        MediaView mMediaView;
        private  com.androidquery.AQuery mAQuery;
        private NativeUnifiedADData mAdData;
        private NativeUnifiedAD mAdManager;
        /**
         * True from loadData until the SDK reports onADLoaded or onNoAD. loadAd returns early
         * while it is set, so repeated dismissals during a request do not stack up requests.
         */
        private boolean mIsLoading = false;
        /**
         * Handler() binds to the Looper of the thread that builds the Builder, which must
         * therefore be a Looper thread such as the UI thread. Rendering posted from the SDK
         * callback runs there.
         */
        private MyHandler mHandler = new MyHandler();
        private static final int MSG_INIT_AD = 0;
        private final static int MSG_VIDEO_START = 1;
        private static final int AD_COUNT = 1;
        private String TAG = "VideoAdvertisementDialog";
        public Builder(Context context) {
            this.context = context;
            //获取LayoutInflate对象
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new VideoAdvertisementDialog(context, R.style.white_bg);

            layout = inflater.inflate(R.layout.qq_advertisement_land, null);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal, by the close button or otherwise, starts fetching the next
                    // ad so one is ready when the dialog is shown again.
                    loadAd();
                }
            });
            // The order is required: the views must exist before the listener and the ad manager
            // use them, and the manager must exist before loadAd calls loadData.
            initView(layout);
            initListener();
            initAdvertisement();
            // This simulated click runs the close handler before any ad exists. It hides the ad
            // views and, with mAdData and listener still null, destroys nothing and notifies no
            // one. loadAd right after makes the views visible again.
            mCloseButton.performClick();
            loadAd();
        }

        private void initListener() {
            mCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the ad and destroys its data before dismissing, then tells the
                    // listener; loadAd makes both views visible again for the next ad.
                    mContainer.setVisibility(View.GONE);
                    mCloseButton.setVisibility(View.GONE);
                    if (mAdData != null) {
                        mAdData.destroy();
                    }
                    dialog.dismiss();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }

        private void initView(View view){
            mImagePoster = view.findViewById(R.id.img_poster);
            mMediaView = view.findViewById(R.id.gdt_media_view);
            mContainer = view.findViewById(R.id.native_ad_container);
            mCloseButton = view.findViewById(R.id.close_button);
            // Scoped to the ad container, so the id lookups in renderAdUi find views inside it.
            mAQuery = new com.androidquery.AQuery(mContainer);
        }

        private void initAdvertisement(){
            mAdManager = new NativeUnifiedAD(context, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new NativeADUnifiedListener() {


                /**
                 * 返回的广告数量与请求广告的数量可能不一致，应以返回的广告为准
                 *
                 * @param nativeADDataRefList NativeUnifiedADData对象列表 详见{@link NativeUnifiedADData}
                 */
                public void onADLoaded(List<NativeUnifiedADData> nativeADDataRefList) {
                    mIsLoading = false;
                    // Only the first ad is kept. A null or empty list just clears the loading flag
                    // and shows nothing new.
                    if (nativeADDataRefList != null && nativeADDataRefList.size() > 0) {
                        Message msg = Message.obtain();
                        msg.what = MSG_INIT_AD;
                        mAdData = nativeADDataRefList.get(0);
                        msg.obj = mAdData;

                            // Rendering is posted to mHandler instead of being done here, which
                            // moves it onto the handler's thread.
                            mHandler.sendMessage(msg);

                    }
                }

                /**
                 * 拉取广告失败错误码
                 * 广告载入失败回调接口，参数e包含了具体的广告载入失败的错误信息，可以通过
                 * e.getErrorCode()和e.getErrorMsg() 获取具体的错误码和错误信息
                 *
                 * @param adError 包含了具体的广告载入失败的错误信息，可以通过{@link AdError#getErrorCode()} 和e.getErrorMsg() 获取具体的错误码和错误信息
                 */

                public void onNoAD(AdError adError){
                    // Clearing the flag on failure lets the next dismissal or loadAd call try
                    // again.
                    mIsLoading = false;
                    Toast.makeText(context, "未拉取到广告！", Toast.LENGTH_LONG).show();
                }

            });
            // loadAd repeats this policy and the container-render setting before every request.
            mAdManager.setVideoPlayPolicy(getVideoPlayPolicy(context));
            /**
             * 如果选择了广告容器的模版样式，请注意某些模版样式不支持视频，如左图右文等
             */
            mAdManager.setVideoADContainerRender(1);
        }

        /**
         * 返回视频播放策略
         *
         * @param context
         */
        public static int getVideoPlayPolicy(Context context) {
            VideoOption videoOption = getVideoOption();
            if (videoOption == null) {
                return 1;
            }
            int autoPlayPolicy = videoOption.getAutoPlayPolicy();
            if (autoPlayPolicy == 1) {
                return 1;
            } else if (autoPlayPolicy == 0) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Only the Wi-Fi interface is checked, so a device connected over mobile data gets
                // 2.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.isConnected()) {
                    return 1;
                } else {
                    return 2;
                }
            } else if (autoPlayPolicy == 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                if (hour >= 22) {
                    return 1;
                } else {
                    return 2;
                }
            }
            return 0;
        }

        /**
         * Builds a new option on every call. The same settings serve both the play policy and
         * bindMediaView: auto-play policy 1, muted autoplay with sound on the detail page, cover
         * image and progress bar shown, detail page enabled, user control disabled.
         */
        public static VideoOption getVideoOption() {
            VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(1);

            builder.setAutoPlayMuted(true);

            builder.setDetailPageMuted(false);


            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);

                builder.setEnableDetailPage(true);

                builder.setEnableUserControl(false);

            return builder.build();
        }

        /**
         * 设置点击监听
         *
         * @param listener
         * @return
         */
        public Builder setItemClickListener(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }
        /**
         * 创建对话框
         *
         * @return
         */
        public VideoAdvertisementDialog create() {
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay();
            Window dialogWindow = dialog.getWindow();
            // 获取对话框当前的参值
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The flags are assigned, not OR-ed, so FLAG_NOT_FOCUSABLE replaces all other window
            // flags. The dialog never takes key focus, and touches outside it reach the window
            // behind.
            p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            dialogWindow.setAttributes(p);
            // 背景不变暗
            dialogWindow.setDimAmount(0f);

            //完成对话框布局添加
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);


            dialog.getWindow().setWindowAnimations(R.style.ActionSheet_animation);
            return dialog;
        }

        private class MyHandler extends Handler {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case MSG_INIT_AD: {

                        NativeUnifiedADData adData = (NativeUnifiedADData) msg.obj;
                        initAd(adData);
                    }
                    break;
                    // Sent from initAd for video ads. It swaps the poster for the media view, and
                    // because it is queued it runs only after initAd has finished binding.
                    case MSG_VIDEO_START:
                        mImagePoster.setVisibility(View.GONE);
                        mMediaView.setVisibility(View.VISIBLE);
                        break;

                }
            }
        }

        /**
         * Fills in the fields first, then binds the container with the poster as the only click
         * target. For video ads the start message is queued before bindMediaView but handled after
         * this method returns. The event listener only logs.
         */
        private void initAd(NativeUnifiedADData adData) {

            renderAdUi(adData);

            // 可点击视图按需设置
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(mImagePoster); // 添加可点击的视图，此处为大图
            // 绑定交互视图及广告视图
            adData.bindAdToView(context, mContainer, null, clickViews);
            // A video ad (pattern type 2) plays in the media view, which replaces the poster.
            if (adData.getAdPatternType() == 2) {
                mHandler.sendEmptyMessage(MSG_VIDEO_START);
                adData.bindMediaView(mMediaView, getVideoOption(), null);
            }


            adData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.d(TAG, "onADExposed: ");
                }

                @Override
                public void onADClicked() {
                    String clickUrl = (String) adData.ext.get("clickUrl");
                    Log.d(TAG, "onADClicked: " + " clickUrl: " + clickUrl);
                }

                @Override
                public void onADError(AdError error) {
                    Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                }

                @Override
                public void onADStatusChanged() {
                    Log.d(TAG, "onADStatusChanged: ");
                }


            });
        }

        private void renderAdUi(NativeUnifiedADData nativeUnifiedADData) {
            // Types 1 and 2 fill logo, poster, title and description. Type 3 fills three images,
            // so getImgList() must hold at least three entries or get() throws. Type 4 loads the
            // image URL into the logo view and clears the poster. Any other type leaves the views
            // unchanged.
            final int patternType = nativeUnifiedADData.getAdPatternType();
            if (patternType == 1 || patternType == 2) {
                mImagePoster.setVisibility(View.VISIBLE);
                mAQuery.id(R.id.img_logo).image(nativeUnifiedADData.getIconUrl(), false, true);
                // The bitmap is applied only while the poster is still visible. For a video ad, an
                // image that arrives after the start message has hidden the poster is dropped.
                mAQuery.id(R.id.img_poster).image(nativeUnifiedADData.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {

                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        if (iv.getVisibility() == View.VISIBLE) {
                            iv.setImageBitmap(bm);
                        }
                    }
                });
                mAQuery.id(R.id.text_title).text(nativeUnifiedADData.getTitle());
                mAQuery.id(R.id.text_desc).text(nativeUnifiedADData.getDesc());
            }else if (patternType == 3) {
                mAQuery.id(R.id.img_1).image(nativeUnifiedADData.getImgList().get(0), false, true);
                mAQuery.id(R.id.img_2).image(nativeUnifiedADData.getImgList().get(1), false, true);
                mAQuery.id(R.id.img_3).image(nativeUnifiedADData.getImgList().get(2), false, true);
                mAQuery.id(R.id.native_3img_title).text(nativeUnifiedADData.getTitle());
                mAQuery.id(R.id.native_3img_desc).text(nativeUnifiedADData.getDesc());

            }else if (patternType == 4) {
                mAQuery.id(R.id.img_logo).image(nativeUnifiedADData.getImgUrl(), false, true);
                mAQuery.id(R.id.img_poster).clear();
                mAQuery.id(R.id.text_title).text(nativeUnifiedADData.getTitle());
                mAQuery.id(R.id.text_desc).text(nativeUnifiedADData.getDesc());
            }

        }

        /**
         * Returns at once while a request is pending. Otherwise it destroys the previous ad data
         * (mAdData keeps pointing at it until onADLoaded replaces it), shows the views again after
         * the close handler hid them, and requests AD_COUNT ads.
         */
        public void loadAd() {
            if (mIsLoading) return;
            if (null != mAdData) {
                mAdData.destroy();
            }
            mIsLoading = true;
            mContainer.setVisibility(View.VISIBLE);
            mCloseButton.setVisibility(View.VISIBLE);
            mAdManager.setVideoPlayPolicy(getVideoPlayPolicy(context));
            mAdManager.setVideoADContainerRender(1);
            mAdManager.loadData(AD_COUNT);
        }

    }

}
