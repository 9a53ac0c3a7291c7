/*
 * Binds each advisory record to a list row by filling in the expert name, publish time, comment
 * count, decoded title and a circular avatar, then choosing which extra widgets to show. The
 * constructor flag picks one of two layouts. Listen mode hides every status, rating and button
 * widget and wires only the row click. The other mode draws a five-star rating from the record's
 * rate and reveals widgets by status code. Clicks go through a lazily created listener, also
 * exposed as an Observable, and each event carries the adapter position, a target code (0 row, 1
 * evaluate, 2 contact service), the view and the record.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MyAdvisory;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_MyAdvisory extends BaseQuickAdapter<MyAdvisory, BaseViewHolder> {
    /**
     * Fixed at construction; when true, every row is drawn in the reduced listen layout and only
     * the row itself is clickable.
     */
    private boolean isListen = false;

    public Adapter_MyAdvisory(List<MyAdvisory> data, boolean isListen) {
        super(R.layout.layout_item_my_advisory, data);
        this.isListen = isListen;
    }

    /**
     * Null until getRxItemClickedListener is first called, and convert checks it on every bind, so
     * rows bound before that call get no click handlers until they are rebound.
     */
    private RxOnMultipleViewItemClickListener<MyAdvisory> listener;

    /**
     * Creates the listener on the first call and returns the same instance afterwards, so all
     * subscribers share one event source; call it before the list is shown so that every row wires
     * its clicks.
     */
    public Observable<RxMultipleViewItemClickEvent<MyAdvisory>> getRxItemClickedListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MyAdvisory myAdvisory) {
        holder.setText(R.id.textView_item_myAdvisory_expertName, myAdvisory.getExpertName());
        // The publish time is shown as month/day and hour:minute with no year, so the same day in
        // different years renders the same.
        holder.setText(R.id.textView_item_myAdvisory_date, DateFormat.format("MM/dd kk:mm", myAdvisory.getPublishTime()));
        // Appending an empty string turns the count into text, so the CharSequence overload of
        // setText is used rather than the int overload, which would look the number up as a string
        // resource.
        holder.setText(R.id.textView_item_myAdvisory_commentNum, myAdvisory.getCommentNum() + "");
        try {
            // The title arrives URL-encoded, so "a%20b+c" decodes to "a b c". If decoding throws,
            // for example on a malformed percent escape or a null title, the catch logs and shows
            // the raw title instead.
            holder.setText(R.id.textView_item_myAdvisory_advisoryTitle, URLDecoder.decode(myAdvisory.getAdvisoryTitle(), "UTF-8"));
        } catch (Exception e) {
            Logger.e("decode");
            holder.setText(R.id.textView_item_myAdvisory_advisoryTitle, myAdvisory.getAdvisoryTitle());
        }

        //专家头像
        Glide.with(mContext)
                .load("https://resource.example/" + myAdvisory.getExpertAvatarUrl())
                .crossFade(300)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) holder.getView(R.id.imageView_item_myAdvisory_expertAvatar));

        // Listen mode hides every status-dependent widget and never sets the rate text or stars,
        // so only the name, date, title and avatar stay visible.
        if (isListen) {
            holder.getView(R.id.textView_item_myAdvisory_commentNum).setVisibility(View.GONE);
            holder.getView(R.id.textView_item_myAdvisory_status).setVisibility(View.GONE);
            holder.getView(R.id.linearLayout_item_myAdvisory_rate).setVisibility(View.GONE);
            holder.getView(R.id.button_item_myAdvisory_goEvaluate).setVisibility(View.GONE);
            holder.getView(R.id.button_item_myAdvisory_contactService).setVisibility(View.GONE);

            // Rows are recycled, so the null branch clears any handler left from an earlier bind
            // rather than keeping one that points at another record.
            if (listener == null) {
                holder.getView(R.id.linearLayout_item_myAdvisory_root).setOnClickListener(null);
            } else {
                //onItemClick
                holder.getView(R.id.linearLayout_item_myAdvisory_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, so it
                        // follows later inserts or removals; it can be RecyclerView.NO_POSITION
                        // while the row is being removed.
                        listener.getListener().onItemClick(holder.getAdapterPosition(), 0, v, myAdvisory);
                    }
                });

            }
        } else {
            LinearLayout rateLayout = holder.getView(R.id.linearLayout_item_myAdvisory_rate);
            ImageView ratio1 = holder.getView(R.id.imageView_item_myAdvisory_rate_0);
            ImageView ratio2 = holder.getView(R.id.imageView_item_myAdvisory_rate_1);
            ImageView ratio3 = holder.getView(R.id.imageView_item_myAdvisory_rate_2);
            ImageView ratio4 = holder.getView(R.id.imageView_item_myAdvisory_rate_3);
            ImageView ratio5 = holder.getView(R.id.imageView_item_myAdvisory_rate_4);
            // The cast truncates the rate, so 4.7 becomes 4 and shows four filled stars with the
            // label "4.0分"; anything below 1 or above 5, including negatives, falls to the default
            // branch.
            int rate = (int) myAdvisory.getRate();
            // Every case sets all five stars explicitly because a recycled row may still show the
            // stars of a previous record.
            switch (rate) {
                case 5:
                    holder.setText(R.id.textView_item_myAdvisory_rate, "5.0分");
                    rateLayout.setVisibility(View.VISIBLE);
                    ratio1.setImageResource(R.drawable.icon_expert_rate);
                    ratio2.setImageResource(R.drawable.icon_expert_rate);
                    ratio3.setImageResource(R.drawable.icon_expert_rate);
                    ratio4.setImageResource(R.drawable.icon_expert_rate);
                    ratio5.setImageResource(R.drawable.icon_expert_rate);
                    break;
                case 4:
                    holder.setText(R.id.textView_item_myAdvisory_rate, "4.0分");
                    rateLayout.setVisibility(View.VISIBLE);
                    ratio1.setImageResource(R.drawable.icon_expert_rate);
                    ratio2.setImageResource(R.drawable.icon_expert_rate);
                    ratio3.setImageResource(R.drawable.icon_expert_rate);
                    ratio4.setImageResource(R.drawable.icon_expert_rate);
                    ratio5.setImageResource(R.drawable.icon_expert_rate_no);
                    break;
                case 3:
                    holder.setText(R.id.textView_item_myAdvisory_rate, "3.0分");
                    rateLayout.setVisibility(View.VISIBLE);
                    ratio1.setImageResource(R.drawable.icon_expert_rate);
                    ratio2.setImageResource(R.drawable.icon_expert_rate);
                    ratio3.setImageResource(R.drawable.icon_expert_rate);
                    ratio4.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio5.setImageResource(R.drawable.icon_expert_rate_no);
                    break;
                case 2:
                    rateLayout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.textView_item_myAdvisory_rate, "2.0分");
                    ratio1.setImageResource(R.drawable.icon_expert_rate);
                    ratio2.setImageResource(R.drawable.icon_expert_rate);
                    ratio3.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio4.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio5.setImageResource(R.drawable.icon_expert_rate_no);
                    break;
                case 1:
                    rateLayout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.textView_item_myAdvisory_rate, "1.0分");
                    ratio1.setImageResource(R.drawable.icon_expert_rate);
                    ratio2.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio3.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio4.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio5.setImageResource(R.drawable.icon_expert_rate_no);
                    break;
                // All stars are emptied, because status "5" shows the row again below.
                default:
                    holder.setText(R.id.textView_item_myAdvisory_rate, "0分");
                    ratio1.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio2.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio3.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio4.setImageResource(R.drawable.icon_expert_rate_no);
                    ratio5.setImageResource(R.drawable.icon_expert_rate_no);
                    rateLayout.setVisibility(View.GONE);
                    break;
            }


            // Every optional widget is reset to hidden before the status switch reveals the ones
            // it needs. This also hides the rate row that the rating switch may have made visible,
            // so only status "5" ends up showing stars.
            holder.getView(R.id.textView_item_myAdvisory_commentNum).setVisibility(View.GONE);
            holder.getView(R.id.textView_item_myAdvisory_status).setVisibility(View.GONE);
            holder.getView(R.id.linearLayout_item_myAdvisory_rate).setVisibility(View.GONE);
            holder.getView(R.id.button_item_myAdvisory_goEvaluate).setVisibility(View.GONE);
            holder.getView(R.id.button_item_myAdvisory_contactService).setVisibility(View.GONE);
            // A null status, or a code other than "1" to "6", leaves all five optional widgets
            // hidden.
            if (myAdvisory.getStatus() != null) {
                switch (myAdvisory.getStatus()) {
                    // Statuses "1" and "6" show only the status text, in the same highlight
                    // colour, while "2" and "3" show a grey status text together with the
                    // contact-service button.
                    case "1":
                        holder.getView(R.id.textView_item_myAdvisory_status).setVisibility(View.VISIBLE);
                        holder.setText(R.id.textView_item_myAdvisory_status, "尚未回复");
                        holder.setTextColor(R.id.textView_item_myAdvisory_status, Color.parseColor("#e45753"));
                        break;
                    case "2":
                        holder.getView(R.id.textView_item_myAdvisory_status).setVisibility(View.VISIBLE);
                        holder.getView(R.id.button_item_myAdvisory_contactService).setVisibility(View.VISIBLE);
                        holder.setText(R.id.textView_item_myAdvisory_status, "专家规定时间内未回复，正在自动退款");
                        holder.setTextColor(R.id.textView_item_myAdvisory_status, Color.parseColor("#aaaaaa"));
                        break;
                    case "3":
                        holder.getView(R.id.textView_item_myAdvisory_status).setVisibility(View.VISIBLE);
                        holder.getView(R.id.button_item_myAdvisory_contactService).setVisibility(View.VISIBLE);
                        holder.setText(R.id.textView_item_myAdvisory_status, "已退款");
                        holder.setTextColor(R.id.textView_item_myAdvisory_status, Color.parseColor("#aaaaaa"));
                        break;
                    // Status "4" shows the evaluate button and the comment count; neither it nor
                    // "5" sets any status text.
                    case "4":
                        holder.getView(R.id.button_item_myAdvisory_goEvaluate).setVisibility(View.VISIBLE);
                        holder.getView(R.id.textView_item_myAdvisory_commentNum).setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        holder.getView(R.id.linearLayout_item_myAdvisory_rate).setVisibility(View.VISIBLE);
                        holder.getView(R.id.textView_item_myAdvisory_commentNum).setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        holder.getView(R.id.textView_item_myAdvisory_status).setVisibility(View.VISIBLE);
                        holder.setText(R.id.textView_item_myAdvisory_status, "已超时");
                        holder.setTextColor(R.id.textView_item_myAdvisory_status, Color.parseColor("#e45753"));
                        break;
                }
            }
            // This is the same clearing as in listen mode, extended to both buttons, because a
            // recycled row may carry handlers from an earlier bind even while its buttons are
            // hidden.
            if (listener == null) {
                holder.getView(R.id.linearLayout_item_myAdvisory_root).setOnClickListener(null);
                holder.getView(R.id.button_item_myAdvisory_goEvaluate).setOnClickListener(null);
                holder.getView(R.id.button_item_myAdvisory_contactService).setOnClickListener(null);
            } else {
                //onItemClick
                holder.getView(R.id.linearLayout_item_myAdvisory_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(holder.getAdapterPosition(), 0, v, myAdvisory);
                    }
                });
                // Code 1 marks the evaluate button and code 2 the contact-service button, so one
                // subscriber can tell the three targets apart. Handlers are attached even while a
                // button is GONE, but a GONE view receives no touches.
                holder.getView(R.id.button_item_myAdvisory_goEvaluate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(holder.getAdapterPosition(), 1, v, myAdvisory);
                    }
                });
                holder.getView(R.id.button_item_myAdvisory_contactService).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(holder.getAdapterPosition(), 2, v, myAdvisory);
                    }
                });

            }
        }
    }
}
