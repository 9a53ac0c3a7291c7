/*
 * Shows a side panel with three entries. Tapping an entry dismisses the panel and reports a tag to
 * a SeekDialogClick callback. The Builder creates the dialog and inflates one of two layouts in
 * its constructor, and initView wires the entries. create() then sets the window to full height
 * with wrapped width against the right edge. show() hides the system UI once the window is on
 * screen.
 */
package com.brinezo.jparedu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.utils.ScreenUtil;

public class VideoFunctionDialog extends Dialog{
    public VideoFunctionDialog(Context context) {
        super(context);
    }
    public VideoFunctionDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), when the window is displayed; a null window skips the call.
        if(getWindow()!=null){
            ScreenUtil.hideSystemUI(getWindow());
        }
    }

    public static class Builder {
        private Context context;
        private LayoutInflater inflater;
        private SeekDialogClick seekDialogClick;
        private VideoFunctionDialog dialog;
        private View layout;
        private boolean isLike = false;
        public Builder(Context context) {
            this.context = context;
            //获取LayoutInflate对象
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //自定义Dialog布局样式
            dialog = new VideoFunctionDialog(context, R.style.white_bg);
            layout = inflater.inflate(R.layout.dialog_function_all, null);
            initView(layout);
        }


        /**
         * Uses the caller's theme and the seek layout. initView still looks up the collect,
         * download and test views, so that layout must contain them, or setting their listeners
         * throws a NullPointerException.
         */
        public Builder(Context context, int resStyle ,float widthRatio) {
            this.context = context;
            //获取LayoutInflate对象
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //自定义Dialog布局样式
            dialog = new VideoFunctionDialog(context, resStyle);
            layout = inflater.inflate(R.layout.dialog_seek_all, null);
            initView(layout);
        }

        public Builder(Context context,boolean islike) {
            this.context = context;
            //获取LayoutInflate对象
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //自定义Dialog布局样式
            dialog = new VideoFunctionDialog(context, R.style.white_bg);
            layout = inflater.inflate(R.layout.dialog_function_all, null);
            // Assigned before initView because initView reads it only once, to choose the collect
            // icon; changing it later has no effect.
            this.isLike = islike;
            initView(layout);
        }
        public SeekDialogClick getSeekDialogClick() {
            return seekDialogClick;
        }

        /**
         * Read when an entry is tapped, not when it is wired, so it can be set or replaced at any
         * time before the tap. While it is null, taps only dismiss the panel.
         */
        public void setSeekDialogClick(SeekDialogClick seekDialogClick) {
            this.seekDialogClick = seekDialogClick;
        }

        /**
         * tag: 0 收藏, 1 下载, 2 测试
         */
        public interface SeekDialogClick {
            void dialogClick(int tag);
        }

        private void initView(View view){
            RelativeLayout collectLayout = view.findViewById(R.id.collect_rl);
            RelativeLayout downloadLayout = view.findViewById(R.id.download_rl);
            RelativeLayout examLayout = view.findViewById(R.id.test_rl);
            ImageView collectImage = view.findViewById(R.id.collect_image);
            if (isLike){
                collectImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_course_collected_blue));
            }
            // Each entry dismisses the panel first and then reports its tag, so the callback runs
            // while the panel is already closing.
            collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(null!=seekDialogClick){
                        seekDialogClick.dialogClick(0);
                    }
                }
            });
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(null!=seekDialogClick){
                        seekDialogClick.dialogClick(1);
                    }
                }
            });
            examLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(null!=seekDialogClick){
                        seekDialogClick.dialogClick(2);
                    }
                }
            });
        }

        public VideoFunctionDialog create() {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels; // 屏幕宽度
            int height = metrics.heightPixels; // 屏幕高度
            //完成对话框布局添加
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            dialogWindow.setWindowAnimations(R.style.ActionSheet_right);
            // Right gravity with full height and wrapped width keeps the panel against the right
            // edge. The ActionSheet_right animation set just above applies to its window.
            layoutParams.gravity = Gravity.RIGHT;
            // 对话框宽度
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);

            return dialog;
        }

    }
}
