/*
 * A dialog styled with progressDialog that shows the progresspop layout with an optional message.
 * Both constructors go through initView, which inflates the layout and shows the message text only
 * when one is given.
 */
package com.soldalix.xzdn.view.custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldalix.xzdn.R;

public class CenterProgressDialog extends Dialog {

    private TextView contentInfoTv;
    private Context mContext;

    public CenterProgressDialog(Context context) {
        super(context, R.style.progressDialog);
        initView(context, null);
    }

    public CenterProgressDialog(Context context, String contentInfo) {
        super(context, R.style.progressDialog);
        initView(context, contentInfo);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context, String contentInfo) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.progresspop, null);
        setContentView(view);
        contentInfoTv = view.findViewById(R.id.progress_txt);
        // A null or empty message hides the text view entirely instead of leaving a blank line.
        if (contentInfo != null && !contentInfo.equals("")) {
            contentInfoTv.setVisibility(View.VISIBLE);
            contentInfoTv.setText(contentInfo);
        } else {
            contentInfoTv.setVisibility(View.GONE);
        }
    }

    public void setTextColor(int colorId) {
        if (contentInfoTv != null) {
            // colorId is a color resource id, resolved through the context kept by initView.
            contentInfoTv.setTextColor(mContext.getResources().getColor(colorId));
        }
    }
}
