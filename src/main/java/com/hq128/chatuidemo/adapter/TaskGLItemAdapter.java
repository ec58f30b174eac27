/*
 * Shows TaskItemEntity.DataBean records as swipeable rows, one taskglitem_layout per record. Rows
 * are inflated in onCreateViewHolder. onBindViewHolder sets the time and task text, chooses the
 * divider, and attaches two adapter-wide listeners: a click listener on the delete view and a
 * swipe-click listener on the SwipeLayout. Both views carry the row position as a tag, which is
 * how each shared listener tells rows apart.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.TaskItemEntity;
import com.hq128.chatuidemo.utils.cehua.SwipeLayout;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class TaskGLItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied. getItemCount and binding read it live, so callers must notify
     * the adapter after changing it.
     */
    private List<TaskItemEntity.DataBean> taskGLEntities;
    private View.OnClickListener onClickListener;

    public TaskGLItemAdapter(Context context, List<TaskItemEntity.DataBean> taskGLEntities) {
        this.context = context;
        this.taskGLEntities = taskGLEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.taskglitem_layout, parent, false);

        return new TaskGlHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holds because onCreateViewHolder returns a TaskGlHolder for every view type.
        TaskGlHolder taskGlHolder = (TaskGlHolder) holder;

        TaskItemEntity.DataBean taskGLEntity = taskGLEntities.get(position);

        if (taskGLEntity!=null){


            // For example, with 3 tasks, position 2 shows itemFullHirBarView and hides
            // itemHirBarView, while positions 0 and 1 do the reverse. Setting both views on every
            // bind replaces the state left by a reused holder.
            if (position==taskGLEntities.size()-1){
                taskGlHolder.itemHirBarView.setVisibility(View.GONE);
                taskGlHolder.itemFullHirBarView.setVisibility(View.VISIBLE);
            }else{
                taskGlHolder.itemHirBarView.setVisibility(View.VISIBLE);
                taskGlHolder.itemFullHirBarView.setVisibility(View.GONE);
            }

            String task = taskGLEntity.getTask();
            String add_time = taskGLEntity.getAdd_time();

            taskGlHolder.itemTimeText.setText(add_time);
            taskGlHolder.itemContentText.setText(task);

        }

        // The tag and listener are set outside the null check, so a row whose record is null still
        // gets them. The listener reads the position back with getTag(R.id.deleteView).
        taskGlHolder.deleteView.setTag(R.id.deleteView,position);
        taskGlHolder.deleteView.setOnClickListener(onClickListener);

        // Keyed by the SwipeLayout's own id. The stored position is current only while rows are
        // rebound after inserts or removals.
        taskGlHolder.swipelayout.setTag(R.id.swipelayout,position);
        taskGlHolder.swipelayout.setOnSwipeLayoutClickListener(onSwipeLayoutClickListener);

    }

    /**
     * Like onClickListener, this is read only during binding, so rows bound before it is set keep
     * the earlier value until rebound.
     */
    private SwipeLayout.OnSwipeLayoutClickListener onSwipeLayoutClickListener;

    public void setOnSwipeLayoutClickListener(SwipeLayout.OnSwipeLayoutClickListener onSwipeLayoutClickListener) {
        this.onSwipeLayoutClickListener = onSwipeLayoutClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return taskGLEntities.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor. They are package-visible because the
     * binding class assigns them directly.
     */
    class TaskGlHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.itemTitleText)
        PingFangMediumTextView itemTitleText;
        @BindView(R.id.itemTimeText)
        PingFangMediumTextView itemTimeText;
        @BindView(R.id.itemContentText)
        PingFangMediumTextView itemContentText;
        @BindView(R.id.itemHirBarView)
        View itemHirBarView;
        @BindView(R.id.itemFullHirBarView)
        View itemFullHirBarView;
        @BindView(R.id.deleteView)
        PingFangMediumTextView deleteView;
        @BindView(R.id.swipelayout)
        SwipeLayout swipelayout;
        @BindView(R.id.swipeWholeLinear)
        LinearLayout swipeWholeLinear;

        public TaskGlHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
