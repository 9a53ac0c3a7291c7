/*
 * Binds each class notice, homework or activity entry to one list row. convert runs a fixed chain
 * of init steps that fill the author, date, title, body, avatar, images, video preview and
 * punch-card area from the entry. The row kind set through setType decides which parts show, and
 * the current user's type decides whether the punch-card button can be pressed. Every tap in a row
 * goes out through the single listener made by getRxItemClickedListener, as an item click with a
 * position and a code that tells the caller which part was touched.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.HomeLetter;
import com.brinezo.jparedu.app.repository.bean.ImageInfor;
import com.brinezo.jparedu.app.widget.MyClickableSpan;
import com.brinezo.jparedu.app.widget.span.VerticalImageSpan;
import com.brinezo.jparedu.app.widget.view.MesureTextView;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.StrUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

/**
 * Title:家校通通知、作业单适配器
 */
public class Adapter_ClassRoom extends BaseQuickAdapter<HomeLetter, BaseViewHolder> {
    /**
     * Row kinds for setType. Only TYPE_ACTIVITY is ever compared in this class, so the other two
     * kinds and the default of -1 all get the non-activity layout.
     */
    public static final int TYPE_HOMEWORK = 0;
    public static final int TYPE_NOTICE = 1;
    public static final int TYPE_ACTIVITY = 2;
    /**
     * Stays -1 until setType is called. setType should run before rows are bound, because every
     * bind reads this value.
     */
    private int type = -1;
    LayoutInflater inflater;
    /**
     * Created lazily by getRxItemClickedListener. While it is null, initListener clears the row's
     * click handler.
     */
    private RxOnMultipleViewItemClickListener<HomeLetter> listener;
    /**
     * Rebuilt by initImage on each bind with the full image addresses of the row being bound. The
     * grid branch hands this list to its nested adapter, so the field only holds the images of the
     * row bound last.
     */
    private List<String> imageSource;
    private String childName;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    /**
     * 设置列表类型
     *
     * @param type Adapter_ClassRoom.TYPE_HOMEWORK/Adapter_ClassRoom.TYPE_NOTICE/Adapter_ClassRoom.TYPE_ACTIVITY
     */
    public void setType(int type) {
        this.type = type;
    }


    public Adapter_ClassRoom(List<HomeLetter> data, Context mContext) {
        super(R.layout.layout_item_classroom, data);
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the same listener on every call and creates it on the first. Call it before rows are
     * bound, because initListener reads the field during binding. Codes sent through it: 10 for
     * the row, 10000 for the punch-card button, 0 for a single image, 3 for one of four images, 1
     * for a grid image.
     */
    public Observable<RxMultipleViewItemClickEvent<HomeLetter>> getRxItemClickedListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    /**
     * Each step resets its views from the entry, so a recycled row keeps nothing from its previous
     * entry. The punch-card text is filled later, through a post.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeLetter item) {
        initCommon(holder, item);
        initTitle(holder, item);
        initDetailsText(holder, item);
        initHeadImage(holder, item);

        initImage(holder, item);
        initVideo(holder, item);
        initPunchCard(holder, item);
        initListener(holder, item);
    }

    /**
     * The tag shows only when the entry is liked and the user type is not "1". The count and name
     * list are built in addViewDefault, which is posted to the name view so it runs on a later
     * pass of the main thread's queue rather than during binding.
     */
    private void initPunchCard(BaseViewHolder holder, HomeLetter homeLetter) {
        if (type == TYPE_ACTIVITY) {
            holder.getView(R.id.punch_card_rl).setVisibility(View.GONE);
            holder.getView(R.id.punch_card_tag_tv).setVisibility(View.GONE);
        } else {
            if (homeLetter.getIsLiked() == 1 && !ApplicationMine.getInstance().getCurrentUser().getType().equals("1")) {
                holder.getView(R.id.punch_card_tag_tv).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.punch_card_tag_tv).setVisibility(View.GONE);
            }
            holder.getView(R.id.punch_card_rl).setVisibility(View.VISIBLE);
            holder.getView(R.id.punch_card_head_ll).post(new Runnable() {
                @Override
                public void run() {
                    addViewDefault(holder, homeLetter);
                }
            });
        }
    }

