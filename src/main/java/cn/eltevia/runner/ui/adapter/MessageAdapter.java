/*
 * Turns MessageCenterModel items into RecyclerView rows. getItemViewType picks a type from whether
 * the item has an image URL, getItemLayout and createViewHolder map that type to a layout and a
 * holder, and bindViewHolder fills the holder's views. Each holder binds its views with
 * ButterKnife when it is built. A tap on any row posts a ComboClickEvent that carries only the row
 * position to the shared event bus, and a registered subscriber looks that position up in its own
 * list.
 */
package cn.eltevia.runner.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.event.ComboClickEvent;
import cn.eltevia.runner.model.MessageCenterModel;

import com.bumptech.glide.Glide;

/**
 * Shows message-center items in two layouts: type 0 for messages with an image URL, type 1 for
 * text-only ones. getItemViewType, getItemLayout and createViewHolder must agree on these numbers.
 */
public class MessageAdapter extends RecyclerAdapter<MessageCenterModel> {

    /**
     * The type is checked again for the position rather than taken from the holder's class, so
     * each cast holds only while getItemViewType gives the answer it gave when the holder was
     * created.
     */
    @Override
    public void bindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (getItemViewType(position) == 0) {
            ImageItemHolder holder = (ImageItemHolder) baseViewHolder;

            // Glide loads the image URL into the cover view with the application context, so the
            // request is not tied to an activity's lifecycle.
            Glide.with(AppContext.getContext()).load(getItem(position).getImageUrl()).into(holder.ivCover);
            holder.tvTitle.setText(getItem(position).getTitle());

            // A null or empty date hides the label. groupAndSortByDate in MessageCenterFragment
            // sets the date on the first message of each day.
            holder.tvDate.setVisibility(TextUtils.isEmpty(getItem(position).getDate()) ? View.GONE : View.VISIBLE);
            holder.tvDate.setText(getItem(position).getDate());
        } else if (getItemViewType(position) == 1) {
            TextItemHolder holder = (TextItemHolder) baseViewHolder;

            holder.tvTitle.setText(getItem(position).getTitle());
            holder.tvContent.setText(getItem(position).getDescribe());
            holder.tvDate.setVisibility(TextUtils.isEmpty(getItem(position).getDate()) ? View.GONE : View.VISIBLE);
            holder.tvDate.setText(getItem(position).getDate());
            // The detail strip shows only when the item has a web URL, the same case in which
            // MessageCenterFragment opens a page on tap.
            holder.rlDetail.setVisibility(!TextUtils.isEmpty(getItem(position).getWebUrl()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        int layoutId;
        if (viewType == 0) {
            layoutId = R.layout.message_image_item;
        } else if (viewType == 1) {
            layoutId = R.layout.message_text_item;
        } else {
            // Only 0 and 1 are valid types; any other value fails here, as it does in
            // createViewHolder.
            throw new IllegalArgumentException("getInflateid is wrong : " + viewType);
        }
        return layoutId;
    }

    /**
     * A null or empty image URL gives 1 and anything else gives 0, so an item whose URL is the
     * empty string is drawn as a text row.
     */
    @Override
    public int getItemViewType(int position) {
        /*
        0 is image msg, 1 is text msg
         */
        return TextUtils.isEmpty(getItem(position).getImageUrl()) ? 1 : 0;
    }

    /**
     * The holder's constructor binds its views and makes the whole row the click target.
     */
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == 0) {
            viewHolder = new ImageItemHolder(view);
        } else if (viewType == 1){
            viewHolder = new TextItemHolder(view);
        } else {
            throw new IllegalArgumentException("getHolderImpl viewtype is wrong : " + viewType);
        }
        return viewHolder;
    }

    /**
     * Holds the date, cover and title views of an image row.
     */
    class ImageItemHolder extends BaseViewHolder implements View.OnClickListener {

        @InjectView(R.id.tv_date)
        TextView tvDate;

        @InjectView(R.id.iv_cover)
        ImageView ivCover;

        @InjectView(R.id.tv_title)
        TextView tvTitle;

        public ImageItemHolder(View itemView) {
            super(itemView);
            // The fields stay null until this runs, so it must come before any binding;
            // ButterKnife uses the matching ViewInjector class.
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives the holder's position at tap time. ComboListFragment,
            // ComboDetailFragment and MessageCenterFragment all handle ComboClickEvent, and each
            // reads the position against its own list.
            AppContext.getEventBus().post(new ComboClickEvent(getPosition()));
        }
    }

    /**
     * Holds the date, title, content and detail views of a text row.
     */
    class TextItemHolder extends BaseViewHolder implements View.OnClickListener {

        @InjectView(R.id.tv_date)
        TextView tvDate;

        @InjectView(R.id.tv_title)
        TextView tvTitle;

        @InjectView(R.id.tv_content)
        TextView tvContent;

        @InjectView(R.id.rl_detail)
        RelativeLayout rlDetail;

        public TextItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This is the same event an image row posts, so a subscriber cannot tell the two row
            // types apart from the event alone.
            AppContext.getEventBus().post(new ComboClickEvent(getPosition()));
        }
    }

}
