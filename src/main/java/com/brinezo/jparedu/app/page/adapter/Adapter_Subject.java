/*
 * Binds SubjectInfo rows of layout_item_subject. Each bind sets the subject name, loads the image
 * with rounded corners through Glide, and attaches or clears a row click handler. When the adapter
 * is built with a non-null key and a non-zero color, the name is passed to
 * StrUtils.changeTextColor instead of plain setText. Clicks reach subscribers through the lazily
 * created RxOnItemClickListener. That listener must exist before rows bind, because convert
 * attaches a handler only when the listener is already set.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.SubjectInfo;
import com.brinezo.jparedu.utils.DisplayUtil;
import com.brinezo.jparedu.utils.StrUtils;

import io.reactivex.Observable;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter_Subject extends BaseQuickAdapter<SubjectInfo, BaseViewHolder> {

    private RxOnItemClickListener<SubjectInfo> listener;
    private String key;
    private int color;

    /**
     * Leaves key null and color 0, so convert always takes the plain setText branch.
     */
    public Adapter_Subject(List<SubjectInfo> datas) {
        super(R.layout.layout_item_subject, datas);
    }

    public Adapter_Subject(List<SubjectInfo> datas, String key, int color) {
        super(R.layout.layout_item_subject, datas);
        this.key = key;
        this.color = color;
    }

    /**
     * Creates the listener once and returns that same instance on later calls. Rows bound before
     * the first call keep a null click handler until they are bound again.
     */
    public Observable<RxItemClickEvent<SubjectInfo>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubjectInfo subject) {
        // Both values are required. A color of 0 counts as unset, so the value 0 can never be used
        // on the changeTextColor path.
        if (key != null && color != 0) {
            TextView view = holder.getView(R.id.item_subject_description);
            StrUtils.changeTextColor(mContext, subject.getSubjectName(), key, view, color);
        } else
            holder.setText(R.id.item_subject_description, subject.getSubjectName());

        // The image path is appended to a fixed base URL, and a null path becomes the text "null"
        // through string concatenation. The corner radius is 8dp converted to pixels, with a
        // margin of 0, applied to all four corners.
        Glide.with(mContext).load("https://resource.example/" + subject.getImageUrl())
                .centerCrop().crossFade()
                .bitmapTransform(new RoundedCornersTransformation(mContext,
                        DisplayUtil.dp2px(mContext, 8), 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) holder.getView(R.id.item_image));
        // Clearing the handler matters because holders are reused. A row recycled from another
        // position would otherwise keep its old handler.
        if (listener == null) {
            holder.getView(R.id.relativeLayout_item_subject_root).setOnClickListener(null);
        } else {
            holder.getView(R.id.relativeLayout_item_subject_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves since binding. It
                    // can be RecyclerView.NO_POSITION if the row has been removed.
                    listener.getListener().onItemClick(holder.getAdapterPosition(), v, subject);
                }
            });
        }
    }
}
