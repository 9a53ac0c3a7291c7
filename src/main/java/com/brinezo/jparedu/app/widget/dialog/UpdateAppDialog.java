/*
 * An AlertDialog for a newer version, built from an UpdateBean. The title fills the version name
 * into update_title, and a RecyclerView with Adapter_Update_Text lists the update content. Of the
 * two buttons, "later" dismisses and "now" opens the download address. The Builder only stores the
 * context and the bean for the private constructor.
 */
package com.brinezo.jparedu.app.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.Adapter_Update_Text;
import com.brinezo.jparedu.app.repository.bean.UpdateBean;

/**
 * 有新版本：版本名、更新说明（每条一行），“立即更新”打开下载地址
 */
public class UpdateAppDialog extends AlertDialog {

    private UpdateAppDialog(Context context, UpdateBean update) {
        super(context);
        // getString with a format argument substitutes the version name into the update_title
        // resource.
        setTitle(context.getString(R.string.update_title, update.getVersionName()));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new Adapter_Update_Text(update.getContent()));
        setView(list);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.update_later), (d, which) -> dismiss());
        // Opens the download URL with ACTION_VIEW, so whichever app handles the link does the
        // download; AlertDialog closes itself after the press.
        setButton(BUTTON_POSITIVE, context.getString(R.string.update_now),
                (d, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getDownloadUrl()))));
    }

    public static class Builder {
        private final Context context;
        private final UpdateBean update;

        public Builder(Context context, UpdateBean update) {
            this.context = context;
            this.update = update;
        }

        public UpdateAppDialog create() {
            return new UpdateAppDialog(context, update);
        }
    }
}