    /**
     * Builds the collapsed punch-card area. It also serves as the collapse action of the expanded
     * text, so it rebuilds everything from the entry each time it runs.
     */
    private void addViewDefault(BaseViewHolder holder, HomeLetter homeLetter) {
        TextView textViewHome = holder.getView(R.id.punch_card_head_ll);
        TextView textNum = holder.getView(R.id.punch_card_number_tv);
        int numberSum = 0;
        String fabulousList = homeLetter.getFabulousList();
        // Names are separated by the full-width comma "，". An empty list counts 0, text with no
        // comma counts 1, and otherwise the count is the split length: "A，B，C" gives 3, and "A，B，"
        // gives 2 because split drops trailing empty pieces. The count is also stored on the
        // entry.
        if (TextUtils.isEmpty(fabulousList)) {
            numberSum = 0;
        } else if (!fabulousList.contains("，")) {
            numberSum = 1;
        } else {
            numberSum = fabulousList.split("，").length;
        }
        homeLetter.setPunchNumber(numberSum);

        String format = String.format(ApplicationMine.getInstance().getString(R.string.class_punch_card_number), String.valueOf(numberSum));
        // The formatted count text must contain "卡" and then "人". The link covers the characters
        // between them. If "人" is absent, peopleIndex is -1 and setSpan throws.
        int cardIndex = format.indexOf("卡");
        int peopleIndex = format.indexOf("人");
        SpannableString mSpannableString = new SpannableString(format);
        ClickableSpan clickableSpan = new MyClickableSpan(ApplicationMine.getInstance(), format);
        mSpannableString.setSpan(clickableSpan, cardIndex + 1, peopleIndex, SPAN_EXCLUSIVE_EXCLUSIVE);
        textNum.setText(mSpannableString);
        if (!TextUtils.isEmpty(fabulousList)) {
            // Three leading spaces make room for the icon. The image span replaces the first
            // space, and the clickable range starts at index 3, right after the padding.
            String strNow = "   " + fabulousList;
            String oneLineStr = StrUtils.getOneLineAndHalfLineStr(textViewHome, strNow, 0.9f);
            // The shortened text from StrUtils counts as truncated when it contains "...", and
            // only then is the expand link added.
            if (oneLineStr.contains("...")) {
                clickText(textViewHome, oneLineStr, strNow, holder, homeLetter);
            } else {
                notClickText(textViewHome, oneLineStr);
            }
        } else {
            // The text is cleared because a recycled row may still show names from an earlier
            // entry.
            textViewHome.setText("");
        }
        String userType = ApplicationMine.getInstance().getCurrentUser().getType();

        // Users of type "1" cannot press the button. In an activity row it is removed with GONE;
        // elsewhere it is hidden with INVISIBLE so it keeps its space. For other users it shows as
        // selected when the entry is already liked.
        if ("1".equals(userType)) {
            if (this.type == TYPE_ACTIVITY) {
                holder.getView(R.id.punch_card_image).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.punch_card_image).setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getView(R.id.punch_card_image).setVisibility(View.VISIBLE);
            if (homeLetter.getIsLiked() == 1) {
                holder.getView(R.id.punch_card_image).setSelected(true);
            } else {
                holder.getView(R.id.punch_card_image).setSelected(false);
            }
        }
        // The selected state acts as a one-time guard. A tap on a selected button does nothing,
        // and a first tap selects it before reporting code 10000 with the row's adapter position,
        // so repeated taps send only one event until the row is rebuilt.
        holder.getView(R.id.punch_card_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getView(R.id.punch_card_image).isSelected()) {
                    return;
                }
                holder.getView(R.id.punch_card_image).setSelected(true);
                listener.getListener().onItemClick(holder.getAdapterPosition(), 10000, v, homeLetter);
            }
        });
    }

    /**
     * Shows the truncated names followed by 展开全部, with the icon on the first character and the
     * link covering index 3 to the end. Tapping it replaces the text with the full list plus
     * "...收起", whose own link calls addViewDefault to go back to the collapsed form, so the two
     * states alternate on each tap.
     */
    private void clickText(TextView textViewHome, String oneLineStr, String strNow, BaseViewHolder holder, HomeLetter homeLetter) {
        String strTemp = oneLineStr + "展开全部";
        SpannableString spannableString = new SpannableString(strTemp);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.class_location_blue);
        // ImageSpan draws the drawable at its bounds, so the bounds are set to its minimum size
        // first; otherwise the icon would be drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpan = new VerticalImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, SPAN_EXCLUSIVE_EXCLUSIVE);
        MyClickableSpan clickableSpan = new MyClickableSpan(ApplicationMine.getInstance(), strNow);
        spannableString.setSpan(clickableSpan, 3, strTemp.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewHome.setText(spannableString);
        // LinkMovementMethod is what lets the clickable span receive taps in this TextView.
        textViewHome.setMovementMethod(LinkMovementMethod.getInstance());
        clickableSpan.setOnTextClick(new MyClickableSpan.OnTextClick() {
            @Override
            public void onTextClick() {
                String strTemp = strNow + "...收起";
                SpannableString spannableString = new SpannableString(strTemp);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.class_location_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ImageSpan imageSpan = new VerticalImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, SPAN_EXCLUSIVE_EXCLUSIVE);
                MyClickableSpan clickableSpan = new MyClickableSpan(ApplicationMine.getInstance(), strTemp);
                clickableSpan.setOnTextClick(new MyClickableSpan.OnTextClick() {
                    @Override
                    public void onTextClick() {
                        addViewDefault(holder, homeLetter);
                    }
                });
                spannableString.setSpan(clickableSpan, 3, strTemp.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewHome.setText(spannableString);
                textViewHome.setMovementMethod(LinkMovementMethod.getInstance());

            }
        });
    }

    /**
     * Used when the whole list fits: only the icon span is applied and no link is added.
     */
    private void notClickText(TextView textViewHome, String oneLineStr) {
        String strTemp = oneLineStr;
        SpannableString spannableString = new SpannableString(strTemp);

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.class_location_blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpan = new VerticalImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewHome.setText(spannableString);
    }

    /**
     * 初始化home letter的通用设置
     */
    private void initCommon(BaseViewHolder holder, HomeLetter item) {
        // An empty name and a zero time are set to empty text rather than skipped, so a recycled
        // row shows nothing from its previous entry.
        if (!TextUtils.isEmpty(item.getCreatorName())) {
            holder.setText(R.id.text_classroom_name, item.getCreatorName());
        } else {
            holder.setText(R.id.text_classroom_name, "");
        }

        if (item.getCreateTime() == 0) {
            holder.setText(R.id.textView_date, "");
        } else {
            // The time is read as milliseconds since the epoch, which is what DateFormat.format
            // expects.
            holder.setText(R.id.textView_date, DateFormat.format("yyyy-MM-dd kk:mm:ss", item.getCreateTime()));
        }
        // Only activity rows show the view, like and comment counters.
        if (type == TYPE_ACTIVITY) {
            holder.getView(R.id.layout_information).setVisibility(View.VISIBLE);
            holder.setText(R.id.textView_homeLetter_detail_num_view, String.valueOf(item.getCount_view()));
            holder.setText(R.id.textView_homeLetter_detail_num_zan, String.valueOf(item.getCount_like()));
            holder.setText(R.id.textView_homeLetter_detail_num_comment, String.valueOf(item.getCount_comment()));

        } else {
            holder.getView(R.id.layout_information).setVisibility(View.GONE);
        }

    }

    private void initTitle(BaseViewHolder holder, HomeLetter item) {
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.textView_homework_title, "");
        } else {
            // Titles are URL-encoded. Decoding turns %XX sequences into UTF-8 characters and +
            // into a space, so "a+b%21" becomes "a b!". A malformed sequence makes decode throw,
            // and the raw title is shown instead.
            try {
                holder.setText(R.id.textView_homework_title, URLDecoder.decode(item.getTitle(), "UTF-8"));
            } catch (Exception e) {
                Logger.e("parse utf-8 failed.");
                holder.setText(R.id.textView_homework_title, item.getTitle());
            }

        }
    }

    private void initHeadImage(BaseViewHolder holder, HomeLetter item) {
        ImageView imageView = holder.getView(R.id.imageView_headerView);
        // The stored avatar value is a path appended to a fixed base address. The placeholder
        // shows while loading and also replaces a failed load, and the image is cropped to a
        // circle.
        Glide.with(mContext).load("https://files.example/" + item.getCreatorAvatar())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()
                .crossFade(300)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(imageView);
    }

    /**
     * The placeholder is set first so a recycled row does not show another item's frame while this
     * one loads, and a frame grab still running for the row's earlier item is disposed. setIsVideo
     * records on the item whether a video exists.
     */
    private void initVideo(BaseViewHolder holder, HomeLetter item) {
        RelativeLayout videoContainer = holder.getView(R.id.relativeLayout_video_container);
        final ImageView imagePreview = holder.getView(R.id.image_video_preview);
        if (imagePreview.getTag(R.id.image_video_preview) instanceof Disposable) {
            ((Disposable) imagePreview.getTag(R.id.image_video_preview)).dispose();
        }
        imagePreview.setImageResource(R.drawable.icon_video_placeholder);
        if (CheckEmptyUtil.isEmpty(item.getVideoFile())) {
            videoContainer.setVisibility(View.GONE);
            item.setIsVideo(false);
        } else {
            videoContainer.setVisibility(View.VISIBLE);
            item.setIsVideo(true);
            // The frame grab runs on the io scheduler and delivers its bitmap on the main thread.
            // The Disposable returned by subscribeWith is stored as the view's tag, so the next
            // bind can find it.
            imagePreview.setTag(R.id.image_video_preview, Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        try {
                            // The video path is appended to the same base address, and an empty
                            // header map is passed with the remote address.
                            metadataRetriever.setDataSource("https://files.example/" + item.getVideoFile(), new HashMap<String, String>());
                            Bitmap bitmap = metadataRetriever.getFrameAtTime();
                            //将视频首帧保存为缓存文件
                            try (FileOutputStream fos = new FileOutputStream(
                                    new File(ApplicationMine.getInstance().getExternalCacheDir().getAbsolutePath() +
                                            "/" + item.getId() + ".jpg"))) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos);
                            }
                            e.onNext(bitmap);
                            e.onComplete();
                        } finally {
                            metadataRetriever.release();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Bitmap>() {
                        @Override
                        public void onNext(@NonNull Bitmap bitmap) {
                            Log.d(TAG, "onNext: ");
                            imagePreview.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.d(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            Log.d(TAG, "onComplete: ");
                        }
                    }));
        }
    }

    /**
     * Code 10 marks a tap on the whole row. The adapter position is read at tap time, so it stays
     * current if rows move after binding.
     */
    private void initListener(BaseViewHolder holder, HomeLetter item) {
        if (null == listener) {
            holder.getView(R.id.layout_item_container).setOnClickListener(null);
        } else {
            holder.getView(R.id.layout_item_container).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 10, v, item);
                }
            });
        }
    }

    /**
     * Chooses a layout by image count: 1 uses a single large image, exactly 4 uses a fixed set of
     * four views, and any other count (2, 3, 5 and up) uses a three-column grid. With no images
     * the whole image area is hidden.
     */
    private void initImage(BaseViewHolder holder, HomeLetter item) {
        LinearLayout layout_imgSpace = holder.getView(R.id.layout_homework_imgSpace);
        if (!CheckEmptyUtil.isEmpty(item.getList_imgUri())) {
            layout_imgSpace.setVisibility(View.VISIBLE);
            imageSource = new ArrayList<>();

            for (ImageInfor imgInfo : item.getList_imgUri()) {
                // Each stored image path is prefixed with the base address.
                imageSource.add("https://files.example/" + imgInfo.getImage());

            }
            if (imageSource.size() == 1) {
                holder.getView(R.id.layout_image1).setVisibility(View.VISIBLE);
                holder.getView(R.id.image_rcView).setVisibility(View.GONE);
                holder.getView(R.id.layout_image4).setVisibility(View.GONE);

                ImageView imageView_advisoryImg_1 = holder.getView(R.id.layout_image1).findViewById(R.id.imageView_advisoryImg_1);
                Glide.with(mContext).load(imageSource.get(0))
                        .crossFade(300)
                        .centerCrop()
                        .into(imageView_advisoryImg_1);
                imageView_advisoryImg_1.findViewById(R.id.imageView_advisoryImg_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The single image reports code 0 with position 0.
                        listener.getListener().onItemClick(0, 0, v, item);
                    }
                });

            } else if (imageSource.size() == 4) {
                holder.getView(R.id.layout_image1).setVisibility(View.GONE);
                holder.getView(R.id.image_rcView).setVisibility(View.GONE);
                holder.getView(R.id.layout_image4).setVisibility(View.VISIBLE);
                ImageView imageView_advisoryImg_1 = holder.getView(R.id.layout_image4).findViewById(R.id.imageView_advisoryImg_1);
                ImageView imageView_advisoryImg_2 = holder.getView(R.id.layout_image4).findViewById(R.id.imageView_advisoryImg_2);
                ImageView imageView_advisoryImg_3 = holder.getView(R.id.layout_image4).findViewById(R.id.imageView_advisoryImg_3);
                ImageView imageView_advisoryImg_4 = holder.getView(R.id.layout_image4).findViewById(R.id.imageView_advisoryImg_4);
                //图片固定显示
                Glide.with(mContext).load(imageSource.get(0)).crossFade(300).into(imageView_advisoryImg_1);
                Glide.with(mContext).load(imageSource.get(1)).crossFade(300).into(imageView_advisoryImg_2);
                Glide.with(mContext).load(imageSource.get(2)).crossFade(300).into(imageView_advisoryImg_3);
                Glide.with(mContext).load(imageSource.get(3)).crossFade(300).into(imageView_advisoryImg_4);
                //点击事件
                holder.getView(R.id.layout_image4).findViewById(R.id.imageView_advisoryImg_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(0, 3, v, item);
                    }
                });
                holder.getView(R.id.layout_image4).findViewById(R.id.imageView_advisoryImg_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(1, 3, v, item);
                    }
                });
                holder.getView(R.id.layout_image4).findViewById(R.id.imageView_advisoryImg_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(2, 3, v, item);
                    }
                });
                holder.getView(R.id.layout_image4).findViewById(R.id.imageView_advisoryImg_4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(3, 3, v, item);
                    }
                });

            } else {
                holder.getView(R.id.layout_image1).setVisibility(View.GONE);
                holder.getView(R.id.image_rcView).setVisibility(View.VISIBLE);
                holder.getView(R.id.layout_image4).setVisibility(View.GONE);

                RecyclerView recyclerView = holder.getView(R.id.image_rcView);
                // Each bind of this branch creates a new layout manager, grid adapter and
                // subscription, and fills the grid from imageSource.
                GridLayoutManager layoutManager = new GridLayoutManager(ApplicationMine.getInstance(), 3, OrientationHelper.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                final Adapter_ClassRoom_Image adapter = new Adapter_ClassRoom_Image(imageSource, ApplicationMine.getInstance());
                adapter.setEnableLoadMore(false);

                recyclerView.setAdapter(adapter);
                holder.getView(R.id.layout_image1).setVisibility(View.GONE);
                holder.getView(R.id.layout_image4).setVisibility(View.GONE);

                // Taps inside the grid are sent on through this adapter's listener as code 1, with
                // the image's grid position and the row's entry.
                adapter.getRxItemClickedListener()
                        .subscribe(new Consumer<RxMultipleViewItemClickEvent<String>>() {
                            @Override
                            public void accept(RxMultipleViewItemClickEvent<String> stringRxMultipleViewItemClickEvent) throws Exception {
                                listener.getListener().onItemClick(stringRxMultipleViewItemClickEvent.position(), 1,
                                        stringRxMultipleViewItemClickEvent.view(), item);

                            }
                        });
            }
        } else {
            layout_imgSpace.setVisibility(View.GONE);
        }

    }

    /**
     * The view is made visible on every bind because the row may be reused.
     */
    private void initDetailsText(BaseViewHolder holder, HomeLetter item) {
        final MesureTextView textViewContent = holder.getView(R.id.textView_homeLetter_detail_content);
        textViewContent.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getContent())) {
            holder.setText(R.id.textView_homeLetter_detail_content, "");
        } else {
            try {
                final String content = URLDecoder.decode(item.getContent(), "UTF-8");
                // The content is decoded like the title. Setting the text is posted, so
                // MesureTextView.getOneLine runs on a later main-thread pass rather than during
                // binding, and LinkMovementMethod lets any clickable spans in its result respond.
                textViewContent.post(new Runnable() {
                    @Override
                    public void run() {
                        textViewContent.setText(textViewContent.getOneLine(content));
                        textViewContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                });
            } catch (Exception e) {
                Logger.e("parse utf-8 failed.");
                // If decoding fails, the raw content is set at once without getOneLine.
                holder.setText(R.id.textView_homeLetter_detail_content, item.getContent());
            }

        }
    }
}
