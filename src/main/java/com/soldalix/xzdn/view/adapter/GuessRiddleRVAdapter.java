/*
 * Shows riddle items in a RecyclerView, each with its question, a type label and an answer hidden
 * behind a lock button until the host marks it revealed. The adapter keeps the caller's list by
 * reference, so a host that appends to that list and then calls a notify method sees the new rows
 * without calling setNewData. Lock clicks are passed to the host with the row position; the host
 * sets the show-answer flag and calls notifyItemChanged with a payload, which refreshes only the
 * answer visibility.
 */
package com.soldalix.xzdn.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.xzdn.R;
import com.soldalix.xzdn.databean.GuessRiddleCallbackBean;

import java.util.ArrayList;
import java.util.List;

public class GuessRiddleRVAdapter extends RecyclerView.Adapter<GuessRiddleRVAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in; it is never copied, so changes made from outside
     * appear after a notify call.
     */
    private List<GuessRiddleCallbackBean.DataBean.ListBean> mBeans;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public GuessRiddleRVAdapter(Context context, @Nullable List<GuessRiddleCallbackBean.DataBean.ListBean> beans) {
        mBeans = beans;
        mContext = context;
    }

    public GuessRiddleRVAdapter(Context context, @Nullable List<GuessRiddleCallbackBean.DataBean.ListBean> beans, OnItemClickListener itemClickListener) {
        mBeans = beans;
        mContext = context;
        mItemClickListener = itemClickListener;
    }

    public void setNewData(@Nullable List<GuessRiddleCallbackBean.DataBean.ListBean> data) {
        // A null list becomes an empty one, so getItemCount and get never see null.
        this.mBeans = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With a payload, as from notifyItemChanged(position, "answer"), only the answer and lock
        // visibility are refreshed and the texts stay as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            setAnswerStatus(holder, mBeans.get(position));
        }
    }

    /**
     * Exactly one of the answer text and the lock button is visible, chosen by the item's
     * show-answer flag.
     */
    private void setAnswerStatus(@NonNull ViewHolder holder, GuessRiddleCallbackBean.DataBean.ListBean data) {
        if (data.isShowAnswer()) {
            holder.answer.setVisibility(View.VISIBLE);
            holder.lockUpBtn.setVisibility(View.GONE);
        } else {
            holder.answer.setVisibility(View.GONE);
            holder.lockUpBtn.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guess_riddle_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String content, answer;
        GuessRiddleCallbackBean.DataBean.ListBean cur = mBeans.get(position);

        // Strips the label prefix from the title, e.g. "谜面：abc" becomes "abc"; the answer is
        // handled the same way with its own prefix.
        content = cur.getTitle().replace("谜面：", "");
        holder.content.setText(content);

        answer = cur.getAnswer().replace("谜底：", "");
        holder.answer.setText(answer);

        holder.type.setText(cur.getTypeName());

        // The position is stored on the button so the click lambda can read it back from the view
        // when tapped.
        holder.lockUpBtn.setTag(position);

        setAnswerStatus(holder, cur);

        holder.lockUpBtn.setOnClickListener(v -> mItemClickListener.onItemClick(v, (Integer) v.getTag()));
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView content;
        AppCompatTextView type;
        AppCompatTextView answer;
        AppCompatTextView lockUpBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            content = itemView.findViewById(R.id.actv_item_guess_riddle_rv_content);
            type = itemView.findViewById(R.id.actv_item_guess_riddle_rv_tip);
            answer = itemView.findViewById(R.id.actv_item_guess_riddle_rv_answer);
            lockUpBtn = itemView.findViewById(R.id.actv_item_guess_riddle_rv_answerLock);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
