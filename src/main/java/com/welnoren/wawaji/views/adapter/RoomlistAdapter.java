/*
 * Shows a list of rooms in a RecyclerView, with an optional header row built from a
 * HomeHeadLayout. Callers replace the rooms with setRoomData or append to them with addRoomData.
 * Each room row is inflated, filled with cover image, name, status and price, and reports taps to
 * the OnClickListener with that room's data. The isRefresh flag ties data loads to the header:
 * setRoomData and setIsRefresh raise it, and the next header bind refreshes the layout and lowers
 * it again.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.HomeHeadLayout;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;
import welnoren.com.commentlib.model.RoomListRsp;

/**
 * Room grid with an optional single header row. Adapter positions count the header first, so room
 * i sits at position i + getHeaderCount(). View type ITEM_TYPE_HEADER is the header and
 * ITEM_TYPE_LIST is a room; other types go to the base class.
 */
public class RoomlistAdapter extends BaseRecycleViewAdapter {

    /**
     * Holds the very list object passed to setRoomData, so addRoomData appends into the caller's
     * list; null is allowed and counts as zero rooms.
     */
    protected List<RoomListRsp.ResultBean.ResultListBean> productsList;
    protected OnClickListener onClickListener;
    /**
     * Read by getHeaderCount; changing it issues no notify, so the header appears or disappears
     * only when the adapter is next refreshed.
     */
    private Boolean HeaderVisable = false;
    private LinearLayout SelectView;
    private FragmentActivity mContext;
    /**
     * Raised when new data or an explicit refresh request arrives and cleared by the header bind,
     * so the header reloads once per request rather than on every rebind, such as scrolling back
     * to the top.
     */
    private boolean isRefresh;

    public RoomlistAdapter(FragmentActivity context) {
        super(context);
        this.mContext = context;
        productsList = new ArrayList<RoomListRsp.ResultBean.ResultListBean>();
    }

    public void setRoomData(List<RoomListRsp.ResultBean.ResultListBean> products) {
        productsList = products;
        notifyDataSetChanged();
        // The flag is raised after notifyDataSetChanged, but rebinding happens on the next layout
        // pass, so the header bind still sees it set.
        isRefresh = true;
    }

    public void addRoomData(List<RoomListRsp.ResultBean.ResultListBean> roomList) {
        // After setRoomData(null), appends are ignored until a non-null list is set again; a null
        // batch is ignored as well.
        if (productsList == null || roomList == null) {
            return;
        }
        productsList.addAll(roomList);
        notifyDataSetChanged();
    }

    public void setHeaderVisable(Boolean visable) {
        this.HeaderVisable = visable;
    }


    @Override
    public int getHeaderCount() {
        return HeaderVisable ? 1 : 0;
    }

    @Override
    public int getBodyCount() {
        return productsList == null ? 0 : productsList.size();
    }

    /**
     * Every body row has type ITEM_TYPE_LIST, which onCreateViewHolder inflates as room_list_item.
     */
    @Override
    public int getBodyViewType(int position) {
        return ITEM_TYPE_LIST;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are set only when a GridLayoutManager is already on the RecyclerView at
        // attach time; with a span count of 3 the header fills all 3 cells of its row and each
        // room takes 1.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // header and footer rows take the full width
                    return (getItemViewType(position) == ITEM_TYPE_HEADER ||
                            getItemViewType(position) == ITEM_TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, whatever sits at position 0 spans all columns: the header when it
        // is visible, otherwise the first room.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is built in code rather than inflated.
        if (viewType == ITEM_TYPE_HEADER) {
            return new headHolder(new HomeHeadLayout(mContext));
        } else if (viewType == ITEM_TYPE_LIST) {
            return new RoomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.room_list_item, parent, false));
        }
        // Any other view type, such as the footer, is left to the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof headHolder) {
            // The header is refreshed only when a refresh was requested, and the flag is cleared
            // so later rebinds leave it as is.
            if (isRefresh) {
                ((headHolder) holder).homeHeadLayout.refresh();
                isRefresh = false;
            }
        } else if (holder instanceof RoomViewHolder
                && productsList != null && productsList.size() > 0 && position - getHeaderCount() >= 0) {
            // Rooms are indexed after the header: with the header visible, position 3 reads room
            // 2; without it, position 3 reads room 3.
            final RoomListRsp.ResultBean.ResultListBean dataBean = productsList.get(position - getHeaderCount());
            ((RoomViewHolder) holder).roomListItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        // A tap anywhere on the item is reported to the listener.
                        onClickListener.onClick(dataBean);
                    }
                }
            });
            Glide.with(mContext).load(dataBean.getCoverImg()).into(((RoomViewHolder) holder).roomIv);
            ((RoomViewHolder) holder).nameTv.setText(dataBean.getAppGoodsName());
            // Status 0 shows as idle, 1 as in play, and any other value as under maintenance, each
            // with its own rounded background. After the switch, the price label joins the
            // discounted price, the money_name string and a per-play suffix, so a price of 20
            // reads 20, then money_name, then /次.
            switch (dataBean.getDeviceStatus()) {
                case 0:
                    ((RoomViewHolder) holder).roomStatusTv.setText(" 空闲中 ");
                    ((RoomViewHolder) holder).roomStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.corners_12_68ca32_bg));
                    break;
                case 1:
                    ((RoomViewHolder) holder).roomStatusTv.setText(" 游戏中 ");
                    ((RoomViewHolder) holder).roomStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.corners_12_ff783e_bg));
                    break;
                default:
                    ((RoomViewHolder) holder).roomStatusTv.setText(" 维护中 ");
                    ((RoomViewHolder) holder).roomStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.corners_12_ffe200_bg));
                    break;
            }
            ((RoomViewHolder) holder).payTypeTv.setText(dataBean.getDiscountAppGoodsPrice() + mContext.getResources().getString(R.string.money_name) + "/次");
        } else {
            // Other holders, such as footers from the base class, are bound there; a room holder
            // also lands here when the room list is empty.
            super.onBindViewHolder(holder, position);
        }
    }

    public void setIsRefresh(boolean isRefresh) {
        // The flag is stored before position 0 is notified, so even if the notify throws and is
        // ignored, the next header bind still refreshes; position 0 is the header only while it is
        // visible.
        this.isRefresh = isRefresh;
        try {
            notifyItemChanged(0);
        } catch (Exception e) {

        }
    }

    /**
     * Keeps the header typed as HomeHeadLayout so onBindViewHolder can call refresh on it.
     */
    private class headHolder extends RecyclerView.ViewHolder {
        HomeHeadLayout homeHeadLayout;

        headHolder(HomeHeadLayout headLayout) {
            super(headLayout);
            homeHeadLayout = headLayout;
        }

    }

    /**
     * Holds the views of one room_list_item row; ButterKnife fills the annotated fields in the
     * constructor.
     */
    protected class RoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_iv)
        SelectableRoundedImageView roomIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.pay_type_tv)
        TextView payTypeTv;
        @BindView(R.id.room_status_tv)
        TextView roomStatusTv;
        @BindView(R.id.room_list_item_ll)
        LinearLayout roomListItemLl;
        @BindView(R.id.room_hot_iv)
        ImageView roomHotIv;

        RoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the data bean of the room whose row was tapped.
     */
    public interface OnClickListener {
        void onClick(RoomListRsp.ResultBean.ResultListBean roomBean);
    }
}
