/*
 * Builds the message-entry page and hands its views to the hosting MsgActivity by writing them
 * into that activity's fields, so the activity can later read the text and layout. The field
 * assignments go through main, which onAttach sets; the fragment lifecycle runs onAttach before
 * onCreateView. A text watcher rescales the message font as its length changes.
 */
package com.fensalin.postbag.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fensalin.postbag.MsgActivity;
import com.fensalin.postbag.R;

public class MsgView extends Fragment {
    MsgActivity main;
    public MsgView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.share_msg, null);

        main.msg = v.findViewById(R.id.msg);
        main.innerView = v.findViewById(R.id.inner_view);
        main.msgView = v.findViewById(R.id.msg_view);
        main.appLogo = v.findViewById(R.id.app_label);

        main.msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shrink the font as the message grows
                int len = charSequence.length();
                // Sizes by length: 5 characters gives 48, 50 gives 30, 150 gives 24, and 250 gives
                // 18. Exactly 10 characters fails the greater-than-10 test, so it stays at 48.
                if(len >= 200) {
                    main.msg.setTextSize(18);
                } else if (len >= 100 && len < 200){
                    main.msg.setTextSize(24);
                } else if (len > 10 && len < 100) {
                    main.msg.setTextSize(30);
                } else {
                    main.msg.setTextSize(48);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return v;
    }

    /**
     * Walks from v up toward the root, setting both clipping flags on each ViewGroup ancestor. It
     * stops at the first parent that is null or not a ViewGroup.
     */
    public static void setAllParentsClip(View v, boolean enabled) {
        while (v.getParent() != null && v.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v.getParent();
            viewGroup.setClipChildren(enabled);
            viewGroup.setClipToPadding(enabled);
            v = viewGroup;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        main = (MsgActivity)context;
    }
}
