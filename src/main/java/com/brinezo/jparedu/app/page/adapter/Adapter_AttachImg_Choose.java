/*
 * Manages a capped grid of attached images picked from the gallery, kept in one list whose last
 * entry is an add button while free slots remain. The cap imgNum governs how addImage merges new
 * picks: it fills slots before the button and drops the button once the grid is full.
 * getSurplusEmptySpace reports how many more picks fit. clearAndResetImages rebuilds the list from
 * scratch, and getImages extracts the picked non-video media. Taps on any cell, the add button
 * included, go to the click Observable, which must be requested before the first tap.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.holder.Holder_AttachImg;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.selfuse.ImageInfo;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Adapter_AttachImg_Choose extends RecyclerView.Adapter<Holder_AttachImg> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Picked images in order, followed by one add-button entry unless the cap is reached; starts
     * out holding only the button.
     */
    private List<ImageInfo> data;
    /**
     * Maximum number of cells, counting the add button only while it is present.
     */
    private int imgNum = 1;
    private RxOnItemClickListener<ImageInfo> listener;

    public Adapter_AttachImg_Choose(Context context, int imgNum) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.imgNum = imgNum;
        this.data = new ArrayList<>();
        this.data.add(new ImageInfo(true, null));
    }

    public Observable<RxItemClickEvent<ImageInfo>> getListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }

        return listener;
    }

    /**
     * Changing the cap does not rearrange the current list; it only affects later adds and counts.
     */
    public void setMaxImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    //获得剩余可以添加的图片空间
    public int getSurplusEmptySpace() {
        if (this.data == null) {
            return this.imgNum;
        }

        if (this.data.size() == this.imgNum && this.data.get(this.imgNum - 1).isAddButton()) {
            return 1;
        }
        if (this.data.size() == this.imgNum && !this.data.get(this.imgNum - 1).isAddButton()) {
            return 0;
        }

        if (this.data.size() == 1) {
            return this.imgNum;
        }
        if (this.data.size() > 1 && this.data.size() < imgNum) {
            return this.imgNum - this.data.size() + 1;
        }

        return 0;
    }

    /**
     * The branches assume imgs holds no more entries than getSurplusEmptySpace() reports, since
     * counts are matched to the free slots rather than clipped.
     */
    public void addImage(List<MediaBean> imgs) {
        if (CheckEmptyUtil.isEmpty(imgs)) {
            return;
        }

        if (this.data.size() == this.imgNum && this.data.get(this.imgNum - 1).isAddButton()) {
            //最后一个为+按钮
            if (CheckEmptyUtil.isEmpty(imgs.get(0).getOriginalPath())) {
                return;
            }
            // Only the first pick fills the single remaining slot by replacing the button; if that
            // pick has no original path, the method returns without change.
            this.data.remove(this.imgNum - 1);
            this.data.add(new ImageInfo(false, imgs.get(0)));
        } else if (this.data.size() == 1) {
            //重置
            if (imgs.size() == this.imgNum) {
                // With only the button left, a pick that fills every slot removes it; e.g. imgNum
                // 4 and four picks give four images and no button.
                this.data.remove(0);
            }
            List<ImageInfo> temp = new ArrayList<>();
            for (MediaBean img : imgs) {
                temp.add(new ImageInfo(false, img));
            }
            // Inserting at index 0 keeps the button, if still present, at the end: two picks with
            // imgNum 4 give [img, img, add].
            this.data.addAll(0, temp);
        } else if (this.data.size() > 1 && this.data.size() < this.imgNum) {
            // The sum equals imgNum + 1 when the picks exactly fill the free slots, e.g. [img,
            // img, add] with imgNum 4 plus two picks gives 5, so the button is dropped and the
            // picks are appended.
            if (this.data.size() + imgs.size() == imgNum + 1) {
                //+按钮会被替换
                this.data.remove(this.data.size() - 1);
                List<ImageInfo> temp = new ArrayList<>();
                for (MediaBean img : imgs) {
                    temp.add(new ImageInfo(false, img));
                }
                this.data.addAll(temp);
            } else {
                //+按钮前插入
                List<ImageInfo> temp = new ArrayList<>();
                for (MediaBean img : imgs) {
                    temp.add(new ImageInfo(false, img));
                }
                // Inserting at size - 1 places the picks just before the button: [img, img, add]
                // plus one pick gives [img, img, img, add].
                this.data.addAll(this.data.size() - 1, temp);
            }
        }
        // The full refresh also runs when no branch matched, e.g. when the grid is already full of
        // images.
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by the caller bypass the adapter's refresh.
     */
    public List<ImageInfo> getData() {
        return data;
    }

    /**
     * Skips the add button and video entries, so only picked still images come back, in grid
     * order.
     */
    public ArrayList<MediaBean> getImages() {
        ArrayList<MediaBean> images = new ArrayList<>();
        for (ImageInfo i : this.data) {
            if (!i.isAddButton() && !i.isVideo()) {
                images.add(i.getImageInfo());
            }
        }
        return images;
    }

    /**
     * An empty or null list leaves just the button; exactly imgNum images leave no button; fewer
     * images get the button appended after them.
     */
    public void clearAndResetImages(List<MediaBean> imgs) {
        this.data.clear();
        if (CheckEmptyUtil.isEmpty(imgs)) {
            this.data.add(new ImageInfo(true, null));
            this.notifyDataSetChanged();
            return;
        }
        if (imgs.size() == imgNum) {
            List<ImageInfo> temp = new ArrayList<>();
            for (MediaBean i : imgs) {
                temp.add(new ImageInfo(false, i));
            }
            this.data.addAll(0, temp);
            this.notifyDataSetChanged();
            return;
        }
        if (imgs.size() >= 1 && imgs.size() < imgNum) {
            List<ImageInfo> temp = new ArrayList<>();
            for (MediaBean i : imgs) {
                temp.add(new ImageInfo(false, i));
            }
            this.data.addAll(0, temp);
            this.data.add(new ImageInfo(true, null));
            this.notifyDataSetChanged();
        }
    }

    @Override
    public Holder_AttachImg onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.layout_item_attach_img, null, false);
        return new Holder_AttachImg(view);
    }

    @Override
    public void onBindViewHolder(final Holder_AttachImg holder, int position) {

        // Reads the item by the holder's current adapter position rather than by the passed
        // position.
        if (data.get(holder.getAdapterPosition()).isVideo()) {
            holder.getImageViewVideo().setVisibility(View.VISIBLE);
        } else {
            holder.getImageViewVideo().setVisibility(View.GONE);
        }

        if (data.get(holder.getAdapterPosition()).isAddButton()) {
            holder.imageView_image.setImageResource(R.drawable.icon_add_attachment);
        } else {
            // Memory and disk caching are both skipped, so the local file at the original path is
            // decoded again on each bind.
            Glide.with(context)
                    .load(data.get(holder.getAdapterPosition()).getImageInfo().getOriginalPath())
                    .placeholder(R.drawable.icon_add_attachment)
                    .crossFade(300)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.imageView_image);
        }
        holder.imageView_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is used directly, so getListener() must have been called before the
                // first tap; the add-button cell reports its own entry, which the subscriber can
                // tell apart through isAddButton.
                listener.getListener().onItemClick(holder.getAdapterPosition(), holder.imageView_image, data.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

}
