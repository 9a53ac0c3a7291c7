/*
 * Builds a comment dialog from the dialog_comment layout. Tapping the submit text hands the
 * EditText's current text to OnSubmitCommentListener, then clears the field and dismisses. Input
 * goes through unchecked, so an empty field reaches the listener as an empty string.
 */
package com.brinezo.jparedu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.brinezo.jparedu.R;

/**
 * 写评论：输入框 + 发表按钮，发表时把输入交给监听并关闭
 */
public class CommentDialog extends Dialog {

    public interface OnSubmitCommentListener {
        void onSubmitComment(String comment);
    }

    private CommentDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnSubmitCommentListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemClickListener(OnSubmitCommentListener listener) {
            this.listener = listener;
            return this;
        }

        public CommentDialog create() {
            CommentDialog dialog = new CommentDialog(context);
            dialog.setContentView(R.layout.dialog_comment);
            EditText editText = dialog.findViewById(R.id.editText_comment_content);
            dialog.findViewById(R.id.textView_comment_submit).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSubmitComment(editText.getText().toString());
                }
                // Clearing happens after the callback, so the listener has already received the
                // text and a reshown dialog starts empty.
                editText.setText("");
                dialog.dismiss();
            });
            return dialog;
        }
    }
}
