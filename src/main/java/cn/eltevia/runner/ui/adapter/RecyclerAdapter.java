/*
 * Keeps its own list of items and inflates each row from the subclass's layout for its view type.
 * It hands holder creation and binding to the subclass.
 */
package cn.eltevia.runner.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of T; subclasses give each view type its layout and holder, and bind the rows.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> mData = new ArrayList<>();

    public void setData(List<T> data) {
        // Clears before copying, so passing the list from getData() leaves the adapter empty. The
        // whole list is then redrawn.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The live list: changes to it change the adapter's data.
     */
    public List<T> getData() {
        // After changing this list, the caller must notify the adapter itself.
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder returns a BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public abstract void bindViewHolder(BaseViewHolder holder, int position);

    public abstract int getItemLayout(int viewType);

    public abstract BaseViewHolder createViewHolder(View view, int viewType);

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
